/*
 * Binds five NumberPickers found by id in the given view and shows either the three date wheels or
 * the hour, colon and minute wheels, chosen once in the constructor. Before getTime, the init
 * method that matches the mode must be called, because getTime reads only the wheels of that mode.
 * In date mode, changing the year or the month recomputes how many days the day wheel offers.
 */
package com.renrolio.hipai.utils.timedialog;

import android.view.View;
import android.widget.NumberPicker;

import com.renrolio.hipai.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * The wheels of the timepicker layout: a date (year, month, day) or, with hasTime, a time of
 * day (hour, minute). getTime gives "yyyy-MM-dd" or "HH:mm", so that a date and a time joined by
 * a space read as "yyyy-MM-dd HH:mm".
 */
public class WheelMain {

    /** The screen height, set by the screen that shows the picker. */
    public int screenheight;

    private boolean hasTime;
    private NumberPicker wv_year;
    private NumberPicker wv_month;
    private NumberPicker wv_day;
    private NumberPicker wv_hours;
    private NumberPicker wv_mins;

    public WheelMain(View view) {
        // The one-argument form gives date mode.
        this(view, false);
    }

    public WheelMain(View view, boolean hasTime) {
        this.hasTime = hasTime;
        wv_year = (NumberPicker) view.findViewById(R.id.timepicker_year);
        wv_month = (NumberPicker) view.findViewById(R.id.timepicker_month);
        wv_day = (NumberPicker) view.findViewById(R.id.timepicker_day);
        wv_hours = (NumberPicker) view.findViewById(R.id.timepicker_hour);
        wv_mins = (NumberPicker) view.findViewById(R.id.timepicker_min);
        int date = hasTime ? View.GONE : View.VISIBLE;
        int time = hasTime ? View.VISIBLE : View.GONE;
        wv_year.setVisibility(date);
        wv_month.setVisibility(date);
        wv_day.setVisibility(date);
        wv_hours.setVisibility(time);
        view.findViewById(R.id.timepicker_colon).setVisibility(time);
        wv_mins.setVisibility(time);
    }

    /** month is 0-based, as Calendar.MONTH gives it. */
    public void initDateTimePicker(int year, int month, int day) {
        wv_year.setMinValue(year);
        // Only the given year and the next one can be chosen.
        wv_year.setMaxValue(year + 1);
        wv_year.setValue(year);
        wv_month.setMinValue(1);
        wv_month.setMaxValue(12);
        // Shifted to 1 to 12, so month index 0 shows as 1.
        wv_month.setValue(month + 1);
        wv_day.setMinValue(1);
        // The day range is set before the day value so that the value fits; for 2024 and month
        // index 1 the maximum becomes 29.
        updateDays();
        wv_day.setValue(day);
        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        wv_year.setOnValueChangedListener(listener);
        // When the maximum drops below the current day, NumberPicker lowers the day to it, so 31
        // becomes 30 on moving to April.
        wv_month.setOnValueChangedListener(listener);
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields, so only the year, the month and day 1 count
        // toward the maximum.
        calendar.clear();
        calendar.set(wv_year.getValue(), wv_month.getValue() - 1, 1);
        wv_day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void initTimePicker(int h, int m) {
        wv_hours.setMinValue(0);
        wv_hours.setMaxValue(23);
        wv_hours.setValue(h);
        wv_mins.setMinValue(0);
        wv_mins.setMaxValue(59);
        wv_mins.setValue(m);
        NumberPicker.Formatter twoDigits = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // Pads to two digits, so 7 shows as 07.
                return String.format(Locale.CHINA, "%02d", value);
            }
        };
        wv_hours.setFormatter(twoDigits);
        wv_mins.setFormatter(twoDigits);
    }

    public String getTime() {
        if (hasTime) {
            // Hour 9 and minute 5 give "09:05".
            return String.format(Locale.CHINA, "%02d:%02d", wv_hours.getValue(), wv_mins.getValue());
        }
        // Gives a date such as "2024-03-07", with the month wheel already 1-based.
        return String.format(Locale.CHINA, "%04d-%02d-%02d", wv_year.getValue(), wv_month.getValue(), wv_day.getValue());
    }
}
