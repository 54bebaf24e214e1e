/*
 * Response bean for a membership order: obj wraps an OrderInfo of four strings with plain getters
 * and setters. b_tag is the odd one, read through getTag but written through setB_tag.
 */
package com.fenlezo.siye.api.instruction;

import com.fenlezo.lib.base.BaseBean;

/**
 * 会员充值订单
 * */
public class VipOrder extends BaseBean{

    private OrderInfo obj;

    public OrderInfo getObj() {
        return obj;
    }

    public void setObj(OrderInfo obj) {
        this.obj = obj;
    }

    public static class OrderInfo {

        /**
         * All four values stay strings exactly as received; nothing here checks or converts them.
         */
        private String mchId;
        private String prepayId;
        private String orderInfo;
        private String b_tag;

        public String getMchId() {
            return mchId;
        }

        public void setMchId(String mchId) {
            this.mchId = mchId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public String getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
        }

        /**
         * The only reader of b_tag; the getter name drops the field's prefix.
         */
        public String getTag() {
            return b_tag;
        }

        public void setB_tag(String b_tag) {
            this.b_tag = b_tag;
        }
    }
}
