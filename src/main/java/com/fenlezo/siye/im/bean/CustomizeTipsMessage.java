/*
 * Chat message content registered with RongIM under the tag custom_tips_message and stored with
 * the conversation; it carries a text and a type. It travels in two forms. encode and the byte[]
 * constructor turn it into and back from a UTF-8 JSON object with the keys content and type.
 * writeToParcel, the Parcel constructor and CREATOR move it through a Parcel, writing content and
 * then type and reading them back in the same order.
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
 * Tip inserted into a chat by the app itself. type 0 shows content as text; type 1 carries the
 * number of daily SMS notices in content (see TipsMessageProvider).
 */
@MessageTag(value = "custom_tips_message", flag = MessageTag.ISPERSISTED)
public class CustomizeTipsMessage extends MessageContent {

    private static final String TAG = CustomizeTipsMessage.class.getName();

    private String content;
    private int type;

    public CustomizeTipsMessage(String content, int type) {
        this.content = content;
        this.type = type;
    }

    public CustomizeTipsMessage(byte[] data) {
        try {
            JSONObject jsonObj = new JSONObject(new String(data, "UTF-8"));
            // A missing content key leaves null rather than an empty string; a missing type reads
            // as 0, the plain text tip.
            content = jsonObj.optString("content", null);
            type = jsonObj.optInt("type");
        } catch (JSONException | UnsupportedEncodingException e) {
            // Unreadable bytes are only logged, leaving content null and type 0.
            RLog.e(TAG, "JSONException " + e.getMessage());
        }
    }

    public CustomizeTipsMessage(Parcel in) {
        content = ParcelUtils.readFromParcel(in);
        Integer value = ParcelUtils.readIntFromParcel(in);
        // A null Integer from the parcel falls back to type 0.
        type = value == null ? 0 : value;
    }

    public static final Parcelable.Creator<CustomizeTipsMessage> CREATOR = new Parcelable.Creator<CustomizeTipsMessage>() {
        @Override
        public CustomizeTipsMessage createFromParcel(Parcel source) {
            return new CustomizeTipsMessage(source);
        }

        @Override
        public CustomizeTipsMessage[] newArray(int size) {
            return new CustomizeTipsMessage[size];
        }
    };

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("content", content);
            jsonObj.put("type", type);
            return jsonObj.toString().getBytes("UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            RLog.e(TAG, "JSONException " + e.getMessage());
            // Returns null when encoding fails, after logging the error.
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
        // Boxed so that ParcelUtils writes it in the form that readIntFromParcel reads back in the
        // Parcel constructor.
        ParcelUtils.writeToParcel(dest, Integer.valueOf(type));
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}
