// A small replacement for Android-PickerView (OnTimeSelectListener), written for this project from its callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** v is the view given to show(View), or null. */
    void onTimeSelect(Date date, View v);
}
