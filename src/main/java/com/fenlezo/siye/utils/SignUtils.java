/*
 * Adds the fixed client parameters that requests carry and signs them. addCommonParams works on a
 * map and buildSignedJson on a JSON object string. Both fill in user id, version, platform, a
 * persisted random single key, channel and device info, and drop any old sign. They then sign the
 * result through buildSignSource and Md5Utils.md5 and put the signature back under sign.
 * buildSignSource joins the sorted keys and values and strips every character that is not an ASCII
 * letter or digit.
 */
package com.fenlezo.siye.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.siye.MyApplication;

import java.util.HashMap;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SignUtils {
    /**
     * Changes and returns the map it is given, or a new map when given null. A user_id the caller
     * supplied is kept, while the other common fields and timestamp (epoch milliseconds) are
     * overwritten.
     */
    public static HashMap<String, Object> addCommonParams(HashMap<String, Object> param) {
        if (param == null) {
            param = new HashMap<>();
        }
        if (!param.containsKey("user_id")) {
            param.put("user_id", UserPrefs.getUserId());
        }
        param.put("version_id", 38);
        param.put("platform", "1");
        // The single key is created once with RandomUtils and persisted, so every later request
        // sends the same value.
        if (!TextUtils.isEmpty(PrefUtils.getSingleKey(MyApplication.getContext()))) {
            param.put("single", PrefUtils.getSingleKey(MyApplication.getContext()));
        } else {
            String single = RandomUtils.randomAlphanumeric();
            PrefUtils.setSingleKey(MyApplication.getContext(), single);
            param.put("single", single);
        }
        param.put("channel", "xiaomi");
        param.put("platform_info", android.os.Build.MODEL + "-------" + android.os.Build.VERSION.RELEASE);
        param.put("timestamp", System.currentTimeMillis());
        // Removing an old sign keeps a stale value out of the returned map; buildSignSource also
        // skips that key.
        if (param.containsKey("sign")) {
            param.remove("sign");
        }
        TreeMap<String, Object> treeMap = new TreeMap<>(param);
        String signSource = buildSignSource(treeMap);
        LogUtils.debug("md5Before",signSource);
        String sign = Md5Utils.md5(signSource);
        param.put("sign", sign);
        return param;
    }

    public static String buildSignedJson(String json) {
        Gson gson = new Gson();
        // Gson turns JSON numbers into Double, so 5 in the JSON is signed as "5.0", stripped to
        // "50", and written back out as 5.0.
        HashMap<String, Object> param = gson.fromJson(json, HashMap.class);
        if (!param.containsKey("user_id")) {
            param.put("user_id", UserPrefs.getUserId());
        }
        param.put("version_id", 38);
        param.put("platform", "1");
        if (!TextUtils.isEmpty(PrefUtils.getSingleKey(MyApplication.getContext()))) {
            param.put("single", PrefUtils.getSingleKey(MyApplication.getContext()));
        } else {
            String single = RandomUtils.randomAlphanumeric();
            PrefUtils.setSingleKey(MyApplication.getContext(), single);
            param.put("single", single);
        }
        param.put("channel", "xiaomi");
        param.put("platform_info", android.os.Build.MODEL + "-------" + android.os.Build.VERSION.RELEASE);
        // Only a timestamp the caller sent is used; unlike addCommonParams no fresh one is added,
        // so JSON without a timestamp is signed without it.
        if(param.containsKey("timestamp")) {
            param.put("timestamp", param.get("timestamp"));
        }
        if (param.containsKey("sign")) {
            param.remove("sign");
        }
        TreeMap<String, Object> treeMap = new TreeMap<>(param);
        String signSource = buildSignSource(treeMap);
        LogUtils.debug("md5Before",signSource);
        String sign = Md5Utils.md5(signSource);
        param.put("sign", sign);
        return new Gson().toJson(param);
    }

    // Joins the sorted keys and values, skipping "sign" and null values
    private static String buildSignSource(TreeMap<String, Object> param) {
        // TreeMap iteration yields keys in ascending order: {b:"x-1", a:2, sign:"s"} gives
        // "a2bx-1", which becomes "a2bx1" after stripping.
        StringBuilder stringBuilder = new StringBuilder();
        for (String key : param.keySet()) {
            if (key != null && !key.equals("sign") && param.get(key) != null) {
                stringBuilder.append(key).append(param.get(key).toString());
            }
        }
        return stripNonAlphanumeric(stringBuilder.toString());
    }

    private static String stripNonAlphanumeric(String source) {
        // Removes spaces, punctuation and every non-ASCII character, so values such as Chinese
        // text contribute nothing to the sign source.
        String regEx = "[^a-zA-Z0-9]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(source);
        return m.replaceAll("").trim();
    }
}
