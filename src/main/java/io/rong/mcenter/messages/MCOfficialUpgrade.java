/*
 * Message type that adds one getter, for imageUrl, to the content and contentUrl that MCMessage
 * reads from the JSON payload.
 */
package io.rong.mcenter.messages;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * Message centre, official notice of a new app version.
 */
@MessageTag(value = "MC:OfficialUpgrade", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class MCOfficialUpgrade extends MCMessage {

    /**
     * Public static CREATOR required by Parcelable, built from the Parcel constructor.
     */
    public static final Parcelable.Creator<MCOfficialUpgrade> CREATOR = creator(MCOfficialUpgrade.class, MCOfficialUpgrade::new);

    public MCOfficialUpgrade(byte[] data) {
        super(data);
    }

    public MCOfficialUpgrade(Parcel in) {
        super(in);
    }

    public String getImageUrl() {
        return get("imageUrl");
    }
}
