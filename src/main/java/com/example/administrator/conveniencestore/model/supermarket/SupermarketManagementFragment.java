/*
 * Shows a shop owner's dashboard: the shop's picture, name, id and score, today's and yesterday's
 * income and order counts, and entries to the shop's sub-screens. Each onResume asks the presenter
 * to reload. Its results arrive in setManager and setShopOrderTotalNumAndMoney, which fill the
 * views only when the code is 100. setManager also keeps the delivery and freight prices as
 * strings, so the distribution entry can pass them on as extras.
 */
package com.example.administrator.conveniencestore.model.supermarket;

import com.example.administrator.conveniencestore.Contracts;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.model.incomedetails.IncomeDetailsActivity;
import com.example.administrator.conveniencestore.model.supermarket.added.AddedServicesActivity;
import com.example.administrator.conveniencestore.model.supermarket.business.BusinessAnalysisActivity;
import com.example.administrator.conveniencestore.model.supermarket.commodity.CommodityManagementActivity;
import com.example.administrator.conveniencestore.model.supermarket.distribution.DistributionManagementActivity;
import com.example.administrator.conveniencestore.model.supermarket.hours.HoursOperationActivity;
import com.example.administrator.conveniencestore.model.supermarket.install.InstallActivity;
import com.example.administrator.conveniencestore.model.supermarket.sms.BusinessSMSActivity;
import com.example.administrator.conveniencestore.utils.GlideApp;
import com.example.penglibrary.bean.GetShopOrderTotalNumAndMoneyBean;
import com.example.penglibrary.bean.ShopsBean;
import com.example.penglibrary.utils.LocalDataManager;
import com.valvivo.library.base.BaseFragment;
import com.valvivo.library.glide.GlideCircleTransform;

import java.text.DecimalFormat;

/**
 * 专卖店管理
 */

