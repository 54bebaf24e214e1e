/*
 * Message type that reads the eventTitle and imageUrl keys from the JSON payload MCMessage keeps,
 * alongside the shared content fields.
 */
package io.rong.mcenter.messages;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * Message centre, official event announcement with a cover image.
 */
@MessageTag(value = "MC:OfficialEvent", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class MCOfficialEvent extends MCMessage {

    public static final Parcelable.Creator<MCOfficialEvent> CREATOR = creator(MCOfficialEvent.class, MCOfficialEvent::new);

    public MCOfficialEvent(byte[] data) {
        super(data);
    }

    public MCOfficialEvent(Parcel in) {
        super(in);
    }

    public String getEventTitle() {
        return get("eventTitle");
    }

    /**
     * Returns the url as sent, or null when the payload had no imageUrl.
     */
    public String getImageUrl() {
        return get("imageUrl");
    }
}
