// A small replacement for Android-PickerView (TimePickerView), written for this project from its callers:
// a dialog with one NumberPicker per field the type enables (tagged "year", "month", ...); 确定 reports the date.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] TAGS = {"year", "month", "day", "hour", "minute", "second"};

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar startDate, endDate;
    private Calendar date = Calendar.getInstance();
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type,
                          Calendar startDate, Calendar endDate) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /** The date the picker opens at. */
    public void setDate(Calendar date) {
        this.date = (Calendar) date.clone();
    }

    public void show() {
        show(null);
    }

    public void show(final View v) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < FIELDS.length; i++) {
            if (i >= type.length || !type[i]) continue;
            NumberPicker picker = new NumberPicker(context);
            picker.setTag(TAGS[i]);
            picker.setMinValue(i == 0 ? (startDate != null ? startDate.get(Calendar.YEAR) : 1900)
                    : (i == 1 || i == 2) ? 1 : 0);
            picker.setMaxValue(i == 0 ? (endDate != null ? endDate.get(Calendar.YEAR) : 2100)
                    : i == 1 ? 12 : i == 2 ? 31 : i == 3 ? 23 : 59);
            picker.setValue(date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                    fitDays();
                }
            });
            pickers[i] = picker;
            row.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        fitDays();
        new AlertDialog.Builder(context)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onTimeSelect(picked().getTime(), v);
                    }
                })
                .show();
    }

    /** The day picker ends at the last day of the picked month. */
    private void fitDays() {
        if (pickers[2] == null) return;
        Calendar c = picked();
        c.set(Calendar.DAY_OF_MONTH, 1);
        pickers[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** The picked fields over the opening date, kept inside the range. */
    private Calendar picked() {
        Calendar c = (Calendar) date.clone();
        c.set(Calendar.MILLISECOND, 0);
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (pickers[i] != null && i != 2) c.set(FIELDS[i], pickers[i].getValue() - (i == 1 ? 1 : 0));
        }
        int day = pickers[2] != null ? pickers[2].getValue() : date.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        // Picks outside the range are clamped only here, when 确定 is pressed, because the month and
        // day pickers always span the whole year and month. Android-PickerView instead narrows
        // those wheels to the range at its first and last year.
        if (startDate != null && c.before(startDate)) c.setTimeInMillis(startDate.getTimeInMillis());
        if (endDate != null && c.after(endDate)) c.setTimeInMillis(endDate.getTimeInMillis());
        return c;
    }
}
