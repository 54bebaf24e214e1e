/*
 * Message type reading welfareTitle, welfareContent and imageUrl from the JSON payload MCMessage
 * keeps, along with the shared content and contentUrl.
 */
package io.rong.mcenter.messages;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * Message centre, welfare notice of a gift, with a cover image.
 */
@MessageTag(value = "MC:WelfareGift", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class MCWelfareGift extends MCMessage {

    public static final Parcelable.Creator<MCWelfareGift> CREATOR = creator(MCWelfareGift.class, MCWelfareGift::new);

    public MCWelfareGift(byte[] data) {
        super(data);
    }

    public MCWelfareGift(Parcel in) {
        super(in);
    }

    public String getWelfareTitle() {
        return get("welfareTitle");
    }

    /**
     * Reads the welfareContent key, which is separate from the content key behind getContent.
     */
    public String getWelfareContent() {
        return get("welfareContent");
    }

    public String getImageUrl() {
        return get("imageUrl");
    }
}
