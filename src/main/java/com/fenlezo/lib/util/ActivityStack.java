package com.fenlezo.lib.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The live activities in the order they were opened, each under the class it registered with.
 * The base activities add themselves on create and remove themselves on destroy.
 */
public class ActivityStack {

    private static final Map<Activity, Class<?>> activities = new LinkedHashMap<>();

    /**
     * An activity already registered keeps its first entry.
     */
    public static synchronized void addActivity(Activity activity, Class<?> cls) {
        if (!activities.containsKey(activity)) {
            activities.put(activity, cls);
        }
    }

    public static synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The earliest live activity registered under cls, or null.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T extends Activity> T getActivity(Class<T> cls) {
        for (Map.Entry<Activity, Class<?>> entry : activities.entrySet()) {
            if (entry.getValue() == cls) {
                return (T) entry.getKey();
            }
        }
        return null;
    }

    public static boolean isActivityExist(Class<? extends Activity> cls) {
        return getActivity(cls) != null;
    }

    public static boolean hasActivity(Class<? extends Activity> cls) {
        return isActivityExist(cls);
    }

    public static boolean contains(Class<? extends Activity> cls) {
        return isActivityExist(cls);
    }

    /**
     * True when an activity of cls is registered and not finishing.
     */
    public static boolean isActivityOpen(Class<? extends Activity> cls) {
        Activity activity = getActivity(cls);
        return activity != null && !activity.isFinishing();
    }

    /**
     * Finishes every activity registered under cls and drops it at once, so that hasActivity is
     * false right after.
     */
    public static void finishActivity(Class<? extends Activity> cls) {
        List<Activity> toFinish = new ArrayList<>();
        synchronized (ActivityStack.class) {
            Iterator<Map.Entry<Activity, Class<?>>> iterator = activities.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Activity, Class<?>> entry = iterator.next();
                if (entry.getValue() == cls) {
                    toFinish.add(entry.getKey());
                    iterator.remove();
                }
            }
        }
        for (Activity activity : toFinish) {
            activity.finish();
        }
    }

    public static void finishAll() {
        List<Activity> toFinish;
        synchronized (ActivityStack.class) {
            toFinish = new ArrayList<>(activities.keySet());
            activities.clear();
        }
        for (Activity activity : toFinish) {
            activity.finish();
        }
    }
}
