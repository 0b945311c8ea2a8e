/*
 * Holds a status code, a message and a nested list of order records as plain mutable fields that
 * callers fill through the setters and read back through the getters. The data nests downward: one
 * GetDateShopOrderListBean holds one ExtendBean, which holds a List of ShopOrderListBean entries.
 * No method validates, copies or derives anything, so each field keeps its Java default (0, 0.0,
 * 0L or null) until its setter runs. The record shape matches GetShopOrderListBean except that
 * ofreight and ototalprice are double here and oisgroup is Object.
 */
package com.example.penglibrary.bean;

import java.util.List;

public class GetDateShopOrderListBean {

    /**
     * Reads back as 0 until setCode runs; nothing here checks the value against any range.
     */
    private int code;
    private String msg;
    /**
     * Null until setExtend is called, so a caller must null-check getExtend() before reaching the
     * order list.
     */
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

    /**
     * Static nested, so it can be created without an outer instance; its only state is the order
     * list.
     */
    public static class ExtendBean {
        /**
         * The setter stores and the getter returns this same reference, so a caller that edits the
         * list after setting it changes what this bean returns; it is null, not empty, when never
         * set.
         */
        private List<ShopOrderListBean> shopOrderList;

        public List<ShopOrderListBean> getShopOrderList() {
            return shopOrderList;
        }

        public void setShopOrderList(List<ShopOrderListBean> shopOrderList) {
            this.shopOrderList = shopOrderList;
        }

        /**
         * One order entry with no logic of its own; no field is computed from another, so, for
         * example, ototalprice is not derived from ofreight here.
         */
        public static class ShopOrderListBean {

            private int oid;
            private int uid;
            private String arecvname;
            private String arecvdistrict;
            private String oremarks;
            private int aid;
            private String uaccount;
            /**
             * A double, where GetShopOrderListBean uses a String for the same name, so a numeric
             * value is needed here and an unset field reads as 0.0.
             */
            private double ofreight;
            private String ostatus;
            private double ototalprice;
            /**
             * A long rather than an int, so values above 2147483647 fit; it reads as 0 when never
             * set.
             */
            private long oarrivetime;
            /**
             * Typed as Object, so any value can be stored and callers must check its runtime type
             * before casting; it is null when unset.
             */
            private Object oisgroup;
            private long ocreatetime;
            private int sid;
            private String phone;
            private String unickname;
            private String oisvalid;
            private String arecvaddress;
            private String upic;
            private String oisdeliver;
            private String uphone;
            private String ono;

            /**
             * The value is a String, so comparisons need equals rather than ==, and a never-set
             * value is null.
             */
            public String getOstatus() {
                return ostatus;
            }

            public void setOstatus(String ostatus) {
                this.ostatus = ostatus;
            }

            public String getUpic() {
                return upic;
            }

            public void setUpic(String upic) {
                this.upic = upic;
            }

            public String getUaccount() {
                return uaccount;
            }

            public void setUaccount(String uaccount) {
                this.uaccount = uaccount;
            }

            /**
             * Returns the stored Object as-is; a cast to a concrete type throws ClassCastException
             * if the runtime type differs.
             */
            public Object getOisgroup() {
                return oisgroup;
            }

            public void setOisgroup(Object oisgroup) {
                this.oisgroup = oisgroup;
            }

            public int getOid() {
                return oid;
            }

            public void setOid(int oid) {
                this.oid = oid;
            }

            public long getOcreatetime() {
                return ocreatetime;
            }

            public void setOcreatetime(long ocreatetime) {
                this.ocreatetime = ocreatetime;
            }

            public int getSid() {
                return sid;
            }

            public void setSid(int sid) {
                this.sid = sid;
            }

            public String getOisdeliver() {
                return oisdeliver;
            }

            public void setOisdeliver(String oisdeliver) {
                this.oisdeliver = oisdeliver;
            }

            public String getOno() {
                return ono;
            }

            public void setOno(String ono) {
                this.ono = ono;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public double getOfreight() {
                return ofreight;
            }

            public void setOfreight(double ofreight) {
                this.ofreight = ofreight;
            }

            public String getArecvdistrict() {
                return arecvdistrict;
            }

            public void setArecvdistrict(String arecvdistrict) {
                this.arecvdistrict = arecvdistrict;
            }

            public String getOremarks() {
                return oremarks;
            }

            public void setOremarks(String oremarks) {
                this.oremarks = oremarks;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getArecvaddress() {
                return arecvaddress;
            }

            public void setArecvaddress(String arecvaddress) {
                this.arecvaddress = arecvaddress;
            }

            public double getOtotalprice() {
                return ototalprice;
            }

            public void setOtotalprice(double ototalprice) {
                this.ototalprice = ototalprice;
            }

            public String getOisvalid() {
                return oisvalid;
            }

            public void setOisvalid(String oisvalid) {
                this.oisvalid = oisvalid;
            }

            public String getArecvname() {
                return arecvname;
            }

            public void setArecvname(String arecvname) {
                this.arecvname = arecvname;
            }

            public String getUphone() {
                return uphone;
            }

            public void setUphone(String uphone) {
                this.uphone = uphone;
            }

            public int getAid() {
                return aid;
            }

            public void setAid(int aid) {
                this.aid = aid;
            }

            public String getUnickname() {
                return unickname;
            }

            public void setUnickname(String unickname) {
                this.unickname = unickname;
            }

            public long getOarrivetime() {
                return oarrivetime;
            }

            public void setOarrivetime(long oarrivetime) {
                this.oarrivetime = oarrivetime;
            }
        }
    }
}
