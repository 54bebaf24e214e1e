/*
 * Wraps a ContactDetail in obj; the detail holds a qq string and an email string, each with a
 * plain getter and setter.
 */
package com.fenlezo.siye.modules.user.bean;

import com.fenlezo.lib.base.BaseBean;

public class ContactBean extends BaseBean {

    private ContactDetail obj;

    /**
     * Returns null if obj was never set, so check it before calling getQq or getEmail.
     */
    public ContactDetail getObj() {
        return obj;
    }

    public void setObj(ContactDetail obj) {
        this.obj = obj;
    }

    public static class ContactDetail {
        /**
         * QQ号
         */

        private String qq;

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        /**
         * 邮箱地址
         */
        private String email;
    }
}
