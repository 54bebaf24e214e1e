/*
 * Callback that receives a path String together with its int index.
 */
package com.fenlezo.siye.other_type.callback;

public interface IndexedCallback {

    void onItem(int index, String path);
}
