/*
 * Shows a shop's photo, name and ID and lets the owner change its business hours. The view
 * callback setShopsBean fills the header and splits the stored "open-close" string into the two
 * time labels and the integer fields open and close. Tapping a label opens a picker that updates
 * the same label and field. The save button checks those fields and sends "open-close" through the
 * presenter, and setUpdate reports the result. The fields open and close are the shared state read
 * by the save check, so they must match what the labels show.
 */
package com.example.administrator.conveniencestore.model.supermarket.hours;

import com.example.administrator.conveniencestore.Contracts;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.utils.GlideApp;
import com.example.penglibrary.bean.ShopsBean;
import com.example.penglibrary.bean.UpdateBean;
import com.valvivo.library.base.BaseActivity;

public class HoursOperationActivity extends BaseActivity<HoursOperationPresenter, HoursOperationModel> implements HoursOperationContract.View {
    @BindView(R.id.iv_shop_photo)
    ImageView ivShopPhoto;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_id)
    TextView tvShopId;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.bt_save)
    Button btSave;
    @BindView(R.id.toolbar_back)
    ImageButton toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.rl)
    RelativeLayout rl;

    /**
     * Both times are held as HHMM integers, so "18:00" becomes 1800. Both start at 0, so saving
     * before any time has been loaded or picked gives 0 <= 0 and is rejected.
     */
    private int close;
    private int open;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hours_operation;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        rl.setBackgroundColor(0xFFEBEBEB);
        toolbarTitle.setTextColor(0xFF333333);
        toolbarTitle.setText("营业时间");
        toolbarBack.setVisibility(View.VISIBLE);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        subscribeClick(toolbarBack, aVoid -> onBackPressedSupport());
        subscribeClick(btSave, aVoid -> {
            // Compares the HHMM integers. Open 900 and close 1800 passes, and equal times are
            // rejected. A close after midnight, such as 02:00 after 22:00, is also rejected
            // because 200 <= 2200.
            if (close <= open) {
                showToast("关店时间早于开店时间，请重新选择");
            } else {
                // Reads the label text rather than the integers, so the saved string is exactly
                // what is on screen, joined by the same "-" that setShopsBean splits on.
                String openTime = tvOpen.getText().toString();
                String closeTime = tvClose.getText().toString();
                mPresenter.update(openTime + "-" + closeTime);
            }
        });
    }

    @Override
    public void setShopsBean(ShopsBean shopsBean) {
        // Code 100 counts as success. Any other code shows the server message and returns before
        // the hours are read.
        if (shopsBean.getCode() == 100) {
            GlideApp.with(mContext)
                    .load(Contracts.IMAGE_URL + shopsBean.getExtend().getShop().getSpic())
                    .placeholder(R.drawable.personal)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .thumbnail(0.5f)
                    .priority(Priority.LOW)
                    .dontAnimate()
                    .into(ivShopPhoto);
            tvShopName.setText(shopsBean.getExtend().getShop().getSname());
            tvShopId.setText("ID:" + shopsBean.getExtend().getShop().getSid());
        } else {
            showToast(shopsBean.getMsg());
            return;
        }

        // Hours not yet set (no dash) leave both times to be picked.
        if (shopsBean.getExtend().getShop().getSbusinesshours() == null || !shopsBean.getExtend().getShop().getSbusinesshours().contains("-")) {
            return;
        }
        // The open time is the text before the first dash, so "08:00-22:00" gives "08:00".
        String openTime = shopsBean.getExtend().getShop().getSbusinesshours().substring(0, shopsBean.getExtend().getShop().getSbusinesshours().indexOf("-"));
        // Removes the open time and its dash and leaves "22:00". replaceAll takes a regex, and
        // digits and colons match literally.
        String closeTime = shopsBean.getExtend().getShop().getSbusinesshours().replaceAll(openTime + "-", "");
        tvOpen.setText(openTime);
        tvClose.setText(closeTime);
        // Strips the colon and parses the rest, so "08:00" becomes 800. Text that is not all
        // digits after this throws NumberFormatException.
        open = Integer.parseInt(openTime.replace(":", ""));
        close = Integer.parseInt(closeTime.replace(":", ""));
    }

    @Override
    public void setUpdate(UpdateBean update) {
        if (update.getCode() == 100) {
            showToast("修改成功");
        } else {
            showToast(update.getMsg());
        }
    }

    /**
     * Both labels use one picker, and the boolean says which time it sets.
     */
    @OnClick({R.id.tv_open, R.id.tv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_open:
                select(true);
                break;
            case R.id.tv_close:
                select(false);
                break;
        }
    }

    /**
     * Offers whole hours plus 23:59 so a shop can close at the end of the day. 23:59 becomes 2359,
     * which stays above every other entry.
     */
    public void select(final boolean isOpen) {
        OptionPicker picker = new OptionPicker(this, new String[]{
                "00:00", "01:00", "02:00", "03:00", "04:00", "05:00",
                "06:00", "07:00", "08:00", "09:00", "10:00",
                "11:00", "12:00", "13:00", "14:00", "15:00",
                "16:00", "17:00", "18:00", "19:00", "20:00",
                "21:00", "22:00", "23:00", "23:59"
        });
        picker.setOffset(2);
        // The picker always opens on "00:00", whatever time is currently shown.
        picker.setSelectedIndex(0);
        picker.setTextSize(14);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // store as HHMM, the same scale setShopsBean uses
                if (isOpen) {
                    tvOpen.setText(item);
                    open = Integer.parseInt(item.replace(":", ""));
                } else {
                    tvClose.setText(item);
                    close = Integer.parseInt(item.replace(":", ""));
                }
            }
        });
        picker.show();
    }
}
