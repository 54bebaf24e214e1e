/*
 * Message type that adds nothing to MCMessage but its tag; payload text is read through the
 * inherited content getters.
 */
package io.rong.mcenter.messages;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * Message centre, trading notice: an order succeeded.
 */
@MessageTag(value = "MC:TradingOrderSuccess", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class MCTradingOrderSuccess extends MCMessage {

    /**
     * Required by Parcelable; delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<MCTradingOrderSuccess> CREATOR = creator(MCTradingOrderSuccess.class, MCTradingOrderSuccess::new);

    public MCTradingOrderSuccess(byte[] data) {
        super(data);
    }

    public MCTradingOrderSuccess(Parcel in) {
        super(in);
    }
}
