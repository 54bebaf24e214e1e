/*
 * Starts an Alipay or WeChat app payment from order data the caller supplies. payAlipay decrypts
 * the order string, runs the blocking Alipay PayTask on a new thread and delivers its result map
 * to the caller's Handler. payWechat first checks that the WeChat app is installed. If it is,
 * payWechat builds and signs a PayReq on a new thread and sends it through the shared API object
 * from MyApplication; otherwise it shows a toast.
 */
package com.fenlezo.siye.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.lib.util.ToastUtils;
import com.fenlezo.siye.MyApplication;
import com.fenlezo.siye.R;
import com.fenlezo.siye.api.instruction.VipOrder;
import com.fenlezo.siye.wxapi.WxPayHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 支付宝+微信支付工具类
 */
public class PayUtils {
    /**
     * 支付宝支付方法
     */
    public static void payAlipay(Activity context, VipOrder vipOrder, Handler handler) {

        // Each call gets a fresh thread, because payV2 waits for the user to finish paying and
        // must not block the main thread.
        Thread payThread = new Thread() {
            @Override
            public void run() {

                PayTask alipay = new PayTask(context);

                try {

                    String body = vipOrder.getObj().getOrderInfo();
                    // The order info arrives encrypted; it is decrypted with a fixed key, and the
                    // plain text is what payV2 receives as the order string.
                    String signOrderInfo = CryptoUtils.decrypt(body, "CIPHER_KEY_PLACEHOLDER");

                    // Passing true lets the SDK show its own loading UI while it works.
                    Map<String, String> result = alipay.payV2(signOrderInfo, true);
                    // The Handler always gets exactly one message, with a Map in obj and what left
                    // at 0: the SDK result here, or an empty map after any exception. Receivers
                    // should therefore treat an empty map as failure.
                    Message msg = new Message();
                    msg.obj = result;
                    handler.sendMessage(msg);
                } catch (Exception e) {

                    e.printStackTrace();
                    Message msg = new Message();
                    msg.obj = new HashMap<String, String>();
                    handler.sendMessage(msg);
                }
            }
        };
        payThread.start();
    }

    /**
     * 微信支付
     */
    public static void payWechat(Context context, String prepayid, String partnerid) {
        //判断是否安装微信
        if (MyApplication.getWxapi().isWXAppInstalled()) {
            // Request building and signing run off the calling thread; nothing is returned or
            // reported here once sendReq has been called.
            Thread payThread = new Thread() {
                @Override
                public void run() {
                    //创建支付请求对象
                    PayReq request = new PayReq();
                    //appid（应用ID）
                    request.appId = WxPayHelper.getAppId();
                    //商户号（微信商户号）
                    request.partnerId = partnerid;
                    //预支付码
                    LogUtils.debug("PayUtils",prepayid);
                    request.prepayId = prepayid;
                    //包名（默认是Sign=WXPay）
                    request.packageValue = "Sign=WXPay";
                    //随机字符串（随机字符串）
                    request.nonceStr = WxPayHelper.genNonceStr();
                    //时间戳（时间戳）
                    request.timeStamp = (System.currentTimeMillis() / 1000) + "";
                    //参数
                    SortedMap<String, String> params = new TreeMap<>();
                    // The TreeMap keeps keys sorted (appid, noncestr, package, partnerid,
                    // prepayid, timestamp). The sign is computed over these lowercase names, not
                    // over the PayReq field names. timeStamp is in seconds, so 12,345,678 ms gives
                    // "12345".
                    params.put("appid", request.appId);
                    params.put("partnerid", request.partnerId);
                    params.put("prepayid", request.prepayId);
                    params.put("package", request.packageValue);
                    params.put("noncestr", request.nonceStr);
                    params.put("timestamp", request.timeStamp);
                    //签名（前面参数部分）
                    request.sign = WxPayHelper.genSign(params);
                    LogUtils.debug("PayUtils",request.sign);
                    //发送支付请求
                    MyApplication.getWxapi().sendReq(request);
                }
            };
            payThread.start();

        } else {
            // Runs on the caller's thread, and a toast needs a thread with a Looper, normally the
            // main thread.
            ToastUtils.show(context, (CharSequence) context.getString(R.string.wx_unInstalled));
        }
    }

}
