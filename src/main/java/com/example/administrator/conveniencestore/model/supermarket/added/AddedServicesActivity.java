/*
 * Screen with four service entries, whose status texts and buyType are refreshed from the shop
 * auth query on every onResume. Entry 1 opens ChengDialog, filled with the first three packages
 * from setGetAllBean; OnAClass records the chosen row in position. Entry 2 first fetches the
 * real-name price, then shows ShiDialog to pay or request a refund, depending on buyType. A
 * payment type from PointOutDialog goes to the presenter's shopPay, whose result comes back
 * through setZfb (Alipay, run on a worker thread and reported through mHandler) or setWxZf
 * (WeChat).
 */
package com.example.administrator.conveniencestore.model.supermarket.added;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.model.pay.PayAPI;
import com.example.administrator.conveniencestore.model.pay.wechatpay.WeChatPayReq;
import com.example.administrator.conveniencestore.model.supermarket.daijinquan.DaiJianQuanActivity;
import com.example.administrator.conveniencestore.model.supermarket.guangao.GuanGaoActivity;
import com.example.administrator.conveniencestore.utils.PayResult;
import com.example.administrator.conveniencestore.utils.PointOutDialog;
import com.example.administrator.conveniencestore.widget.ChengDialog;
import com.example.administrator.conveniencestore.widget.ShiDialog;
import com.example.administrator.conveniencestore.widget.YAlertDialog;
import com.example.penglibrary.bean.GetAllBean;
import com.example.penglibrary.bean.GetByShopAuthSidBean;
import com.example.penglibrary.bean.GetRealnameAuthPriceBean;
import com.example.penglibrary.bean.ShopPayBean;
import com.example.penglibrary.bean.ShopRefundRealnameBean;
import com.example.penglibrary.utils.LocalDataManager;
import com.valvivo.library.base.BaseActivity;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AddedServicesActivity extends BaseActivity<AddedServicesPresenter, AddedServiceModel> implements AddedServicesContract.View, ChengDialog.OnAClassListener {


    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.iv_photo1)
    ImageView ivPhoto1;
    @BindView(R.id.tv_t_1)
    TextView tvT1;
    @BindView(R.id.tv_c_1)
    TextView tvC1;
    @BindView(R.id.tv_state1)
    TextView tvState1;
    @BindView(R.id.cl1)
    ConstraintLayout cl1;
    @BindView(R.id.iv_photo2)
    ImageView ivPhoto2;
    @BindView(R.id.tv_t_2)
    TextView tvT2;
    @BindView(R.id.tv_c_2)
    TextView tvC2;
    @BindView(R.id.tv_state2)
    TextView tvState2;
    @BindView(R.id.cl2)
    ConstraintLayout cl2;
    @BindView(R.id.iv_photo3)
    ImageView ivPhoto3;
    @BindView(R.id.tv_t_3)
    TextView tvT3;
    @BindView(R.id.tv_c_3)
    TextView tvC3;
    @BindView(R.id.cl3)
    ConstraintLayout cl3;
    @BindView(R.id.iv_photo4)
    ImageView ivPhoto4;
    @BindView(R.id.tv_t_4)
    TextView tvT4;
    @BindView(R.id.tv_c_4)
    TextView tvC4;
    @BindView(R.id.cl4)
    ConstraintLayout cl4;

    /**
     * Row chosen in ChengDialog, set only by OnAClass: 0 means no choice, and 1 to 3 select list
     * indexes 0 to 2. Nothing in this class resets it, so a reopened dialog starts with the
     * earlier choice.
     */
    private int position;
    /**
     * 1 only when the last successful status query reported real-name verified; 0 before any
     * response, when unverified, or after a response whose code is not 100. It selects between
     * paying and refunding in the real-name dialog.
     */
    private int buyType = 0;
    /**
     * Holds the last response with code 100; a failed response leaves the previous one here.
     */
    private GetByShopAuthSidBean getByShopAuthSidBean;

    /**
     * Package list from setGetAllBean; showChengDialog reads indexes 0 to 2, so it opens only with
     * at least three entries.
     */
    private List<GetAllBean.ExtendBean.AuthTypesBean> getAllListBean = new LinkedList<>();


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: { //支付宝
                    YAlertDialog alertDialog = new YAlertDialog(mContext).builder();
                    // msg.obj is the Map that PayTask.payV2 returned in setZfb.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Log.i(TAG, "handleMessage:getMemo---> " + payResult.getMemo() + "    " +
                            "getResult-----> " + payResult.getResult() + "    getResultStatus----> " + payResult.getResultStatus());
                    // Every other status, or a missing one, shows the failure text.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        alertDialog.setTitle("温馨提示")
                                .setMsg("支付成功")
                                .setNegativeButton("好的", null)
                                .show();
                    } else {
                        alertDialog.setTitle("温馨提示")
                                .setMsg("支付失败")
                                .setNegativeButton("好的", null)
                                .show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_service;
    }

    @Override
    public void initView(Bundle savedInstanceState) {


    }

    @Override
    public Context getContext() {
        return this;
    }

    @OnClick({R.id.toolbar_back, R.id.cl1, R.id.cl2, R.id.cl3, R.id.cl4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl1:
                showChengDialog();
                break;
            case R.id.cl2:
                mPresenter.getRealnameAuthPrice();
                break;
            case R.id.cl3:
                startActivity(new Intent(mContext, DaiJianQuanActivity.class));
                break;
            case R.id.cl4:
                startActivity(new Intent(mContext, GuanGaoActivity.class));
                break;
            case R.id.toolbar_back:
                onBackPressedSupport();
                break;
            default:
                break;
        }

    }

    //套餐购买弹窗
    private void showChengDialog() {

        // A null list can arrive through setGetAllBean, so both cases are refused here with a
        // toast instead of opening an empty dialog.
        if (getAllListBean == null || getAllListBean.size() < 3) {
            showToast("暂无可购买的套餐");
            return;
        }
        ChengDialog chengDialog = new ChengDialog(mContext, this);
        chengDialog.setOnAClass(this);
        // show() runs first so the dialog's content exists before the findViewById calls below
        // look up its rows.
        chengDialog.show();
        Window window = chengDialog.getWindow();
        Button submit = window.findViewById(R.id.submit);
        TextView tv_11 = window.findViewById(R.id.tv_11);
        TextView tv_12 = window.findViewById(R.id.tv_12);
        TextView tv_13 = window.findViewById(R.id.tv_13);
        TextView tv_21 = window.findViewById(R.id.tv_21);
        TextView tv_22 = window.findViewById(R.id.tv_22);
        TextView tv_23 = window.findViewById(R.id.tv_23);
        TextView tv_31 = window.findViewById(R.id.tv_31);
        TextView tv_32 = window.findViewById(R.id.tv_32);
        TextView tv_33 = window.findViewById(R.id.tv_33);


        // The list holds at least three packages here (checked above).
        tv_11.setText(getAllListBean.get(0).getTimelength() + "个月");
        // Example: timelength 3, discountmoney 90 and singlemoney 30 give "3个月", "￥ 90" and "￥
        // 30/月".
        tv_12.setText("￥ " + getAllListBean.get(0).getDiscountmoney());
        tv_13.setText("￥ " + getAllListBean.get(0).getSinglemoney() + "/月");

        tv_21.setText(getAllListBean.get(1).getTimelength() + "个月");
        tv_22.setText("￥ " + getAllListBean.get(1).getDiscountmoney());
        tv_23.setText("￥ " + getAllListBean.get(1).getSinglemoney() + "/月");

        tv_31.setText(getAllListBean.get(2).getTimelength() + "个月");
        tv_32.setText("￥ " + getAllListBean.get(2).getDiscountmoney());
        tv_33.setText("￥ " + getAllListBean.get(2).getSinglemoney() + "/月");

        // The position is read when submit is clicked, not when the dialog is built. Position n
        // sends package n-1: its discountmoney as the amount, its timelength as the time and "月"
        // as the unit, with the type from PointOutDialog as paytype. ChengDialog closes only after
        // a payment type is picked.
        submit.setOnClickListener(view -> {
            if (position == 0) {
                showToast("请选择您购买的套餐");
            } else if (position == 1) {

                PointOutDialog dialog = new PointOutDialog(mContext, (dialog1, type) -> {
                    mPresenter.shopPay(String.valueOf(LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSid()),
                            String.valueOf(type), String.valueOf(getAllListBean.get(0).getDiscountmoney()), String.valueOf(getAllListBean.get(0).getTimelength()), "月");
                    chengDialog.dismiss();
                });
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.show();

            } else if (position == 2) {

                PointOutDialog dialog = new PointOutDialog(mContext, (dialog1, type) -> {
                    mPresenter.shopPay(String.valueOf(LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSid()),
                            String.valueOf(type), String.valueOf(getAllListBean.get(1).getDiscountmoney()), String.valueOf(getAllListBean.get(1).getTimelength()), "月");
                    chengDialog.dismiss();
                });
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.show();

            } else if (position == 3) {

                PointOutDialog dialog = new PointOutDialog(mContext, (dialog1, type) -> {
                    mPresenter.shopPay(String.valueOf(LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSid()),
                            String.valueOf(type), String.valueOf(getAllListBean.get(2).getDiscountmoney()), String.valueOf(getAllListBean.get(2).getTimelength()), "月");
                    chengDialog.dismiss();
                });
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.show();
            }

        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, for example after a payment or a refund, so the
        // status texts and buyType are reloaded.
        mPresenter.getbysid();
    }

    @Override
    public void setGetByShopAuthSidBean(GetByShopAuthSidBean getByShopAuthSidBean) {
        // Code 100 marks success; any other code only resets buyType and leaves both status texts
        // as they were.
        if (getByShopAuthSidBean.getCode() == 100) {
            this.getByShopAuthSidBean = getByShopAuthSidBean;
            // A sincereAuthStatus of 1 shows the expiry date in place of a status word.
            if (getByShopAuthSidBean.getExtend().getSincereAuthStatus() == 1) {
                tvState1.setText(getByShopAuthSidBean.getExtend().getSincereExpireDate());
            } else {
                tvState1.setText("未认证");
            }
            if (getByShopAuthSidBean.getExtend().getRealNameStatus() == 0) {
                buyType = 0;  //未认证
                tvState2.setText("未认证");
            } else {
                buyType = 1;  //已认证
                tvState2.setText("已认证");
            }
        } else {
            buyType = 0;
        }

    }

    @Override
    public void setGetAllBean(List<GetAllBean.ExtendBean.AuthTypesBean> getAllBean) {
        // Stores the given reference as is, including null, which showChengDialog then refuses.
        this.getAllListBean = getAllBean;
    }

    @Override
    public void setZfb(String url) {

        // payV2 blocks until the Alipay flow ends, so it runs here on a new thread, and its result
        // Map goes back through mHandler with what = SDK_PAY_FLAG.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(AddedServicesActivity.this);
                Map<String, String> result = alipay.payV2(url, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    @Override
    public void setWxZf(ShopPayBean shopPayBean) {
        // Every link in getExtend().getOrderPay().getWeiXin() must be non-null, or this throws
        // before any WeChat request is sent.
        wechatPay(shopPayBean.getExtend().getOrderPay().getWeiXin().getAppid(),
                shopPayBean.getExtend().getOrderPay().getWeiXin().getPartnerid(),
                shopPayBean.getExtend().getOrderPay().getWeiXin().getPrepayid(),
                shopPayBean.getExtend().getOrderPay().getWeiXin().getNoncestr(),
                shopPayBean.getExtend().getOrderPay().getWeiXin().getTimestamp(),
                shopPayBean.getExtend().getOrderPay().getWeiXin().getSign());

    }

    @Override
    public void setshopRefundRealname(ShopRefundRealnameBean shopRefundRealnameBean) {
        // Either code shows the server message; the status reload below then updates tvState2 and
        // buyType after the refund attempt.
        if (shopRefundRealnameBean.getCode() == 100) {
            showToast(shopRefundRealnameBean.getMsg());
        } else {
            showToast(shopRefundRealnameBean.getMsg());
        }
        mPresenter.getbysid();
    }

    @Override
    public void setGetRealnameAuthPrice(GetRealnameAuthPriceBean.ExtendBean getRealnameAuthPriceBeanBaseResponse) {

        // The price is turned into text once and used both for display and as the money in
        // shopPay, so the amount sent matches the amount shown; a price of 100 displays "￥100元".
        String mRealnameAuthPrice = String.valueOf(getRealnameAuthPriceBeanBaseResponse.getRealnameAuthPrice());
        ShiDialog shiDialog = new ShiDialog(mContext);
        shiDialog.show();
        Window window = shiDialog.getWindow();
        Button submit = window.findViewById(R.id.button_activity_distribution_click_submit);
        TextView tvItemPrice = window.findViewById(R.id.tvItemPrice);
        tvItemPrice.setText("￥" + mRealnameAuthPrice + "元");

        // The label follows buyType when the dialog opens, but the click handler below reads
        // buyType again when it is clicked.
        if (buyType == 0) {  //  0未认证  1已认证
            submit.setText("立即支付");
        } else {
            submit.setText("申请退款");
        }

        submit.setOnClickListener(view -> {
            switch (buyType) {
                case 0:
                    PointOutDialog dialog = new PointOutDialog(mContext, (dialog1, type) -> {

                        // Uses the four-argument shopPay with typestatus "1".
                        mPresenter.shopPay(String.valueOf(LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSid()),
                                String.valueOf(type), mRealnameAuthPrice, "1");
                        shiDialog.dismiss();
                    });
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.show();
                    break;
                case 1:
                    // The dialog closes at once; setshopRefundRealname then reports the result and
                    // reloads the status.
                    shiDialog.dismiss();
                    mPresenter.shopRefundRealname(String.valueOf(LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSid()));
                    break;
            }

        });
    }

    @Override
    public void OnAClass(int position) {
        this.position = position;
    }

    private void wechatPay(String appid, String partnerid, String prepayid,
                           String noncestr, String timestamp, String sign) {
        // The six fields from setWxZf are passed unchanged, and this activity is given as the
        // context for the request.
        WeChatPayReq weChatPayReq = new WeChatPayReq.Builder()
                .with(this)
                .setAppId(appid)
                .setPartnerId(partnerid)
                .setPrepayId(prepayid)
                .setNonceStr(noncestr)
                .setTimeStamp(timestamp)
                .setSign(sign)
                .create();
        PayAPI.getInstance().sendPayRequest(weChatPayReq);
    }

}
