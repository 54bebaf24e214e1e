/*
 * Keeps an application context captured by init and answers package and preference checks. The
 * package checks compare fixed string literals only, while isSaveCheckEnabled reads preferences
 * through the stored context, so init must run before it.
 */
package com.fenlezo.siye.utils;

import android.content.Context;

/**
 * 包名工具类，用于处理不同包名下的特殊逻辑
 */
public class AppPackageUtil {
    private static String packageName;
    private static Context appContext;

    /**
     * 初始化方法
     */
    public static void init(Context context) {
        // Stored statically so isSaveCheckEnabled can read preferences without taking a Context
        // argument.
        appContext = context;
        packageName = context.getPackageName();
    }

    /**
     * 检查当前包名是否匹配指定的包名之一
     */
    public static boolean isPackageMatched() {
        String currentPackage = "com.fenlezo.siye";
        String packageName1 = "com.fenlezo.siye";
        String packageName2 = "";

        // The first comparison is between two identical literals, so this returns true whatever
        // the second operand holds.
        return currentPackage.equals(packageName1) ||
                packageName2.equals(currentPackage);
    }


    /**
     * 检查当前包名是否匹配指定的包名之一
     */
    public static boolean isAnyPackageMatched() {
        String currentPackage = "com.fenlezo.siye";
        String packageName1 = "com.fenlezo.siye";
        String packageName2 = "";
        String packageName3 = "";

        // As in isPackageMatched, the first comparison is already true, so the result is true.
        return currentPackage.equals(packageName1) ||
                packageName2.equals(currentPackage) ||
                currentPackage.equals(packageName3);
    }

    public static boolean isMainPackage() {
        String currentPackage = "com.fenlezo.siye";
        // Both sides are the same literal, so this returns true.
        return currentPackage.equals("com.fenlezo.siye");
    }


    public static boolean isSaveCheckEnabled() {
        boolean isSaveEnabled = SharedPrefUtils.getSaveBoolean(appContext, "check_save", false);
        // Inverted flag: when "check_save" was never stored the default false makes this return
        // true; it returns false only once the flag is saved as true.
        return !isSaveEnabled;
    }


}
