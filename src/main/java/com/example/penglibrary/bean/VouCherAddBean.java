/*
 * Holds a nested record: an outer object with an int code, a String msg and an ExtendBean that
 * wraps one VoucherBean. All three are mutable holders whose getter and setter pairs read or store
 * one field each, with no validation or conversion. A caller reads voucher data through
 * getExtend(), then getVoucher(), then the field getter, and the first two return null until their
 * setters are called.
 */
package com.example.penglibrary.bean;

public class VouCherAddBean {


    /**
     * An int that is 0 when never set, which is indistinguishable from an explicit 0.
     */
    private int code;
    private String msg;
    /**
     * Null until setExtend is called, so chained getExtend().getVoucher() calls must check it.
     */
    private ExtendBean extend;

    public int getCode()
    {
        return code;
    }

    public void setCode(int code)
    {
        this.code = code;
    }

    public String getMsg()
    {
        return msg;
    }

    public void setMsg(String msg)
    {
        this.msg = msg;
    }

    public ExtendBean getExtend()
    {
        return extend;
    }

    public void setExtend(ExtendBean extend)
    {
        this.extend = extend;
    }

    public static class ExtendBean
    {

        /**
         * Null until setVoucher is called.
         */
        private VoucherBean voucher;

        public VoucherBean getVoucher()
        {
            return voucher;
        }

        public void setVoucher(VoucherBean voucher)
        {
            this.voucher = voucher;
        }

        /**
         * The fields mix types: the ids and times are int or long, while vtotalnum, voverduenum,
         * vtakednum, vconsumenum and exchangescore are Strings, so any arithmetic on the latter
         * needs parsing first, and parsing null throws.
         */
        public static class VoucherBean
        {

            private int vid;
            /**
             * sid is an int defaulting to 0, while sgid is a String defaulting to null.
             */
            private int sid;
            private String sgid;
            /**
             * A primitive double, so an unset amount reads 0.0.
             */
            private double vmoney;
            private String vcondition;
            private String vtotalnum;
            private String voverduenum;
            private String vtakednum;
            private String vconsumenum;
            private String exchangescore;
            /**
             * vstatime and vendtime are independent longs defaulting to 0; nothing checks that one
             * comes before the other.
             */
            private long vstatime;
            private long vendtime;
            private String vtype;
            private String visvalid;
            /**
             * adddate is a long but updatedate is a String, so the two must be read with different
             * handling.
             */
            private long adddate;
            private String updatedate;
            private String ishave;

            public int getVid()
            {
                return vid;
            }

            public void setVid(int vid)
            {
                this.vid = vid;
            }

            public int getSid()
            {
                return sid;
            }

            public void setSid(int sid)
            {
                this.sid = sid;
            }

            public String getSgid()
            {
                return sgid;
            }

            public void setSgid(String sgid)
            {
                this.sgid = sgid;
            }

            public double getVmoney()
            {
                return vmoney;
            }

            /**
             * Takes a primitive double, so passing a null Double through auto-unboxing throws
             * NullPointerException.
             */
            public void setVmoney(double vmoney)
            {
                this.vmoney = vmoney;
            }

            public String getVcondition()
            {
                return vcondition;
            }

            public void setVcondition(String vcondition)
            {
                this.vcondition = vcondition;
            }

            public String getVtotalnum()
            {
                return vtotalnum;
            }

            /**
             * Stores the String as given; no check ensures it holds digits.
             */
            public void setVtotalnum(String vtotalnum)
            {
                this.vtotalnum = vtotalnum;
            }

            public String getVoverduenum()
            {
                return voverduenum;
            }

            public void setVoverduenum(String voverduenum)
            {
                this.voverduenum = voverduenum;
            }

            public String getVtakednum()
            {
                return vtakednum;
            }

            public void setVtakednum(String vtakednum)
            {
                this.vtakednum = vtakednum;
            }

            public String getVconsumenum()
            {
                return vconsumenum;
            }

            public void setVconsumenum(String vconsumenum)
            {
                this.vconsumenum = vconsumenum;
            }

            public String getExchangescore()
            {
                return exchangescore;
            }

            public void setExchangescore(String exchangescore)
            {
                this.exchangescore = exchangescore;
            }

            public long getVstatime()
            {
                return vstatime;
            }

            public void setVstatime(long vstatime)
            {
                this.vstatime = vstatime;
            }

            public long getVendtime()
            {
                return vendtime;
            }

            public void setVendtime(long vendtime)
            {
                this.vendtime = vendtime;
            }

            public String getVtype()
            {
                return vtype;
            }

            public void setVtype(String vtype)
            {
                this.vtype = vtype;
            }

            public String getVisvalid()
            {
                return visvalid;
            }

            public void setVisvalid(String visvalid)
            {
                this.visvalid = visvalid;
            }

            public long getAdddate()
            {
                return adddate;
            }

            public void setAdddate(long adddate)
            {
                this.adddate = adddate;
            }

            public String getUpdatedate()
            {
                return updatedate;
            }

            public void setUpdatedate(String updatedate)
            {
                this.updatedate = updatedate;
            }

            public String getIshave()
            {
                return ishave;
            }

            public void setIshave(String ishave)
            {
                this.ishave = ishave;
            }
        }
    }
}
