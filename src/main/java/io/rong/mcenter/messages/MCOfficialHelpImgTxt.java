/*
 * Message type whose payload, held by MCMessage, supplies a helpTitle, an imageUrl and a
 * buttonTitle in addition to the shared content and contentUrl.
 */
package io.rong.mcenter.messages;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * Message centre, official help article with a cover image and a button.
 */
@MessageTag(value = "MC:OfficialHelpImgTxt", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class MCOfficialHelpImgTxt extends MCMessage {

    /**
     * Unparcels via the Parcel constructor.
     */
    public static final Parcelable.Creator<MCOfficialHelpImgTxt> CREATOR = creator(MCOfficialHelpImgTxt.class, MCOfficialHelpImgTxt::new);

    public MCOfficialHelpImgTxt(byte[] data) {
        super(data);
    }

    public MCOfficialHelpImgTxt(Parcel in) {
        super(in);
    }

    public String getHelpTitle() {
        return get("helpTitle");
    }

    public String getImageUrl() {
        return get("imageUrl");
    }

    /**
     * Null when the payload has no buttonTitle key.
     */
    public String getButtonTitle() {
        return get("buttonTitle");
    }
}