public class SupermarketManagementFragment extends BaseFragment<SupermarketPresenter, SupermarketModel> implements SupermarketContract.View {
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_id)
    TextView tvShopId;
    @BindView(R.id.tv_shop_status)
    TextView tvShopStatus;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.rl_hours)
    RelativeLayout rlHours;
    @BindView(R.id.tv_today_income_price)
    TextView tvTodayIncomePrice;
    @BindView(R.id.tv_yesterday_income_price)
    TextView tvYesterdayIncomePrice;
    @BindView(R.id.tv_today_order_count)
    TextView tvTodayOrderCount;
    @BindView(R.id.tv_yesterday_order_count)
    TextView tvYesterdayOrderCount;
    @BindView(R.id.tv_good_faith_value)
    TextView tvGoodFaithValue;
    @BindView(R.id.ll_shop)
    LinearLayout llShop;
    @BindView(R.id.ll_distribution)
    LinearLayout llDistribution;
    @BindView(R.id.ll_analysis)
    LinearLayout llAnalysis;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.ll_appreciation)
    LinearLayout llAppreciation;
    @BindView(R.id.ll_install)
    LinearLayout llInstall;
    /**
     * Both prices stay null until the first successful setManager, so tapping the distribution
     * entry before then sends null extras.
     */
    private String mDeliveryprice;
    private String mFreightprice;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_supermarket_management;
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {

    }

    /**
     * Takes no arguments and sets no bundle, because every value the fragment shows comes from the
     * stored login and the presenter.
     */
    public static SupermarketManagementFragment newInstance() {
        return new SupermarketManagementFragment();
    }

    /**
     * Each clickable row opens its own activity through subscribeClick, and only the distribution
     * row passes data. The today-income figure also works as the link to income details.
     */
    @Override
    protected void setListeners() {
        super.setListeners();

        //今日收入跳转到收入明细
        subscribeClick(tvTodayIncomePrice, aVoid -> {
            startActivity(new Intent(mContext, IncomeDetailsActivity.class));
        });
        //营业时间
        subscribeClick(rlHours, aVoid -> {
            startActivity(new Intent(mContext, HoursOperationActivity.class));
        });
        //商品管理
        subscribeClick(llShop, aVoid -> {
            startActivity(new Intent(mContext, CommodityManagementActivity.class));
        });
        //配送管理
        subscribeClick(llDistribution, aVoid -> {
            // The extras are read when the row is clicked, so they carry the prices from the most
            // recent successful setManager.
            startActivity(new Intent(mContext, DistributionManagementActivity.class)
                    .putExtra("deliveryprice", mDeliveryprice)
                    .putExtra("freightprice", mFreightprice));
        });
        //经营分析
        subscribeClick(llAnalysis, aVoid -> {
            startActivity(new Intent(mContext, BusinessAnalysisActivity.class));
        });
        //增值服务
        subscribeClick(llAppreciation, aVoid -> {
            startActivity(new Intent(mContext, AddedServicesActivity.class));
        });
        //安装软件
        subscribeClick(llInstall, aVoid -> {
            startActivity(new Intent(mContext, InstallActivity.class));
        });
        //商家短信
        subscribeClick(llMessage, aVoid -> {
            startActivity(new Intent(mContext, BusinessSMSActivity.class));
        });

    }


    @Override
    public void setManager(ShopsBean shopsBean) {
        // Responses with any code other than 100 are dropped here without a message, unlike the
        // totals callback.
        if (shopsBean.getCode() == 100) {
            // String.valueOf turns the prices into text once, so the click handler can pass them
            // without going back to the bean.
            mDeliveryprice = String.valueOf(shopsBean.getExtend().getShop().getSdeliveryprice());
            mFreightprice = String.valueOf(shopsBean.getExtend().getShop().getSfreightprice());
            //头像
            GlideApp.with(mContext)
                    .load(Contracts.IMAGE_URL + shopsBean.getExtend().getShop().getSpic())
                    .placeholder(R.drawable.personal)
                    .transform(new GlideCircleTransform(mContext))//设置圆形
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//缓存处理后的转换图片
                    .thumbnail(0.5f)  //加载缩略图
                    .priority(Priority.LOW)   //优先级，优先级越高肯定优先加载
                    .dontAnimate()
                    .into(ivPic);
            //店铺姓名
            tvShopName.setText(shopsBean.getExtend().getShop().getSname());
            //店铺ID
            tvShopId.setText("ID:" + shopsBean.getExtend().getShop().getSid());
            //商家评分
            tvGoodFaithValue.setText(shopsBean.getExtend().getShop().getSscore() + "分  " + shopsBean.getExtend().getScoreGrade());
        }
    }

    @Override
    public void setShopOrderTotalNumAndMoney(GetShopOrderTotalNumAndMoneyBean getShopOrderTotalNumAndMoneyBean) {
        if (getShopOrderTotalNumAndMoneyBean.getCode() == 100) {
            // The totals arrive as strings, are parsed with Double.parseDouble and are printed
            // with two decimals. For example, a today total of "12.5" shows as ￥12.50元. A value
            // that is not a number throws NumberFormatException here.
            DecimalFormat df = new DecimalFormat("0.00");
            //今日收入
            tvTodayIncomePrice.setText("￥" + df.format(Double.parseDouble(getShopOrderTotalNumAndMoneyBean.getExtend().getOrderNumMoneyMap().getTodayTotalprice())) + "元");
            //昨日收入
            tvYesterdayIncomePrice.setText("昨日￥" + df.format(Double.parseDouble(getShopOrderTotalNumAndMoneyBean.getExtend().getOrderNumMoneyMap().getYesterdayTotalprice())) + "元");
            //今日订单
            tvTodayOrderCount.setText( String.valueOf(getShopOrderTotalNumAndMoneyBean.getExtend().getOrderNumMoneyMap().getTodayNum()));
            //昨日订单
            tvYesterdayOrderCount.setText("昨日" + String.valueOf(getShopOrderTotalNumAndMoneyBean.getExtend().getOrderNumMoneyMap().getYesterdayNum()));
        } else {
            showToast(getShopOrderTotalNumAndMoneyBean.getMsg());
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // onStart requests both the shop details and the totals for the stored shop id, and the
        // manager call that follows asks for the same shop's details again. Both read the login
        // saved in LocalDataManager, so this screen expects a stored login that includes a shop
        // before it resumes.
        mPresenter.onStart();
        mPresenter.manager(LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSid());
    }
}
