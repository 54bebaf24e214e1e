/*
 * Response model for membership details. obj carries a state, an expiry, two messages and separate
 * perk sections for the high and normal tiers. Each tier has a list of perk texts and a list of
 * check items, each pairing a message with a state and a jump type. Field names match the
 * snake_case keys of the sample payload, while getters use camelCase. Fields never filled keep
 * Java defaults, 0 for ints and null for objects and lists, so callers must null-check tier
 * sections and lists before use.
 */
package com.fenlezo.siye.modules.member.bean;

import com.fenlezo.lib.base.BaseBean;

import java.util.List;

/**
 * Description : vip详情
 */
public class VipInfoResult extends BaseBean {

    /**
     * Null until set or filled from a response.
     */
    private VipInfo obj;

    public VipInfo getObj() {
        return obj;
    }

    public void setObj(VipInfo obj) {
        this.obj = obj;
    }

    public static class VipInfo {

        /**
         * Raw integer state from the server; nothing here maps it to named cases.
         */
        private int vip_state;
        private int vip_expire;
        private String msg;
        private HighVipInfo high_vip;
        private String v_msg;
        private NormalVipInfo normal_vip;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        /**
         * Getter and setter for this field use different naming styles (getHighVip, setHigh_vip),
         * so search for both when renaming.
         */
        public HighVipInfo getHighVip() {
            return high_vip;
        }

        public void setHigh_vip(HighVipInfo high_vip) {
            this.high_vip = high_vip;
        }

        public String getVMsg() {
            return v_msg;
        }

        public void setV_msg(String v_msg) {
            this.v_msg = v_msg;
        }

        public int getVipState() {
            return vip_state;
        }

        public NormalVipInfo getNormalVip() {
            return normal_vip;
        }

        public void setNormal_vip(NormalVipInfo normal_vip) {
            this.normal_vip = normal_vip;
        }

        public int getVipExpire() {
            return vip_expire;
        }

        /**
         * High-tier section; unlike the normal tier it also carries normal_state, read through
         * getNormalState.
         */
        public static class HighVipInfo {
            /**
             * list_power : [{"msg":"可看全站视频，无F币"},{"msg":"可看VIP专区电影、无需额外F币"},{"msg":"可看禁区图片、无需额外F币"},{"msg":"添加好友不需要F币"}]
             * list_check : [{"state":1,"msg":"全站370万美女","jump_type":2},{"state":1,"msg":"禁区图库157万图片","jump_type":1},{"state":1,"msg":"A片分为14个分类","jump_type":4}]
             * normal_state : 1
             */

            private int normal_state;
            /**
             * Each element carries only a message string.
             */
            private List<VipPowerItem> list_power;
            private List<VipCheckItem> list_check;

            public int getNormalState() {
                return normal_state;
            }

            public List<VipCheckItem> getListCheck() {
                return list_check;
            }

            public void setList_check(List<VipCheckItem> list_check) {
                this.list_check = list_check;
            }


            public List<VipPowerItem> getListPower() {
                return list_power;
            }

            public void setList_power(List<VipPowerItem> list_power) {
                this.list_power = list_power;
            }

            /**
             * Shared item type: NormalVipInfo also uses it through the HighVipInfo qualifier, so
             * changes here affect both tiers.
             */
            public static class VipCheckItem {
                /**
                 * state : 1
                 * msg : 全站370万美女
                 * jump_type : 2
                 */

                private int state;
                private String msg;
                private int jump_type;

                public int getJumpType() {
                    return jump_type;
                }

                public String getMsg() {
                    return msg;
                }

                public void setMsg(String msg) {
                    this.msg = msg;
                }

                public int getState() {
                    return state;
                }
            }

            public static class VipPowerItem {
                /**
                 * msg : 可看全站视频，无F币
                 */

                private String msg;

                public String getMsg() {
                    return msg;
                }

                public void setMsg(String msg) {
                    this.msg = msg;
                }
            }
        }

        /**
         * Same two lists as the high tier, typed with HighVipInfo's nested item classes, but
         * without normal_state.
         */
        public static class NormalVipInfo{

            /**
             * list_power : [{"msg":"可看全站视频，无需F币"},{"msg":"可看VIP专区电影、无需额外F币"},{"msg":"可看禁区图片、无需额外F币"},{"msg":"添加好友不需要F币"},{"msg":"享受低级VIP特权（可随机查看精选内容）"}]
             * list_check : [{"state":1,"msg":"现在去看100万+的美女","jump_type":2},{"state":1,"msg":"现在去看157万+的美图","jump_type":1},{"state":1,"msg":"现在去看14个分类的A片","jump_type":4}]
             */

            private List<HighVipInfo.VipCheckItem> list_check;
            private List<HighVipInfo.VipPowerItem> list_power;

            public List<HighVipInfo.VipCheckItem> getListCheck() {
                return list_check;
            }

            public void setList_check(List<HighVipInfo.VipCheckItem> list_check) {
                this.list_check = list_check;
            }

            public List<HighVipInfo.VipPowerItem> getListPower() {
                return list_power;
            }

            public void setList_power(List<HighVipInfo.VipPowerItem> list_power) {
                this.list_power = list_power;
            }


            }
    }
}
