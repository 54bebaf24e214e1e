/*
 * Message type with no extra getters; its text comes through the content and contentUrl getters
 * inherited from MCMessage.
 */
package io.rong.mcenter.messages;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * Message centre, official welcome text.
 */
@MessageTag(value = "MC:OfficialWelcomeTxt", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class MCOfficialWelcomeTxt extends MCMessage {

    /**
     * Delegates unparcelling to the Parcel constructor.
     */
    public static final Parcelable.Creator<MCOfficialWelcomeTxt> CREATOR = creator(MCOfficialWelcomeTxt.class, MCOfficialWelcomeTxt::new);

    /**
     * Decodes the received JSON bytes.
     */
    public MCOfficialWelcomeTxt(byte[] data) {
        super(data);
    }

    public MCOfficialWelcomeTxt(Parcel in) {
        super(in);
    }
}
