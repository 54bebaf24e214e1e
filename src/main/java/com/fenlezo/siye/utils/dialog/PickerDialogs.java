/*
 * Opens date, city and height pickers and forwards each pick to one static PickerListener shared
 * by all three. setListener must be called before a picker returns a value, and a later call
 * replaces the listener for every picker. Cancelling any picker does nothing.
 */
package com.fenlezo.siye.utils.dialog;

import android.content.Context;

import com.fenlezo.lib.widge.dialog.CityPickerDialog;
import com.fenlezo.siye.R;
import com.fenlezo.siye.base.callback.HeightOptions;
import com.fenlezo.siye.utils.SystemUtils;

public class PickerDialogs extends CommonDialogs {
    /**
     * Static, so it outlives any one screen and holds whichever listener was set last.
     */
    private static PickerListener listener;

    public static void showBirthDatePicker(final Context context) {
        CityPickerDialog.showDatePicker(context, R.string.birth_date, new CityPickerDialog.DatePickListener() {
            @Override
            public void onDatePicked(int yearIndex, int monthIndex, int dayIndex, String year, String month, String day) {
                // The index arguments are dropped; only the year, month and day strings are
                // formatted into the s_select_birth_date string resource and sent on.
                listener.onBirthDatePicked(SystemUtils.getFormattedString(context, R.string.s_select_birth_date, year, month, day));
            }

            @Override
            public void onCancel() {

            }
        });
    }

    public static void showCityPicker(final Context context, String[] provinceArray, String[][] cityArray) {
        CityPickerDialog.showCityPicker(context, provinceArray, cityArray, R.string.at_city, new CityPickerDialog.CityPickListener() {
            @Override
            public void onCityPicked(int provinceIndex, int cityIndex, String province, String city) {
                // Only the names reach the listener; the province and city indices are dropped.
                listener.onCityPicked(province, city);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    public static void showHeightPicker(final Context context) {
        // The choices come from HeightOptions.HEIGHTS, so the index sent on points into that
        // array.
        CityPickerDialog.showHeightPicker(context, HeightOptions.HEIGHTS, R.string.height, new CityPickerDialog.HeightPickListener() {
            @Override
            public void onHeightPicked(int index, String content) {
                // Both the position in HEIGHTS and its label are forwarded.
                listener.onHeightPicked(index, content);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    public static void setListener(PickerListener listener) {
        PickerDialogs.listener = listener;
    }

    public interface PickerListener {

        void onHeightPicked(int index, String content);

        void onBirthDatePicked(String content);

        void onCityPicked(String name1, String name2);
    }
}
