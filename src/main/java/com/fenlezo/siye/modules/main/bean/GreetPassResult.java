/*
 * Carries one GreetPassInfo in obj, holding a read-only greet_pass flag and an explain_url string
 * that can be changed.
 */
package com.fenlezo.siye.modules.main.bean;

import com.fenlezo.lib.base.BaseBean;

public class GreetPassResult extends BaseBean {
    private GreetPassInfo obj;

    public GreetPassInfo getObj() {
        return obj;
    }

    public void setObj(GreetPassInfo obj) {
        this.obj = obj;
    }

    public static class GreetPassInfo {
        private boolean greet_pass;
        private String explain_url;

        public boolean getGreet_pass() {
            return greet_pass;
        }

        public String getExplain_url() {
            return explain_url;
        }

        public void setExplain_url(String explain_url) {
            this.explain_url = explain_url;
        }
    }

}
