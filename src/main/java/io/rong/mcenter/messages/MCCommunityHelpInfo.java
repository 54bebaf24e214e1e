/*
 * Message type that decodes its JSON payload through MCMessage and, besides the shared content
 * fields, exposes the opreatorName and opreatorPortraitUrl values.
 */
package io.rong.mcenter.messages;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * Message centre, community help notice about another user's action.
 */
@MessageTag(value = "MC:CommunityHelpInfo", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class MCCommunityHelpInfo extends MCMessage {

    /**
     * Android finds this public static field by name to unparcel the message, and it calls the
     * Parcel constructor below.
     */
    public static final Parcelable.Creator<MCCommunityHelpInfo> CREATOR = creator(MCCommunityHelpInfo.class, MCCommunityHelpInfo::new);

    public MCCommunityHelpInfo(byte[] data) {
        super(data);
    }

    public MCCommunityHelpInfo(Parcel in) {
        super(in);
    }

    public String getOpreatorName() {
        return get("opreatorName");
    }

    public String getOpreatorPortraitUrl() {
        return get("opreatorPortraitUrl");
    }
}
