/*
 * Static helpers shared by the app's screens: null and emptiness checks for strings and
 * collections, dp/sp/px conversion from the display metrics, device and system queries (network,
 * camera, MAC address, lock screen, foreground state, ROM type), small view builders for toasts
 * and numbered description lists, and JSON payloads for the shielded-contact list. Most methods
 * stand alone. isNotCheckedToday and recordDailyCheck read and write the same preference entry for
 * a given key and user. checkNetworkTime and isWithinTimeWindow both compare a clock against the
 * time returned by UserPrefs.getBannedChatTime. checkNetworkTime is the only asynchronous method
 * and reports through BooleanCallback.
 */
package com.fenlezo.siye.utils;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.lib.widge.CenteredImageSpan;
import com.fenlezo.lib.widge.recyclerview.SwipeRefRecyclerView;
import com.fenlezo.siye.R;
import com.fenlezo.siye.api.instruction.InstructionListResult;
import com.fenlezo.siye.other_type.helps_class.InfoShow;
import com.fenlezo.siye.other_type.json_bean.ShieldContactsJson;
import com.fenlezo.siye.other_type.json_bean.ShieldContactsJsonState;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.common.RLog;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SystemUtils {

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    /**
     * True for null as well as for an empty list, so callers need no separate null check.
     */
    public static <T> boolean isEmptyArrayList(ArrayList<T> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotNull(Object obj) {
        return obj != null;
    }

    public static <T> boolean isNotEmptyList(List<T> list) {
        return list != null && !list.isEmpty();
    }

    public static <T> boolean isNotEmptySet(Set<T> set) {
        return set != null && !set.isEmpty();
    }

    public static <T> boolean isNotEmptyArrayList(ArrayList<T> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * Gives the same result as dpToPixels, to which it delegates.
     */
    public static int dpToPx(Context context, float dp) {
        return dpToPixels(context, dp);
    }

    public static int dpToPixels(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest instead of truncating: 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28 px.
        int padding = (int) (dp * scale + 0.5f);
        return padding;
    }

    public static int spToPx(Context context, float sp) {
        // Uses scaledDensity, which includes the user's font-size setting, so the same sp value
        // can give different pixel counts under different settings.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * fontScale + 0.5f);
    }

    public static int pxToSp(Context context, float px) {
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Inverse of spToPx with the same half-up rounding: 30 px at scaledDensity 3 gives 10 +
        // 0.5, truncated to 10 sp.
        return (int) (px / scale + 0.5f);
    }

    public static String removeWhitespace(String str) {
        // Null input yields the empty string rather than null.
        String s = "";
        if (str != null) {
            // \s* also matches the empty string, but replacing empty matches with "" changes
            // nothing, so the effect is to strip every whitespace character: " a b\n" becomes
            // "ab".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            s = m.replaceAll("");
        }
        return s;
    }

    public static boolean isNotBlank(String str) {
        // Null and whitespace-only input both count as blank, because removeWhitespace turns them
        // into an empty string.
        return !TextUtils.isEmpty(removeWhitespace(str));
    }

    public static String emptyIfBlank(String text) {
        // Returns the original text unchanged, spaces included, whenever it has at least one
        // non-whitespace character.
        return isNotBlank(text) ? text : "";
    }

    public static boolean isHttpUrl(String s) {
        boolean ret = false;
        if (!TextUtils.isEmpty(s)) {
            // The scheme is accepted only when the first "://" sits at index 4 or 5, which also
            // guarantees the string is long enough for the substring taken below: index 4 means at
            // least 7 characters.
            int i = s.indexOf("://");
            if (i == 4) {
                String s2 = s.substring(0, 7);
                if ("http://".equals(s2.toLowerCase())) {
                    ret = true;
                }
            } else if (i == 5) {
                String s2 = s.substring(0, 8);
                if ("https://".equals(s2.toLowerCase())) {
                    ret = true;
                }

            }
        }
        return ret;
    }

    public static String toHexByte(int in) {
        String t = Integer.toHexString(in);
        int l = t.length();
        // Keeps exactly two hex digits: 5 becomes "05", 255 stays "ff", and -1, whose hex form is
        // "ffffffff", is cut to its last two digits, "ff".
        if (l == 1) {
            t = "0" + t;
        } else {
            t = t.substring(l - 2, l);
        }
        return t;
    }

    public static void hideKeyboard(EditText mEditText, Context context) {
        // Does nothing if the input method service is unavailable.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getFormattedString(Context context, int id,
                                            Object... args) {
        // The resource string serves as the format template and args fill its specifiers in order;
        // if there are too few arguments, String.format throws.
        String text = context.getResources().getString(id);
        return String.format(text, args);
    }

    private static DisplayMetrics metrics = new DisplayMetrics();

    private static String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    public static String formatString(String template, Object... args) {
        return String.format(template, args);
    }

    public static boolean hasHomeFilterRecord(Context context) {
        boolean has = false;
        // The record is fetched twice, once for the null check and once for use; a null record
        // means no filter is set.
        if (InfoShow.getHomeFiltrateRecord(context) != null) {
            HashMap<String, Object> homeFiltrateRecord = InfoShow.getHomeFiltrateRecord(context);
            // A single set bound or non-empty region is enough. Age and height bounds count when
            // present and not -1; prov and city count when present and not equal to "".
            if (isValidFilterValue(homeFiltrateRecord.get("age_min"))
                    || isValidFilterValue(homeFiltrateRecord.get("age_max"))
                    || isValidFilterValue(homeFiltrateRecord.get("height_min"))
                    || isValidFilterValue(homeFiltrateRecord.get("height_max"))
                    || (homeFiltrateRecord.get("prov") != null && !homeFiltrateRecord.get("prov").equals(""))
                    || (homeFiltrateRecord.get("city") != null && !homeFiltrateRecord.get("city").equals(""))
                    ) {
                has = true;
            }
        }
        return has;
    }

    private static boolean isValidFilterValue(Object object) {
        // The cast unboxes the value, so stored bounds must be Integer objects; -1 is treated as
        // unset.
        return object != null && ((int) object) != -1;
    }

    public static boolean isNetworkAvailable(Context activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both yield false. isAvailable only reports that
        // a connection is possible, not that one is established.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isAvailable();
    }

    public static <T> boolean hasElementsArrayList(ArrayList<T> list) {
        return list != null && list.size() > 0;
    }

    public static <T> boolean hasElementsSet(Set<T> set) {
        return set != null && set.size() > 0;
    }

    /**
     * 对加密消息进行解密，失败时返回空字符串
     */

    public static String decrypt(String content) {
        String result = "";
        try {
            // Any exception from CryptoUtils.decrypt is printed and the result stays empty, so an
            // empty return covers both a failed decryption and an empty message.
            result = CryptoUtils.decrypt(content, "YOUR_AES_KEY_16B");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static <T> boolean hasElementsList(List<T> list) {
        return list != null && list.size() > 0;
    }


    public static String formatYuan(float amount) {
        // Plain float concatenation with no rounding or grouping: 12.5f gives "￥12.5" and 10f
        // gives "￥10.0".
        return "￥" + amount;
    }

    public static String getWlanMacAddress() {
        String macAddress = null;
        try {
            // Any exception, including a failure to list interfaces, is swallowed, and the method
            // falls back to an empty string.
            List<NetworkInterface> networkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : networkInterfaces) {
                // Only the interface named wlan0 (case-insensitive) is used; if none exists, the
                // address stays null and is returned as "".
                if (!networkInterface.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }
                byte[] macBytes = networkInterface.getHardwareAddress();
                if (macBytes == null) {
                    // A wlan0 interface with no readable hardware address returns the empty string
                    // at once.
                    return "";
                }
                StringBuilder res = new StringBuilder();
                for (byte b : macBytes) {
                    // %02X prints each byte as two upper-case digits, treating negative bytes as
                    // unsigned, so -1 becomes "FF". Six bytes end up as "0A:1B:2C:3D:4E:5F" once
                    // the trailing colon is dropped below.
                    res.append(String.format("%02X:", b));
                }

                if (res.length() > 0) {
                    res.deleteCharAt(res.length() - 1);
                }
                macAddress = res.toString();
            }
        } catch (Exception ex) {

        }
        if (isNull(macAddress)) macAddress = "";
        return macAddress;
    }

    public static String[] splitByDoubleHash(String str) {
        String[] likes = null;
        // Returns null when the string is empty or has no "##", so a single value without a
        // separator is not returned as a one-element array.
        if (!TextUtils.isEmpty(str) && str.contains("##")) {
            likes = str.split("##");
            // String.split drops trailing empty strings, so "a##b" gives [a, b], "a##" gives [a],
            // and "##" gives an empty array, which is turned into null.
            if (likes.length == 0 || TextUtils.isEmpty(likes[likes.length - 1]))
                likes = null;
        }
        return likes;
    }

    public static boolean isUserInfoMissing() {
        // A user id of 0 is treated the same as a missing resume.
        return UserPrefs.getResume() == null || UserPrefs.getUserId() == 0;
    }

    public static void fillDescriptionViews(Context context, ViewGroup viewGroup, InstructionListResult instructionResult) {
        // The container is cleared only when there are new items, so a null or empty list leaves
        // existing children in place. instructionResult itself must not be null.
        if (hasElementsArrayList(instructionResult.getList())) {
            viewGroup.removeAllViews();
            for (int i = 0; i < instructionResult.getList().size(); i++) {
                // Inflating with attachToRoot false keeps the item's own layout params from
                // layout_desc; addView then attaches it.
                View view = LayoutInflater.from(context).inflate(R.layout.layout_desc, viewGroup, false);
                TextView tv_desc = (TextView) view.findViewById(R.id.tv_desc);
                // Items are numbered from 1, so the third message shows as "3、" followed by its
                // text.
                tv_desc.setText((i + 1) + "、" + instructionResult.getList().get(i).getMsg());
                viewGroup.addView(view);
            }
        }
    }


    /**
     * True while the lock screen is shown.
     */
    public static boolean isScreenLocked(Context context) {
        android.app.KeyguardManager km = (android.app.KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.inKeyguardRestrictedInputMode();
    }

    public static boolean isAppInForeground(Context context) {
        boolean isAppOnForegroundFrom = false;
        // A null context is reported as not in the foreground.
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the top task is requested; a missing service or an empty task list counts as
            // not in the foreground.
            List<ActivityManager.RunningTaskInfo> tasks = am != null ? am.getRunningTasks(1) : null;
            if (tasks == null || tasks.isEmpty())
                return false;
            String cn = tasks.get(0).topActivity.getPackageName();//找到栈顶Activity
            // Foreground here means the top activity of the top task belongs to this app's
            // package.
            if (!TextUtils.isEmpty(cn) && cn.equals(context.getPackageName())) {//判断Activity所在的包名
                isAppOnForegroundFrom = true;
            }

        }
        return isAppOnForegroundFrom;
    }

    /**
     * 封装 屏蔽通讯录json
     */
    public static String toShieldContactsJson(List<String> arrayMobile) {
        // Serialises the current user id together with the given numbers through Gson; the field
        // names in the output come from ShieldContactsJson.
        ShieldContactsJson push_id = new ShieldContactsJson(UserPrefs.getUserId(), arrayMobile);
        Gson gson = new Gson();
        return gson.toJson(push_id);
    }

    public static String toShieldContactsJsonState(List<String> arrayMobile) {
        // Works like toShieldContactsJson but uses ShieldContactsJsonState and passes the constant
        // 1 as its second constructor argument.
        ShieldContactsJsonState push_id = new ShieldContactsJsonState(UserPrefs.getUserId(), 1, arrayMobile);
        Gson gson = new Gson();
        return gson.toJson(push_id);
    }

    /**
     * 释放防止内存泄漏
     */
    public static void resetEventBus(Context context) {
        // Acts only on a registered subscriber. removeAllStickyEvents clears the sticky events of
        // the whole default bus, not only those this subscriber received, so other subscribers are
        // affected too.
        if (EventBus.getDefault().isRegistered(context)) {
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(context);
        }
    }


    public static String joinSetString(Set<String> arrayMobile) {
        // Set.toString gives "[a, b]"; removing spaces and brackets yields "a,b". Spaces inside
        // elements are removed as well, and an empty set gives "". The set must not be null.
        return arrayMobile.toString().replace(" ", "").replace("[", "").replace("]", "");
    }

    /**
     * 手机是否可用摄像头。
     */
    public static boolean isCameraAvailable() {
        boolean isSupportMovie = true;
        Camera camera = null;
        try {
            // Camera.open opens the first back-facing camera and returns null when there is none.
            // The NullPointerException that follows is caught like any open failure and yields
            // false.
            camera = Camera.open();
            Camera.Parameters mParameters = camera.getParameters();
            // Reading the parameters and writing them back checks that the camera can actually be
            // configured, not just opened.
            camera.setParameters(mParameters);
        } catch (Exception e) {
            isSupportMovie = false;
        }
        if (camera != null) {
            // The camera is released whenever it was opened, even if a later step failed, so it is
            // not left held.
            camera.release();
        }


        return isSupportMovie;
    }

    public static boolean isFlymeOs() {
        String systemVersionName = "";
        try {
            // android.os.SystemProperties is not public API, so it is reached through reflection;
            // its static get(key, default) method receives the class object as an ignored
            // receiver.
            Class<?> classType = Class.forName("android.os.SystemProperties");
            Method getMethod = classType.getMethod("get", new Class<?>[]{String.class, String.class});
            systemVersionName = (String) getMethod.invoke(classType, "ro.build.display.id", "");

        } catch (Exception e) {
            e.printStackTrace();
        }
        // If reflection fails, the name stays empty and the check returns false. Otherwise the
        // build display id is matched case-insensitively.
        return systemVersionName.toLowerCase().contains("flyme");
    }

    public static boolean isNotCheckedToday(Context context, String key) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = dateFormat.format(new Date(System.currentTimeMillis()));
        // The stored date is kept per key and per user, by appending the uid to the key. It is
        // compared as a yyyy-MM-dd string in the device's default time zone, and an unset entry
        // reads as "", so it counts as not checked.
        String spDate = SharedPrefUtils.getSaveString(context, key + UserPrefs.getUid(), "");
        return !currentDate.equals(spDate);
    }

    /**
     * Pairs with isNotCheckedToday: after this call with the same key, that method returns false
     * until the local date changes.
     */
    public static void recordDailyCheck(Context context, String key) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = dateFormat.format(new Date(System.currentTimeMillis()));
        SharedPrefUtils.putSaveString(context, key + UserPrefs.getUid(), currentDate);
    }

    /**
     * Always scrolls a non-null view to the top: the layout itself never reports that it can
     * scroll up (SwipeRefreshLayout does not override canScrollVertically), so that check never
     * stops it.
     */
    public static void scrollToTop(SwipeRefRecyclerView swipeRefRecyclerView) {
        if (swipeRefRecyclerView != null && !swipeRefRecyclerView.canScrollVertically(-1)) {
            swipeRefRecyclerView.getRecyclerView().scrollToPosition(0);
        }
    }

    public static View createSignInToast(Context context, int backgroundResId, String explainText, int successNum) {
        // Inflated with a null parent, so no parent layout params are applied to the root.
        View view = View.inflate(context, R.layout.toast_sign_in, null);
        view.setBackgroundResource(backgroundResId);
        TextView tv_explain = (TextView) view.findViewById(R.id.tv_explain);
        // The explanation is shown only when text is given; otherwise the view keeps the
        // visibility the layout declares.
        if (!TextUtils.isEmpty(explainText)) {
            tv_explain.setVisibility(View.VISIBLE);
            tv_explain.setText(explainText);
        }
        TextView tv_success_num = (TextView) view.findViewById(R.id.tv_success_num);
        // The count is prefixed with a plus sign, so 5 shows as "+5".
        tv_success_num.setText("+" + successNum);
        return view;
    }

    public static View createTimeRewardToast(Context context, int backgroundResId, int successNum) {
        View view = View.inflate(context, R.layout.toast_time_eward_receive, null);
        view.setBackgroundResource(backgroundResId);
        TextView tv_success_num = (TextView) view.findViewById(R.id.tv_receive_num);
        // Follows the same pattern as createSignInToast, without the explanation line; the count
        // goes into tv_receive_num.
        tv_success_num.setText("+" + successNum);
        return view;
    }

    public static View inflateLayout(Context context, int layoutResId, ViewGroup parent) {
        // attachToRoot is false, so the caller adds the returned view itself; the parent only
        // supplies layout params.
        return LayoutInflater.from(context).inflate(layoutResId, parent, false);
    }

    public static void copyToClipboard(Context context, String content) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", content);
        // The clipboard service is used without a null check, and a confirmation toast follows
        // every copy.
        clipboardManager.setPrimaryClip(clipData);
        ViewUtils.showToast(context, "复制成功");
    }

    public static void setTipText(Context context, TextView area, String content) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // Two leading spaces are added. The span below covers only index 0 and replaces the first
        // space with the tip icon; the second space separates the icon from the content.
        stringBuilder.append("  " + content);
        stringBuilder.setSpan(new CenteredImageSpan(context, R.mipmap.ic_tip), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        area.setText(stringBuilder);
    }
    public static boolean isWithinTimeWindow(Context mContext) {
        long unixTime = System.currentTimeMillis();

        // Compares the device clock with the stored ban time. The result is true only while now is
        // before that time, so a stored 0 or negative value always gives false.
        long startUnixTime = UserPrefs.getBannedChatTime(mContext);
        return unixTime < startUnixTime;

    }


    public static void checkNetworkTime(final Context context, final BooleanCallback callback) {
        // With no positive ban time stored, the callback gets false at once on the calling thread,
        // and no network request is made.
        if (UserPrefs.getBannedChatTime(context) <= 0) {
            if (callback != null) callback.onResult(false);
        } else {
            // The request runs on the io scheduler and its result is delivered on the main thread,
            // so the callback may update views.
            Observable.create(new ObservableOnSubscribe<Boolean>() {

                        @Override
                        public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                            HttpURLConnection connection = null;
                            try {
                                // The time source URL can be overridden through the siye.time
                                // system property; otherwise the built-in default is used.
                                URL url = new URL(System.getProperty("siye.time", "http://time.tianqi.com/"));//取得资源对象
                                URLConnection uc = url.openConnection();//生成连接对象
                                connection = (HttpURLConnection) uc;
                                // Only the connect timeout is bounded, at 6000 ms.
                                connection.setConnectTimeout(6000);
                                connection.setDoInput(true);
                                connection.setUseCaches(false);
                                connection.connect();
                                // getDate returns the server's Date header in milliseconds, or 0
                                // when the header is missing. Since 0 is below any positive ban
                                // time, that case yields true.
                                long ld = connection.getDate();
                                LogUtils.log("netTime", "" + ld);

                                // The server's clock is compared here instead of the device clock,
                                // so changing the device time does not change this answer.
                                e.onNext(ld < UserPrefs.getBannedChatTime(context));
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                // Without the network time the device's clock decides.
                                e.onNext(isWithinTimeWindow(context));
                            } finally {
                                // Once a connection object exists, disconnect runs on every path.
                                if (connection != null) connection.disconnect();
                            }
                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            {
                                // The callback may be null, in which case the result is dropped.
                                if (callback != null) callback.onResult(aBoolean);
                            }
                        }
                    });
        }

    }

    /**
     * 判断app是否在后台
     */
    public static boolean isAppInBackground(Context context) {
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // From API 21 on, the running-process list is used; older versions look at the top running
        // task.
        if (Build.VERSION.SDK_INT > 20) {
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
            if (runningProcesses != null) {
                for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                    // The app counts as foreground only if a process with foreground importance
                    // lists this package; the first match returns false at once.
                    if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        for (String activeProcess : processInfo.pkgList) {
                            if (activeProcess.equals(context.getPackageName())) {
                                isInBackground = false;
                                RLog.d("SystemUtils", "the process is in foreground:" + activeProcess);
                                return isInBackground;
                            }
                        }
                    }
                }
            }
        } else {
            // This branch expects a non-null service and at least one running task.
            List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
            ComponentName componentInfo = taskList.get(0).topActivity;
            if (componentInfo.getPackageName().equals(context.getPackageName())) {
                isInBackground = false;
            }
        }

        return isInBackground;
    }

    /**
     * Receives the result of checkNetworkTime: true while the ban time has not yet passed.
     */
    public interface BooleanCallback {
        void onResult(boolean isIn);
    }
}
