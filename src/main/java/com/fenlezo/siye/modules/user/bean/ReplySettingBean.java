/*
 * Wraps a ReplySetting in obj, which holds one int, reply_setting, exposed by two getters.
 */
package com.fenlezo.siye.modules.user.bean;

import com.fenlezo.lib.base.BaseBean;

public class ReplySettingBean extends BaseBean {

    private ReplySetting obj;

    public ReplySetting getObj() {
        return obj;
    }

    public void setObj(ReplySetting obj) {
        this.obj = obj;
    }

    public static class ReplySetting {
        public int getReplySetting() {
            return reply_setting;
        }

        /**
         * 回复设置
         */
        private int reply_setting;

        /**
         * Same field as getReplySetting, so the two always return the same int.
         */
        public int getSwitchState() {
            return reply_setting;
        }
    }
}
