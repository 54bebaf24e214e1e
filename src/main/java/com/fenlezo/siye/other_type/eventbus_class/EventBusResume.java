/*
 * Wraps one Resume object, passed in the constructor and replaceable through setObj.
 */
package com.fenlezo.siye.other_type.eventbus_class;

import com.fenlezo.siye.modules.user.bean.Resume;

/**
 * 简历发生变化
 */

public class EventBusResume {
    private Resume obj;

    public EventBusResume(Resume obj) {
        this.obj = obj;
    }

    public Resume getObj() {
        return obj;
    }

    public void setObj(Resume obj) {
        this.obj = obj;
    }
}
