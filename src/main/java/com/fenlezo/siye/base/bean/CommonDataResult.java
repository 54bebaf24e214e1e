/*
 * Holds the "common/get" reply as BaseBean fields plus its CommonData payload, read through
 * getObj.
 */
package com.fenlezo.siye.base.bean;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.siye.api.instruction.bean.CommonData;

/**
 * Reply of "common/get".
 */
public class CommonDataResult extends BaseBean {

    private CommonData obj;

    public CommonData getObj() {
        return obj;
    }
}
