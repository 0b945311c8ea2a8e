/*
 * Carries the server-signed payment fields and launches WeChat payment. Builder writes each field
 * into one instance, and send() copies the fields into an SDK PayReq and hands it to the WeChat
 * app.
 */
package com.example.administrator.conveniencestore.model.pay.wechatpay;

import android.app.Activity;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** A WeChat pay request built from the fields the server signed. */
public class WeChatPayReq {
    /**
     * Used both to create the SDK API object and to show the failure toast, so with() must set it
     * before send().
     */
    private Activity activity;
    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    /** Hands the request to the WeChat app; says so when WeChat is not there to take it. */
    public void send() {
        // The API object is created and registered with the same appId that goes into the request.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        // A fixed package value for WeChat app payment, not a field sent by the server.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        // sendReq runs only when WeChat is installed. A true return means only that the request
        // was handed over, not that the payment went through.
        if (!api.isWXAppInstalled() || !api.sendReq(req)) {
            Toast.makeText(activity, "微信支付未能发起", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Every setter writes into the one instance made here. create() returns that same object, so
     * setter calls made after it still change the request.
     */
    public static class Builder {
        private final WeChatPayReq req = new WeChatPayReq();

        public Builder with(Activity activity) {
            req.activity = activity;
            return this;
        }

        public Builder setAppId(String appId) {
            req.appId = appId;
            return this;
        }

        public Builder setPartnerId(String partnerId) {
            req.partnerId = partnerId;
            return this;
        }

        public Builder setPrepayId(String prepayId) {
            req.prepayId = prepayId;
            return this;
        }

        public Builder setNonceStr(String nonceStr) {
            req.nonceStr = nonceStr;
            return this;
        }

        public Builder setTimeStamp(String timeStamp) {
            req.timeStamp = timeStamp;
            return this;
        }

        public Builder setSign(String sign) {
            req.sign = sign;
            return this;
        }

        public WeChatPayReq create() {
            return req;
        }
    }
}
