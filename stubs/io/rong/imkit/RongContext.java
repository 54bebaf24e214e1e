// Stand-in for RongCloud IMKit's RongContext (the SDK is not served by any registry).
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

/** The kit's application-wide context; null until RongIM.init has run. */
public class RongContext extends ContextWrapper {
    private static RongContext instance;

    private RongContext(Context base) {
        super(base);
    }

    public static RongContext getInstance() {
        return instance;
    }

    /** True when this is a new application (a new process, or a new test). */
    static boolean init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance != null && instance.getBaseContext() == app) return false;
        instance = new RongContext(app);
        return true;
    }
}
