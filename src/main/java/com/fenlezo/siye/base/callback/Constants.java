package com.fenlezo.siye.base.callback;

public class Constants {
    /**
     * 1.基础网址 (the system property siye.server points it elsewhere, such as the stand-in server)
     */
    public static CharSequence baseUrl = System.getProperty("siye.server", "https://app.example");
    /**
     * 2.系统通知的key
     */
    public static String notifyKey = "sys.notify";
    /**
     * 3.系统跳转的key
     */
    public static String jumpKey = "sys.jump";
    /**
     * 4.系统指令的key
     */
    public static String cmdKey = "sys.cmd";
}
