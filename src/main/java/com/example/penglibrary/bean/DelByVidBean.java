/*
 * Models a reply with an int code, a text msg and an extend payload that wraps exactly one
 * VoucherBean record. Each level is static and reached through getters that return the stored
 * reference. Nothing is computed or validated, so a nested read like getExtend().getVoucher()
 * throws NullPointerException until extend is set, and returns null until the voucher is set.
 */
package com.example.penglibrary.bean;

public class DelByVidBean {

    /**
     * Defaults to 0 when unset, the same as an explicit zero code.
     */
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
         * A single record, not a list; null until setVoucher is called.
         */
        private VoucherBean voucher;

        public VoucherBean getVoucher() {
            return voucher;
        }

        public void setVoucher(VoucherBean voucher) {
            this.voucher = voucher;
        }

        /**
         * Static, so it can be built as new DelByVidBean.ExtendBean.VoucherBean() without outer
         * instances.
         */
        public static class VoucherBean {

            /**
             * adddate, updatedate, vstatime and vendtime are all longs defaulting to 0L; nothing
             * here checks that vstatime precedes vendtime.
             */
            private long adddate;
            private Object exchangescore;
            private Object ishave;
            /**
             * sgid is Object here, while the goods classes hold sgid as int, so moving it between
             * them needs a type check and conversion.
             */
            private Object sgid;
            private int sid;
            private long updatedate;
            private double vcondition;
            /**
             * The four counters vconsumenum, voverduenum, vtakednum and vtotalnum are independent
             * ints. Setters accept any value, and nothing relates the counters to each other or to
             * vtotalnum.
             */
            private int vconsumenum;
            private long vendtime;
            private int vid;
            /**
             * An int, not a boolean, so any number is accepted, and it reads 0 when unset.
             */
            private int visvalid;
            /**
             * vmoney and vcondition are doubles with no relation enforced between them.
             */
            private double vmoney;
            private int voverduenum;
            private long vstatime;
            private int vtakednum;
            private int vtotalnum;
            /**
             * vtype, like exchangescore and ishave, is an Object, so readers must check its
             * runtime type before casting.
             */
            private Object vtype;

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

            public Object getSgid() {
                return sgid;
            }

            public void setSgid(Object sgid) {
                this.sgid = sgid;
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

            public Object getExchangescore() {
                return exchangescore;
            }

            public void setExchangescore(Object exchangescore) {
                this.exchangescore = exchangescore;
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

            public Object getVtype() {
                return vtype;
            }

            public void setVtype(Object vtype) {
                this.vtype = vtype;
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

            public long getUpdatedate() {
                return updatedate;
            }

            public void setUpdatedate(long updatedate) {
                this.updatedate = updatedate;
            }

            public Object getIshave() {
                return ishave;
            }

            public void setIshave(Object ishave) {
                this.ishave = ishave;
            }
        }
    }
}
