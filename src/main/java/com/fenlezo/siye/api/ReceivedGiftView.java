/*
 * View callback that receives the summary of gifts the user has received.
 */
package com.fenlezo.siye.api;

import com.fenlezo.lib.base.BaseView;
import com.fenlezo.siye.modules.gift.bean.GiftSummaryResult;

public interface ReceivedGiftView extends BaseView {
    //收到的礼物
    void setReceGiftData(GiftSummaryResult.GiftSummary giftSummary);
}
