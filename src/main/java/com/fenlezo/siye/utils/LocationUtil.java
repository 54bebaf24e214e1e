/*
 * Drives the shared AMap location client from MyApplication. Starting a request registers one
 * static listener, which on success packs the fix into a map, posts it through a static Handler to
 * ChatManager.submitLocation, and reports latitude and longitude to the single LocationCallback.
 * The callback is static state: startLocationWithCallback replaces it, while startLocation leaves
 * the last one in place, so it keeps receiving results. A separate helper formats the
 * straight-line distance between two coordinates.
 */
package com.fenlezo.siye.utils;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.siye.MyApplication;
import com.fenlezo.siye.base.mvp.ChatManager;

import java.math.BigDecimal;
import java.util.HashMap;

public class LocationUtil {
    /**
     * One ChatManager shared by every location submission from the handler.
     */
    private static ChatManager chatManager = new ChatManager();

    /**
     * Takes latitude and longitude of the first point, then of the second; a null argument throws
     * when unboxed.
     */
    public static String calculateDistance(Double d, Double d2, Double d3, Double d4) {
        //计算两个点间的距离
        String str = "";
        float calculateLineDistance = AMapUtils.calculateLineDistance(new LatLng(d.doubleValue(), d2.doubleValue()), new LatLng(d3.doubleValue(), d4.doubleValue()));
        LogUtils.log("distanceNum", "" + calculateLineDistance);
        // Distances of 100 m or less return an empty string instead of a number.
        if (calculateLineDistance > 100) {
            // Converts metres to kilometres rounded half-up (mode 4) to two decimals: 1234.5 m
            // becomes 1.2345 km, then "1.23".
            str = new BigDecimal((double) (calculateLineDistance / 1000.0f)).setScale(2, 4).floatValue() + "";
        }

        return str;
    }

    static AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            LogUtils.log("LOCATIONLOG", aMapLocation);
            LogUtils.log("onLocationChanged", "errorCode:" + aMapLocation.getErrorCode());
            if (aMapLocation != null) {
                StringBuilder sb = new StringBuilder();
                // Error code 0 marks a successful fix; every other code goes to the error branch.
                if (aMapLocation.getErrorCode() == 0) {
                    // Raw map keyed by field name; this is the object ChatManager.submitLocation
                    // receives.
                    HashMap hashMap = new HashMap();
                    hashMap.put("latitude", aMapLocation.getLatitude());
                    hashMap.put("longitude", aMapLocation.getLongitude());
                    hashMap.put("city", aMapLocation.getCity());
                    hashMap.put("province", aMapLocation.getProvince());
                    hashMap.put("country", aMapLocation.getCountry());
                    hashMap.put("accuracy", aMapLocation.getAccuracy());
                    hashMap.put("district", aMapLocation.getDistrict());
                    hashMap.put("street", aMapLocation.getStreet());
                    hashMap.put("address", aMapLocation.getAddress());

                    sb.append("").append("" + aMapLocation.getLocationType() + "\n");
                    sb.append("" + aMapLocation.getLongitude() + "\n");
                    sb.append("" + aMapLocation.getLatitude() + "\n");
                    sb.append("" + aMapLocation.getAccuracy() + "");
                    sb.append("" + aMapLocation.getProvider() + "\n");
                    sb.append("" + aMapLocation.getSpeed() + "");

                    sb.append("" + aMapLocation.getBearing() + "\n");
                    sb.append("" + aMapLocation.getSatellites() + "\n");
                    sb.append("" + aMapLocation.getCountry() + "\n");
                    sb.append("" + aMapLocation.getProvince() + "\n");
                    sb.append("" + aMapLocation.getCity() + "\n");
                    sb.append("" + aMapLocation.getCityCode() + "\n");
                    sb.append("" + aMapLocation.getDistrict() + "\n");
                    sb.append("" + aMapLocation.getAdCode() + "\n");
                    sb.append("" + aMapLocation.getAddress() + "\n");
                    sb.append("" + aMapLocation.getPoiName() + "\n");

                    // Sending through the handler makes submitLocation run on the handler's looper
                    // thread instead of inside this listener.
                    Message obtain = new Message();
                    obtain.obj = hashMap;
                    handler.sendMessage(obtain);
                    // Fires after the message is queued, with the coordinates boxed as Double.
                    if (callback != null) {
                        callback.onLocationReceived(Double.valueOf(aMapLocation.getLatitude()), Double.valueOf(aMapLocation.getLongitude()));
                    }
                    LogUtils.print("LOCATIONLOG", hashMap.toString());
                } else {
                    if (callback != null) {
                        callback.onLocationError();
                        // On API levels below 23, error code 12 is also reported as a permission
                        // denial, after onLocationError.
                        if (Build.VERSION.SDK_INT < 23 && aMapLocation.getErrorCode() == 12) {
                            callback.onPermissionDenied();
                        }
                    }
                    LogUtils.print("LOCATIONLOG", "");
                }
            } else {
                LogUtils.print("LOCATIONLOG", "locationNull");
            }
        }
    };

    /**
     * MyApplication.locationClient must already exist; the callback set by an earlier
     * startLocationWithCallback still receives results.
     */
    public static void startLocation() {
        MyApplication.locationClient.setLocationListener(locationListener);
        MyApplication.locationClient.startLocation();
    }

    public interface LocationCallback {
        void onLocationReceived(Double latitude, Double longitude);

        void onLocationError();

        void onPermissionDenied();
    }

    private static LocationCallback callback;

    public static void startLocationWithCallback(LocationCallback callback) {
        // Replaces any earlier callback, so only the most recent caller is notified.
        LocationUtil.callback = callback;
        MyApplication.locationClient.setLocationListener(locationListener);
        MyApplication.locationClient.startLocation();
    }

    /**
     * Created during class initialization with the no-argument constructor, so it binds to the
     * looper of the thread that first loads LocationUtil.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Null objects are skipped, so only maps from successful fixes reach submitLocation.
            if (message.obj != null) {
                chatManager.submitLocation((HashMap) message.obj);
            }
        }
    };
}
