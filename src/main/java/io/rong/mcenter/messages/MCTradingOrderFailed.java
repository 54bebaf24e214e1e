/*
 * Message type that only tags an MCMessage payload; its content and contentUrl come from the
 * inherited getters.
 */
package io.rong.mcenter.messages;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * Message centre, trading notice: an order failed.
 */
@MessageTag(value = "MC:TradingOrderFailed", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class MCTradingOrderFailed extends MCMessage {

    /**
     * Unparcels through the Parcel constructor; newArray makes arrays of this class.
     */
    public static final Parcelable.Creator<MCTradingOrderFailed> CREATOR = creator(MCTradingOrderFailed.class, MCTradingOrderFailed::new);

    public MCTradingOrderFailed(byte[] data) {
        super(data);
    }

    public MCTradingOrderFailed(Parcel in) {
        super(in);
    }
}
