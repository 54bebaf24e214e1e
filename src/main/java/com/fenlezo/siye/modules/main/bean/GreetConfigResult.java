/*
 * Carries one GreetConfig in obj, the full setup for greetings: an int vip_type, two message
 * strings, a list of text greetings, a list of note strings and a list of image greetings. Each
 * text entry is a GreetItem with text, status and a required flag. Each image entry is a
 * GreetChargeItem that wraps a GreetImage with a small and a full image URL, plus charge and
 * reward fields. Several classes expose the same field under two getter names, so either name
 * returns the same value. Some GreetItem getters unbox wrapper fields, which ties their use to
 * fields that were actually set.
 */
package com.fenlezo.siye.modules.main.bean;

import com.fenlezo.lib.base.BaseBean;

import java.util.List;

public class GreetConfigResult extends BaseBean {
    private GreetConfig obj;

    public GreetConfig getObj() {
        return obj;
    }

    public void setObj(GreetConfig obj) {
        this.obj = obj;
    }

    public static class GreetConfig {
        private int vip_type;
        private String top_tip;
        private String status_msg;
        /**
         * Entries are GreetItem text greetings; a null list means the key was absent, and nothing
         * here replaces it with an empty one.
         */
        private List<GreetItem> text_greetings;
        private List<String> edit_note;
        /**
         * Entries are GreetChargeItem image greetings, each wrapping a GreetImage that holds two
         * URLs.
         */
        private List<GreetChargeItem> img_greetings;

        public int getVip_type() {
            return vip_type;
        }

        public String getTop_tip() {
            return top_tip;
        }

        public void setTop_tip(String top_tip) {
            this.top_tip = top_tip;
        }

        public String getStatus_msg() {
            return status_msg;
        }

        public void setStatus_msg(String status_msg) {
            this.status_msg = status_msg;
        }

        public List<GreetItem> getText_greetings() {
            return text_greetings;
        }

        public void setText_greetings(List<GreetItem> text_greetings) {
            this.text_greetings = text_greetings;
        }

        public List<String> getEdit_note() {
            return edit_note;
        }

        public void setEdit_note(List<String> edit_note) {
            this.edit_note = edit_note;
        }

        public List<GreetChargeItem> getImg_greetings() {
            return img_greetings;
        }

        public void setImg_greetings(List<GreetChargeItem> img_greetings) {
            this.img_greetings = img_greetings;
        }

        public static class GreetItem {
            private String text;
            /**
             * status is an Integer, so it can hold null until set; getStatus below unboxes it.
             */
            private Integer status;
            private String status_msg;
            /**
             * is_required is a Boolean wrapper and may be null, unlike the primitive flag in
             * GreetChargeItem.
             */
            private Boolean is_required;
            private Integer order_num;

            /**
             * Unboxes is_required to a primitive, so it throws NullPointerException when the field
             * is null; isRequired behaves the same way.
             */
            public boolean getIs_required() {
                return is_required;
            }

            public String getStatus_msg() {
                return status_msg;
            }

            /**
             * Reads the same is_required field as getIs_required, with the same unboxing, so both
             * must only be called on items whose flag was set.
             */
            public boolean isRequired() {
                return is_required;
            }

            /**
             * Returns the same status_msg field as getStatus_msg; the two names are
             * interchangeable.
             */
            public String getStatusMsg() {
                return status_msg;
            }

            public void setStatus_msg(String status_msg) {
                this.status_msg = status_msg;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            /**
             * Unboxes the Integer status, so a null status makes this throw NullPointerException
             * instead of returning 0.
             */
            public int getStatus() {
                return status;
            }
        }

        public static class GreetChargeItem {
            private String status_msg;
            /**
             * The charge amount is kept as a String, not a number, so callers parse it themselves
             * if they need arithmetic.
             */
            private String charge_gold_bean_num;
            private int status;
            private GreetImage img;
            private boolean is_required;
            private String reward_msg;
            private boolean is_charge;
            private int order_num;

            public void setReward_msg(String reward_msg) {
                this.reward_msg = reward_msg;
            }

            public GreetImage getImg() {
                return img;
            }

            public void setImg(GreetImage img) {
                this.img = img;
            }

            public boolean getIs_required() {
                return is_required;
            }

            public boolean getIs_charge() {
                return is_charge;
            }

            public String getStatus_msg() {
                return status_msg;
            }

            /**
             * Returns the same status_msg field as getStatus_msg, so the two cannot disagree.
             */
            public String getStatusMsg() {
                return status_msg;
            }

            public void setStatus_msg(String status_msg) {
                this.status_msg = status_msg;
            }

            public String getCharge_gold_bean_num() {
                return charge_gold_bean_num;
            }

            /**
             * Writes the charge_gold_bean_num field, which getCharge_gold_bean_num reads back.
             */
            public void setCharge_gold_num(String charge_gold_bean_num) {
                this.charge_gold_bean_num = charge_gold_bean_num;
            }

            public int getStatus() {
                return status;
            }

            /**
             * Holds two URLs for one greeting image; getImageUrl and getLocalPath are second names
             * for getImg_small and getImg.
             */
            public static class GreetImage {
                private String img_small;
                private String img;

                public void setImg(String img) {
                    this.img = img;
                }

                public String getImg() {
                    return img;
                }

                public void setImg_small(String img_small) {
                    this.img_small = img_small;
                }

                public String getImg_small() {
                    return img_small;
                }

                /** The thumbnail shown on the edit page. */
                public String getImageUrl() {
                    return img_small;
                }

                /** The full image kept as the current greeting photo. */
                public String getLocalPath() {
                    return img;
                }
            }

        }
    }
}
