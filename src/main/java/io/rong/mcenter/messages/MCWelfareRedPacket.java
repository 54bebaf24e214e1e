/*
 * Message type that adds an imageUrl getter to the content and contentUrl MCMessage decodes from
 * the JSON payload.
 */
package io.rong.mcenter.messages;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * Message centre, welfare notice of a red packet, with a banner image.
 */
@MessageTag(value = "MC:WelfareRedPacket", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class MCWelfareRedPacket extends MCMessage {

    public static final Parcelable.Creator<MCWelfareRedPacket> CREATOR = creator(MCWelfareRedPacket.class, MCWelfareRedPacket::new);

    public MCWelfareRedPacket(byte[] data) {
        super(data);
    }

    public MCWelfareRedPacket(Parcel in) {
        super(in);
    }

    /**
     * Returns null if the payload had no imageUrl, so callers must handle a missing image.
     */
    public String getImageUrl() {
        return get("imageUrl");
    }
}
