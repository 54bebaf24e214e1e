/*
 * Wraps a single price value: the outer bean holds one ShowLivePriceData, whose show_live_price
 * string is read with getShowLivePrice and written with setShow_live_price.
 */
package com.fenlezo.siye.im.video_chat.bean;

import com.fenlezo.lib.base.BaseBean;

public class ShowLivePriceBean extends BaseBean {

    private ShowLivePriceData obj;

    public ShowLivePriceData getObj() {
        return obj;
    }

    public void setObj(ShowLivePriceData obj) {
        this.obj = obj;
    }

    public static class ShowLivePriceData {

        private String show_live_price;

        public String getShowLivePrice() {
            return show_live_price;
        }

        public void setShow_live_price(String show_live_price) {
            this.show_live_price = show_live_price;
        }
    }

}
