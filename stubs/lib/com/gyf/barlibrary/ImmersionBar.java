// Stand-in for ImmersionBar (com.gyf.barlibrary, not served by any registry), written for this
// project. It keeps the settings the code makes; init() applies the plain window effect of
// keyboardEnable (the window resizes for the soft keyboard). init() only needs the window, so it
// works before setContentView.
package com.gyf.barlibrary;

import android.app.Activity;
import android.view.WindowManager;

public class ImmersionBar {

    private Activity activity;
    private boolean keyboardEnable;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        this.keyboardEnable = enable;
        return this;
    }

    /**
     * Status and navigation bars stay untouched here, unlike ImmersionBar; only keyboardEnable
     * acts.
     */
    public void init() {
        if (keyboardEnable) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    public void destroy() {
        activity = null;
    }
}
