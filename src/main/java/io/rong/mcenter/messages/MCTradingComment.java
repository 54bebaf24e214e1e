/*
 * Message type with no fields beyond those MCMessage decodes; readers use the inherited content
 * and contentUrl getters.
 */
package io.rong.mcenter.messages;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * Message centre, trading notice: an order can be commented on.
 */
@MessageTag(value = "MC:TradingComment", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class MCTradingComment extends MCMessage {

    /**
     * Android reads this static field by name to unparcel the type.
     */
    public static final Parcelable.Creator<MCTradingComment> CREATOR = creator(MCTradingComment.class, MCTradingComment::new);

    public MCTradingComment(byte[] data) {
        super(data);
    }

    public MCTradingComment(Parcel in) {
        super(in);
    }
}
