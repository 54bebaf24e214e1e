/*
 * Response wrapper for the data a video chat screen uses: the other user's profile, pricing,
 * timing values, balance and a list of timed warning messages. Everything lives in nested static
 * classes whose snake_case fields are exposed through camelCase getters. Only a few fields also
 * have setters, so most values are filled only when the object is deserialized.
 */
package com.fenlezo.siye.im.video_chat.bean;

import com.fenlezo.lib.base.BaseBean;

import java.util.List;

public class VideoChatInfoResult extends BaseBean {

    private VideoChatInfo obj;

    public VideoChatInfo getObj() {
        return obj;
    }

    public void setObj(VideoChatInfo obj) {
        this.obj = obj;
    }

    public static class VideoChatInfo{
       private List<WarnMessage> warn_msg;//文本提示数组
        private UserResume  resume;
        /**
         * The price is held as a String while new_price is an int, so callers must parse this one
         * before doing arithmetic.
         */
        private String gold_bean_price;//金币单价
        private String live_content;
        private int new_price;
        private int free_time;//免费时长
        private int wait_time;//准备时间
        /**
         * Exposed through getGoldAccount even though the field name is spelled differently.
         */
        private int gold_accout;//余额
        private int id;
        private boolean is_payer;//是否是付费用户
        private int super_definition;//超清标识
        private int video_setting;//视频设置
        private int count_time;//累计时长

        public int getSuperDefinition() {
            return super_definition;
        }



        /**
         * Boolean getter named without the get prefix.
         */
        public boolean isPayer() {
            return is_payer;
        }

        public int getCountTime() {
            return count_time;
        }

        public String getGoldBeanPrice() {
            return gold_bean_price;
        }

        public void setGold_bean_price(String gold_bean_price) {
            this.gold_bean_price = gold_bean_price;
        }

        public UserResume getResume() {
            return resume;
        }

        public void setResume(UserResume resume) {
            this.resume = resume;
        }

        public int getVideoSetting() {
            return video_setting;
        }

        public List<WarnMessage> getWarnMsg() {
            return warn_msg;
        }

        public void setWarn_msg(List<WarnMessage> warn_msg) {
            this.warn_msg = warn_msg;
        }

        public int getWaitTime() {
            return wait_time;
        }


        public int getGoldAccount() {
            return gold_accout;
        }

        public String getLiveContent() {
            return live_content;
        }

        public void setLive_content(String live_content) {
            this.live_content = live_content;
        }

        public int getNewPrice() {
            return new_price;
        }


        public int getFreeTime() {
            return free_time;
        }


        public int getId() {
            return id;
        }

        /**
         * Pairs a warning text with an int time value; only msg has a setter.
         */
        public  static class WarnMessage{
            private String msg;

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public int getTime() {
                return time;
            }

            private int time;
        }

        /**
         * Profile of the other party. id, sex and age are read-only, while the nickname and both
         * avatar URLs can also be set.
         */
        public static class UserResume{

            private int id;
            private int sex;
            private int age;
            private String nick_name;
            private String avatar;
            private String avatar_small;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getAvatarSmall() {
                return avatar_small;
            }

            public void setAvatar_small(String avatar_small) {
                this.avatar_small = avatar_small;
            }

            public String getNickName() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public int getAge() {
                return age;
            }

            public int getSex() {
                return sex;
            }


            public int getId() {
                return id;
            }

        }


    }
}
