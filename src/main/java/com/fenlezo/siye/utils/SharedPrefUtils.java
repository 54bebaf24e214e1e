/*
 * Static helpers over two SharedPreferences files: DATA_FILE for ordinary values, which clearAll
 * wipes, and DATA_SAVE_FILE for long-lived values, which clearAll leaves alone. Objects are
 * Java-serialized, turned into an uppercase hex string by bytesToHex and stored as a string;
 * getObject and getSaveObject reverse this through hexToBytes and ObjectInputStream. The province
 * and city helpers either build name arrays from area data or read a CityPickerData cached under
 * "province_city". User info is kept as a serialized object under AppConstants.AUTH_VIDEO_MSG in
 * DATA_FILE.
 */
package com.fenlezo.siye.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fenlezo.siye.MyApplication;
import com.fenlezo.siye.modules.login_regist.callback.AreaResponse.AreaData.ProvinceData;
import com.fenlezo.siye.modules.login_regist.callback.AreaResponse.AreaData.ProvinceData.CityItem;
import com.fenlezo.siye.modules.login_regist.callback.CityPickerData;
import com.fenlezo.siye.modules.user.bean.ResultInfo;
import com.fenlezo.siye.other_type.AppConstants;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * 类名称：SharedPrefUtils
 * 类描述：---------SharePreferences的工具------------
 */

public class SharedPrefUtils {

    /**
     * Ordinary preferences file, shared by most of the put and get methods below and the only file
     * emptied by clearAll.
     */
    public static final String DATA_FILE = "file_data";
    /**
     * Long-term preferences file, used only by the putSave and getSave methods, so its values
     * survive clearAll.
     */
    public static final String DATA_SAVE_FILE = "file_data_save";


    private static final String TAG = SharedPrefUtils.class.getName();

    /**
     * Removes every key in DATA_FILE, including the user info and the cached province/city data,
     * through an asynchronous apply; DATA_SAVE_FILE is not touched.
     */
    public static void clearAll(Context context) {
        SharedPreferences spf = context.getSharedPreferences(DATA_FILE, Context.MODE_PRIVATE);
        spf.edit().clear().apply();
    }

