/*
 * Wraps a SyncStateBean in obj, pairing a lastSync string with an int state. lastSync has a
 * setter; state does not and reads 0 unless deserialization fills it.
 */
package com.fenlezo.siye.modules.mood.bean;

import com.fenlezo.lib.base.BaseBean;

public class MoodStateBean extends BaseBean {

    private SyncStateBean obj;

    public SyncStateBean getObj() {
        return obj;
    }

    public void setObj(SyncStateBean obj) {
        this.obj = obj;
    }

    public static class SyncStateBean {

        private String lastSync;
        private int state;

        public String getLastSync() {
            return lastSync;
        }

        public void setLastSync(String lastSync) {
            this.lastSync = lastSync;
        }

        public int getState() {
            return state;
        }
    }
}
