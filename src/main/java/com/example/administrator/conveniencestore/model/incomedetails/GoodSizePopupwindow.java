/*
 * Builds a full-width, bottom-anchored popup from the goods-rule layout that closes when the user
 * lifts a finger in the empty band above its content panel, or taps outside the window. The
 * constructor does all the setup, so a new instance is ready to show.
 */
package com.example.administrator.conveniencestore.model.incomedetails;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.example.administrator.conveniencestore.R;

public class GoodSizePopupwindow extends PopupWindow {
    private final View popupView;

    public GoodSizePopupwindow(Context mContext) {
        popupView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_goods_rule, null); //最上方view的布局名字
        this.setOutsideTouchable(true);
        popupView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // Example: if pop_layout starts 300 px below the top of the popup, a release at
                // y=120 dismisses it and a release at y=450 keeps it open; every touch is consumed
                // either way.
                int height = popupView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        this.setContentView(popupView);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setAnimationStyle(R.style.anim_edit_text_popup);
    }

}
