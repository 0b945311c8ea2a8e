/*
 * Dialog with no title bar and a transparent background whose content is the dialog_simple layout,
 * which holds a close button, an ok button and a message text. Each of the three constructors
 * calls initView, so the layout and close handler are ready before any setter runs. Callers then
 * set the message, attach the ok listener or hide the close button, and can read the window layout
 * parameters held at setup.
 */
package com.valvivo.library.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valvivo.library.R;

public class SimpleDialog extends Dialog {

    private View dialog_view;

    protected Context mContext;
    protected WindowManager.LayoutParams mLayoutParams;

    /**
     * Returns the object read from the window during initView.
     */
    public WindowManager.LayoutParams getLayoutParams() {
        return mLayoutParams;
    }

    public SimpleDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.initView(context);
    }

    public SimpleDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.initView(context);
    }


    public SimpleDialog(Context context) {
        super(context);
        this.initView(context);
    }

    private void initView(Context context) {
        // Android requires this before content is added, so it runs before setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.drawable.transparent_bg);
        dialog_view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_simple, null);
        // Kept from the constructor argument; the layout itself is inflated from getContext().
        mContext = context;
        Window window = this.getWindow();
        mLayoutParams = window.getAttributes();
        mLayoutParams.alpha = 1.0f;
        window.setAttributes(mLayoutParams);

        if (mLayoutParams != null) {
            mLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            mLayoutParams.gravity = Gravity.CENTER;
        }

        // cancel() runs any cancel listener given to the constructor and then dismisses the
        // dialog.
        dialog_view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });

        setContentView(dialog_view);
    }

    public void hideClose(){
        // Uses GONE, so the button takes no space in the layout.
        dialog_view.findViewById(R.id.close).setVisibility(View.GONE);
    }

    public void setListener(View.OnClickListener l) {
        // Only the ok button gets the listener; the dialog stays open unless the listener closes
        // it.
        dialog_view.findViewById(R.id.ok).setOnClickListener(l);
    }

    public void setMessage(String message) {
        ((TextView) dialog_view.findViewById(R.id.msg)).setText(message);
    }
}
