/*
 * Launches the app's one-to-one video call screen and fills video-chat list rows. Both launch
 * paths send the same implicit action, restricted to this app's package and started in a new task.
 * startVideoChat builds an outgoing call after checking the network, the IM connection through
 * RongConnector, and any call already in progress. startIncomingCall hands an existing
 * RongCallSession to the same screen. bindVideoChatItem binds a user's avatar, name, sex icon,
 * background and age to the given views.
 */
package com.fenlezo.siye.utils;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.siye.R;
import com.fenlezo.siye.im.sample.RongConnector;
import com.fenlezo.siye.im.video_chat.call.CallAction;
import com.fenlezo.siye.im.video_chat.bean.VideoChatInfoResult.VideoChatInfo.UserResume;

import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.imlib.model.Conversation;

import java.util.Locale;

public class VideoChatHelper {

    private static final String logTag = VideoChatHelper.class.getName();

    public static boolean enabled = true;

    public static void startVideoChat(Context mContext, String targetId, int invite_type, int fromType) {
        // Each failed precondition shows a toast and returns without starting a call.
        if (!SystemUtils.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext, mContext.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        } else if (!RongConnector.isConnected()) {
            // A reconnect is requested, but this attempt still ends here; the call has to be
            // started again once connected.
            RongConnector.connectIfNeeded();
            Toast.makeText(mContext, mContext.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
        } else {
            // The video_chat_net_error_finish flag skips the busy check for one call. When it is
            // set, it is cleared and the call starts even if a session exists.
            if (!SharedPrefUtils.getBoolean(mContext, "video_chat_net_error_finish", false)) {

                RongCallSession callSession = RongCallClient.getInstance().getCallSession();
                // A session with an active time above 0 is treated as a call in progress; the
                // message depends on whether that call is audio or video.
                if (callSession != null && callSession.getActiveTime() > 0) {
                    String text;
                    if (callSession.getMediaType() == RongCallCommon.CallMediaType.AUDIO) {
                        text = mContext.getString(R.string.rc_voip_call_audio_start_fail);
                    } else {
                        text = mContext.getString(R.string.rc_voip_call_video_start_fail);
                    }
                    Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                SharedPrefUtils.putBoolean(mContext, "video_chat_net_error_finish", false);
            }


            Intent videoCallIntent = new Intent("my.intent.action.voip.SINGLEVIDEO");
            // Lowercasing with Locale.US keeps the type name independent of the device language,
            // for example the Turkish dotless i.
            videoCallIntent.putExtra("conversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase(Locale.US));
            videoCallIntent.putExtra("targetId", targetId);
            videoCallIntent.putExtra("invite_type", invite_type);
            videoCallIntent.putExtra("from_type", fromType);
            videoCallIntent.putExtra("callAction", CallAction.ACTION_OUTGOING_CALL.name());
            // FLAG_ACTIVITY_NEW_TASK lets the activity start from a non-Activity context such as
            // an application or service context.
            videoCallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // setPackage limits the implicit action to this app's own activity.
            videoCallIntent.setPackage(mContext.getPackageName());
            LogUtils.log(logTag, "startVideoChatCalling");

            mContext.startActivity(videoCallIntent);
        }
    }

    public static void startIncomingCall(Context context, RongCallSession profile, boolean checkPermissions) {

        Intent callIntent = new Intent("my.intent.action.voip.SINGLEVIDEO");
        // Unlike the outgoing path, there are no network, connection or busy checks here.
        callIntent.putExtra("callSession", profile);
        callIntent.putExtra("callAction", CallAction.ACTION_INCOMING_CALL.name());
        callIntent.putExtra("checkPermissions", checkPermissions);
        // setFlags replaces flags rather than adding to them, which has the same effect here
        // because the intent is new.
        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        callIntent.setPackage(context.getPackageName());
        context.startActivity(callIntent);
    }

    public static void bindVideoChatItem(Context mContext, UserResume mUserResume, ImageView iv_portrait, TextView tv_name, TextView tv_age) {
        ImageLoaderUtil.displayCircleImage(iv_portrait, mUserResume.getAvatar(), mContext, new int[]{});
        tv_name.setText(mUserResume.getNickName());
        // Sex 1 selects the man icon and the c_249ffd_round_16 background; any other value selects
        // the woman icon and c_red_round_16.
        tv_age.setCompoundDrawablesWithIntrinsicBounds(mUserResume.getSex() == 1 ? mContext.getResources().getDrawable(R.mipmap.ic_video_chat_man) :
                mContext.getResources().getDrawable(R.mipmap.ic_video_chat_woman) , null, null, null);
        tv_age.setBackground(mUserResume.getSex() == 1 ? mContext.getResources().getDrawable(R.drawable.c_249ffd_round_16) :
                mContext.getResources().getDrawable(R.drawable.c_red_round_16));
        // Concatenating with "" turns the int age into text; setText(int) would instead be read as
        // a string resource id.
        tv_age.setText("" + mUserResume.getAge());


    }
}
