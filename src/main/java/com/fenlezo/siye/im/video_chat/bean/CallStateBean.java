/*
 * Wraps a call-state payload: the outer bean holds one nested CallStateData, whose integer state
 * can be read but has no setter.
 */
package com.fenlezo.siye.im.video_chat.bean;

import com.fenlezo.lib.base.BaseBean;

public class CallStateBean extends BaseBean{
    private CallStateData obj;

    public CallStateData getObj() {
        return obj;
    }

    public void setObj(CallStateData obj) {
        this.obj = obj;
    }

    public static class CallStateData {
        public int getState() {
            return state;
        }

        private int state;

    }

}
