/*
 * Message type with no fields of its own; MCMessage decodes, parcels and encodes its JSON payload,
 * and readers use the inherited content getters.
 */
package io.rong.mcenter.messages;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * Message centre, official notice of system maintenance.
 */
@MessageTag(value = "MC:OfficialMaintenance", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class MCOfficialMaintenance extends MCMessage {

    public static final Parcelable.Creator<MCOfficialMaintenance> CREATOR = creator(MCOfficialMaintenance.class, MCOfficialMaintenance::new);

    public MCOfficialMaintenance(byte[] data) {
        super(data);
    }

    /**
     * Restores the fields in the order they were parcelled.
     */
    public MCOfficialMaintenance(Parcel in) {
        super(in);
    }
}
