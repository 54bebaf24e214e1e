/*
 * Wraps one WxObj, set by the constructor and replaceable through setWxObj. The field is declared
 * below the methods, which Java allows.
 */
package com.fenlezo.siye.other_type.eventbus_class;

import com.fenlezo.siye.modules.user.bean.wx.WxObj;

public class WxObjEventBus {
    public WxObjEventBus(WxObj wxObj) {
        this.wxObj = wxObj;
    }

    public WxObj getWxObj() {
        return wxObj;
    }

    public void setWxObj(WxObj wxObj) {
        this.wxObj = wxObj;
    }

    private WxObj wxObj;
}
