/*
 * Shows a shop's orders as a pull-to-refresh, load-more list and lets the user accept an order.
 * Pulling to refresh calls the presenter's onStart and scrolling to the end calls getNextPage. The
 * presenter answers through setListData, setEmpty or showDataException, and each of these stops
 * the refresh spinner. Rows are drawn from the adapter's data, while mOrderList keeps a parallel
 * copy that the click handler indexes by position.
 */
package com.example.administrator.conveniencestore.model.orderproces.pending;

import com.example.administrator.conveniencestore.Contracts;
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
 * @descri 待处理订单
 */

public class PendingOrderFragment extends BaseFragment<PendingOrderPresenter, PendingOrderModel>
        implements PendingOrderContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private BaseQuickAdapter<GetShopOrderListBean.ExtendBean.ShopOrderListBean, BaseViewHolder> mOrderListAdapter;
    private LinkedList<GetShopOrderListBean.ExtendBean.ShopOrderListBean> mOrderList = new LinkedList<>();
    /**
     * Never read.
     */
    private int type = 1;
    private View notDataView;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_pending_order;
    }


    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        // The spinner started here stays on until a presenter reply reaches setListData, setEmpty
        // or showDataException.
        initRefreshLayout();
        initAdapter();

    }


    private void initAdapter() {

        // Passing the RecyclerView's parent with attachToRoot false gives the empty view layout
        // params without adding it to the hierarchy; setEmpty hands it to the adapter later.
        notDataView = getLayoutInflater().inflate(R.layout.empty_substitute_view,
                (ViewGroup) mRecyclerView.getParent(), false);

        mOrderListAdapter = new BaseQuickAdapter<GetShopOrderListBean.ExtendBean.ShopOrderListBean, BaseViewHolder>(R.layout.item_order) {
            @Override
            protected void convert(BaseViewHolder helper, GetShopOrderListBean.ExtendBean.ShopOrderListBean item) {
                helper.setText(R.id.tv_no, String.valueOf(item.getOno()));

                // Loads the avatar from Contracts.IMAGE_URL plus the item's upic path, cropped to
                // a circle, with the personal drawable as placeholder and a half-size thumbnail
                // shown first.
                GlideApp.with(mContext)
                        .load(Contracts.IMAGE_URL + item.getUpic())
                        .placeholder(R.drawable.personal)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .transform(new GlideCircleTransform(mContext))
                        .thumbnail(0.5f)
                        .priority(Priority.LOW)
                        .dontAnimate()
                        .into((ImageView) helper.getView(R.id.iv_head));



                helper.setText(R.id.tv_name, item.getUnickname());

                helper.setText(R.id.textView_adapter_fragment_process_listView_item_common_show_delivery_time, "自提时间:" + DateUtils.dataUtils(Long.valueOf(item.getOarrivetime())));

                // Only "1" counts as delivery, so any other value shows the pickup label;
                // oisdeliver must be non-null, and oarrivetime must be a numeric string or
                // Long.valueOf throws.
                if (item.getOisdeliver().equals("1")) {
                    helper.setText(R.id.textView_adapter_fragment_process_listView_item_common_show_way, "需要配送");
                    helper.setText(R.id.textView_adapter_fragment_process_listView_item_common_show_delivery_time,
                            DateUtils.dataUtils(Long.valueOf(item.getOarrivetime()))
                                    + "之前送达");
                } else {
                    helper.setText(R.id.textView_adapter_fragment_process_listView_item_common_show_way, "到店自取");
                    helper.setText(R.id.textView_adapter_fragment_process_listView_item_common_show_delivery_time,
                            "自提时间:" + DateUtils.dataUtils(Long.valueOf(item.getOarrivetime())));
                }

                // The group tag shows only when oisgroup is present and not "0"; for example "1"
                // shows it, while null and "0" hide it.
                if (item.getOisgroup() == null) {
                    helper.setVisible(R.id.tv_pd, false);

                } else if (item.getOisgroup().equals("0")) {
                    helper.setVisible(R.id.tv_pd, false);
                } else {
                    helper.setVisible(R.id.tv_pd, true);
                }

                // A code outside "0" to "9" falls to default and leaves tv_state's text as it was.
                switch (item.getOstatus()) {//订单状态 0待付款  1待拼单 2待接单 3待配送 4待收货 5待评价 6已完成 7已关闭 8退款中 9已退款
                    case "0":
                        helper.setText(R.id.tv_state, "待付款");
                        break;
                    case "1":
                        helper.setText(R.id.tv_state, "待拼单");
                        break;
                    case "2":
                        helper.setText(R.id.tv_state, "待接单");
                        break;
                    case "3":
                        helper.setText(R.id.tv_state, "待配送");
                        break;
                    case "4":
                        helper.setText(R.id.tv_state, "待收货");
                        break;
                    case "5":
                        helper.setText(R.id.tv_state, "待评价");
                        break;
                    case "6":
                        helper.setText(R.id.tv_state, "已完成");
                        break;
                    case "7":
                        helper.setText(R.id.tv_state, "已关闭");
                        break;
                    case "8":
                        helper.setText(R.id.tv_state, "退款中");
                        break;
                    case "9":
                        helper.setText(R.id.tv_state, "已退款");
                        break;

                    default:
                        break;
                }

                helper.setText(R.id.tv_address, item.getArecvdistrict() + item.getArecvaddress());
                // Pattern 0.00 prints exactly two decimals: "12.5" becomes 12.50元 and "3" becomes
                // 3.00元; a non-numeric price makes parseDouble throw.
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                helper.setText(R.id.tv_ps_price, decimalFormat.format(Double.parseDouble(item.getOtotalprice())) + "元");
                helper.setText(R.id.tv_call_phone, item.getPhone());
                // These three child views send their clicks to the item-child listener below,
                // which tells them apart by view id.
                helper.addOnClickListener(R.id.bt);
                helper.addOnClickListener(R.id.item_ll_order);
                helper.addOnClickListener(R.id.list_item);

            }
        };

        // Positions index mOrderList, which setListData keeps in the same order as the
        // adapter data; both must be changed together.
        mOrderListAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            switch (view.getId()) {
                case R.id.bt:

                    // Requests status "3" for the clicked order; the server's reply arrives later
                    // in setUpdateStatusBean.
                    mPresenter.updateStatus(String.valueOf(mOrderList.get(position).getOid()), "3");

                    break;

                // Both the order block and the whole item open the same details screen, keyed by
                // the order id as a string.
                case R.id.item_ll_order://整个订单
                    startActivity(OrderDetailsActivity.newInstance(mContext, String.valueOf(mOrderList.get(position).getOid())));
                    break;

                case R.id.list_item://点击整个item
                    startActivity(OrderDetailsActivity.newInstance(mContext, String.valueOf(mOrderList.get(position).getOid())));

                    break;

                default:
                    break;
            }

              });


        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mOrderListAdapter.openLoadAnimation();
        // Reaching the end of mRecyclerView calls onLoadMoreRequested; setListData and
        // showDataException then report whether another page can load.
        mOrderListAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setAdapter(mOrderListAdapter);
    }


    private void initRefreshLayout() {
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setColorScheme(R.color.solid_orange);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    public static PendingOrderFragment newInstance() {
        return new PendingOrderFragment();
    }

    @Override
    public void onRefresh() {
        // onStart resets the presenter to page one, so a pull-to-refresh always reloads from the
        // first page.
        mPresenter.onStart();
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getNextPage();
    }

    /**
     * A null list ends loading and leaves the current rows alone. Page 1 replaces both the adapter
     * data and mOrderList, and later pages append to both, which keeps positions aligned. Fewer
     * rows than the 10 per page that the model requests marks the last page: 23 orders arrive as
     * 10, 10 and 3, and the third page ends loading. With exactly 20 orders, an empty third page
     * does the same.
     */
    @Override
    public void setListData(int page, List<GetShopOrderListBean.ExtendBean.ShopOrderListBean> result) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (result == null) {
            mOrderListAdapter.loadMoreEnd();
        } else {
            if (page == 1) {
                mOrderList.clear();
                mOrderListAdapter.setNewData(result);
            } else {
                mOrderListAdapter.addData(result);
            }
            mOrderList.addAll(result);

            if (result.size() < 10) {
                mOrderListAdapter.loadMoreEnd();
            } else {
                mOrderListAdapter.loadMoreComplete();
            }
        }
    }

    /**
     * Reached when the first page has no orders: stops the spinner and clears the adapter data, so
     * the adapter shows notDataView.
     */
    @Override
    public void setEmpty() {
        mSwipeRefreshLayout.setRefreshing(false);

        mOrderListAdapter.setEmptyView(notDataView);
        mOrderListAdapter.setNewData(null);
        mRecyclerView.setAdapter(mOrderListAdapter);
    }

    /**
     * Code 100 counts as success: the list reloads from page one and the 接单成功 tag is posted with a
     * null payload through the presenter's RxManager; any other code only shows the failure toast.
     */
    @Override
    public void setUpdateStatusBean(UpdateStatusBean updateStatusBean) {
        if (updateStatusBean.getCode() == 100) {

            showToast("接单成功");
            mPresenter.getFirstPage();
            mPresenter.mRxManager.post("接单成功", null);

        } else {
            showToast("接单失败");
        }
    }

    /**
     * Runs when a list request fails, after the presenter has rolled its page back; marking
     * load-more as failed stops the footer from waiting.
     */
    @Override
    public void showDataException(String msg) {
        super.showDataException(msg);
        mSwipeRefreshLayout.setRefreshing(false);
        mOrderListAdapter.loadMoreFail();
    }
}
