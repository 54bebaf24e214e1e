/*
 * Message type with no fields of its own: it carries only the shared content and contentUrl that
 * MCMessage reads from the JSON payload.
 */
package io.rong.mcenter.messages;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * Message centre, interaction notice that wakes the user up.
 */
@MessageTag(value = "MC:InteractionAwaken", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class MCInteractionAwaken extends MCMessage {

    /**
     * Required by Parcelable; builds instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<MCInteractionAwaken> CREATOR = creator(MCInteractionAwaken.class, MCInteractionAwaken::new);

    public MCInteractionAwaken(byte[] data) {
        super(data);
    }

    public MCInteractionAwaken(Parcel in) {
        super(in);
    }
}
