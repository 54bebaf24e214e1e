/*
 * Response bean extending BaseBean whose obj payload holds a single stranger_status integer, which
 * can be read but not set.
 */
package com.fenlezo.siye.im.bean;

import com.fenlezo.lib.base.BaseBean;

public class StrangerStatusResponse extends BaseBean {

    private StrangerStatus obj;

    public StrangerStatus getObj() {
        return obj;
    }

    public void setObj(StrangerStatus obj) {
        this.obj = obj;
    }

    public static class StrangerStatus {
        private int stranger_status;

        public int getStranger_status() {
            return stranger_status;
        }
    }
}
