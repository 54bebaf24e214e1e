/*
 * Builds NumberPicker wheels from string arrays, sets them side by side in an AlertDialog and,
 * when OK is pressed, reads each wheel's current index and reports it with its label to a
 * listener. The province wheel reloads the city wheel, and the year and month wheels resize the
 * day wheel. Every wheel runs from 0 to its array length minus one over displayed strings, so its
 * value is an index into the array it shows.
 */
package com.fenlezo.lib.widge.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Wheel pickers in a dialog with Cancel and OK: province and city, a birth date, and a height.
 * OK reports the chosen indexes and labels; Cancel, back or a tap outside reports onCancel.
 */
public class CityPickerDialog {

    /**
     * Birth years offered: from this many years ago up to MIN_AGE years ago.
     */
    private static final int MAX_AGE = 70;
    private static final int MIN_AGE = 18;
    /**
     * The year wheel starts at index MAX_AGE - DEFAULT_AGE = 45, the year 25 years before the
     * current one.
     */
    private static final int DEFAULT_AGE = 25;

    public static void showCityPicker(Context context, String[] provinces, String[][] cities, int titleRes,
                                      CityPickListener listener) {
        // Dialogs shown this way can also be dismissed by back or a tap outside.
        show(context, provinces, cities, titleRes, true, listener);
    }