    public static void putBoolean(Context context, String KEY, boolean FLAG) {
        SharedPreferences spf = context.getSharedPreferences(DATA_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putBoolean(KEY, FLAG).apply();
        editor.commit();
    }

    public static boolean getBoolean(Context context, String KEY, boolean FLAG) {
        SharedPreferences spf = context.getSharedPreferences(DATA_FILE, Context.MODE_PRIVATE);
        return spf.getBoolean(KEY, FLAG);
    }

    //-----用于长期缓存------
    public static void putSaveBoolean(Context context, String KEY, boolean FLAG) {
        SharedPreferences spf = context.getSharedPreferences(DATA_SAVE_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putBoolean(KEY, FLAG).apply();
        editor.commit();
    }

    public static boolean getSaveBoolean(Context context, String KEY, boolean FLAG) {
        SharedPreferences spf = context.getSharedPreferences(DATA_SAVE_FILE, Context.MODE_PRIVATE);
        return spf.getBoolean(KEY, FLAG);
    }

    public static void putString(Context context, String KEY, String VALUE) {
        SharedPreferences spf = context.getSharedPreferences(DATA_FILE, Context.MODE_PRIVATE);
        spf.edit().putString(KEY, VALUE).apply();
    }

    public static String getString(Context context, String KEY, String DEFAULT) {
        SharedPreferences spf = context.getSharedPreferences(DATA_FILE, Context.MODE_PRIVATE);
        return spf.getString(KEY, DEFAULT);
    }

    public static void putInt(Context context, String KEY, int VALUE) {
        SharedPreferences spf = context.getSharedPreferences(DATA_FILE, Context.MODE_PRIVATE);
        spf.edit().putInt(KEY, VALUE).apply();
    }

    public static int getInt(Context context, String KEY, int DEFAULT) {
        SharedPreferences spf = context.getSharedPreferences(DATA_FILE, Context.MODE_PRIVATE);
        return spf.getInt(KEY, DEFAULT);
    }

    public static void putLong(Context context, String KEY, long VALUE) {
        SharedPreferences spf = context.getSharedPreferences(DATA_FILE, Context.MODE_PRIVATE);
        spf.edit().putLong(KEY, VALUE).apply();
    }

    public static long getLong(Context context, String KEY, long DEFAULT) {
        // Only getLong falls back to the application context when given null; the other methods
        // call getSharedPreferences on the argument directly and throw NullPointerException for a
        // null context.
        if (context == null) {
            context = MyApplication.getContext();
        }
        SharedPreferences spf = context.getSharedPreferences(DATA_FILE, Context.MODE_PRIVATE);
        return spf.getLong(KEY, DEFAULT);
    }

    //-----用于长期缓存
    public static void putSaveString(Context context, String KEY, String VALUE) {
        SharedPreferences spf = context.getSharedPreferences(DATA_SAVE_FILE, Context.MODE_PRIVATE);
        spf.edit().putString(KEY, VALUE).apply();
    }

    public static String getSaveString(Context context, String KEY, String DEFAULT) {
        SharedPreferences spf = context.getSharedPreferences(DATA_SAVE_FILE, Context.MODE_PRIVATE);
        return spf.getString(KEY, DEFAULT);
    }

    //---------对象保存---------
    public static void putObject(Context context, String KEY, Object VALUE) {
        SharedPreferences spf = context.getSharedPreferences(DATA_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(os);
            oos.writeObject(VALUE);
        } catch (IOException e) {
            e.printStackTrace();
        }
        byte[] datas = os.toByteArray();
        String infos = bytesToHex(datas);
        editor.putString(KEY, infos);
        editor.apply();
    }

    /**
     * Same encoding as putObject, but written to DATA_SAVE_FILE so the value survives clearAll;
     * read it back with getSaveObject, not getObject.
     */
    public static void putSaveObject(Context context, String KEY, Object VALUE) {
        SharedPreferences spf = context.getSharedPreferences(DATA_SAVE_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(os);
            oos.writeObject(VALUE);
        } catch (IOException e) {
            e.printStackTrace();
        }
        byte[] datas = os.toByteArray();
        String infos = bytesToHex(datas);
        editor.putString(KEY, infos);
        editor.apply();
    }

    /**
     * Encodes each byte as exactly two uppercase hex digits, so the result is twice the array
     * length; b & 0xFF maps negative bytes into 0..255, for example -1 becomes "FF". A null array
     * gives null and an empty array gives "".
     */
    private static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        int len = bytes.length;
        if (len == 0) {
            return "";
        }
        StringBuilder str = new StringBuilder(len);
        for (byte b : bytes) {
            String s = Integer.toHexString(b & 0xFF);
            // Pads single-digit values: byte 10 gives "a", which is padded and uppercased to "0A",
            // keeping every pair aligned for hexToBytes.
            if (s.length() < 2) {
                str.append(0);
            }
            str.append(s.toUpperCase());
        }
        return str.toString();
    }

    /**
     * Returns the deserialized object from DATA_FILE, or null when the key is absent, the stored
     * string is empty, or reading or deserializing throws inside the try block; the caller must
     * cast the result.
     */
    public static Object getObject(Context context, String KEY) {
        SharedPreferences spf = context.getSharedPreferences(DATA_FILE, Context.MODE_PRIVATE);
        Object value = null;
        if (spf.contains(KEY)) {
            String o = spf.getString(KEY, "");
            if (TextUtils.isEmpty(o)) {
            } else {
                byte[] datas = hexToBytes(o);
                ByteArrayInputStream is = new ByteArrayInputStream(datas);
                try {
                    ObjectInputStream ois = new ObjectInputStream(is);
                    return ois.readObject();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }

    /**
     * Mirror of getObject that reads from DATA_SAVE_FILE, matching what putSaveObject writes.
     */
    public static Object getSaveObject(Context context, String KEY) {
        SharedPreferences spf = context.getSharedPreferences(DATA_SAVE_FILE, Context.MODE_PRIVATE);
        Object value = null;
        if (spf.contains(KEY)) {
            String o = spf.getString(KEY, "");
            if (TextUtils.isEmpty(o)) {
            } else {
                byte[] datas = hexToBytes(o);
                ByteArrayInputStream is = new ByteArrayInputStream(datas);
                try {
                    ObjectInputStream ois = new ObjectInputStream(is);
                    return ois.readObject();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }

    /**
     * Inverse of bytesToHex. Input is uppercased and trimmed first, so lowercase digits are
     * accepted. An odd length or any character outside 0-9 and A-F returns null, and an empty
     * string gives an empty array. Each pair is high nibble times 16 plus low nibble; for example
     * "1F" gives 1*16 + 15 = 31.
     */
    private static byte[] hexToBytes(String msg) {
        msg = msg.toUpperCase().trim();
        int len = msg.length() / 2;
        if (msg.length() % 2 != 0) {
            return null;
        } else {
            byte[] datas = new byte[len];
            for (int i = 0; i < msg.length(); ) {
                int value = 0x00;

                int c = msg.charAt(i);
                if (c >= 48 && c <= 57) {
                    value += (c - 48) * 16;
                } else if (c >= 65 && c <= 70) {
                    // Subtracting 55 maps 'A' (65) to 10 through 'F' (70) to 15, while digits
                    // subtract 48 to get 0 to 9.
                    value += (c - 55) * 16;
                } else {
                    return null;
                }
                i = i + 1;

                c = msg.charAt(i);
                if (c >= 48 && c <= 57) {
                    value += (c - 48);
                } else if (c >= 65 && c <= 70) {
                    value += (c - 55);
                } else {
                    return null;
                }
                i = i + 1;

                // i has already moved past both characters of the pair, so i/2 - 1 is the pair's
                // index: after the first pair i is 2, so the value goes to datas[0].
                datas[(i / 2) - 1] = (byte) value;
            }
            return datas;
        }
    }

    //省
    public static String[] getProvinceNames(ArrayList<ProvinceData> datas) {
        // One name per province, in the same order as the list.
        int len = datas.size();
        String[] provinceNames = new String[len];
        for (int i = 0; i < len; i++) {
            ProvinceData provinces = datas.get(i);
            provinceNames[i] = provinces.getProvince();
        }
        return provinceNames;
    }

    //市
    public static String[][] getCityNameGroups(ArrayList<ProvinceData> provinceDatas) {
        // Row i holds the city names of province i; a province whose city list is null is skipped
        // and its row stays null, so callers must check rows before using them.
        int pLen = provinceDatas.size();
        String[][] cityNameGroups = new String[pLen][];
        for (int i = 0; i < pLen; i++) {
            String[] cityNames;
            if (provinceDatas.get(i).getCitys() == null)
                continue;
            ArrayList<CityItem> cities = provinceDatas.get(i).getCitys();
            int pLen2 = cities.size();
            ArrayList<String> cityNamesList = new ArrayList<>();
            for (int m = 0; m < pLen2; m++) {
                cityNamesList.add(cities.get(m).getCity());
            }
            cityNames = cityNamesList.toArray(new String[pLen2]);
            cityNameGroups[i] = cityNames;
        }

        return cityNameGroups;
    }

    /**
     * Reads and deserializes the cached CityPickerData again for the cast; returns its province
     * array, or null when nothing readable is cached. A different type stored under
     * "province_city" would throw ClassCastException.
     */
    public static String[] getProvinces(Context context) {
        if (getObject(context, "province_city") != null) {
            CityPickerData cityPickerData = (CityPickerData) getObject(context, "province_city");
            if (cityPickerData.getProvinceString() != null) {
                return cityPickerData.getProvinceString();
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Same lookup as getProvinces, returning the two-dimensional city array from the cached
     * CityPickerData, or null when it or the array is missing.
     */
    public static String[][] getCities(Context context) {
        if (getObject(context, "province_city") != null) {
            CityPickerData cityPickerData = (CityPickerData) getObject(context, "province_city");
            if (cityPickerData.getCityString() != null) {
                return cityPickerData.getCityString();
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Stored in DATA_FILE, so clearAll also removes the saved user info.
     */
    public static void putUserInfo(Context context, ResultInfo userInfo) {
        putObject(context, AppConstants.AUTH_VIDEO_MSG, userInfo);
    }

    public static ResultInfo getUserInfo(Context context) {
        // Each getObject call decodes the stored string again, up to three times here. The
        // instanceof check returns null instead of throwing when another type sits under this key.
        if (getObject(context, AppConstants.AUTH_VIDEO_MSG) != null && getObject(context, AppConstants.AUTH_VIDEO_MSG) instanceof ResultInfo) {
            return (ResultInfo) getObject(context, AppConstants.AUTH_VIDEO_MSG);
        } else {
            return null;
        }
    }

}
