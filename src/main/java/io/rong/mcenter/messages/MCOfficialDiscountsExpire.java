/*
 * Message type decoded from JSON by MCMessage; on top of the shared content and contentUrl it
 * reads the contentTitle and imageUrl keys.
 */
package io.rong.mcenter.messages;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * Message centre, official notice: a discount is about to expire.
 */
@MessageTag(value = "MC:OfficialDiscountsExpire", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class MCOfficialDiscountsExpire extends MCMessage {

    /**
     * Parcelable needs this public static CREATOR; it delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<MCOfficialDiscountsExpire> CREATOR = creator(MCOfficialDiscountsExpire.class, MCOfficialDiscountsExpire::new);

    public MCOfficialDiscountsExpire(byte[] data) {
        super(data);
    }

    public MCOfficialDiscountsExpire(Parcel in) {
        super(in);
    }

    public String getContentTitle() {
        return get("contentTitle");
    }

    public String getImageUrl() {
        return get("imageUrl");
    }
}
