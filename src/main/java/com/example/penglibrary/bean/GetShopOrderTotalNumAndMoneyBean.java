/*
 * Holds a status code, a message and a nested pair of counts with matching totals for two days,
 * stored as plain mutable fields. The chain runs from this bean to one ExtendBean to one
 * OrderNumMoneyMapBean, each null until its setter is called. Counts are int while totals are
 * String, so callers parse the totals before any arithmetic.
 */
package com.example.penglibrary.bean;

public class GetShopOrderTotalNumAndMoneyBean {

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
        /**
         * Null until setOrderNumMoneyMap runs, so callers must check it before reading the counts.
         */
        private OrderNumMoneyMapBean orderNumMoneyMap;

        public OrderNumMoneyMapBean getOrderNumMoneyMap() {
            return orderNumMoneyMap;
        }

        public void setOrderNumMoneyMap(OrderNumMoneyMapBean orderNumMoneyMap) {
            this.orderNumMoneyMap = orderNumMoneyMap;
        }

        public static class OrderNumMoneyMapBean {

            /**
             * An int that reads as 0 when unset, which cannot be told apart from a real zero.
             */
            private int todayNum;
            /**
             * A String, so it must be parsed to add or compare amounts, for example
             * Double.parseDouble("30.5") gives 30.5; a null value throws NullPointerException.
             */
            private String todayTotalprice;
            private int yesterdayNum;
            private String yesterdayTotalprice;

            public String getTodayTotalprice() {
                return todayTotalprice;
            }

            public void setTodayTotalprice(String todayTotalprice) {
                this.todayTotalprice = todayTotalprice;
            }

            public int getYesterdayNum() {
                return yesterdayNum;
            }

            public void setYesterdayNum(int yesterdayNum) {
                this.yesterdayNum = yesterdayNum;
            }

            public String getYesterdayTotalprice() {
                return yesterdayTotalprice;
            }

            public void setYesterdayTotalprice(String yesterdayTotalprice) {
                this.yesterdayTotalprice = yesterdayTotalprice;
            }

            public int getTodayNum() {
                return todayNum;
            }

            public void setTodayNum(int todayNum) {
                this.todayNum = todayNum;
            }
        }
    }
}
