// Stand-in for RongCloud CallLib's CallSummaryMessage (the SDK is not served by any registry).
package io.rong.calllib.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.calllib.RongCallCommon;
import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

/** The record of an ended call kept in the conversation: reason, media type and length (ms). */
@MessageTag(value = "RC:VCSummary", flag = MessageTag.ISPERSISTED)
public class CallSummaryMessage extends MessageContent {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private RongCallCommon.CallDisconnectedReason reason = RongCallCommon.CallDisconnectedReason.HANGUP;
    /**
     * This stub keeps only the reason, media type and duration, and offers no getter for the media
     * type; CallLib's summary also carries the caller, inviter and start time.
     */
    private RongCallCommon.CallMediaType mediaType = RongCallCommon.CallMediaType.VIDEO;
    private long duration;

    public CallSummaryMessage() {
    }

    public CallSummaryMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, UTF8));
            reason = RongCallCommon.CallDisconnectedReason.valueOf(json.optInt("hangupReason", reason.getValue()));
            mediaType = RongCallCommon.CallMediaType.valueOf(json.optInt("mediaType", mediaType.getValue()));
            duration = json.optLong("duration");
        } catch (JSONException ignored) {
        }
    }

    public CallSummaryMessage(Parcel in) {
        reason = RongCallCommon.CallDisconnectedReason.valueOf(in.readInt());
        mediaType = RongCallCommon.CallMediaType.valueOf(in.readInt());
        Long d = ParcelUtils.readLongFromParcel(in);
        duration = d == null ? 0 : d;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("hangupReason", reason.getValue());
            json.put("mediaType", mediaType.getValue());
            json.put("duration", duration);
        } catch (JSONException ignored) {
        }
        return json.toString().getBytes(UTF8);
    }

    public RongCallCommon.CallDisconnectedReason getReason() {
        return reason;
    }

    public void setReason(RongCallCommon.CallDisconnectedReason reason) {
        this.reason = reason;
    }

    public void setMediaType(RongCallCommon.CallMediaType mediaType) {
        this.mediaType = mediaType;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(reason.getValue());
        dest.writeInt(mediaType.getValue());
        ParcelUtils.writeToParcel(dest, Long.valueOf(duration));
    }

    public static final Parcelable.Creator<CallSummaryMessage> CREATOR = new Parcelable.Creator<CallSummaryMessage>() {
        @Override
        public CallSummaryMessage createFromParcel(Parcel source) {
            return new CallSummaryMessage(source);
        }

        @Override
        public CallSummaryMessage[] newArray(int size) {
            return new CallSummaryMessage[size];
        }
    };
}
