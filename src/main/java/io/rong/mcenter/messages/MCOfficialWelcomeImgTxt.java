/*
 * Message type reading welcomeTitle and imageUrl from the JSON payload held by MCMessage, besides
 * the shared content and contentUrl.
 */
package io.rong.mcenter.messages;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * Message centre, official welcome with a cover image.
 */
@MessageTag(value = "MC:OfficialWelcomeImgTxt", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class MCOfficialWelcomeImgTxt extends MCMessage {

    public static final Parcelable.Creator<MCOfficialWelcomeImgTxt> CREATOR = creator(MCOfficialWelcomeImgTxt.class, MCOfficialWelcomeImgTxt::new);

    /**
     * Decodes the payload as UTF-8 JSON; keys no getter reads still survive encode and parcelling.
     */
    public MCOfficialWelcomeImgTxt(byte[] data) {
        super(data);
    }

    public MCOfficialWelcomeImgTxt(Parcel in) {
        super(in);
    }

    public String getWelcomeTitle() {
        return get("welcomeTitle");
    }

    /**
     * Null when absent.
     */
    public String getImageUrl() {
        return get("imageUrl");
    }
}
