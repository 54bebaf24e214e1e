/*
 * Message type with no getters of its own; MCMessage handles its JSON decoding, encoding and
 * parcelling, and supplies content and contentUrl.
 */
package io.rong.mcenter.messages;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * Message centre, trading notice: an order is being delivered.
 */
@MessageTag(value = "MC:TradingOrderDistribution", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class MCTradingOrderDistribution extends MCMessage {

    /**
     * Builds instances through the Parcel constructor for Parcelable.
     */
    public static final Parcelable.Creator<MCTradingOrderDistribution> CREATOR = creator(MCTradingOrderDistribution.class, MCTradingOrderDistribution::new);

    public MCTradingOrderDistribution(byte[] data) {
        super(data);
    }

    public MCTradingOrderDistribution(Parcel in) {
        super(in);
    }
}
