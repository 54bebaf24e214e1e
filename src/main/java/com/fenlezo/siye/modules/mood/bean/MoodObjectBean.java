/*
 * Wraps a single MoodIdBean whose only value is an int id. The id has no setter and reads 0 if it
 * was never assigned.
 */
package com.fenlezo.siye.modules.mood.bean;

import com.fenlezo.lib.base.BaseBean;

public class MoodObjectBean extends BaseBean {
    private MoodIdBean obj;

    public MoodIdBean getObj() {
        return obj;
    }

    public void setObj(MoodIdBean obj) {
        this.obj = obj;
    }

    public static class MoodIdBean {
        private int id;

        public int getId() {
            return id;
        }
    }
}
