/*
 * Message type with no getters of its own; MCMessage decodes its JSON payload and exposes content
 * and contentUrl.
 */
package io.rong.mcenter.messages;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * Message centre, trading notice: an order was paid.
 */
@MessageTag(value = "MC:TradingPaid", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class MCTradingPaid extends MCMessage {

    public static final Parcelable.Creator<MCTradingPaid> CREATOR = creator(MCTradingPaid.class, MCTradingPaid::new);

    public MCTradingPaid(byte[] data) {
        super(data);
    }

    /**
     * Restores the fields written by MCMessage.writeToParcel.
     */
    public MCTradingPaid(Parcel in) {
        super(in);
    }
}
