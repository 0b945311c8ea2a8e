/*
 * Holds the reply with the package list two levels deep. A reader goes through
 * getExtend().getAuthTypes() and has to check extend and the list for null on the way. Nothing in
 * these classes checks code, sorts the list or checks its length.
 */
package com.example.penglibrary.bean;

import java.util.List;

/**
 * Reply of authtype/getAll: the store certification packages in extend.authTypes, read by
 * position (the first three).
 */
public class GetAllBean {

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
         * Readers pick packages by index, so the server's order decides which package is which. If
         * the list has fewer than three entries, reading index 2 throws IndexOutOfBoundsException.
         */
        private List<AuthTypesBean> authTypes;

        public List<AuthTypesBean> getAuthTypes() {
            return authTypes;
        }

        public void setAuthTypes(List<AuthTypesBean> authTypes) {
            this.authTypes = authTypes;
        }

        public static class AuthTypesBean {

            /**
             * This is an int, so it reads as 0 when it is never set.
             */
            private int timelength;
            /**
             * Money is kept in doubles, so sums can carry binary rounding; for example 0.1 + 0.2
             * gives 0.30000000000000004. Format the result before showing it.
             */
            private double discountmoney;
            private double singlemoney;

            public int getTimelength() {
                return timelength;
            }

            public void setTimelength(int timelength) {
                this.timelength = timelength;
            }

            public double getDiscountmoney() {
                return discountmoney;
            }

            public void setDiscountmoney(double discountmoney) {
                this.discountmoney = discountmoney;
            }

            public double getSinglemoney() {
                return singlemoney;
            }

            public void setSinglemoney(double singlemoney) {
                this.singlemoney = singlemoney;
            }
        }
    }
}
