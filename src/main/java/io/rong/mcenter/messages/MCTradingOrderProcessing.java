/*
 * Message type with no extra fields; its JSON payload is decoded and kept by MCMessage and read
 * through content and contentUrl.
 */
package io.rong.mcenter.messages;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * Message centre, trading notice: an order is being processed.
 */
@MessageTag(value = "MC:TradingOrderProcessing", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class MCTradingOrderProcessing extends MCMessage {

    public static final Parcelable.Creator<MCTradingOrderProcessing> CREATOR = creator(MCTradingOrderProcessing.class, MCTradingOrderProcessing::new);

    /**
     * Every key in the payload is stored, even ones no getter reads.
     */
    public MCTradingOrderProcessing(byte[] data) {
        super(data);
    }

    public MCTradingOrderProcessing(Parcel in) {
        super(in);
    }
}
