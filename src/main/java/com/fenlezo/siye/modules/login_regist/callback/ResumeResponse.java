/*
 * Response bean whose obj is a Resume from the user module, stored and returned as is.
 */
package com.fenlezo.siye.modules.login_regist.callback;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.siye.modules.user.bean.Resume;

public class ResumeResponse extends BaseBean {
    private Resume obj;

    public Resume getObj() {
        return obj;
    }

    public void setObj(Resume obj) {
        this.obj = obj;
    }
}
