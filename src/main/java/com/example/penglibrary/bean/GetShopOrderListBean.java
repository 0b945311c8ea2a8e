/*
 * Holds a status code, a message and a nested list of order records as plain mutable fields that
 * callers fill through the setters and read back through the getters. One GetShopOrderListBean
 * holds one ExtendBean, which holds a List of ShopOrderListBean entries. Nothing is validated,
 * copied or derived, so unset fields keep Java defaults (0, 0L or null). The record has the same
 * field names as the one in GetDateShopOrderListBean, but ofreight, ototalprice and oisgroup are
 * all String here, so numeric use needs parsing.
 */
package com.example.penglibrary.bean;

import java.util.List;

public class GetShopOrderListBean {

    /**
     * Reads back as 0 until setCode runs; nothing here checks its range.
     */
    private int code;
    private String msg;
    /**
     * Null until setExtend is called; callers must null-check before reading the order list.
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
     * Static nested, so it can be built on its own; it carries only the order list.
     */
    public static class ExtendBean {
        /**
         * Stored and returned as the same reference, so edits to the list after setting it show
         * through the getter; it is null, not empty, when never set.
         */
        private List<ShopOrderListBean> shopOrderList;

        public List<ShopOrderListBean> getShopOrderList() {
            return shopOrderList;
        }

        public void setShopOrderList(List<ShopOrderListBean> shopOrderList) {
            this.shopOrderList = shopOrderList;
        }

        /**
         * One order entry whose fields are stored and returned unchanged, with no cross-field
         * rules.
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
             * A String, not a number, so arithmetic needs parsing first, for example
             * Double.parseDouble("12.50") gives 12.5.
             */
            private String ofreight;
            private String ostatus;
            /**
             * Also a String, so a sum over several orders means parsing each one;
             * Double.parseDouble throws NumberFormatException on text such as "" and
             * NullPointerException on a null value.
             */
            private String ototalprice;
            /**
             * A long, so values above 2147483647 fit; it reads as 0 when unset.
             */
            private long oarrivetime;
            /**
             * A String here, where the other order list bean uses Object, so callers can compare
             * it with equals directly.
             */
            private String oisgroup;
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

            public String getOisgroup() {
                return oisgroup;
            }

            public void setOisgroup(String oisgroup) {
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

            /**
             * Returns the raw String; callers that need a number must parse it and handle a null
             * or non-numeric value themselves.
             */
            public String getOfreight() {
                return ofreight;
            }

            public void setOfreight(String ofreight) {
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

            public String getOtotalprice() {
                return ototalprice;
            }

            public void setOtotalprice(String ototalprice) {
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
