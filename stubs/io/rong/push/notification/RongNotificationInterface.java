// Stand-in for RongCloud Push's RongNotificationInterface (the SDK is not served by any registry).
package io.rong.push.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import io.rong.push.PushType;

/** Posts a local notification; tapping it sends ACTION_MESSAGE_CLICKED to the app's receiver. */
public class RongNotificationInterface {
    private static final String CHANNEL_ID = "rc_notification_id";
    private static int nextId = 1000;

    public static void sendNotification(Context context, PushNotificationMessage message) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) return;
        int id = nextId++;
        Intent click = new Intent(PushMessageReceiver.ACTION_MESSAGE_CLICKED);
        click.setPackage(context.getPackageName());
        click.putExtra(PushMessageReceiver.EXTRA_MESSAGE, message);
        click.putExtra(PushMessageReceiver.EXTRA_PUSH_TYPE, PushType.RONG.name());
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        PendingIntent tap = PendingIntent.getBroadcast(context, id, click, flags);

        CharSequence title = message.getPushTitle() != null ? message.getPushTitle()
                : context.getApplicationInfo().loadLabel(context.getPackageManager());
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息通知", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        int icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat;
        builder.setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(message.getPushContent())
                .setContentIntent(tap)
                .setAutoCancel(true)
                .setWhen(message.getReceivedTime() > 0 ? message.getReceivedTime() : System.currentTimeMillis());
        nm.notify(id, builder.build());
    }
}
