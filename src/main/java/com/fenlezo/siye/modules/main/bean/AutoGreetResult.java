/*
 * Carries one AutoGreetConfig in obj. The config pairs an int auto_greet, which has a getter only,
 * with a list of AutoGreetExplain entries that each hold one msg string. Nothing here gives
 * defaults, so callers must handle a null obj or list.
 */
package com.fenlezo.siye.modules.main.bean;

import com.fenlezo.lib.base.BaseBean;

import java.util.List;

public class AutoGreetResult extends BaseBean {

    private AutoGreetConfig obj;

    public AutoGreetConfig getObj() {
        return obj;
    }

    public void setObj(AutoGreetConfig obj) {
        this.obj = obj;
    }

    public static class AutoGreetConfig {
        private int auto_greet;
        private List<AutoGreetExplain> auto_greet_explain;

        public int getAuto_greet() {
            return auto_greet;
        }

        /**
         * Returns the stored list itself rather than a copy, so a caller that adds or removes
         * entries changes this config.
         */
        public List<AutoGreetExplain> getAuto_greet_explain() {
            return auto_greet_explain;
        }

        public void setAuto_greet_explain(List<AutoGreetExplain> auto_greet_explain) {
            this.auto_greet_explain = auto_greet_explain;
        }

        public static class AutoGreetExplain {
            private String msg;

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }
        }
    }
}
