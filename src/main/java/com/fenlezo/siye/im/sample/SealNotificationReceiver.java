/*
 * Handles taps on IM push notifications by reading an app_node field from the notification's JSON
 * and opening the matching screen. Arrival is left to the library's default handling. The pushData
 * field is tried before extra. A tap counts as handled as soon as either field holds app_node,
 * even when that node opens nothing.
 */
package com.fenlezo.siye.im.sample;

import android.content.Context;
import android.text.TextUtils;

import com.fenlezo.siye.modules.mood.activity.MoodNoticeActivity;
import com.fenlezo.siye.modules.user.activity.LoveListActivity;
import com.fenlezo.siye.utils.Navigator;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class SealNotificationReceiver extends PushMessageReceiver {

    private static final String TAG = SealNotificationReceiver.class.getName();
    public static final String PUSH = "push";

    @Override
    public boolean onNotificationMessageArrived(Context context, PushType type, PushNotificationMessage message) {
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType type, PushNotificationMessage message) {
        // Only the exact string "true" sets the flag. A null or any other value gives false.
        boolean pushFlag = "true".equals(message.getPushFlag());
        // Short-circuit order: extra is parsed only when pushData is empty, isn't valid JSON, or
        // has no app_node.
        return dealAppNode(context, message.getPushData(), pushFlag)
                || dealAppNode(context, message.getExtra(), pushFlag);
    }

    /**
     * Returns true once app_node is present, whatever its value. Empty input or invalid JSON
     * returns false, so the caller tries the other field.
     */
    private boolean dealAppNode(Context context, String pushData, boolean pushFlag) {
        if (!TextUtils.isEmpty(pushData)) {
            try {
                JSONObject jsonObject = new JSONObject(pushData);
                if (jsonObject.has("app_node")) {
                    skipIntent(context, jsonObject.getString("app_node"), pushFlag);
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private void skipIntent(Context context, String app_node, boolean pushFlag) {
        // Only these two nodes open a screen, and the flag is passed on to Navigator. Other nodes
        // are ignored.
        switch (app_node) {
            case "LOVE_LIST_2":
                Navigator.startActivityFlagged(context, pushFlag, LoveListActivity.class);
                break;
            case "ZONE_NOTIFY":
                Navigator.startActivityFlagged(context, pushFlag, MoodNoticeActivity.class);
                break;
        }
    }
}
