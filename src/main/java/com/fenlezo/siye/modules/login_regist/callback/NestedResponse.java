/*
 * Response bean whose obj is another NestedResponse, so instances can chain to any depth until an
 * obj is null.
 */
package com.fenlezo.siye.modules.login_regist.callback;

import com.fenlezo.lib.base.BaseBean;

public class NestedResponse extends BaseBean {
    private NestedResponse obj;

    public NestedResponse getObj() {
        return obj;
    }

    public void setObj(NestedResponse obj) {
        this.obj = obj;
    }

}
