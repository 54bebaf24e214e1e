/*
 * Response bean extending BaseBean whose obj holds the IM token string; RongTokenRequester reads
 * it from a reply with code 82 and stores it.
 */
package com.fenlezo.siye.im.bean;

import com.fenlezo.lib.base.BaseBean;

public class TokenResponse extends BaseBean {

    private TokenData obj;

    public TokenData getObj() {
        return obj;
    }

    public void setObj(TokenData obj) {
        this.obj = obj;
    }

    public static class TokenData {
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
