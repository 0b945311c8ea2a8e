/*
 * Wraps a plain Dialog in a chained builder. builder() has to run first, because it inflates the
 * layout, finds the four views and creates the dialog that every setter and show() rely on.
 * setTitle and the button setters make their views visible, so any part that is never set keeps
 * the visibility it has in the layout.
 */
package com.example.administrator.conveniencestore.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.conveniencestore.R;

/**
 * An alert with a title, a message and up to two buttons; a button runs its listener (which may be
 * null) and then closes the alert.
 */
public class YAlertDialog {
    private final Context context;
    private Dialog dialog;
    private TextView tvTitle;
    private TextView tvMsg;
    private TextView btNeg;
    private TextView btPos;

    public YAlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Calling a setter or show() before this method throws NullPointerException, because the view
     * fields are still null. Calling it a second time makes a new dialog and drops the old views.
     */
    public YAlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_y_alert, null);
        tvTitle = view.findViewById(R.id.y_alert_title);
        tvMsg = view.findViewById(R.id.y_alert_msg);
        btNeg = view.findViewById(R.id.y_alert_negative);
        btPos = view.findViewById(R.id.y_alert_positive);
        dialog = new Dialog(context, R.style.NoBgProgressDialog);
        dialog.setContentView(view);
        return this;
    }

    public YAlertDialog setTitle(String title) {
        tvTitle.setText(title);
        // The title is made visible only here, so an alert without setTitle shows its title view
        // as the layout leaves it.
        tvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public YAlertDialog setMsg(String msg) {
        tvMsg.setText(msg);
        return this;
    }

    public YAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        return button(btNeg, text, listener);
    }

    public YAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        return button(btPos, text, listener);
    }

    /**
     * Both buttons go through this method. Setting the same button again replaces both its text
     * and its listener.
     */
    private YAlertDialog button(TextView button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            // The alert closes after the listener has run, including when listener is null.
            dismiss();
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
