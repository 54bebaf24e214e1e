/*
 * Chat message content with one text field, registered with RongIM under the tag
 * custom_kefu_tips_message and stored with the conversation. encode and the byte[] constructor
 * convert it to and from a UTF-8 JSON object whose only key is content. writeToParcel and the
 * Parcel constructor, used through CREATOR, write and read that one string.
 */
package com.fenlezo.siye.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Top message of a customer-service chat, inserted once as an incoming message.
 */
@MessageTag(value = "custom_kefu_tips_message", flag = MessageTag.ISPERSISTED)
public class KefuTipsMessage extends MessageContent {

    private static final String TAG = KefuTipsMessage.class.getName();

    private String content;

    public KefuTipsMessage(String content) {
        this.content = content;
    }

    public KefuTipsMessage(byte[] data) {
        try {
            JSONObject jsonObj = new JSONObject(new String(data, "UTF-8"));
            // A missing content key gives null, not an empty string.
            content = jsonObj.optString("content", null);
        } catch (JSONException | UnsupportedEncodingException e) {
            // Unreadable bytes are only logged, leaving content null.
            RLog.e(TAG, "JSONException " + e.getMessage());
        }
    }

    public KefuTipsMessage(Parcel in) {
        content = ParcelUtils.readFromParcel(in);
    }

    public static final Parcelable.Creator<KefuTipsMessage> CREATOR = new Parcelable.Creator<KefuTipsMessage>() {
        @Override
        public KefuTipsMessage createFromParcel(Parcel source) {
            return new KefuTipsMessage(source);
        }

        @Override
        public KefuTipsMessage[] newArray(int size) {
            return new KefuTipsMessage[size];
        }
    };

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("content", content);
            return jsonObj.toString().getBytes("UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            RLog.e(TAG, "JSONException " + e.getMessage());
            // Null comes back when encoding fails; the error is logged first.
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The only value written, so the Parcel constructor reads exactly one value back.
        ParcelUtils.writeToParcel(dest, content);
    }

    public String getContent() {
        return content;
    }
}
