/*
 * Shows a two-pane category browser for the shop. The left list holds top-level categories
 * requested with parent id 0, and the right three-column grid holds the children of the selected
 * one. initView and onResume ask the presenter for the top list, which arrives in
 * setGetGoodsTypeListBean or setEmpty. setGetGoodsTypeListBean then requests children of the first
 * category, or of mGtid once the user has tapped one, and those arrive in
 * setChildGoodsTypeListBean. Tapping a grid cell opens the details screen for that child.
 */
package com.example.administrator.conveniencestore.model.supermarket.commodity;

import com.example.administrator.conveniencestore.Contracts;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.model.commodity.CommodityAddActivity;
import com.example.administrator.conveniencestore.model.supermarket.commodity.adapter.GoodsTypeListAdapter;
import com.example.administrator.conveniencestore.model.supermarket.commodity.adapter.GthListAdapter;
import com.example.administrator.conveniencestore.model.supermarket.commodity.details.DetailsManagementActivity;
import com.example.administrator.conveniencestore.ui.ObservableScrollView;
import com.example.administrator.conveniencestore.utils.GlideApp;
import com.example.penglibrary.bean.ListByParenTidSidBean;
import com.valvivo.library.base.BaseActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 商品管理
 */
public class CommodityManagementActivity extends BaseActivity<CommodityManagementPresenter, CommodityManagementModel> implements CommodityManagementContract.View {
    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.rv_class)
    RecyclerView rvClass;
    @BindView(R.id.rv_student)
    RecyclerView rvStudent;
    @BindView(R.id.tv_add_commodity)
    TextView tvAddCommodity;
    @BindView(R.id.ll_sp_no)
    LinearLayout llSpNo;
    @BindView(R.id.scrollview)
    ObservableScrollView scrollview;
    @BindView(R.id.ll_sp_yes)
    LinearLayout llSpYes;
    @BindView(R.id.ivTp)
    ImageView ivTp;

    /**
     * Backs the left list; the click handler reads it by adapter position, so it must hold the
     * same items the adapter shows.
     */
    private List<ListByParenTidSidBean.ExtendBean.GoodsTypesBean> gthListBeans = new ArrayList<>();
    private GthListAdapter mGthListAdapter;
    /**
     * Replaced wholesale by setChildGoodsTypeListBean, so the right-hand click handler always reads
     * the list currently shown.
     */
    private List<ListByParenTidSidBean.ExtendBean.GoodsTypesBean> goodsTypeListBeans = new LinkedList<>();
    private GoodsTypeListAdapter mGoodsTypeListAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * 1 means the first top-level category is the default selection; a tap on the left list sets
     * it to 2 so later reloads keep the tapped category instead.
     */
    private int selector = 1;
    /**
     * Id of the last tapped top-level category; setGetGoodsTypeListBean uses it only while
     * selector is 2.
     */
    private int mGtid;
    /**
     * Position of the last tapped left item, restored as the highlighted row when selector is 2.
     */
    private int mPosition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_commodity_management;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mPresenter.listbyparentidsid(0);
        initAdapter();
    }

    private void initAdapter() {
        mGthListAdapter = new GthListAdapter(R.layout.class_layout, gthListBeans);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        rvClass.setLayoutManager(mLinearLayoutManager);
        rvClass.setAdapter(mGthListAdapter);
        // Chooses the highlighted row: row 0 by default, or the remembered tap position otherwise.
        if (selector == 1) {
            mGthListAdapter.setSelection(0);
        } else {
            moveToCenter(mPosition);
            mGthListAdapter.setSelection(mPosition);
        }
        // A tap records the row in selector, mPosition and mGtid before the request, so a later
        // top-list reload can restore the same category and children.
        mGthListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.list_item:
                    selector = 2;
                    moveToCenter(position);
                    mPosition = position;
                    mGthListAdapter.setSelection(position);
                    mGtid = (gthListBeans.get(position).getGtid());
                    // Shows the tapped category's recommended picture above the grid while its
                    // children load.
                    GlideApp.with(mContext).load(Contracts.IMAGE_URL + gthListBeans.get(position).getGrecommendpic())
                            .placeholder(R.mipmap.home_tab_no_data).diskCacheStrategy(DiskCacheStrategy.RESOURCE).thumbnail(0.5f)
                            .priority(Priority.LOW).dontAnimate().into(ivTp);
                    mPresenter.listChildTypes(gthListBeans.get(position).getGtid());
                    break;
                default:
                    break;
            }
        });
        mGoodsTypeListAdapter = new GoodsTypeListAdapter(R.layout.student_layout, goodsTypeListBeans);
        // Three columns stacked vertically; cells may differ in height.
        rvStudent.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        rvStudent.setAdapter(mGoodsTypeListAdapter);
        mGoodsTypeListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.list_item:
                    // Passes the child's parent id and its own id, both as strings, to the details
                    // screen.
                    startActivity(DetailsManagementActivity.newInstance(mContext, String.valueOf(goodsTypeListBeans.get(position).getGtparentid()), String.valueOf(goodsTypeListBeans.get(position).getGtid())));
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        subscribeClick(toolbarBack, aVoid -> onBackPressedSupport());
        subscribeClick(tvAddCommodity, aVoid -> startActivity(new Intent(mContext, CommodityAddActivity.class)));
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setGetGoodsTypeListBean(List<ListByParenTidSidBean.ExtendBean.GoodsTypesBean> goodsTypes) {
        llSpNo.setVisibility(View.GONE);
        llSpYes.setVisibility(View.VISIBLE);

        // Replaces the field so the left click handler indexes the list now in the adapter.
        gthListBeans = goodsTypes;
        mGthListAdapter.setNewData(goodsTypes);
        if (selector == 1) {
            // The presenter calls this method only with a non-empty list, so get(0) always has an
            // item.
            mPresenter.listChildTypes(goodsTypes.get(0).getGtid());
        } else {
            mPresenter.listChildTypes(mGtid);
        }
    }

    @Override
    public void setChildGoodsTypeListBean(List<ListByParenTidSidBean.ExtendBean.GoodsTypesBean> goodsTypes) {
        // Each result, including an empty list after a failed request, replaces the grid contents
        // whole.
        goodsTypeListBeans = goodsTypes;
        mGoodsTypeListAdapter.setNewData(goodsTypes);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen drops the tapped selection and reloads from the first category,
        // so newly added goods appear.
        selector = 1;
        mGthListAdapter.setSelection(0);
        mPresenter.listbyparentidsid(0);
    }

    @Override
    public void setEmpty() {
        llSpNo.setVisibility(View.VISIBLE);
        llSpYes.setVisibility(View.GONE);
    }


    /**
     * Scrolls the left list so the item at position moves toward the middle. Example: first
     * visible is 3, position 5 gives child index 2; with its top at 400 and list height 600, y =
     * 400 - 300 = 100, a scroll down by 100. An item off screen gives a null child and no scroll.
     */
    private void moveToCenter(int position) {
        //将点击的position转换为当前屏幕上可见的item的位置以rv为准
        View childAt = rvClass.getChildAt(position - mLinearLayoutManager.findFirstVisibleItemPosition());
        if (childAt != null) {
            //计算需要滑动的y轴距离
            int y = childAt.getTop() - rvClass.getHeight() / 2;
            rvClass.smoothScrollBy(0, y);
        }
    }
}
