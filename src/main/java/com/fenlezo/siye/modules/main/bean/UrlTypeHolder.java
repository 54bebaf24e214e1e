/*
 * Wraps a single urlType string so it can be passed as one object, with the value replaceable
 * through setUrlType.
 */
package com.fenlezo.siye.modules.main.bean;

public class UrlTypeHolder {
    private String urlType;

    public UrlTypeHolder(String urlType) {
        this.urlType = urlType;
    }

    public String getUrlType() {
        return urlType;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }
}
