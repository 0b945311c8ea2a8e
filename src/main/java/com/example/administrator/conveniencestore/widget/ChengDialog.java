/*
 * Shows a dialog with three tappable rows and reports which one is chosen to a listener. onCreate
 * sets the layout, reports 0 and binds the views through ButterKnife. Each row tap stores 1, 2 or
 * 3 in select, passes it to the listener, then recolors all three rows so only the chosen one
 * looks selected. The view bindings come and go with the window, while select and the listener
 * stay on the dialog instance across dismiss and show.
 */
package com.example.administrator.conveniencestore.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.administrator.conveniencestore.R;

public class ChengDialog  extends Dialog {

    /**
     * Filled by ChengDialog_ViewBinding and set back to null on detach, so code that touches these
     * views must run while the dialog is attached.
     */
    @BindView(R.id.rl_1)
    RelativeLayout rl_1;
    @BindView(R.id.rl_2)
    RelativeLayout rl_2;
    @BindView(R.id.rl_3)
    RelativeLayout rl_3;

    @BindView(R.id.tv_11)
    TextView tv_11;
    @BindView(R.id.tv_12)
    TextView tv_12;
    @BindView(R.id.tv_13)
    TextView tv_13;

    @BindView(R.id.tv_21)
    TextView tv_21;
    @BindView(R.id.tv_22)
    TextView tv_22;
    @BindView(R.id.tv_23)
    TextView tv_23;

    @BindView(R.id.tv_31)
    TextView tv_31;
    @BindView(R.id.tv_32)
    TextView tv_32;
    @BindView(R.id.tv_33)
    TextView tv_33;


    private OnAClassListener aClassListener;


    private Unbinder unbinder;
    /**
     * Starts at 0 and becomes 1, 2 or 3 after the first tap; it is kept across dismiss and reshow
     * because only the bindings are reset.
     */
    private int select = 0;
    private final Context context;

    /**
     * The listener is called in onCreate with no null check, so it must be non-null by the time
     * the dialog is first shown.
     */
    public ChengDialog(Context context, OnAClassListener listener){
        super(context, R.style.NoBgProgressDialog);

        this.context=context;
        this.aClassListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prepare_dialog_layout);

        // Reports 0 before any row is picked; setColor is not run here, so the rows start with the
        // backgrounds and colors the layout gives them.
        aClassListener.OnAClass(0);

        unbinder = ButterKnife.bind(this);

    }

    @OnClick({R.id.rl_1,R.id.rl_2,R.id.rl_3})
    public void onClick(View view) {
        // Each branch sets select before calling the listener and setColor, so both see the new
        // value.
        switch (view.getId()) {
            case R.id.rl_1:
                select =1;
                aClassListener.OnAClass(select);
                setColor();
                break;
            case R.id.rl_2:
                select =2;
                aClassListener.OnAClass(select);
                setColor();
                break;
            case R.id.rl_3:
                select =3;
                aClassListener.OnAClass(select);
                setColor();
                break;

            default:
                break;
        }

    }

    /**
     * Worked example: with select 2, rl_2 gets shape_select and tv_21 to tv_23 turn white, while
     * rows 1 and 3 get shape_unselect and orange text; with select 0 every row would look
     * unselected.
     */
    private void setColor() {
        rl_1.setBackgroundResource(select==1?R.drawable.shape_select:R.drawable.shape_unselect);
        rl_2.setBackgroundResource(select==2?R.drawable.shape_select:R.drawable.shape_unselect);
        rl_3.setBackgroundResource(select==3?R.drawable.shape_select:R.drawable.shape_unselect);

        tv_11.setTextColor(context.getResources().getColor(select==1? R.color.white:R.color.orange));
        tv_12.setTextColor(context.getResources().getColor(select==1? R.color.white:R.color.orange));
        tv_13.setTextColor(context.getResources().getColor(select==1? R.color.white:R.color.orange));

        tv_21.setTextColor(context.getResources().getColor(select==2? R.color.white:R.color.orange));
        tv_22.setTextColor(context.getResources().getColor(select==2? R.color.white:R.color.orange));
        tv_23.setTextColor(context.getResources().getColor(select==2? R.color.white:R.color.orange));

        tv_31.setTextColor(context.getResources().getColor(select==3? R.color.white:R.color.orange));
        tv_32.setTextColor(context.getResources().getColor(select==3? R.color.white:R.color.orange));
        tv_33.setTextColor(context.getResources().getColor(select==3? R.color.white:R.color.orange));

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A dialog shown again gets no second onCreate, so the bindings released on the last
        // detach are made again here.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Bindings are released on detach, and each binding once, since a second unbind on the
        // same binding throws IllegalStateException.
        unbinder.unbind();
        unbinder = null;
    }


    /**
     * Replaces the listener used by later taps and, if called before the first show, also the one
     * that receives the 0 from onCreate.
     */
    public void setOnAClass(OnAClassListener listener) {

        aClassListener = listener;

    }

    /**
     * position is 0 when the dialog is created and 1 to 3 after a row tap.
     */
    public interface OnAClassListener {
        void OnAClass(int position);
    }

}
