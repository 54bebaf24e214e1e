/*
 * Message type with no getters of its own; its payload is read only through the content and
 * contentUrl getters inherited from MCMessage.
 */
package io.rong.mcenter.messages;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * Message centre, interaction notice: a followed user started a live show.
 */
@MessageTag(value = "MC:InteractionStartLive", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class MCInteractionStartLive extends MCMessage {

    public static final Parcelable.Creator<MCInteractionStartLive> CREATOR = creator(MCInteractionStartLive.class, MCInteractionStartLive::new);

    /**
     * Any other keys in the payload are kept and encoded again unchanged.
     */
    public MCInteractionStartLive(byte[] data) {
        super(data);
    }

    public MCInteractionStartLive(Parcel in) {
        super(in);
    }
}
