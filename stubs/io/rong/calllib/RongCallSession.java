// Stand-in for RongCloud CallLib's RongCallSession (the SDK is not served by any registry).
package io.rong.calllib;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.model.Conversation;

/** One call: who placed it, with whom, and when it started, connected and ended (ms; 0 = not yet). */
public class RongCallSession implements Parcelable {
    /**
     * Unlike CallLib's session, this one keeps no participant or observer list, so the user ids
     * passed to startCall are not recorded anywhere in it.
     */
    private String callId;
    private Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
    private String targetId;
    private RongCallCommon.CallMediaType mediaType = RongCallCommon.CallMediaType.VIDEO;
    private int engineType;
    private long startTime;
    private long activeTime;
    private long endTime;
    private String selfUserId;
    private String inviterUserId;
    private String callerUserId;
    private String extra;

    public RongCallSession() {
    }

    protected RongCallSession(Parcel in) {
        callId = in.readString();
        conversationType = Conversation.ConversationType.setValue(in.readInt());
        targetId = in.readString();
        mediaType = RongCallCommon.CallMediaType.valueOf(in.readInt());
        engineType = in.readInt();
        startTime = in.readLong();
        activeTime = in.readLong();
        endTime = in.readLong();
        selfUserId = in.readString();
        inviterUserId = in.readString();
        callerUserId = in.readString();
        extra = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(callId);
        dest.writeInt(conversationType.getValue());
        dest.writeString(targetId);
        dest.writeInt(mediaType.getValue());
        dest.writeInt(engineType);
        dest.writeLong(startTime);
        dest.writeLong(activeTime);
        dest.writeLong(endTime);
        dest.writeString(selfUserId);
        dest.writeString(inviterUserId);
        dest.writeString(callerUserId);
        dest.writeString(extra);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RongCallSession> CREATOR = new Creator<RongCallSession>() {
        @Override
        public RongCallSession createFromParcel(Parcel in) {
            return new RongCallSession(in);
        }

        @Override
        public RongCallSession[] newArray(int size) {
            return new RongCallSession[size];
        }
    };

    public String getCallId() {
        return callId;
    }

    void setCallId(String callId) {
        this.callId = callId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    void setConversationType(Conversation.ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public RongCallCommon.CallMediaType getMediaType() {
        return mediaType;
    }

    void setMediaType(RongCallCommon.CallMediaType mediaType) {
        this.mediaType = mediaType;
    }

    public int getEngineType() {
        return engineType;
    }

    public long getStartTime() {
        return startTime;
    }

    void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getActiveTime() {
        return activeTime;
    }

    void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }

    public long getEndTime() {
        return endTime;
    }

    void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getSelfUserId() {
        return selfUserId;
    }

    void setSelfUserId(String selfUserId) {
        this.selfUserId = selfUserId;
    }

    public String getInviterUserId() {
        return inviterUserId;
    }

    void setInviterUserId(String inviterUserId) {
        this.inviterUserId = inviterUserId;
    }

    public String getCallerUserId() {
        return callerUserId;
    }

    void setCallerUserId(String callerUserId) {
        this.callerUserId = callerUserId;
    }

    public String getExtra() {
        return extra;
    }

    void setExtra(String extra) {
        this.extra = extra;
    }
}
