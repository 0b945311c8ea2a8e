package com.valvivo.library.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * Input field whose hint is the tip of what to enter.
 */
public class TipEditText extends AppCompatEditText {

    public TipEditText(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this constructor; without it the view cannot be declared in XML.
     */
    public TipEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TipEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
