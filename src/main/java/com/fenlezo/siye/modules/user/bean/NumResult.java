/*
 * Result wrapping a NumInfo whose num is a String, so any value arrives as text and is not parsed
 * here.
 */
package com.fenlezo.siye.modules.user.bean;

import com.fenlezo.lib.base.BaseBean;

public class NumResult extends BaseBean {
    private NumInfo obj;

    public void setObj(NumInfo obj) {
        this.obj = obj;
    }

    public static class NumInfo {
        private String num;

        public void setNum(String num) {
            this.num = num;
        }
    }
}
