package com.fenlezo.lib.base;

/**
 * The reply every request is parsed into: code (1 means success) and msg. The payload, obj, is
 * declared by each subclass with its own type, since Gson rejects a field name declared twice in
 * one class hierarchy.
 */
public class BaseBean {

    private int code;
    private String msg;
    /**
     * Set when the reply was read from the HTTP cache; transient, so Gson neither reads nor
     * writes it.
     */
    private transient boolean cache;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }
}
