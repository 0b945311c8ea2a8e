/*
 * Process-wide singleton whose only job is to forward a WeChat pay request to that request's own
 * send().
 */
package com.example.administrator.conveniencestore.model.pay;

import com.example.administrator.conveniencestore.model.pay.wechatpay.WeChatPayReq;

public class PayAPI {
    private static final PayAPI INSTANCE = new PayAPI();

    public static PayAPI getInstance() {
        return INSTANCE;
    }

    public void sendPayRequest(WeChatPayReq req) {
        req.send();
    }
}
