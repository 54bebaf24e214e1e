/*
 * Wraps one WxObj in obj; getObj and getWxObj return the same object, and setObj replaces it.
 */
package com.fenlezo.siye.modules.user.bean;

import com.fenlezo.siye.modules.user.bean.wx.WxObj;

import com.fenlezo.lib.base.BaseBean;

public class WxBean extends BaseBean {
   private WxObj obj;

    public WxObj getObj() {
        return obj;
    }

    public void setObj(WxObj obj) {
        this.obj = obj;
    }

    public WxObj getWxObj() {
        return obj;
    }


}
