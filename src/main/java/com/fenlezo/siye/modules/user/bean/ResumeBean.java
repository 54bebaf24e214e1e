/*
 * Wraps one Resume in obj, read through getObj and replaced through setObj; obj is null until set.
 */
package com.fenlezo.siye.modules.user.bean;

import com.fenlezo.lib.base.BaseBean;

public class ResumeBean extends BaseBean {
    private Resume obj;

    public Resume getObj() {
        return obj;
    }

    public void setObj(Resume obj) {
        this.obj = obj;
    }
}
