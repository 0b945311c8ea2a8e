/*
 * Holds a payment reply in three levels. The top level has code and msg, extend wraps an orderPay,
 * and orderPay carries a url string plus a nested weiXin record of string fields. Any level stays
 * null if it was not set, so reading weiXin needs null checks on extend, orderPay and weiXin in
 * turn.
 */
package com.example.penglibrary.bean;

/**
 * Reply of businessOrder/shopPay: extend.orderPay holds the Alipay order string in url and
 * the signed WeChat request in weiXin; each is passed on as received.
 */
public class ShopPayBean {

    private int code;
    private String msg;
    private ExtendBean extend;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ExtendBean getExtend() {
        return extend;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    public static class ExtendBean {

        private OrderPayBean orderPay;

        public OrderPayBean getOrderPay() {
            return orderPay;
        }

        public void setOrderPay(OrderPayBean orderPay) {
            this.orderPay = orderPay;
        }

        public static class OrderPayBean {

            /**
             * A non-null url doesn't mean weiXin is filled as well; each branch is read and
             * checked on its own.
             */
            private String url;
            private WeiXinBean weiXin;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public WeiXinBean getWeiXin() {
                return weiXin;
            }

            public void setWeiXin(WeiXinBean weiXin) {
                this.weiXin = weiXin;
            }

            public static class WeiXinBean {

                /**
                 * All fields here are strings, timestamp included, so they can go into a request
                 * as received, with no number conversion.
                 */
                private String appid;
                private String partnerid;
                private String prepayid;
                private String noncestr;
                private String timestamp;
                /**
                 * Signature string; changing any of the other fields before use would make them no
                 * longer fit it.
                 */
                private String sign;

                public String getAppid() {
                    return appid;
                }

                public void setAppid(String appid) {
                    this.appid = appid;
                }

                public String getPartnerid() {
                    return partnerid;
                }

                public void setPartnerid(String partnerid) {
                    this.partnerid = partnerid;
                }

                public String getPrepayid() {
                    return prepayid;
                }

                public void setPrepayid(String prepayid) {
                    this.prepayid = prepayid;
                }

                public String getNoncestr() {
                    return noncestr;
                }

                public void setNoncestr(String noncestr) {
                    this.noncestr = noncestr;
                }

                public String getTimestamp() {
                    return timestamp;
                }

                public void setTimestamp(String timestamp) {
                    this.timestamp = timestamp;
                }

                public String getSign() {
                    return sign;
                }

                public void setSign(String sign) {
                    this.sign = sign;
                }
            }
        }
    }
}
