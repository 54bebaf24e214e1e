/*
 * Result bean carrying one Resume object under obj, with a getter and a setter.
 */
package com.fenlezo.siye.modules.user.bean;

import com.fenlezo.lib.base.BaseBean;

public class ResumeResult extends BaseBean {

    private Resume obj;

    public Resume getObj() {
        return obj;
    }

    public void setObj(Resume obj) {
        this.obj = obj;
    }
}
