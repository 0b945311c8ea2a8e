/*
 * Shows the shop's vouchers in a pull-to-refresh RecyclerView that loads more pages as the user
 * scrolls, acting as the view for DaiJianQuanPresenter. onRefresh, onLoadMoreRequested and
 * onResume ask the presenter for pages. The presenter answers through setVouchers, setEmpty,
 * setdelByVid or the exception callbacks, and all but setdelByVid stop the refresh spinner.
 * mVouchers is kept in step with the adapter's data, so a row position maps to a voucher id for
 * the delete dialog and for SendActivity.
 */
package com.example.administrator.conveniencestore.model.supermarket.daijinquan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.model.supermarket.daijinquan.add.AddDaiJingQuanActivity;
import com.example.administrator.conveniencestore.model.supermarket.daijinquan.send.SendActivity;
import com.example.administrator.conveniencestore.utils.DecimalUtil;
import com.example.administrator.conveniencestore.utils.TimeUtil;
import com.example.administrator.conveniencestore.widget.YAlertDialog;
import com.example.penglibrary.bean.DelByVidBean;
import com.example.penglibrary.bean.GetVouCherAllBySidBean;
import com.valvivo.library.base.BaseActivity;

import java.util.LinkedList;
import java.util.List;

/**
 * Registered as its own swipe listener and load-more listener in initRefreshLayout and
 * initAdapter.
 */
public class DaiJianQuanActivity extends BaseActivity<DaiJianQuanPresenter, DaiJianQuanModel> implements DaiJianQuanContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.tv_add_commodity)
    TextView tvAddCommodity;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private BaseQuickAdapter<GetVouCherAllBySidBean.ExtendBean.VouchersBean, BaseViewHolder> mVoucherAdapter;

    /**
     * Mirrors the adapter's rows in the same order; both listeners index it by adapter position,
     * so it must change whenever the adapter's data changes.
     */
    private LinkedList<GetVouCherAllBySidBean.ExtendBean.VouchersBean> mVouchers = new LinkedList<>();
    private View notDataView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dai_jin_quan;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        initRefreshLayout();
        initAdapter();
    }

    private void initAdapter() {
        // Inflated against the list's parent for layout params but not attached, so it only
        // appears once setEmpty hands it to the adapter.
        notDataView = getLayoutInflater().inflate(R.layout.empty_djq_view, (ViewGroup) mRecyclerView.getParent(), false);
        mVoucherAdapter = new BaseQuickAdapter<GetVouCherAllBySidBean.ExtendBean.VouchersBean, BaseViewHolder>(R.layout.item_voucher) {
            @Override
            protected void convert(BaseViewHolder helper, GetVouCherAllBySidBean.ExtendBean.VouchersBean item) {
                // The amount is formatted through DecimalUtil; the empty-string prefix turns the
                // result into text for setText.
                helper.setText(R.id.itemTvYhj, "" + DecimalUtil.getInstance().decimalUtils().format(item.getVmoney()));
                helper.setText(R.id.itemTvNum, "订单满" + item.getVcondition() + "可用");
                helper.setText(R.id.item_tv_consumption, "到店已消费 " + item.getVconsumenum() + "张");
                helper.setText(R.id.item_tv_expire, "过期 " + item.getVoverduenum() + "张");
                helper.setText(R.id.item_tv_raised, item.getVtakednum() + "张已领");
                // The shown total is the sum of the two counts, e.g. 40 and 10 give 50.
                int num = item.getVtotalnum() + item.getVtakednum();
                helper.setText(R.id.item_tv_total, "总数 " + num + "张");
                // Start and end times are parsed with Long.valueOf and then formatted by TimeUtil.
                helper.setText(R.id.item_tv_validity, "有效期(" + TimeUtil.dataUtils(Long.valueOf(item.getVstatime())) + "-" + TimeUtil.dataUtils(Long.valueOf(item.getVendtime())) + ")");
                // Registering these child ids is what lets the child click and long-click
                // listeners below fire for the send button and the row.
                helper.addOnClickListener(R.id.item_bt_send);
                helper.addOnLongClickListener(R.id.list_item);
            }
        };
        mVoucherAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.list_item:
                    // The position is captured at long-press time and used when the dialog button
                    // is pressed to look up the vid in mVouchers.
                    new YAlertDialog(mContext)
                            .builder()
                            .setTitle("温馨提示")
                            .setMsg("确定删除代金券吗？")
                            .setNegativeButton("好的", v -> mPresenter.delByVid(String.valueOf(mVouchers.get(position).getVid()))).show();
                    break;
                default:
                    break;
            }
            // Returning true consumes the long click.
            return true;
        });
        mVoucherAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.item_bt_send:
                    // The vid is passed as a string extra named "vid".
                    startActivity(new Intent(mContext, SendActivity.class).putExtra("vid",String.valueOf(mVouchers.get(position).getVid())));
                    break;
                default:
                    break;
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Binds load-more to this list, so reaching the end calls onLoadMoreRequested.
        mVoucherAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setAdapter(mVoucherAdapter);
    }

    private void initRefreshLayout() {
        // The spinner shows at start and is turned off by the presenter's first answer.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setColorScheme(R.color.cutePink);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        subscribeClick(toolbarBack, aVoid -> onBackPressedSupport());
        subscribeClick(tvAddCommodity, aVoid -> startActivity(new Intent(mContext, AddDaiJingQuanActivity.class)));
    }

    @Override
    public Context getContext() {
        return this;
    }


    @Override
    public void onRefresh() {
        // A pull restarts at page one, which replaces the list in setVouchers.
        mPresenter.getFirstPage();
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getNextPage();
    }

    @Override
    public void setVouchers(int page, List<GetVouCherAllBySidBean.ExtendBean.VouchersBean> vouchers) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (vouchers == null) {
            mVoucherAdapter.loadMoreEnd();
        } else {
            if (page == 1) {
                // Cleared before the addAll below so the mirror holds only page one.
                mVouchers.clear();
                mVoucherAdapter.setNewData(vouchers);
            } else {
                mVoucherAdapter.addData(vouchers);
            }
            mVouchers.addAll(vouchers);
            if (vouchers.size() < 16) {
                mVoucherAdapter.loadMoreEnd();
            } else {
                mVoucherAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void setEmpty() {
        mSwipeRefreshLayout.setRefreshing(false);
        // The empty view shows because the data is set to null next.
        mVoucherAdapter.setEmptyView(notDataView);
        mVoucherAdapter.setNewData(null);
        mRecyclerView.setAdapter(mVoucherAdapter);

    }

    @Override
    public void setdelByVid(DelByVidBean delByVidBean) {
        // Code 100 and any other code both show the returned message.
        if (delByVidBean.getCode() == 100) {
            showToast(delByVidBean.getMsg());
        } else {
            showToast(delByVidBean.getMsg());
        }
    }

    @Override
    public void showDataException(String msg) {
        // Runs the base handling, then stops the spinner.
        super.showDataException(msg);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showNetworkException() {
        // Also reached when a delete fails, since the presenter reports that error here.
        super.showNetworkException();
        mSwipeRefreshLayout.setRefreshing(false);
        // A failed page is asked for again by a tap on the footer.
        mVoucherAdapter.loadMoreFail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen returns, for example after AddDaiJingQuanActivity or
        // SendActivity closes, so the list is reloaded from page one.
        mPresenter.getFirstPage();

    }
}
