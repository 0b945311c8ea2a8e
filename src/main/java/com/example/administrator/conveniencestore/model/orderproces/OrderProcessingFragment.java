/*
 * Shows the order screen. A two-page ViewPager holds pending and received orders, and two text
 * tabs sit above it. A tab click changes the page. Any page change, by click or swipe, restyles
 * the tabs through onPageSelected. A banner is shown or hidden from the tip list the presenter
 * delivers.
 */
package com.example.administrator.conveniencestore.model.orderproces;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.model.orderproces.pending.PendingOrderFragment;
import com.example.administrator.conveniencestore.model.orderproces.received.ReceivedOrderFragment;
import com.example.administrator.conveniencestore.widget.UtilTextView;
import com.example.penglibrary.bean.GetTopTipListBean;
import com.valvivo.library.base.BaseFragment;
import com.valvivo.library.utils.helper.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderProcessingFragment extends BaseFragment<OrderProcessingPresenter, OrderProcessingModel>
        implements OrderProcessingContract.View {
    /**
     * The order matters: index 0 is pending and index 1 is received, matching the positions used
     * in tabSelectChange and onViewClicked.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    @BindView(R.id.tvPendingOrder)
    TextView tvPendingOrder;
    @BindView(R.id.tvReceivedOrder)
    TextView tvReceivedOrder;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.mUtilTextView)
    UtilTextView mUtilTextView;
    /**
     * The banner container; its visibility is the only thing setGetTopTipListBean changes apart
     * from the tip text.
     */
    @BindView(R.id.ll)
    LinearLayout ll;

    public static OrderProcessingFragment newInstance() {
        return new OrderProcessingFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_processing;
    }

    @Override
    public void initUI(View rootView, @Nullable Bundle savedInstanceState) {
        initViewPager();

    }

    private void initViewPager() {
        // Adds to the list without clearing it first, so this only runs once, from initUI, for
        // each view build.
        mFragmentList.add(PendingOrderFragment.newInstance());
        mFragmentList.add(ReceivedOrderFragment.newInstance());
        // Uses the child fragment manager because the pages are nested inside this fragment.
        viewPager.setAdapter(new FragmentAdapter(getChildFragmentManager(), mFragmentList));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only a settled page selection changes the tab styles; scrolling and state
                // callbacks do nothing.
                tabSelectChange(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Shows which tab is active. For position 1, the received tab gets the small_circle background
     * and white text, while the pending tab loses its background (resource 0) and turns black. Any
     * other position changes nothing.
     */
    private void tabSelectChange(int position) {
        switch (position) {
            case 0:
                tvPendingOrder.setBackgroundResource(R.drawable.small_circle);
                tvReceivedOrder.setBackgroundResource(0);
                tvPendingOrder.setTextColor(Color.WHITE);
                tvReceivedOrder.setTextColor(Color.parseColor("#000000"));
                break;
            case 1:
                tvPendingOrder.setBackgroundResource(0);
                tvReceivedOrder.setBackgroundResource(R.drawable.small_circle);
                tvReceivedOrder.setTextColor(Color.WHITE);
                tvPendingOrder.setTextColor(Color.parseColor("#000000"));
                break;
            default:
                break;
        }
    }

    /**
     * Clicks only move the pager. The tab styling follows through the page change listener, not
     * here.
     */
    @OnClick({R.id.tvPendingOrder, R.id.tvReceivedOrder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvPendingOrder:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tvReceivedOrder:
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void setGetTopTipListBean(GetTopTipListBean listBean) {
        // Code 100 shows the banner with the first tip only; any other code, or no tip, hides the
        // banner.
        if (listBean.getCode() == 100 && !listBean.getExtend().getList().isEmpty()) {
            ll.setVisibility(View.VISIBLE);
            mUtilTextView.setText(listBean.getExtend().getList().get(0).getContent());
        } else {
            ll.setVisibility(View.GONE);
        }

    }
}