    /**
     * cities[i] holds the cities of provinces[i].
     */
    public static void show(Context context, final String[] provinces, final String[][] cities, int titleRes,
                            boolean cancelable, final CityPickListener listener) {
        final NumberPicker provincePicker = newPicker(context, provinces, 0);
        final NumberPicker cityPicker = newPicker(context, citiesOf(cities, 0), 0);
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The city index resets to 0 because the old one may not exist in the new
                // province's list.
                setValues(cityPicker, citiesOf(cities, newVal), 0);
            }
        });
        showPickers(context, context.getText(titleRes), cancelable, new Runnable() {
            @Override
            public void run() {
                // Values are read when OK is pressed, so they reflect whatever the wheels show at
                // that moment.
                int province = provincePicker.getValue();
                int city = cityPicker.getValue();
                // For a province with no cities, citiesOf gives a single empty label, so city
                // index 0 still resolves.
                listener.onCityPicked(province, city, provinces[province], citiesOf(cities, province)[city]);
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        }, provincePicker, cityPicker);
    }

    /**
     * Labels are "1995", "03", "08"; indexes count from the first year offered, January and the
     * 1st.
     */
    public static void showDatePicker(Context context, int titleRes, final DatePickListener listener) {
        // The range follows the device clock: if the current year is Y, years run from Y-70 to
        // Y-18, 53 entries.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        final int firstYear = thisYear - MAX_AGE;
        final String[] years = numbers(firstYear, thisYear - MIN_AGE, "%d");
        final NumberPicker yearPicker = newPicker(context, years, MAX_AGE - DEFAULT_AGE);
        final NumberPicker monthPicker = newPicker(context, numbers(1, 12, "%02d"), 0);
        // Calendar months count from 0, so the day wheel first fits January of the starting year,
        // 31 days.
        final NumberPicker dayPicker = newPicker(context, numbers(1, daysIn(firstYear + yearPicker.getValue(), 0), "%02d"), 0);
        NumberPicker.OnValueChangeListener monthLength = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Year and month share this listener, so the day count is recomputed whichever
                // changes; the year matters only for February.
                int days = daysIn(firstYear + yearPicker.getValue(), monthPicker.getValue());
                // The chosen day is kept but clamped to the new last index: the 31st (index 30)
                // moving to April, 30 days, becomes index 29, the 30th.
                setValues(dayPicker, numbers(1, days, "%02d"), Math.min(dayPicker.getValue(), days - 1));
            }
        };
        yearPicker.setOnValueChangedListener(monthLength);
        monthPicker.setOnValueChangedListener(monthLength);
        showPickers(context, context.getText(titleRes), true, new Runnable() {
            @Override
            public void run() {
                int year = yearPicker.getValue();
                int month = monthPicker.getValue();
                int day = dayPicker.getValue();
                // Month and day labels come from the wheels' displayed arrays, so the day label
                // matches the length last set.
                listener.onDatePicked(year, month, day, years[year], monthPicker.getDisplayedValues()[month],
                        dayPicker.getDisplayedValues()[day]);
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        }, yearPicker, monthPicker, dayPicker);
    }

    public static void showHeightPicker(Context context, String[] heights, int titleRes, HeightPickListener listener) {
        showHeightPicker(context, heights, context.getString(titleRes), listener);
    }

    /**
     * Starts in the middle of the list.
     */
    public static void showHeightPicker(Context context, final String[] heights, String title,
                                        final HeightPickListener listener) {
        // heights.length / 2 rounds down: five heights start at index 2, and four heights start at
        // index 2 as well.
        final NumberPicker picker = newPicker(context, heights, heights.length / 2);
        showPickers(context, title, true, new Runnable() {
            @Override
            public void run() {
                listener.onHeightPicked(picker.getValue(), heights[picker.getValue()]);
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        }, picker);
    }

    private static void showPickers(Context context, CharSequence title, boolean cancelable, final Runnable onOk,
                                    final Runnable onCancel, NumberPicker... pickers) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (NumberPicker picker : pickers) {
            // Zero width with weight 1 shares the row's width equally among the wheels.
            row.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(row)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onOk.run();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onCancel.run();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Back or an outside tap on a cancelable dialog ends here, so it reports
                        // the same onCancel as the Cancel button.
                        onCancel.run();
                    }
                })
                .show();
    }

    private static NumberPicker newPicker(Context context, String[] values, int selected) {
        NumberPicker picker = new NumberPicker(context);
        // Blocking focus to the wheel's text field keeps values from being typed, so they can only
        // be scrolled.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Without wrapping, the first and last entries are hard ends instead of neighbours.
        picker.setWrapSelectorWheel(false);
        setValues(picker, values, selected);
        return picker;
    }

    /**
     * The displayed values are cleared first, because NumberPicker checks them against the new
     * range as soon as that is set.
     */
    private static void setValues(NumberPicker picker, String[] values, int selected) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        // setValue keeps the value within the range just set, so an index past the end lands on
        // the last entry.
        picker.setValue(selected);
    }

    /**
     * A province without cities gets one empty entry, so its wheel is never empty.
     */
    private static String[] citiesOf(String[][] cities, int province) {
        // An index past the end of cities is treated like a province with no cities.
        String[] list = province < cities.length ? cities[province] : null;
        return list == null || list.length == 0 ? new String[]{""} : list;
    }

    private static String[] numbers(int from, int to, String format) {
        // Both ends are included: numbers(1, 12, ...) gives 12 entries.
        String[] values = new String[to - from + 1];
        for (int i = 0; i < values.length; i++) {
            // Locale.US keeps ASCII digits whatever the device language; 3 with %02d gives 03.
            values[i] = String.format(Locale.US, format, from + i);
        }
        return values;
    }

    private static int daysIn(int year, int monthIndex) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields so only the given year and month count; monthIndex
        // is zero-based, 1 being February.
        calendar.clear();
        calendar.set(year, monthIndex, 1);
        // February gives 29 in a leap year and 28 otherwise.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Indexes are positions in the arrays passed in; onCancel covers the Cancel button and, when
     * the dialog is cancelable, back and outside taps.
     */
    public interface CityPickListener {
        void onCityPicked(int provinceIndex, int cityIndex, String province, String city);

        void onCancel();
    }

    public interface DatePickListener {
        void onDatePicked(int yearIndex, int monthIndex, int dayIndex, String year, String month, String day);

        void onCancel();
    }

    /**
     * index is a position in the heights array given to showHeightPicker.
     */
    public interface HeightPickListener {
        void onHeightPicked(int index, String height);

        void onCancel();
    }
}
