/*
 * Shows the shop's banner list and opens the banner screen for a tapped banner. Loading is driven
 * from onResume, pull-to-refresh and load-more. The first two restart from page 1 through the
 * presenter's onStart, and load-more asks the presenter for the next page. Results come back
 * through setListTypeSBean, setEmpty and the exception callbacks, each of which stops the refresh
 * spinner. setListTypeSBean also uses the page size to decide whether more pages are offered.
 */
package com.example.administrator.conveniencestore.model.supermarket.guangao.hot;

import com.example.administrator.conveniencestore.Contracts;
import android.content.Context;
import android.os.Bundle;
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
import com.example.administrator.conveniencestore.model.supermarket.guangao.banner.BannerActivity;
import com.example.administrator.conveniencestore.utils.GlideApp;
import com.example.penglibrary.bean.ListTypeSBean;
import com.valvivo.library.base.BaseActivity;

import java.util.LinkedList;
import java.util.List;

/**
 * Lists the shop's banners page by page with pull-to-refresh and load-more. mBanners
 * mirrors the adapter's data so click positions can be mapped back to items.
 */
public class HotClassificationActivity extends BaseActivity<HotClassificationPresneter, HotClassificationModel> implements HotClassificationContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private BaseQuickAdapter<ListTypeSBean.ExtendBean.BannersBean, BaseViewHolder> mBannerAdapter;
    /**
     * Kept in step with the adapter: cleared on page 1 and extended by every non-null page, so a
     * row's adapter position is also its index here.
     */
    private LinkedList<ListTypeSBean.ExtendBean.BannersBean> mBanners = new LinkedList<>();
    /**
     * Empty view shown by setEmpty, inflated against the recycler's parent but not attached to it.
     */
    private View notDataView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hot_classification;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // The refresh layout is set up first so its spinner shows until the first page arrives.
        initRefreshLayout();
        initAdapter();
    }

    private void initAdapter() {
        notDataView = getLayoutInflater().inflate(R.layout.empty_nodata_view, (ViewGroup) mRecyclerView.getParent(), false);
        mBannerAdapter = new BaseQuickAdapter<ListTypeSBean.ExtendBean.BannersBean, BaseViewHolder>(R.layout.item_hot_classfication) {
            @Override
            protected void convert(BaseViewHolder helper, ListTypeSBean.ExtendBean.BannersBean item) {
                // The bean's image path is appended to the shared image base URL, and the
                // placeholder shows while the image loads.
                GlideApp.with(mContext).load(Contracts.IMAGE_URL + item.getBannerpic())
                        .placeholder(R.mipmap.home_tab_no_data)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .thumbnail(0.5f)
                        .priority(Priority.LOW)
                        .dontAnimate()
                        .into(((ImageView) helper.getView(R.id.iv_beverage)));
                helper.setText(R.id.tv_beverage, item.getBannername());
                // true shows the expire text (the second argument is "visible").
                helper.setGone(R.id.tv_beverage_expire, true);
                helper.setText(R.id.tv_beverage_expire, item.getExpiredate());
                // Both the whole row and the buy button report as child clicks, which the listener
                // below handles.
                helper.addOnClickListener(R.id.list_item);
                helper.addOnClickListener(R.id.tv_beverage_buy);

            }
        };
        // Either tap opens the banner screen with that banner's name and its ad type as a string.
        // position indexes mBanners, which matches the adapter's data.
        mBannerAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.list_item:
                    startActivity(BannerActivity.InstanceIntent(mContext, mBanners.get(position).getBannername(),
                            String.valueOf(mBanners.get(position).getAdtype())));
                    break;
                case R.id.tv_beverage_buy:
                    startActivity(BannerActivity.InstanceIntent(mContext, mBanners.get(position).getBannername(),
                            String.valueOf(mBanners.get(position).getAdtype())));
                    break;
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mBannerAdapter.openLoadAnimation();
        // Passing the recycler view lets the adapter request the next page when the list is
        // scrolled to its end.
        mBannerAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setAdapter(mBannerAdapter);
    }

    private void initRefreshLayout() {
        // The spinner runs from the start, and every result callback below turns it off.
        mSwipeRefreshLayout.setRefreshing(true);
        //设置下拉进度的主题颜色
        mSwipeRefreshLayout.setColorScheme(R.color.cutePink);
        //下拉时触发SwipeRefreshLayout的下拉动画，动画完毕之后就会回调这个方法
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        subscribeClick(toolbarBack, aVoid -> onBackPressedSupport());
    }

    @Override
    public void onRefresh() {
        // Goes through onStart, which reloads from page 1 rather than fetching the next page.
        mPresenter.onStart();
    }

    /**
     * A null list ends loading and leaves the data untouched. Page 1 replaces the data and later
     * pages append, with mBanners following in both cases. A page of fewer than 10 is taken as the
     * last. For example, 10 items on page 1 give 10 rows and a load-more footer, then 4 items on
     * page 2 give 14 rows and end loading.
     */
    @Override
    public void setListTypeSBean(int page, List<ListTypeSBean.ExtendBean.BannersBean> banners) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (banners == null) {
            mBannerAdapter.loadMoreEnd();
        } else {
            if (page == 1) {
                mBanners.clear();
                mBannerAdapter.setNewData(banners);
            } else {
                mBannerAdapter.addData(banners);
            }
            mBanners.addAll(banners);
            if (banners.size() < 10) {
                mBannerAdapter.loadMoreEnd();
            } else {
                mBannerAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void setEmpty() {
        mSwipeRefreshLayout.setRefreshing(false);
        // setNewData(null) leaves the adapter with no items, so the empty view set just before is
        // what shows; the adapter is then set on the recycler again.
        mBannerAdapter.setEmptyView(notDataView);
        mBannerAdapter.setNewData(null);
        mRecyclerView.setAdapter(mBannerAdapter);
    }

    @Override
    public void showDataException(String msg) {
        super.showDataException(msg);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showNetworkException() {
        super.showNetworkException();
        mSwipeRefreshLayout.setRefreshing(false);
        // A failed page is asked for again by a tap on the footer.
        mBannerAdapter.loadMoreFail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads from the first page and replaces what was loaded
        // before.
        mPresenter.onStart();
    }

    @Override
    public void onLoadMoreRequested() {
        // The presenter advances its page counter and requests that page.
        mPresenter.getNextPage();
    }
}
