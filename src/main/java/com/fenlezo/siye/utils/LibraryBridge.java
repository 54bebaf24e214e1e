/*
 * Exposes the library's ActivityCleaner under this package without adding anything.
 */
package com.fenlezo.siye.utils;

import com.fenlezo.lib.util.ActivityCleaner;

public class LibraryBridge extends ActivityCleaner{
}
