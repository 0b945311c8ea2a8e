/*
 * Dialog with a weixin row and an alipay row that reports the tapped row to an OnCloseListener and
 * then dismisses itself. The layout and click handlers are set in onCreate, so the rows exist only
 * after the dialog is created. Only the constructor taking a listener stores one, and with no
 * listener a tap just dismisses the dialog.
 */
package com.example.administrator.conveniencestore.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.example.administrator.conveniencestore.R;

public class PointOutDialog extends Dialog implements View.OnClickListener{

    private LinearLayout weixin;
    private LinearLayout alipay;
    /**
     * Receives the chosen pay type; it stays null when the dialog is built with either of the
     * other constructors.
     */
    private OnCloseListener listener;

    public PointOutDialog(Context context, OnCloseListener listener) {
        super(context);
        this.listener = listener;
    }

    public PointOutDialog(Context context, int themeResId,String content){
        super(context, themeResId);
    }

    protected PointOutDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    public PointOutDialog setTitle(String title){

        return this;
    }


    public PointOutDialog setPositiveButton(String name){

        return this;
    }

    public PointOutDialog setNegativeButton(String name){

        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_point_out);
        setCanceledOnTouchOutside(false);
        initView();
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(true);
    }

    private void initView() {
        weixin = findViewById(R.id.weixin_linear);
        alipay = findViewById(R.id.aplipay_linear);
        weixin.setOnClickListener(this);
        alipay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The alipay row reports payType 1 and the weixin row reports 2; the listener runs before
        // dismiss, so it can still use the dialog.
        switch (v.getId()){
            case R.id.aplipay_linear:
                if(listener!=null){
                    listener.onClick(this,1);
                }
                this.dismiss();
                break;
            case R.id.weixin_linear:
                if(listener!=null){
                    listener.onClick(this,2);
                }
                this.dismiss();
                break;
        }
    }

    /**
     * Callback that gets the dialog and the pay type code, 1 or 2, from onClick.
     */
    public interface OnCloseListener{
        public void onClick(Dialog dialog,int payType);
    }
}
