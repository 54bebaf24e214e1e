/*
 * Response bean whose obj holds RelationInfo: video prices in gold and gold beans, both avatars, a
 * grade and grade_gap_num. Ints are 0 when absent. Only the two avatar fields have setters.
 */
package com.fenlezo.siye.im.bean;

import com.fenlezo.lib.base.BaseBean;

/**
 * <p >个人关系类</p>
 */

public class RelationResponse extends BaseBean {
    private RelationInfo obj;

    public RelationInfo getObj() {
        return obj;
    }

    public void setObj(RelationInfo obj) {
        this.obj = obj;
    }

    public static class RelationInfo {
        private int video_gold_price;
        private int video_gold_bean_price;
        private String to_avator;
        private String avator;
        private int grade;
        private int grade_gap_num;
        /**
         * Read-only; it is kept separately from grade and not worked out from it here.
         */
        public int getGradeGapNum() {
            return grade_gap_num;
        }

        public int getGrade() {
            return grade;
        }

        public String getToAvator() {
            return to_avator;
        }

        public void setTo_avator(String to_avator) {
            this.to_avator = to_avator;
        }

        public int getVideoGoldPrice() {
            return video_gold_price;
        }

        public String getAvator() {
            return avator;
        }

        public void setAvator(String avator) {
            this.avator = avator;
        }

        public int getVideoGoldBeanPrice() {
            return video_gold_bean_price;
        }

    }
}
