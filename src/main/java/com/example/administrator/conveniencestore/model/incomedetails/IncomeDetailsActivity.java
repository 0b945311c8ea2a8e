/*
 * Shows the shop's per-day income rows in a list, plus a popup with extra explanation. On each
 * resume the presenter's onStart triggers a fetch, and the presenter later calls setListEntity,
 * which swaps the adapter's data. The adapter must therefore exist before the first resume, which
 * initView ensures by building it. The back arrow and the description text are the only click
 * targets handled here.
 */
package com.example.administrator.conveniencestore.model.incomedetails;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.conveniencestore.R;
import com.example.penglibrary.bean.GetClientMonthDayPortBean;
import com.valvivo.library.base.BaseActivity;
import com.valvivo.library.utils.DateUtils;

import java.util.List;

public class IncomeDetailsActivity extends BaseActivity<IncomeDetailsPresenter, IncomeDetailsModel> implements IncomeDetailsContract.View {


    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tvDescribe)
    TextView tvDescribe;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Built once in initView; setListEntity relies on it being non-null.
     */
    private BaseQuickAdapter<GetClientMonthDayPortBean.ExtendEntity.ListEntity, BaseViewHolder> mEntityAdapter;


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_income_details;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initAdapter();
    }

    private void initAdapter() {
        // Each row maps one list entity onto a date and six amount views; amounts are shown as
        // their String.valueOf text, and each branch writes a literal zero when that text is
        // empty.
        mEntityAdapter = new BaseQuickAdapter<GetClientMonthDayPortBean.ExtendEntity.ListEntity, BaseViewHolder>(R.layout.item_recycler_entity) {
            @Override
            protected void convert(BaseViewHolder helper, GetClientMonthDayPortBean.ExtendEntity.ListEntity item) {
                // The add time is turned into a Long and formatted by DateUtils.dataUtil before
                // display.
                helper.setText(R.id.tv_time, DateUtils.dataUtil(Long.valueOf(item.getAddtime())));
                if (TextUtils.isEmpty(String.valueOf(item.getTotalmoney()))){
                    helper.setText(R.id.tv_yye, "0");
                }else {
                    helper.setText(R.id.tv_yye, String.valueOf(item.getTotalmoney()));
                }
                if (TextUtils.isEmpty(String.valueOf(item.getBusiness()))){
                    helper.setText(R.id.tv_jye, "0");
                }else {
                    helper.setText(R.id.tv_jye, String.valueOf(item.getBusiness()));
                }

                if (TextUtils.isEmpty(String.valueOf(item.getTotalfreight()))){
                    helper.setText(R.id.tv_psf, "0");
                }else {
                    helper.setText(R.id.tv_psf, String.valueOf(item.getTotalfreight()));
                }

                if (TextUtils.isEmpty(String.valueOf(item.getCharges()))){
                    helper.setText(R.id.tv_fwf, "0");
                }else {
                    helper.setText(R.id.tv_fwf, String.valueOf(item.getCharges()));
                }

                if (TextUtils.isEmpty(String.valueOf(item.getNeedbalance()))){
                    helper.setText(R.id.tv_jse, "0");
                }else {
                    helper.setText(R.id.tv_jse, String.valueOf(item.getNeedbalance()));
                }

                if (TextUtils.isEmpty(String.valueOf(item.getBalance()))){
                    helper.setText(R.id.tv_yjs, "0");
                }else {
                    helper.setText(R.id.tv_yjs, String.valueOf(item.getBalance()));
                }

            }
        };

        // A vertical linear layout stacks one row per entity, and the list itself is made
        // non-focusable.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setFocusable(false);
        mRecyclerView.setAdapter(mEntityAdapter);
    }

    @OnClick({R.id.toolbar_back, R.id.tvDescribe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                onBackPressedSupport();
                break;
            case R.id.tvDescribe:
                // A fresh popup is built on every tap, so no popup state carries over between
                // openings.
                GoodSizePopupwindow popupWindow = new GoodSizePopupwindow(this);
                // Placed at the bottom of the window and centred horizontally, with ll used to
                // reach the window; the 10 px offsets shift it from that spot.
                popupWindow.showAtLocation(ll, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 10, 10);
                break;
        }
    }

    @Override
    public void setListEntity(List<GetClientMonthDayPortBean.ExtendEntity.ListEntity> listEntity) {
        // Replaces the whole list rather than appending, so each fetch shows only the latest rows.
        mEntityAdapter.setNewData(listEntity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here means every return to the screen reloads the figures.
        mPresenter.onStart();
    }
}
