/*
 * Holds a monthly order-statistics reply. Next to code and msg, extend carries one entry per
 * month, with the month as an int and the turnover and count as strings.
 */
package com.example.penglibrary.bean;

import java.util.List;

/**
 * Reply of clienOrder/orderListPort: per month the order count and turnover in
 * extend.list. totalprice and num come as text and are parsed by the chart.
 */
public class OrderListPortBean {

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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * A primitive int, so an entry without a month reads as 0.
             */
            private int month;
            /**
             * Text, so it must be parsed before use. Double.parseDouble("12.5") gives 12.5, while
             * null or a non-numeric string throws, so check the value before parsing.
             */
            private String totalprice;
            private String num;

            public int getMonth() {
                return month;
            }

            public void setMonth(int month) {
                this.month = month;
            }

            public String getTotalprice() {
                return totalprice;
            }

            public void setTotalprice(String totalprice) {
                this.totalprice = totalprice;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }
        }
    }
}
