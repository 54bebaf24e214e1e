package com.fenlezo.lib.util;

import android.app.Activity;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus registration and posting for screens. BaseActivity calls clean on destroy, so an
 * activity registered here needs no unregister of its own.
 */
public class ActivityCleaner {

    /**
     * A subscriber already registered is left as it is.
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void init(Activity activity) {
        register(activity);
    }

    public static void clean(Activity activity) {
        unregister(activity);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void postStickyEvent(Object event) {
        EventBus.getDefault().postSticky(event);
    }
}
