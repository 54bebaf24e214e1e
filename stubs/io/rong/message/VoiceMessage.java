// Stand-in for RongCloud's io.rong.message.VoiceMessage (the SDK is not served by any registry).
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

/** A voice clip: its audio travels base64-encoded in "content", with its length in seconds. */
@MessageTag(value = "RC:VcMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class VoiceMessage extends MessageContent {
    /**
     * Unlike the SDK's VoiceMessage, which is built for sending with VoiceMessage.obtain(uri,
     * duration), this stub has no public way to set duration, so it comes only from received JSON
     * or a Parcel.
     */
    private Uri uri;
    private int duration;
    private String base64;
    private String extra;

    public VoiceMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, TextMessage.UTF8));
            base64 = json.optString("content", null);
            duration = json.optInt("duration");
            extra = json.optString("extra", null);
        } catch (JSONException ignored) {
        }
    }

    public VoiceMessage(Parcel in) {
        String u = ParcelUtils.readFromParcel(in);
        uri = u == null ? null : Uri.parse(u);
        Integer d = ParcelUtils.readIntFromParcel(in);
        duration = d == null ? 0 : d;
        base64 = ParcelUtils.readFromParcel(in);
        extra = ParcelUtils.readFromParcel(in);
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            if (base64 == null) {
                byte[] audio = ImageMessage.readBytes(uri);
                if (audio != null) base64 = Base64.encodeToString(audio, Base64.NO_WRAP);
            }
            json.put("content", base64);
            json.put("duration", duration);
            if (extra != null) json.put("extra", extra);
        } catch (JSONException ignored) {
        }
        return json.toString().getBytes(TextMessage.UTF8);
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public int getDuration() {
        return duration;
    }

    public String getBase64() {
        return base64;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, uri == null ? null : uri.toString());
        ParcelUtils.writeToParcel(dest, Integer.valueOf(duration));
        ParcelUtils.writeToParcel(dest, base64);
        ParcelUtils.writeToParcel(dest, extra);
    }

    public static final Parcelable.Creator<VoiceMessage> CREATOR = new Parcelable.Creator<VoiceMessage>() {
        @Override
        public VoiceMessage createFromParcel(Parcel source) {
            return new VoiceMessage(source);
        }

        @Override
        public VoiceMessage[] newArray(int size) {
            return new VoiceMessage[size];
        }
    };
}
