/*
 * Wraps a response whose obj field holds one WxObj, alongside BaseBean's fields.
 */
package com.fenlezo.siye.modules.user.bean.wx;

import com.fenlezo.lib.base.BaseBean;

public class WxUploadResult extends BaseBean {

        private WxObj obj;

        public WxObj getObj() {
            return obj;
        }

        public void setObj(WxObj obj) {
            this.obj = obj;
        }


}
