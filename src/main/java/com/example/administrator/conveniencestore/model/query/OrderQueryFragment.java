/*
 * Shows a shop's orders within a chosen date-time window as a paged list. On creation it sets the
 * window to today and asks the presenter for page 1. The query button validates the picked start
 * and end and asks again, while scrolling to the end asks for the next page using the window of
 * the last accepted query. The presenter answers through setListData, setEmpty or
 * showNetworkException, which swap the placeholder layout for the list and drive the adapter's
 * load-more footer. mOrderList mirrors the adapter rows so a tap can open that order's details by
 * position.
 */
package com.example.administrator.conveniencestore.model.query;

import com.example.administrator.conveniencestore.Contracts;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.model.orderproces.orderdetails.OrderDetailsActivity;
import com.example.administrator.conveniencestore.utils.FormatUtil;
import com.example.administrator.conveniencestore.utils.GlideApp;
import com.example.penglibrary.bean.GetDateShopOrderListBean;
import com.valvivo.library.base.BaseFragment;
import com.valvivo.library.glide.GlideCircleTransform;
import com.valvivo.library.utils.DateUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class OrderQueryFragment extends BaseFragment<OrderQueryPresenter, OrderQueryModel>
        implements OrderQueryContract.View , BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.bt_inquiry)
    Button btInquiry;
    @BindView(R.id.ll_sp_no)
    LinearLayout llSpNo;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_start)
    TextView tvStart;


    /**
     * Window shown in the two text views, set by initUI and by the picker; it reaches the
     * presenter only when the query button passes validation.
     */
    private String start;
    private String end;
    /**
     * The window of the list shown, kept by load-more until query is pressed again.
     */
    private String queryStart;
    /**
     * End of the window of the last query, always set together with queryStart.
     */
    private String queryEnd;

    /**
     * Rows in the same order as the adapter's data: cleared and refilled on page 1, appended on
     * later pages, and read by position in the child-click listener.
     */
    private LinkedList<GetDateShopOrderListBean.ExtendBean.ShopOrderListBean> mOrderList = new LinkedList<>();
    private BaseQuickAdapter<GetDateShopOrderListBean.ExtendBean.ShopOrderListBean, BaseViewHolder> mOrderListAdapter;
    /**
     * Inflated once in initAdapter against the RecyclerView's parent without attaching, and given
     * to the adapter as its empty view in setEmpty.
     */
    private View notDataView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_query;
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        Calendar ca = Calendar.getInstance();//得到一个Calendar的实例
        String year = String.valueOf(ca.get(Calendar.YEAR));
        String month = String.valueOf(ca.get(Calendar.MONTH) + 1);//月份是从0开始的，所以要加1
        String day = String.valueOf(ca.get(Calendar.DATE));
        // Month and day are written without leading zeros, unlike the picker's yyyy-MM-dd pattern;
        // the window spans the whole current day from midnight to its last second.
        start = year + "-" + month  + "-" + day + " 00:00:00";
        end = year+ "-" + month  + "-" + day + " 23:59:59";
        tvStart.setText(year + "-" + month + "-" + day + " 00:00:00");
        tvEnd.setText(year + "-" + month + "-" + day + " 23:59:59");
        // The placeholder stays visible and the list hidden until the presenter answers;
        // setListData, setEmpty and showNetworkException each reverse this.
        llSpNo.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        // Seeding the query window here lets load-more work before the query button is ever
        // pressed.
        queryStart = start;
        queryEnd = end;
        mPresenter.getFirstPage(start, end);
        initAdapter();
    }

    private void initAdapter() {
        //空白页面
        notDataView = getLayoutInflater().inflate(R.layout.empty_nodata_view, (ViewGroup) mRecyclerView.getParent(), false);

        //初始化主列表
        mOrderListAdapter = new BaseQuickAdapter<GetDateShopOrderListBean.ExtendBean.ShopOrderListBean, BaseViewHolder>(R.layout.item_order) {
            @Override
            protected void convert(BaseViewHolder helper, GetDateShopOrderListBean.ExtendBean.ShopOrderListBean item) {
                // The bt action button is hidden on every row of this list.
                helper.setGone(R.id.bt, false);
                helper.setText(R.id.tv_no, String.valueOf(item.getOno()));
                // The avatar URL is Contracts.IMAGE_URL followed by the row's upic; the personal
                // drawable shows until it loads, and the image is cropped to a circle.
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
                helper.setText(R.id.textView_adapter_fragment_process_listView_item_common_show_delivery_time, DateUtils.dataUtils(Long.valueOf(item.getOarrivetime())) + "之前送达");
                helper.setText(R.id.tv_call_phone, item.getPhone());
                //判断要配送还是
                if (item.getOisdeliver().equals("1")) {
                    // Only the exact string "1" counts as delivery; any other value is shown as
                    // pickup with a 自提时间 prefix, and getOisdeliver must not be null here.
                    helper.setText(R.id.textView_adapter_fragment_process_listView_item_common_show_way, "需要配送");
                    helper.setText(R.id.textView_adapter_fragment_process_listView_item_common_show_delivery_time, DateUtils.dataUtils(Long.valueOf(item.getOarrivetime())) + "之前送达");
                } else {
                    helper.setText(R.id.textView_adapter_fragment_process_listView_item_common_show_way, "到店自取");
                    helper.setText(R.id.textView_adapter_fragment_process_listView_item_common_show_delivery_time, "自提时间:" + DateUtils.dataUtils(Long.valueOf(item.getOarrivetime())));
                }
                //拼单判断
                if (item.getOisgroup() == null) {
                    // A null or "0" group flag hides the 拼单 marker; any other value shows it.
                    helper.setVisible(R.id.tv_pd, false);
                } else if (item.getOisgroup().equals("0")) {
                    helper.setVisible(R.id.tv_pd, false);
                } else {
                    helper.setVisible(R.id.tv_pd, true);
                }
                //订单状态
                if (TextUtils.isEmpty(item.getOstatus())) {
                    // A null or empty status hides the label; otherwise the codes "0" to "9" each
                    // pick a label text.
                    helper.setVisible(R.id.tv_state, false);
                } else {
                    helper.setVisible(R.id.tv_state, true);
                    switch (item.getOstatus()) {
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

                    }
                }
                helper.setText(R.id.tv_address, item.getArecvdistrict() + item.getArecvaddress());
                //价格
                DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                helper.setText(R.id.tv_ps_price, decimalFormat.format(item.getOtotalprice()) + " 元");
                // All four child ids are registered, but only item_ll_order and list_item are
                // handled in the listener below, and both open the same order details.
                helper.addOnClickListener(R.id.bt);
                helper.addOnClickListener(R.id.bt_call_phone);
                helper.addOnClickListener(R.id.item_ll_order);
                helper.addOnClickListener(R.id.list_item);
            }
        };

        // Rows are looked up in mOrderList, so that list must stay in step with the
        // adapter data.
        mOrderListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.item_ll_order:
                    // The oid is looked up in mOrderList by adapter position and passed as a
                    // string to OrderDetailsActivity.
                    startActivity(OrderDetailsActivity.newInstance(mContext, String.valueOf(mOrderList.get(position).getOid())));
                    break;
                case R.id.list_item:
                    startActivity(OrderDetailsActivity.newInstance(mContext, String.valueOf(mOrderList.get(position).getOid())));
                    break;
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mOrderListAdapter.openLoadAnimation();
        mOrderListAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setAdapter(mOrderListAdapter);
    }

    public static OrderQueryFragment newInstance() {
        return new OrderQueryFragment();
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // Checks run in order: missing start, missing end, then start later than end by
        // FormatUtil. Only a passing query replaces the saved window and restarts from page 1, so
        // a rejected query leaves load-more on the previous window.
        subscribeClick(btInquiry, aVoid -> {
            //查询
            if (TextUtils.isEmpty(start)) {
                showToast("请选择开始日期");
            } else if (TextUtils.isEmpty(end)) {
                showToast("请选择结束日期");
            } else if (FormatUtil.isDateWhichBigger(start, end)) {
                showToast("开始日期不能晚于结束日期");
            } else {
                queryStart = start;
                queryEnd = end;
                mPresenter.getFirstPage(start, end);
            }
        });
    }

    @OnClick({R.id.tv_end, R.id.tv_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_end:
                // 时间选择器
                showDateSelect(false);

                break;
            case R.id.tv_start:
                // 时间选择器
                showDateSelect(true);
                break;
        }
    }

    /**
     * isStart chooses whether the chosen time goes to start and tvStart or to end and tvEnd.
     */
    private void showDateSelect(boolean isStart) {

        //时间选择器的起始时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so the month argument 1 here is February; this is the
        // lower bound given to setRangDate, whose upper bound is passed as null.
        startDate.set(2012, 1, 1);

        Calendar endDate = Calendar.getInstance();
        //时间选择器的结束时间
        int year_end = endDate.get(Calendar.YEAR);
        int month_end = endDate.get(Calendar.MONTH);
        int day_end = endDate.get(Calendar.DAY_OF_MONTH);
        endDate.set(year_end, month_end, day_end);

        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // 这里回调过来的v,就是show()方法里面所添加的 View 参数，如果show的时候没有添加参数，v则为null
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // All six fields are selectable and the result is zero-padded, so a ninth day
                // reads -09 rather than -9; the choice only updates start or end and does not
                // reload the list.
                String picked = df.format(date);
                (isStart ? tvStart : tvEnd).setText(picked);
                if (isStart) {
                    start = picked;
                    tvStart.setText(start);
                } else {
                    end = picked;
                    tvEnd.setText(end);
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, true}) //选中的时间单位，true是选中，false是不选中
                .setRangDate(startDate, null)  //标准时间范围
                .build();
        pvTime.setDate(Calendar.getInstance());  //设置时间
        pvTime.show();
    }

    /**
     * The page counter itself is kept and advanced by the presenter.
     */
    @Override
    public void onLoadMoreRequested() {
        // Uses the window of the last query, not dates picked since without pressing query.
        mPresenter.getNextPage(queryStart, queryEnd);
    }

    /**
     * Page 1 replaces both the adapter data and mOrderList and later pages append to both, so the
     * positions match across the two.
     */
    @Override
    public void setListData(int pageNum, List<GetDateShopOrderListBean.ExtendBean.ShopOrderListBean> shopOrderListBeans) {
        mRecyclerView.setVisibility(View.VISIBLE);
        llSpNo.setVisibility(View.GONE);
        //设置数据
        if (shopOrderListBeans == null) {
            // A null list only ends load-more and leaves the rows already shown.
            mOrderListAdapter.loadMoreEnd();
        } else {
            if (pageNum == 1) {
                mOrderList.clear();
                mOrderListAdapter.setNewData(shopOrderListBeans);
            } else {
                mOrderListAdapter.addData(shopOrderListBeans);
            }

            mOrderList.addAll(shopOrderListBeans);
            //当解析的数据小于10条显示没有更多数据
            if (shopOrderListBeans.size() < 10) {
                mOrderListAdapter.loadMoreEnd();
            } else {
                mOrderListAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void setEmpty() {
        // Reached only for an empty page 1; clearing the adapter's data makes the empty view
        // appear, and the adapter is set on the RecyclerView again.
        mRecyclerView.setVisibility(View.VISIBLE);
        llSpNo.setVisibility(View.GONE);
        mOrderListAdapter.setEmptyView(notDataView);
        mOrderListAdapter.setNewData(null);
        mRecyclerView.setAdapter(mOrderListAdapter);
    }

    @Override
    public void showNetworkException() {
        // A failed page ends the querying state, and a tap on the footer asks for it again.
        super.showNetworkException();
        mRecyclerView.setVisibility(View.VISIBLE);
        llSpNo.setVisibility(View.GONE);
        // The presenter steps its page number back before calling this, so the footer's retry
        // requests the failed page number again.
        mOrderListAdapter.loadMoreFail();
    }
}
