/*
 * Shows the shop's orders as a paged, pull-to-refresh list and lets the shop mark an order in
 * status "3" as delivered. Pull-to-refresh and the "接单成功" event call the presenter's onStart,
 * load-more calls getNextPage, and the presenter answers through setListData, setEmpty or
 * showDataException, which stop the spinner and update the adapter. setListData keeps mOrderList
 * holding the same rows in the same order as the adapter, because every click handler turns an
 * adapter position into an order through it. A tap on the button of a "3" order asks for status
 * "4", and a successful answer reloads page one.
 */
package com.example.administrator.conveniencestore.model.orderproces.received;

import com.example.administrator.conveniencestore.Contracts;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.model.orderproces.orderdetails.OrderDetailsActivity;
import com.example.administrator.conveniencestore.utils.GlideApp;
import com.example.penglibrary.bean.GetShopOrderListBean;
import com.example.penglibrary.bean.UpdateStatusBean;
import com.valvivo.library.base.BaseFragment;
import com.valvivo.library.glide.GlideCircleTransform;
import com.valvivo.library.utils.DateUtils;

import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;

/**
 * Paged list of the shop's orders with pull-to-refresh and load-more; mOrderList
 * mirrors the adapter data so click positions can be resolved.
 */
public class ReceivedOrderFragment extends BaseFragment<ReceivedOrderPresenter, ReceivedOrderModel> implements ReceivedOrderContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Inflated once in initAdapter and handed to the adapter as its empty view by setEmpty.
     */
    private View notDataView;
    private BaseQuickAdapter<GetShopOrderListBean.ExtendBean.ShopOrderListBean, BaseViewHolder> mOrderListAdapter;
    /**
     * Cleared only when page 1 arrives and appended to on every page; LinkedList.get walks the
     * list, so a lookup costs time in proportion to the position.
     */
    private LinkedList<GetShopOrderListBean.ExtendBean.ShopOrderListBean> mOrderList = new LinkedList<>();
    /**
     * Read by setUpdateStatusBean to pick the success toast; only the value "3" produces one.
     */
    private String mOstatus;
    /**
     * A single flag shared by every row: with 1 the next phone-icon tap shows include_phone and
     * hides ll_ps, with 2 the reverse, so a tap on one row toggles from the state left by the last
     * tap on any row.
     */
    private int type = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_received_order;
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        // The spinner is switched on here and stays on until setListData, setEmpty or
        // showDataException turns it off.
        initRefreshLayout();
        initAdapter();
        // Reload the list when an order has been accepted elsewhere
        mPresenter.mRxManager.on("接单成功", o -> mPresenter.onStart());
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setColorScheme(R.color.cutePink);
        // Pull-to-refresh calls onRefresh, which asks the presenter for page one again.
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    private void initAdapter() {
        // Inflated against the RecyclerView's parent for layout params but not attached; the
        // adapter places it once setEmpty installs it.
        notDataView = getLayoutInflater().inflate(R.layout.empty_received_view,
                (ViewGroup) mRecyclerView.getParent(), false);

        mOrderListAdapter = new BaseQuickAdapter<GetShopOrderListBean.ExtendBean.ShopOrderListBean, BaseViewHolder>(R.layout.item_order) {
            @Override
            protected void convert(BaseViewHolder helper, GetShopOrderListBean.ExtendBean.ShopOrderListBean item) {

                helper.setText(R.id.tv_no, String.valueOf(item.getOno()));
                helper.setText(R.id.tv_call_phone, item.getPhone());
                // Overwritten on every bind; a tap on 确认送达 sets it to the tapped row's status.
                mOstatus = item.getOstatus();
                // The avatar URL is Contracts.IMAGE_URL followed by upic; the placeholder shows
                // until the image loads, and the image is cropped to a circle.
                GlideApp
                        .with(mContext)
                        .load(Contracts.IMAGE_URL + item.getUpic())
                        .placeholder(R.drawable.personal)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .transform(new GlideCircleTransform(mContext))
                        .thumbnail(0.5f)
                        .priority(Priority.LOW)
                        .dontAnimate()
                        .into((ImageView) helper.getView(R.id.iv_head));

                helper.setText(R.id.tv_name, item.getArecvname());

                // Only the exact string "1" counts as delivery; any other value gets the
                // self-pickup text. Both branches read oarrivetime as a long and format it with
                // DateUtils.dataUtils, so a non-numeric value throws NumberFormatException.
                if (item.getOisdeliver().equals("1")) {
                    helper.setText(R.id.textView_adapter_fragment_process_listView_item_common_show_way, "需要配送");
                    helper.setText(R.id.textView_adapter_fragment_process_listView_item_common_show_delivery_time, DateUtils.dataUtils(Long.valueOf(item.getOarrivetime())) + "之前送达");

                } else {
                    helper.setText(R.id.textView_adapter_fragment_process_listView_item_common_show_way, "到店自取");
                    helper.setText(R.id.textView_adapter_fragment_process_listView_item_common_show_delivery_time, "自提时间:" + DateUtils.dataUtils(Long.valueOf(item.getOarrivetime())));
                }

                // The tv_pd marker shows only when oisgroup is non-null and not "0"; for example
                // null or "0" hide it, "1" shows it.
                if (item.getOisgroup() == null) {
                    helper.setVisible(R.id.tv_pd, false);
                } else if (item.getOisgroup().equals("0")) {
                    helper.setVisible(R.id.tv_pd, false);
                } else {
                    helper.setVisible(R.id.tv_pd, true);
                }

                // Status codes "0" to "9" set the label; any other value changes neither the label
                // nor the button. "0" leaves the button untouched and "1", "2" only enable it, so
                // in a recycled row those keep the text and colour set by an earlier binding.
                switch (item.getOstatus()) {
                    case "0":
                        helper.setText(R.id.tv_state, "待付款");
                        break;
                    case "1":
                        helper.setText(R.id.tv_state, "待拼单");
                        helper.getView(R.id.bt).setEnabled(true);
                        break;
                    case "2":
                        helper.setText(R.id.tv_state, "待接单");
                        helper.getView(R.id.bt).setEnabled(true);
                        break;
                    // Status "3" is the only state the item-child handler acts on: its tap
                    // requests status "4".
                    case "3":
                        helper.setText(R.id.tv_state, "待配送");
                        helper.setText(R.id.bt, "确认送达");
                        helper.getView(R.id.bt).setEnabled(true);
                        helper.getView(R.id.bt).setBackgroundColor(Color.parseColor("#FF9559"));
                        break;
                    case "4":
                        helper.setText(R.id.tv_state, "待收货");
                        helper.setText(R.id.bt, "等待顾客收货");
                        helper.getView(R.id.bt).setEnabled(false);
                        helper.getView(R.id.bt).setBackgroundColor(Color.parseColor("#FD705C"));
                        break;
                    case "5":
                        helper.setText(R.id.tv_state, "待评价");
                        helper.setText(R.id.bt, "订单已完成");
                        helper.getView(R.id.bt).setEnabled(false);
                        helper.getView(R.id.bt).setBackgroundColor(Color.parseColor("#d1d1d1"));
                        break;
                    case "6":
                        helper.setText(R.id.tv_state, "已完成");
                        helper.setText(R.id.bt, "订单已完成");
                        helper.getView(R.id.bt).setEnabled(false);
                        helper.getView(R.id.bt).setBackgroundColor(Color.parseColor("#d1d1d1"));
                        break;
                    case "7":
                        helper.setText(R.id.tv_state, "已关闭");
                        helper.setText(R.id.bt, "已关闭");
                        helper.getView(R.id.bt).setEnabled(false);
                        helper.getView(R.id.bt).setBackgroundColor(Color.parseColor("#d1d1d1"));
                        break;
                    case "8":
                        helper.setText(R.id.tv_state, "退款中");
                        helper.setText(R.id.bt, "退款中");
                        helper.getView(R.id.bt).setEnabled(false);
                        helper.getView(R.id.bt).setBackgroundColor(Color.parseColor("#d1d1d1"));
                        break;
                    case "9":
                        helper.setText(R.id.tv_state, "已退款");
                        helper.setText(R.id.bt, "已退款");
                        helper.getView(R.id.bt).setEnabled(false);
                        helper.getView(R.id.bt).setBackgroundColor(Color.parseColor("#d1d1d1"));
                        break;
                }

                // District and address are joined with no separator.
                helper.setText(R.id.tv_address, item.getArecvdistrict() + item.getArecvaddress());
                DecimalFormat df = new DecimalFormat("0.00");
                // The total is parsed as a double and shown with two decimals, e.g. "12.5" becomes
                // "12.50 元"; a non-numeric value throws NumberFormatException.
                helper.setText(R.id.tv_ps_price, df.format(Double.parseDouble(item.getOtotalprice())) + " 元");
                helper.addOnClickListener(R.id.iv_phone);
                // This listener handles the icon tap itself; the item-child switch below has no
                // case for iv_phone.
                helper.getView(R.id.iv_phone).setOnClickListener(view -> {
                    if (type == 1) {
                        helper.setGone(R.id.include_phone, true);
                        helper.setGone(R.id.ll_ps, false);
                        type = 2;
                    } else {
                        helper.setGone(R.id.include_phone, false);
                        helper.setGone(R.id.ll_ps, true);
                        type = 1;
                    }
                });

                // These ids are routed to the item-child listener below; llPhone has no case
                // there, so its taps get no handling from that switch.
                helper.addOnClickListener(R.id.bt);
                helper.addOnClickListener(R.id.bt_call_phone);
                helper.addOnClickListener(R.id.item_ll_order);
                helper.addOnClickListener(R.id.list_item);
                helper.addOnClickListener(R.id.llPhone);
            }
        };
        // Each case reads its order through mOrderList.get(position), so it depends on the row
        // order kept by setListData.
        mOrderListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.bt:
                    // A tap on an order in any other status does nothing here, even though "1" and
                    // "2" leave the button enabled.
                    if (mOrderList.get(position).getOstatus().equals("3")) {
                        // Set before the request so setUpdateStatusBean can show the delivery
                        // toast when the answer arrives.
                        mOstatus = "3";
                        mPresenter.updateStatus(String.valueOf(mOrderList.get(position).getOid()), "4");
                    }
                    break;
                case R.id.bt_call_phone:
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call. trim drops surrounding spaces from the stored phone.
                    Uri data = Uri.parse("tel:" + mOrderList.get(position).getPhone().trim());
                    intent.setData(data);
                    startActivity(intent);

                    break;
                // The order area and the whole row both open the details screen for the same oid.
                case R.id.item_ll_order:
                    startActivity(OrderDetailsActivity.newInstance(mContext, String.valueOf(mOrderList.get(position).getOid())));
                    break;
                case R.id.list_item:
                    startActivity(OrderDetailsActivity.newInstance(mContext, String.valueOf(mOrderList.get(position).getOid())));
                    break;
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mOrderListAdapter.openLoadAnimation();
        // The adapter calls onLoadMoreRequested when its load-more footer is reached, until
        // loadMoreEnd stops it.
        mOrderListAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setAdapter(mOrderListAdapter);
    }

    public static ReceivedOrderFragment newInstance() {
        return new ReceivedOrderFragment();
    }

    @Override
    public void setListData(int page, List<GetShopOrderListBean.ExtendBean.ShopOrderListBean> shopOrderListBeans) {
        mSwipeRefreshLayout.setRefreshing(false);
        // A null list is taken as the end of the data: the footer shows that nothing more will
        // load and the current rows stay.
        if (shopOrderListBeans == null) {
            mOrderListAdapter.loadMoreEnd();
        } else {
            // Page 1 replaces both the adapter data and mOrderList; later pages append to both, so
            // positions stay aligned.
            if (page == 1) {
                mOrderList.clear();
                mOrderListAdapter.setNewData(shopOrderListBeans);
            } else {
                mOrderListAdapter.addData(shopOrderListBeans);
            }
            mOrderList.addAll(shopOrderListBeans);
            // Ten is the page size the model requests: a full page of 10 means more may follow
            // (loadMoreComplete), while 7 rows, or an empty later page, ends loading.
            if (shopOrderListBeans.size() < 10) {
                mOrderListAdapter.loadMoreEnd();
            } else {
                mOrderListAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void setEmpty() {
        mSwipeRefreshLayout.setRefreshing(false);
        // mOrderList keeps its old rows here, but with no adapter rows shown no click can index
        // into it; the next page-1 answer clears it.
        mOrderListAdapter.setEmptyView(notDataView);
        mOrderListAdapter.setNewData(null);
        mRecyclerView.setAdapter(mOrderListAdapter);
    }

    @Override
    public void setUpdateStatusBean(UpdateStatusBean updateStatusBean) {
        // Only code 100 counts as success; the list is reloaded from page one so the row shows its
        // new status.
        if (updateStatusBean.getCode() == 100) {
            mPresenter.onStart();
            // mOstatus is the status the tapped order had.
            switch (mOstatus) {
                case "3":
                    showToast("确认送货成功");
                    break;
            }
        } else {
            // Any other code shows a failure toast and leaves the list as it is.
            showToast("更改状态失败");
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.onStart();
    }

    @Override
    public void onLoadMoreRequested() {
        // The presenter advances its page and the answer comes back through setListData, or
        // through showDataException on failure.
        mPresenter.getNextPage();
    }

    @Override
    public void showDataException(String msg) {
        // Stops the spinner so a failed load does not leave the refresh indicator running, and
        // lets a failed page be asked for again.
        super.showDataException(msg);
        mSwipeRefreshLayout.setRefreshing(false);
        mOrderListAdapter.loadMoreFail();
    }
}
