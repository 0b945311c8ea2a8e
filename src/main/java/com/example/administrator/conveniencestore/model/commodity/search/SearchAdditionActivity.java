/*
 * Lists goods that match a keyword, page by page, and opens EditorCommodityActivity prefilled from
 * a chosen item. The keyboard's search key, a tap on the search text or a pull-to-refresh calls
 * the presenter's getFirstPage. Scrolling to the adapter's load-more footer calls getNextPage. The
 * presenter answers through setListByKeyWordBean, setEmpty, showDataException or
 * showNetworkException, and each of these stops the refresh spinner. mGoods mirrors the adapter's
 * rows in the same order, so click positions can be looked up in it.
 */
package com.example.administrator.conveniencestore.model.commodity.search;

import com.example.administrator.conveniencestore.Contracts;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.model.editor.EditorCommodityActivity;
import com.example.administrator.conveniencestore.utils.GlideApp;
import com.example.penglibrary.bean.ListByKeyWordBean;
import com.valvivo.library.base.BaseActivity;

import java.util.LinkedList;
import java.util.List;

public class SearchAdditionActivity extends BaseActivity<SearchAdditionPresenter, SearchAdditionModel>
        implements SearchAdditionContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.mSwipeRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Renders each goods item and sends taps on its add icon or its whole row to the editor.
     */
    private BaseQuickAdapter<ListByKeyWordBean.ExtendBean.GoodsBeansBean, BaseViewHolder> mGoodsAdapter;
    private View notDataView;
    /**
     * Cleared on page 1 and appended after each page, so it stays index-aligned with the adapter's
     * data. The click handler reads items from it by adapter position.
     */
    private LinkedList<ListByKeyWordBean.ExtendBean.GoodsBeansBean> mGoods = new LinkedList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_addition;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initRefreshLayout();
        initAdapter();

        // Returns true only for IME_ACTION_SEARCH, so other editor actions keep their default
        // handling. The text goes to the presenter exactly as typed.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mPresenter.getFirstPage(etSearch.getText().toString());
                    flag = true;
                }
                return flag;
            }
        });
    }

    private void initAdapter() {
        // Inflated against the list's parent only to get layout params, with attachToRoot false.
        // The adapter takes it as its empty view in setEmpty.
        notDataView = getLayoutInflater().inflate(
                R.layout.empty_nodata_view, (ViewGroup) recyclerView.getParent(), false
        );
        mGoodsAdapter = new BaseQuickAdapter<ListByKeyWordBean.ExtendBean.GoodsBeansBean, BaseViewHolder>(R.layout.item_search) {
            @Override
            protected void convert(BaseViewHolder helper, ListByKeyWordBean.ExtendBean.GoodsBeansBean itemBean) {
                // The image path is Contracts.IMAGE_URL plus "goodsimg/" plus the goods' gpic, and
                // the placeholder shows until the image loads.
                GlideApp.with(mContext)
                        .load(Contracts.IMAGE_URL + "goodsimg/" + itemBean.getGoods().getGpic())
                        .placeholder(R.mipmap.home_tab_no_data)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//缓存解码后的资源
                        .thumbnail(0.5f)
                        .priority(Priority.LOW)
                        .dontAnimate()//加载成功之后不进行动画渐入
                        .into((ImageView) helper.getView(R.id.item_head));
                helper.setText(R.id.item_name, itemBean.getGoods().getGname());
                helper.setText(R.id.item_jj, itemBean.getGoods().getGintroduction());
                helper.setText(R.id.tv_commodity_price, itemBean.getGoods().getGprice() + "元");
                helper.setText(R.id.tv_commodity_original_gram, String.valueOf(itemBean.getGoods().getGstandard()));
                // These two registrations make taps on the add icon and the row reach the
                // setOnItemChildClickListener handler below.
                helper.addOnClickListener(R.id.item_iv_add);
                helper.addOnClickListener(R.id.list_item);
            }
        };
        // Both cases open the editor with the same arguments, taken from mGoods at the tapped
        // position. The price is passed twice as a string, the goods id as a string, and the 搜索
        // tag is set.
        mGoodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.item_iv_add:
                    startActivity(EditorCommodityActivity.Instance(mContext, null,
                            "搜索", mGoods.get(position).getType(),
                            mGoods.get(position).getGoods().getGtname(),
                            mGoods.get(position).getGoods().getGname(),
                            mGoods.get(position).getGoods().getGintroduction(),
                            mGoods.get(position).getGoods().getGpic(),
                            mGoods.get(position).getGoods().getGstandard(),
                            String.valueOf(mGoods.get(position).getGoods().getGprice()),
                            String.valueOf(mGoods.get(position).getGoods().getGprice()),
                            mGoods.get(position).getGoods().getGdetailpic(),
                            String.valueOf(mGoods.get(position).getGoods().getGid()),
                            "搜索", null, null, null, null
                    ));
                    break;
                case R.id.list_item:
                    startActivity(EditorCommodityActivity.Instance(mContext, null,
                            "搜索", mGoods.get(position).getType(),
                            mGoods.get(position).getGoods().getGtname(),
                            mGoods.get(position).getGoods().getGname(),
                            mGoods.get(position).getGoods().getGintroduction(),
                            mGoods.get(position).getGoods().getGpic(),
                            mGoods.get(position).getGoods().getGstandard(),
                            String.valueOf(mGoods.get(position).getGoods().getGprice()),
                            String.valueOf(mGoods.get(position).getGoods().getGprice()),
                            mGoods.get(position).getGoods().getGdetailpic(),
                            String.valueOf(mGoods.get(position).getGoods().getGid()),
                            "搜索", null, null, null, null
                    ));
                    break;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mGoodsAdapter.openLoadAnimation();
        // The adapter calls onLoadMoreRequested when its footer scrolls into view in this
        // RecyclerView.
        mGoodsAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setFocusable(false);
        recyclerView.setAdapter(mGoodsAdapter);
    }

    /**
     * 初始化刷新布局
     */
    private void initRefreshLayout() {
        // Starts idle; every result callback turns the spinner off again.
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setColorScheme(R.color.solid_orange);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public Context getContext() {
        // Satisfies BaseView with this Activity as the context.
        return this;
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        subscribeClick(toolbarBack, aVoid -> {
            onBackPressedSupport();
        });
        subscribeClick(tvSearch, aVoid -> {
            // An empty keyword only shows a toast and sends no request.
            if (TextUtils.isEmpty(etSearch.getText().toString())) {
                showToast("请输入商品关键词");
            } else {
                mPresenter.getFirstPage(etSearch.getText().toString());
            }
        });
    }

    @Override
    public void onRefresh() {
        // With no keyword there is nothing to reload, so the spinner started by the pull is
        // stopped at once.
        if (TextUtils.isEmpty(etSearch.getText().toString())) {
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            mSwipeRefreshLayout.setRefreshing(true);
            mPresenter.getFirstPage(etSearch.getText().toString());
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The presenter increments its page before sending and steps it back if the request fails.
        // A retry from the footer therefore asks for the same page again.
        mPresenter.getNextPage(etSearch.getText().toString());
    }

    @Override
    public void setListByKeyWordBean(int page, List<ListByKeyWordBean.ExtendBean.GoodsBeansBean> listBeans) {
        mSwipeRefreshLayout.setRefreshing(false);
        // The presenter passes null when a page after the first comes back empty. This only ends
        // load-more and leaves the existing rows as they are.
        if (listBeans == null) {
            mGoodsAdapter.loadMoreEnd();
            return;
        }
        // Page 1 replaces both the adapter data and mGoods, and later pages append to both,
        // keeping positions aligned.
        if (page == 1) {
            mGoods.clear();
            mGoodsAdapter.setNewData(listBeans);
        } else {
            mGoodsAdapter.addData(listBeans);
        }
        mGoods.addAll(listBeans);

        // A page with fewer than 10 items is treated as the last. For example, 7 items ends
        // load-more, while 12 items keeps the footer ready for another page.
        if (listBeans.size() < 10) {
            mGoodsAdapter.loadMoreEnd();
        } else {
            mGoodsAdapter.loadMoreComplete();
        }
    }

    @Override
    public void setEmpty() {
        mSwipeRefreshLayout.setRefreshing(false);
        // Reached when page 1 is empty. Clearing the data with null lets the adapter show
        // notDataView, and the adapter is then set on the RecyclerView again.
        mGoodsAdapter.setEmptyView(notDataView);
        mGoodsAdapter.setNewData(null);
        recyclerView.setAdapter(mGoodsAdapter);
    }

    @Override
    public void showDataException(String msg) {
        // Unlike showNetworkException, this leaves the load-more footer as it was.
        super.showDataException(msg);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showNetworkException() {
        // A failed request also stops the refresh spinner, and a failed page is asked for again
        // by a tap on the footer.
        super.showNetworkException();
        mSwipeRefreshLayout.setRefreshing(false);
        mGoodsAdapter.loadMoreFail();
    }
}
