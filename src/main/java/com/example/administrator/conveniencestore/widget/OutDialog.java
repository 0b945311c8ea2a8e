package com.example.administrator.conveniencestore.widget;

import android.app.Dialog;
import android.content.Context;

import com.example.administrator.conveniencestore.R;

/**
 * Asks for the first login password: an XEditText (R.id.phone) and a submit button
 * (R.id.submit); the host wires the button.
 */
public class OutDialog extends Dialog {

    public OutDialog(Context context) {
        super(context);
        // The content is set in the constructor, so the host can look up its views as soon as it
        // creates the dialog.
        setContentView(R.layout.dialog_out);
    }
}
