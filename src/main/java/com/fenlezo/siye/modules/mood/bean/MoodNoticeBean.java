/*
 * Wraps one NoticeContentBean in obj. It holds a curdate_sum count, an is_show flag and text
 * content. Only content has a setter: curdate_sum reads 0 and is_show reads false unless
 * deserialization fills them.
 */
package com.fenlezo.siye.modules.mood.bean;

import com.fenlezo.lib.base.BaseBean;

public class MoodNoticeBean extends BaseBean {

    private NoticeContentBean obj;

    public NoticeContentBean getObj() {
        return obj;
    }

    public void setObj(NoticeContentBean obj) {
        this.obj = obj;
    }

    public static class NoticeContentBean {

        private int curdate_sum;
        private boolean is_show;
        private String content;

        public int getCurdateSum() {
            return curdate_sum;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isShow() {
            return is_show;
        }
    }
}
