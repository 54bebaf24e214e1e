// Stand-in for RongCloud IMKit's NotificationUtil (the SDK is not served by any registry).
package io.rong.imkit.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;

public class NotificationUtil {

    /** AudioManager.RINGER_MODE_*; RINGER_MODE_NORMAL when no audio service is there. */
    public static int getRingerMode(Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audio == null ? AudioManager.RINGER_MODE_NORMAL : audio.getRingerMode();
    }

    public static void clearNotification(Context context, int notificationId) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) nm.cancel(notificationId);
    }
}
