/*
 * Response wrapper whose obj holds a single gold amount; setObj is its only method.
 */
package com.fenlezo.siye.im.video_chat.bean;

import com.fenlezo.lib.base.BaseBean;

public class GoldInfoResult extends BaseBean {

    private GoldInfo obj;

    public void setObj(GoldInfo obj) {
        this.obj = obj;
    }

    public static class GoldInfo{
        private int gold;
    }
}
