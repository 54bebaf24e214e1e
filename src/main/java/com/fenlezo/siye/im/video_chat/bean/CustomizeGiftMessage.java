/*
 * Rong IM message type that carries one gift bean between clients. encode writes a JSON object
 * whose giftBean key holds the bean as a Gson-produced JSON string, and the byte[] constructor
 * reverses this. The Parcel constructor and writeToParcel move the bean between processes through
 * ParcelUtils.
 */
package com.fenlezo.siye.im.video_chat.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.Gson;
import com.fenlezo.siye.modules.gift.bean.GiftDialogResult;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag value names this type on the wire, so senders and receivers must register the same
 * string.
 */
@MessageTag(value = "custom_gift_message", flag = 3)
public class CustomizeGiftMessage extends MessageContent {

    private GiftDialogResult.ObjBean.GiftsBean bean;

    public CustomizeGiftMessage( GiftDialogResult.ObjBean.GiftsBean bean) {
        this.bean = bean;
    }

    public static final Parcelable.Creator<CustomizeGiftMessage> CREATOR = new Parcelable.Creator<CustomizeGiftMessage>() {
        @Override
        public CustomizeGiftMessage createFromParcel(Parcel source) {
            return new CustomizeGiftMessage(source);
        }

        @Override
        public CustomizeGiftMessage[] newArray(int size) {
            return new CustomizeGiftMessage[size];
        }
    };

    /**
     * 构造方法
     */
    public CustomizeGiftMessage(byte[] data) {
        // Malformed JSON or a missing giftBean key leaves bean null, and the error is only
        // printed.
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("giftBean")) {
                // giftBean is read as text and parsed a second time by Gson, matching the string
                // that encode stores.
                bean =  new Gson().fromJson(jsonObj.getString("giftBean"), GiftDialogResult.ObjBean.GiftsBean.class);
            }

        } catch (JSONException e) {
            e.printStackTrace();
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
            // The bean is stored as a string value, so it appears escaped inside the outer JSON
            // rather than as a nested object.
            jsonObject.put("giftBean", new Gson().toJson(getBean(), GiftDialogResult.ObjBean.GiftsBean.class));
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
        // Only the bean is written; the Parcel constructor reads it back with the same class.
        ParcelUtils.writeToParcel(dest, bean);
    }


    public CustomizeGiftMessage(Parcel in) {
        bean = ParcelUtils.readFromParcel(in, GiftDialogResult.ObjBean.GiftsBean.class);
    }

    public GiftDialogResult.ObjBean.GiftsBean getBean() {
        return bean;
    }

    public void setBean(GiftDialogResult.ObjBean.GiftsBean bean) {
        this.bean = bean;
    }
}
