/*
 * Callback that receives a single path String through thePath.
 */
package com.fenlezo.siye.other_type.callback;

public interface PathCallback {
    void thePath(String path);
}
