/*
 * Message type adding nothing to MCMessage; its JSON payload is read through the shared content
 * and contentUrl getters.
 */
package io.rong.mcenter.messages;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * Message centre, trading notice: an order is not paid yet.
 */
@MessageTag(value = "MC:TradingNotPaid", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class MCTradingNotPaid extends MCMessage {

    public static final Parcelable.Creator<MCTradingNotPaid> CREATOR = creator(MCTradingNotPaid.class, MCTradingNotPaid::new);

    public MCTradingNotPaid(byte[] data) {
        super(data);
    }

    /**
     * Reads the pairs MCMessage.writeToParcel wrote.
     */
    public MCTradingNotPaid(Parcel in) {
        super(in);
    }
}
