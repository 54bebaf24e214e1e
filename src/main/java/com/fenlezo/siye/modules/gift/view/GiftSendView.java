/*
 * View contract for sending gifts: a GiftShopResult through ResultView, plus a callback after a
 * successful send.
 */
package com.fenlezo.siye.modules.gift.view;

import com.fenlezo.lib.base.ResultView;
import com.fenlezo.siye.modules.gift.bean.GiftShopResult;

public interface GiftSendView extends ResultView<GiftShopResult> {

    /**
     * 赠送礼物成功
     */
    void sendGiftSuccess();
}
