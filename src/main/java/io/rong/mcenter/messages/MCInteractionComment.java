/*
 * Message type whose JSON payload, decoded by MCMessage, adds the opreatorName and
 * opreatorPortraitUrl fields to the shared content and contentUrl.
 */
package io.rong.mcenter.messages;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * Message centre, interaction notice: someone commented on or mentioned the user.
 */
@MessageTag(value = "MC:InteractionComment", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class MCInteractionComment extends MCMessage {

    /**
     * Unparcels through the Parcel constructor.
     */
    public static final Parcelable.Creator<MCInteractionComment> CREATOR = creator(MCInteractionComment.class, MCInteractionComment::new);

    public MCInteractionComment(byte[] data) {
        super(data);
    }

    public MCInteractionComment(Parcel in) {
        super(in);
    }

    /**
     * Returns null when the payload lacked this key or held JSON null there.
     */
    public String getOpreatorName() {
        return get("opreatorName");
    }

    public String getOpreatorPortraitUrl() {
        return get("opreatorPortraitUrl");
    }
}
