package com.fenlezo.siye.utils;

import android.view.View;

import java.util.concurrent.TimeUnit;

/*
* View工具类
* */
public class ViewUtils2 {

    //给view添加点击事件，节流1秒
    public static void setOnClickThrottled(View view, io.reactivex.functions.Consumer consumer) {
        // The value returned by the chain is discarded here.
        com.jakewharton.rxbinding2.view.RxView.clicks(view)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(consumer);
    }

}
