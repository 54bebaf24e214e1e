// Stand-in for RongCloud Push's PushNotificationMessage (the SDK is not served by any registry).
package io.rong.push.notification;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.push.RongPushClient;

/** What a notification shows and carries back to the app's PushMessageReceiver when tapped. */
public class PushNotificationMessage implements Parcelable {
    private String pushId;
    private RongPushClient.ConversationType conversationType = RongPushClient.ConversationType.PRIVATE;
    private long receivedTime;
    private String objectName;
    private String senderId;
    private String senderName;
    private String targetId;
    private String pushTitle;
    private String pushContent;
    private String pushData;
    private String extra;
    private String pushFlag;

    public PushNotificationMessage() {
    }

    protected PushNotificationMessage(Parcel in) {
        pushId = in.readString();
        conversationType = RongPushClient.ConversationType.setValue(in.readInt());
        receivedTime = in.readLong();
        objectName = in.readString();
        senderId = in.readString();
        senderName = in.readString();
        targetId = in.readString();
        pushTitle = in.readString();
        pushContent = in.readString();
        pushData = in.readString();
        extra = in.readString();
        pushFlag = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pushId);
        dest.writeInt(conversationType == null ? 0 : conversationType.getValue());
        dest.writeLong(receivedTime);
        dest.writeString(objectName);
        dest.writeString(senderId);
        dest.writeString(senderName);
        dest.writeString(targetId);
        dest.writeString(pushTitle);
        dest.writeString(pushContent);
        dest.writeString(pushData);
        dest.writeString(extra);
        dest.writeString(pushFlag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PushNotificationMessage> CREATOR = new Creator<PushNotificationMessage>() {
        @Override
        public PushNotificationMessage createFromParcel(Parcel in) {
            return new PushNotificationMessage(in);
        }

        @Override
        public PushNotificationMessage[] newArray(int size) {
            return new PushNotificationMessage[size];
        }
    };

    /**
     * In this stub, conversation type, object name, sender id and target id can only be set; the
     * SDK's class also has getters for them, such as getConversationType and getTargetId.
     */
    public void setConversationType(RongPushClient.ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public String getPushContent() {
        return pushContent;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public String getPushData() {
        return pushData;
    }

    public void setPushData(String pushData) {
        this.pushData = pushData;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getPushFlag() {
        return pushFlag;
    }

    public void setPushFlag(String pushFlag) {
        this.pushFlag = pushFlag;
    }
}
