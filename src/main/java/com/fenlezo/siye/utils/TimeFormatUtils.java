/*
 * Formats millisecond durations as clock strings and starts RxJava countdowns that tick once per
 * second. Each countdown delivers its callbacks on the Android main thread and returns a
 * Disposable; disposing it stops the ticks early.
 */
package com.fenlezo.siye.utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 类名称：TimeFormatUtils
 * 类描述：---------时间的组合过程---------
 */

public class TimeFormatUtils {

    //00:00:00格式
    public static String formatHms(int milliseconds) {
        // Integer division drops the sub-second part; for example 3725000 ms gives 3725 s, so hh
        // 1, mm 2, ss 5 and "01:02:05". Hours are not wrapped, so 100 hours prints "100:00:00",
        // and negative input gives "00:00:00" because every part is zero or below.
        int sencond = milliseconds / 1000;
        int ss = sencond % 60;
        int mm = (sencond / 60) % 60;
        int hh = (sencond / 60) / 60;
        String format = "";

        if (hh > 9) {
            format += hh + ":";
        } else if (hh > 0) {
            format += "0" + hh + ":";
        } else {
            format += "00:";
        }

        if (mm > 9) {
            format += mm + ":";
        } else if (mm > 0) {
            format += "0" + mm + ":";
        } else {
            format += "00:";
        }

        if (ss > 9) {
            format += ss;
        } else if (ss > 0) {
            format += "0" + ss;
        } else {
            format += "00";
        }
        return format;
    }

    //倒计时的开始----1s
    public static Disposable startCountdownOnMain(long count, Consumer<Long> onNext,
                                           Consumer<Throwable> onError, Action onComplete) {
        // Emits 0, 1, ..., count-1, with the first tick one second after subscribing, then calls
        // onComplete; a count of 0 completes at once.
        return Observable.interval(1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .take(count)
                .subscribe(onNext, onError, onComplete);
    }

    public static Disposable startCountdownOnIo(long millis,Consumer<Long> onNext,
                                         Consumer<Throwable> onError, Action onComplete) {
        // Limited by time rather than by count: ticks stop once millis milliseconds have passed,
        // and observeOn moves the callbacks onto the main thread.
        return Observable.interval(1L, TimeUnit.SECONDS)
                .take(millis, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError, onComplete);
    }

    //mm:ss 格式
    public static String formatMmSs(long milliseconds) {
        // For example, 125000 ms gives mm 2 and ss 5, so "02:05"; minutes are not capped at 59, so
        // 3600000 ms gives "60:00".
        int mm = (int) ((milliseconds / 1000) / 60);
        int ss = (int) ((milliseconds / 1000) % 60);
        String format = "";

        if (mm < 10) {
            if (ss < 10) {
                format = "0" + mm + ":" +  "0" + ss;
            } else {
                format = "0" + mm + ":" + ss;
            }
        } else {
            if (ss < 10) {
                format = mm + ":" +  "0" + ss;
            } else {
                format = mm + ":" +  ss;
            }
        }
        return format;
    }

}
