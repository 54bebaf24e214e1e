/*
 * Message type that adds only a buttonTitle getter to the content and contentUrl read by MCMessage
 * from its JSON payload.
 */
package io.rong.mcenter.messages;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * Message centre, official help text with a button.
 */
@MessageTag(value = "MC:OfficialHelpTxt", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class MCOfficialHelpTxt extends MCMessage {

    public static final Parcelable.Creator<MCOfficialHelpTxt> CREATOR = creator(MCOfficialHelpTxt.class, MCOfficialHelpTxt::new);

    public MCOfficialHelpTxt(byte[] data) {
        super(data);
    }

    public MCOfficialHelpTxt(Parcel in) {
        super(in);
    }

    /**
     * Null when the key was missing or JSON null.
     */
    public String getButtonTitle() {
        return get("buttonTitle");
    }
}
