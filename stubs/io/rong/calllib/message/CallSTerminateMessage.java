// Stand-in for RongCloud CallLib's CallSTerminateMessage (the SDK is not served by any registry).
package io.rong.calllib.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.calllib.RongCallCommon;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

/** A call-ended signal (reason and length); not kept in the conversation. */
@MessageTag(value = "RC:VCHangup", flag = MessageTag.NONE)
public class CallSTerminateMessage extends MessageContent {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private RongCallCommon.CallDisconnectedReason reason = RongCallCommon.CallDisconnectedReason.HANGUP;
    private long duration;

    public CallSTerminateMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, UTF8));
            reason = RongCallCommon.CallDisconnectedReason.valueOf(json.optInt("reason", reason.getValue()));
            duration = json.optLong("duration");
        } catch (JSONException ignored) {
        }
    }

    public CallSTerminateMessage(Parcel in) {
        reason = RongCallCommon.CallDisconnectedReason.valueOf(in.readInt());
        duration = in.readLong();
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("reason", reason.getValue());
            json.put("duration", duration);
        } catch (JSONException ignored) {
        }
        return json.toString().getBytes(UTF8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(reason.getValue());
        dest.writeLong(duration);
    }

    public static final Parcelable.Creator<CallSTerminateMessage> CREATOR = new Parcelable.Creator<CallSTerminateMessage>() {
        @Override
        public CallSTerminateMessage createFromParcel(Parcel source) {
            return new CallSTerminateMessage(source);
        }

        @Override
        public CallSTerminateMessage[] newArray(int size) {
            return new CallSTerminateMessage[size];
        }
    };
}
