/*
 * Rong IM message type for text sent during a video chat, optionally describing a gift through an
 * image URL, a name and an isGiftMsg flag. encode turns the sender name, content and gift fields
 * into a UTF-8 JSON object, and the byte[] constructor reads them back key by key. writeToParcel
 * and the Parcel constructor copy the same five fields in a fixed order. systemWarnMsg, set by the
 * one-argument constructor, is carried by neither path, so it exists only on the object created
 * locally.
 */
package com.fenlezo.siye.im.video_chat.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag string is the same value as VIDEO_MSG, so the two must change together.
 */
@MessageTag(value = "custom_video_chat_message", flag = 0)
public class CustomizeVideoChatMessage extends MessageContent {

    private String content;
    private String name;
    private String systemWarnMsg;
    private int isGiftMsg;//是否赠送礼物
    private String giftImageUrl;//礼物图片
    private String giftName;//礼物名字

    public static final int GIFT_TYPE = 1;
    public static final String VIDEO_MSG = "custom_video_chat_message";
    private static final String TAG = CustomizeVideoChatMessage.class.getName();


    /**
     * Sets only systemWarnMsg: content, name and the gift strings stay null, and isGiftMsg stays
     * 0.
     */
    public CustomizeVideoChatMessage(String warMsg) {
        this.systemWarnMsg = warMsg;
    }

    public CustomizeVideoChatMessage(String name, String content) {
        this.content = content;
        this.name = name;
    }

    public CustomizeVideoChatMessage(String name, String content, String giftImageUrl, String giftName,int isGiftMsg) {
        this.content = content;
        this.name = name;
        this.giftImageUrl = giftImageUrl;
        this.giftName = giftName;
        this.isGiftMsg = isGiftMsg;
    }

    public CustomizeVideoChatMessage(String name, String content,int isGiftMsg) {
        this.content = content;
        this.name = name;
        this.isGiftMsg = isGiftMsg;
    }


    /**
     * Builds a plain text message with isGiftMsg left at 0.
     */
    public static CustomizeVideoChatMessage obtain(String name, String content) {
        return new CustomizeVideoChatMessage(name, content);
    }

    public static CustomizeVideoChatMessage obtain(String name, String content, String giftImageUrl, String giftName,int isGiftMsg ) {
        return new CustomizeVideoChatMessage(name, content, giftImageUrl, giftName, isGiftMsg);
    }

    public static final Parcelable.Creator<CustomizeVideoChatMessage> CREATOR = new Parcelable.Creator<CustomizeVideoChatMessage>() {
        @Override
        public CustomizeVideoChatMessage createFromParcel(Parcel source) {
            return new CustomizeVideoChatMessage(source);
        }

        @Override
        public CustomizeVideoChatMessage[] newArray(int size) {
            return new CustomizeVideoChatMessage[size];
        }
    };

    /**
     * 构造方法
     */
    public CustomizeVideoChatMessage(byte[] data) {
        // A key absent from the payload leaves its field at its default, and malformed JSON sets
        // nothing. Keys are read in order, so a non-numeric isGiftMsg makes getInt throw and
        // leaves giftImageUrl and giftName unset, although content and name were already read.
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("content"))
                setContent(jsonObj.optString("content"));
            if (jsonObj.has("name"))
                setName(jsonObj.optString("name"));
            if (jsonObj.has("isGiftMsg"))
                setIsGiftMsg(jsonObj.getInt("isGiftMsg"));
            if (jsonObj.has("giftImageUrl"))
                setGiftImageUrl(jsonObj.optString("giftImageUrl"));
            if (jsonObj.has("giftName"))
                setGiftName(jsonObj.optString("giftName"));

        } catch (JSONException e) {
            RLog.e(TAG, "JSONException " + e.getMessage());
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public byte[] encode() {
      JSONObject jsonObject  = new JSONObject();

        try {
            // org.json drops a key whose value is null, so null fields are omitted here, and the
            // decoder's has checks leave them null on the receiving side.
            jsonObject.put("name", getName());
            jsonObject.put("content", getContent());
           // isGiftMsg is always written, even when it is 0.
           jsonObject.put("isGiftMsg", getIsGiftMsg());
            jsonObject.put("giftImageUrl", getGiftImageUrl());
            jsonObject.put("giftName", getGiftName());

        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        String giftJson = jsonObject.toString();
        byte[] data = null;
        try {
            data = giftJson.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor: content, name, giftImageUrl,
        // giftName, then isGiftMsg boxed as an Integer for readIntFromParcel.
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, name);
        ParcelUtils.writeToParcel(dest, giftImageUrl);
        ParcelUtils.writeToParcel(dest, giftName);
       ParcelUtils.writeToParcel(dest, Integer.valueOf(isGiftMsg));
    }


    public CustomizeVideoChatMessage(Parcel in) {
        this.content = ParcelUtils.readFromParcel(in);
        this.name = ParcelUtils.readFromParcel(in);
        this.giftImageUrl = ParcelUtils.readFromParcel(in);
        this.giftName = ParcelUtils.readFromParcel(in);
        this.isGiftMsg = ParcelUtils.readIntFromParcel(in);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSystemWarnMsg() {
        return systemWarnMsg;
    }

    public void setSystemWarnMsg(String systemWarnMsg) {
        this.systemWarnMsg = systemWarnMsg;
    }

    public int getIsGiftMsg() {
        return isGiftMsg;
    }

    public void setIsGiftMsg(int isGiftMsg) {
        this.isGiftMsg = isGiftMsg;
    }

    public String getGiftImageUrl() {
        return giftImageUrl;
    }

    public void setGiftImageUrl(String giftImageUrl) {
        this.giftImageUrl = giftImageUrl;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }
}
