package com.fenlezo.siye.utils;

import android.view.View;

import java.util.concurrent.TimeUnit;

/*
* View工具类
* */
public class ViewUtils2 {

    //给view添加点击事件，节流1秒
    public static void setOnClickThrottled(View view, io.reactivex.c.d consumer) {
        // The value returned by the chain is discarded here.
        com.jakewharton.rxbinding2.b.a_2.a(view)
                .d(1L, TimeUnit.SECONDS)
                .a(consumer);
    }

}
