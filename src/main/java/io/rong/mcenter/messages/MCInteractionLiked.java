/*
 * Message type whose payload fields are kept by MCMessage; this class only adds getters for the
 * opreatorName and opreatorPortraitUrl keys.
 */
package io.rong.mcenter.messages;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * Message centre, interaction notice: someone liked the user's post.
 */
@MessageTag(value = "MC:InteractionLiked", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class MCInteractionLiked extends MCMessage {

    public static final Parcelable.Creator<MCInteractionLiked> CREATOR = creator(MCInteractionLiked.class, MCInteractionLiked::new);

    /**
     * Decodes the received JSON bytes; keys that no getter reads are still kept and encoded again.
     */
    public MCInteractionLiked(byte[] data) {
        super(data);
    }

    public MCInteractionLiked(Parcel in) {
        super(in);
    }

    public String getOpreatorName() {
        return get("opreatorName");
    }

    public String getOpreatorPortraitUrl() {
        return get("opreatorPortraitUrl");
    }
}
