/*
 * Holds a status code, a message and a nested list of voucher records as plain mutable fields set
 * through setters and read through getters. One GetVouCherAllBySidBean holds one ExtendBean, which
 * holds a List of VouchersBean entries. Each voucher keeps money-like values as double, counts as
 * int and time values as long, and none of them are checked or computed from each other. Unset
 * fields keep Java defaults (0, 0.0, 0L or null).
 */
package com.example.penglibrary.bean;

import java.util.List;

public class GetVouCherAllBySidBean {

    private int code;
    private String msg;
    /**
     * Null until setExtend is called, so callers must null-check before reading the voucher list.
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

    public static class ExtendBean {
        /**
         * The setter stores and the getter returns this same list reference, so later edits by the
         * caller show through; it is null, not empty, when never set.
         */
        private List<VouchersBean> vouchers;

        public List<VouchersBean> getVouchers() {
            return vouchers;
        }

        public void setVouchers(List<VouchersBean> vouchers) {
            this.vouchers = vouchers;
        }

        /**
         * One voucher entry with no logic; every getter returns exactly what its setter stored.
         */
        public static class VouchersBean {

            private int vid;
            private int sid;
            /**
             * A double, so amounts carry binary floating-point rounding, for example 0.1 + 0.2
             * gives 0.30000000000000004.
             */
            private double vmoney;
            private double vcondition;
            /**
             * This count and the next three are separate ints; no code here keeps their sum within
             * vtotalnum, so any mix of values can be stored.
             */
            private int vtotalnum;
            private int voverduenum;
            private int vtakednum;
            private int vconsumenum;
            /**
             * A long, so values above 2147483647 fit; it reads as 0 when unset.
             */
            private long vstatime;
            private long vendtime;
            /**
             * An int here, not a String, so checks compare numbers with ==.
             */
            private int visvalid;
            private long adddate;
            /**
             * Typed as Object, so any value can be stored; callers must check the runtime type
             * before casting, and it is null when unset.
             */
            private Object updatedate;

            public int getVid() {
                return vid;
            }

            public void setVid(int vid) {
                this.vid = vid;
            }

            public int getSid() {
                return sid;
            }

            public void setSid(int sid) {
                this.sid = sid;
            }

            public double getVmoney() {
                return vmoney;
            }

            public void setVmoney(double vmoney) {
                this.vmoney = vmoney;
            }

            public double getVcondition() {
                return vcondition;
            }

            public void setVcondition(double vcondition) {
                this.vcondition = vcondition;
            }

            public int getVtotalnum() {
                return vtotalnum;
            }

            public void setVtotalnum(int vtotalnum) {
                this.vtotalnum = vtotalnum;
            }

            public int getVoverduenum() {
                return voverduenum;
            }

            public void setVoverduenum(int voverduenum) {
                this.voverduenum = voverduenum;
            }

            public int getVtakednum() {
                return vtakednum;
            }

            public void setVtakednum(int vtakednum) {
                this.vtakednum = vtakednum;
            }

            public int getVconsumenum() {
                return vconsumenum;
            }

            public void setVconsumenum(int vconsumenum) {
                this.vconsumenum = vconsumenum;
            }

            public long getVstatime() {
                return vstatime;
            }

            public void setVstatime(long vstatime) {
                this.vstatime = vstatime;
            }

            public long getVendtime() {
                return vendtime;
            }

            public void setVendtime(long vendtime) {
                this.vendtime = vendtime;
            }

            public int getVisvalid() {
                return visvalid;
            }

            public void setVisvalid(int visvalid) {
                this.visvalid = visvalid;
            }

            public long getAdddate() {
                return adddate;
            }

            public void setAdddate(long adddate) {
                this.adddate = adddate;
            }

            public Object getUpdatedate() {
                return updatedate;
            }

            public void setUpdatedate(Object updatedate) {
                this.updatedate = updatedate;
            }
        }
    }
}
