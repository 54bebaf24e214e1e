/*
 * Data holder for a push payload: an app node string, a transaction id, and nested extra data
 * whose columns hold a follow state plus two counts.
 */
package com.fenlezo.siye.im.bean;

public class PushMessageData {

    private ExtraData extra_data;
    private String app_node;
    private String transactionId;

    public ExtraData getExtra_data() {
        return extra_data;
    }

    public void setExtra_data(ExtraData extra_data) {
        this.extra_data = extra_data;
    }

    public String getApp_node() {
        return app_node;
    }

    public void setApp_node(String app_node) {
        this.app_node = app_node;
    }

    /**
     * transactionId can be set, but this class gives no getter for it.
     */
    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public static class ExtraData {
        private FollowColumns columns;

        public FollowColumns getColumns() {
            return columns;
        }

        public void setColumns(FollowColumns columns) {
            this.columns = columns;
        }

        /**
         * Of the three fields, only follow_state can be read through a getter, and none of them
         * can be set.
         */
        public static class FollowColumns {
            private int follow_state;
            private int close_friend_num;
            private int follow_sum;

            public int getFollow_state() {
                return follow_state;
            }
        }
    }
}
