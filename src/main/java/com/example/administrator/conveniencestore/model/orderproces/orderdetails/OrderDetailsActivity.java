/*
 * Shows one order's details. The order id comes from the launching intent and is handed to the
 * presenter, which later calls back setOrderItemBean with the order header and
 * setListOrderItemBean with its line items. setOrderItemBean fills the header views (number,
 * recipient, delivery mode and time, group badge, status, address, fees, total and remarks) and
 * keeps the bean so the complaint button can read its sid. The line items go into a RecyclerView
 * adapter built in initView, whose rows share the two-decimal decimalFormat with the header.
 * Launch it through newInstance so the "oid" extra is present.
 */
package com.example.administrator.conveniencestore.model.orderproces.orderdetails;

import com.example.administrator.conveniencestore.Contracts;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.model.complaint.ComplaintActivity;
import com.example.administrator.conveniencestore.utils.GlideApp;
import com.example.penglibrary.bean.OrderItemBean;
import com.valvivo.library.base.BaseActivity;
import com.valvivo.library.utils.DateUtils;

import java.text.DecimalFormat;
import java.util.List;

public class OrderDetailsActivity extends BaseActivity<OrderDetailsPresenter, OrderDetailsModel> implements OrderDetailsContract.View {
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.item_details_complaint)
    TextView itemDetailsComplaint;
    @BindView(R.id.tv_pd)
    TextView tvPd;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.item_details_numbers)
    TextView itemDetailsNumbers;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.textView_adapter_fragment_process_listView_item_common_show_way)
    TextView textViewAdapterFragmentProcessListViewItemCommonShowWay;
    @BindView(R.id.textView_adapter_fragment_process_listView_item_common_show_delivery_time)
    TextView textViewAdapterFragmentProcessListViewItemCommonShowDeliveryTime;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.item_details_distribution)
    TextView itemDetailsDistribution;
    @BindView(R.id.item_details_gx)
    TextView itemDetailsGx;
    @BindView(R.id.item_details_djq)
    TextView itemDetailsDjq;
    @BindView(R.id.item_details_all_price)
    TextView itemDetailsAllPrice;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.item_details_remarks)
    TextView itemDetailsRemarks;
    @BindView(R.id.textView_adapter_fragment_process_listView_item_common_show_type)
    TextView textViewAdapterFragmentProcessListViewItemCommonShowType;
    /**
     * Order id read from the "oid" extra in parseIntentData and sent to the presenter in initView.
     */
    private String oid;
    /**
     * Stays null until setOrderItemBean runs; the complaint click checks it, so taps before the
     * data arrives do nothing.
     */
    private OrderItemBean.ExtendBean.ShopOrderItemBean shopOrderItemBean;
    private BaseQuickAdapter<OrderItemBean.ExtendBean.ShopOrderItemBean.OrderItemListBean, BaseViewHolder> mOrderItemAdapter;
    /**
     * The "0.00" pattern always prints two decimals, e.g. 5 becomes "5.00" and 12.3 becomes
     * "12.30"; it is used for both row prices and header fees.
     */
    DecimalFormat decimalFormat;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolbarTitle.setText("订单详情");
        // Starts the request; results come back through the two View callbacks, not a return
        // value.
        mPresenter.orderItem(oid);
        decimalFormat = new DecimalFormat("0.00");
        initOrderItemAdapter();


    }

    private void initOrderItemAdapter() {
        // Each row uses the include_shop layout; convert runs for every bound row, including
        // recycled holders.
        mOrderItemAdapter = new BaseQuickAdapter<OrderItemBean.ExtendBean.ShopOrderItemBean.OrderItemListBean, BaseViewHolder>(R.layout.include_shop) {
            @Override
            protected void convert(BaseViewHolder helper, OrderItemBean.ExtendBean.ShopOrderItemBean.OrderItemListBean item) {
                TextView itemDetailsOriginalPrice = helper.getView(R.id.item_details_original_price);

                // The image URL is the IMAGE_URL prefix plus the item's path; thumbnail(0.5f)
                // shows a half-size preview first, and the placeholder covers loading and failure.
                GlideApp.with(mContext)
                        .load(Contracts.IMAGE_URL + item.getOisgpic())
                        .placeholder(R.mipmap.home_tab_no_data)//占位图
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .thumbnail(0.5f)
                        .priority(Priority.LOW)//优先级
                        .dontAnimate()//跳过第一个默认动画
                        .into((ImageView) helper.getView(R.id.item_details_picture));

                helper.setText(R.id.item_order_name, item.getOisgname());
                // Visibility is set on both branches because a recycled holder would otherwise
                // keep the previous row's state.
                if (item.getSgintroduction() == null) {
                    helper.setVisible(R.id.item_details_introduction, false);
                } else {
                    helper.setVisible(R.id.item_details_introduction, true);
                    helper.setText(R.id.item_details_introduction, String.valueOf(item.getSgintroduction()));
                }
                // Quantity shown as, e.g., "X3".
                helper.setText(R.id.item_details_value, "X" + item.getOisgnum());
                helper.setText(R.id.item_details_present_price, "￥" + decimalFormat.format(item.getOisgxprice()));
                // The original price is drawn struck through beside the present price.
                itemDetailsOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                itemDetailsOriginalPrice.getPaint().setAntiAlias(true); //防锯齿
                itemDetailsOriginalPrice.setText("￥" + decimalFormat.format(item.getOisgyprice()));

                // Hidden when the spec is null or empty, and shown again on the next row that has
                // one.
                if (!TextUtils.isEmpty(item.getSgstandard())) {
                    helper.setVisible(R.id.item_details_gram_number, true);
                    helper.setText(R.id.item_details_gram_number, String.valueOf(item.getSgstandard()));
                } else {
                    helper.setVisible(R.id.item_details_gram_number, false);
                }

                // totalPrice is a shared field reset on every bind, so it holds only the current
                // row's total and never sums across rows.
                totalPrice = 0;
                // Both values go through String.valueOf and parseDouble, so a non-numeric value
                // throws NumberFormatException while the row binds.
                double quantity = Double.parseDouble(String.valueOf(item.getOisgnum()));
                double price = Double.parseDouble(String.valueOf(item.getOisgxprice()));
                totalPrice += quantity * price;
                // Example: quantity 3 at 2.50 gives 7.5, shown as "￥7.50".
                helper.setText(R.id.item_details_total_price, "￥" + decimalFormat.format(totalPrice));
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setFocusable(false);
        mRecyclerView.setAdapter(mOrderItemAdapter);

    }

    private double totalPrice;

    @Override
    public Context getContext() {
        return this;
    }


    @OnClick({R.id.toolbar_back})
    public void onViewClicked() {
        onBackPressedSupport();
    }

    /**
     * Builds the launch intent; the "oid" key must match the one read in parseIntentData.
     */
    public static Intent newInstance(Context context, String oid) {
        return new Intent(context, OrderDetailsActivity.class).putExtra("oid", oid);
    }

    @Override
    protected void parseIntentData(Intent intent, boolean isFromNewIntent) {
        super.parseIntentData(intent, isFromNewIntent);
        // Leaves oid null when the extra is absent.
        oid = intent.getStringExtra("oid");
    }

    @Override
    public void setOrderItemBean(OrderItemBean.ExtendBean.ShopOrderItemBean shopOrderItemBean) {
        this.shopOrderItemBean = shopOrderItemBean;
        itemDetailsNumbers.setText(shopOrderItemBean.getOno());
        GlideApp.with(mContext)
                .load(Contracts.IMAGE_URL + shopOrderItemBean.getUpic())
                .placeholder(R.mipmap.home_tab_no_data)//占位图
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .thumbnail(0.5f)
                .priority(Priority.LOW)//优先级
                .dontAnimate()//跳过第一个默认动画
                .into(ivHead);
        tvName.setText(shopOrderItemBean.getArecvname());
        // "1" means delivery, so oarrivetime is shown as a deadline; any other value means
        // in-store pickup, and the same timestamp is shown as the pickup time. The timestamp is
        // parsed with Long.valueOf before formatting.
        if (shopOrderItemBean.getOisdeliver().equals("1")) {//是否配送：1-是；0-否
            textViewAdapterFragmentProcessListViewItemCommonShowWay.setText("需要配送");
            textViewAdapterFragmentProcessListViewItemCommonShowDeliveryTime.setText(DateUtils.dataUtils(Long.valueOf(shopOrderItemBean.getOarrivetime())) + " 之前送达");//预计送达时间
        } else {
            textViewAdapterFragmentProcessListViewItemCommonShowWay.setText("到店自取");
            textViewAdapterFragmentProcessListViewItemCommonShowDeliveryTime.setText("自提时间:" + DateUtils.dataUtils(Long.valueOf(shopOrderItemBean.getOarrivetime())));//自提时间
        }
        // The group badge tvPd is shown only when oisgroup is non-null and not "0".
        if (shopOrderItemBean.getOisgroup() == null) {
            tvPd.setVisibility(View.GONE);
        } else {
            if (("0").equals(shopOrderItemBean.getOisgroup())) {
                tvPd.setVisibility(View.GONE);
            } else {
                tvPd.setVisibility(View.VISIBLE);
            }
        }

        // 订单状态：0-待付款；1-待拼单；2-待接单；3-待配送；4-待收货；5-待评价；6-已完成；7-已关闭；8-退款中；9-已退款
        switch (shopOrderItemBean.getOstatus()) {
            case "0":
                tvState.setText("待付款");
                break;
            case "1":
                tvState.setText("待拼单");
                break;
            case "2":
                tvState.setText("待接单");
                break;
            case "3":
                tvState.setText("待配送");
                break;
            case "4":
                tvState.setText("待收货");
                break;
            case "5":
                tvState.setText("待评价");
                break;
            case "6":
                tvState.setText("已完成");
                break;
            case "7":
                tvState.setText("已关闭");
                break;
            case "8":
                tvState.setText("退款中");
                break;
            case "9":
                tvState.setText("已退款");
                break;
        }

        // District and street address are joined with no separator.
        tvAddress.setText( shopOrderItemBean.getArecvdistrict()+shopOrderItemBean.getArecvaddress());
        itemDetailsDistribution.setText("￥" + decimalFormat.format(shopOrderItemBean.getOfreight()));
        itemDetailsGx.setText("￥" + decimalFormat.format(shopOrderItemBean.getOtipprice()));
        // getVmoney is shown as its raw string, without the ￥ prefix or the two-decimal format
        // used for the fees above.
        itemDetailsDjq.setText(shopOrderItemBean.getVmoney()+"");

        // The total comes from the server's ototalprice, not from summing the row totals.
        itemDetailsAllPrice.setText("￥" + decimalFormat.format(shopOrderItemBean.getOtotalprice()));

        // Null or empty remarks hide the remarks text, its divider view and its label textView
        // together.
        if (TextUtils.isEmpty(shopOrderItemBean.getOremarks())) {
            itemDetailsRemarks.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        } else {
            itemDetailsRemarks.setText(shopOrderItemBean.getOremarks());

            view.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // Opens ComplaintActivity with the order's sid converted to a string.
        subscribeClick(itemDetailsComplaint, aVoid -> {
            if (shopOrderItemBean != null) {
                startActivity(ComplaintActivity.onCreateIntent(mContext,String.valueOf(shopOrderItemBean.getSid())));
            }
        });
    }

    @Override
    public void setListOrderItemBean(List<OrderItemBean.ExtendBean.ShopOrderItemBean.OrderItemListBean> orderItemBean) {
        // setNewData replaces the adapter's whole list rather than appending to it.
        mOrderItemAdapter.setNewData(orderItemBean);
    }
}
