/*
 * Message type decoded from JSON by MCMessage; adds getters for the opreatorName and
 * opreatorPortraitUrl keys to the shared content and contentUrl.
 */
package io.rong.mcenter.messages;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * Message centre, interaction notice: someone followed the user.
 */
@MessageTag(value = "MC:InteractionFollowed", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class MCInteractionFollowed extends MCMessage {

    public static final Parcelable.Creator<MCInteractionFollowed> CREATOR = creator(MCInteractionFollowed.class, MCInteractionFollowed::new);

    public MCInteractionFollowed(byte[] data) {
        super(data);
    }

    public MCInteractionFollowed(Parcel in) {
        // Rebuilds the field map from a parcel that MCMessage.writeToParcel wrote.
        super(in);
    }

    /**
     * Null if the key was absent.
     */
    public String getOpreatorName() {
        return get("opreatorName");
    }

    public String getOpreatorPortraitUrl() {
        return get("opreatorPortraitUrl");
    }
}
