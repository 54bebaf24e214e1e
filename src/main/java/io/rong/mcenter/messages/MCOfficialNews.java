/*
 * Message type reading the newsTitle and imageUrl keys from the JSON payload MCMessage keeps, next
 * to the shared content fields.
 */
package io.rong.mcenter.messages;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * Message centre, official news with a cover image.
 */
@MessageTag(value = "MC:OfficialNews", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class MCOfficialNews extends MCMessage {

    public static final Parcelable.Creator<MCOfficialNews> CREATOR = creator(MCOfficialNews.class, MCOfficialNews::new);

    public MCOfficialNews(byte[] data) {
        super(data);
    }

    public MCOfficialNews(Parcel in) {
        super(in);
    }

    /**
     * Returns null if the payload had no newsTitle or a JSON null there.
     */
    public String getNewsTitle() {
        return get("newsTitle");
    }

    public String getImageUrl() {
        return get("imageUrl");
    }
}
