package com.example.administrator.conveniencestore.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.example.administrator.conveniencestore.R;

/** The real-name certification dialog: its price and one button (pay, or ask for a refund). */
public class ShiDialog extends Dialog {

    public ShiDialog(Context context) {
        super(context, R.style.NoBgProgressDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set in onCreate, so its views can be looked up only once the dialog has
        // been shown.
        setContentView(R.layout.dialog_shi);
    }
}
