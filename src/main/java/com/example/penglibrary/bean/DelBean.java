/*
 * Models a reply made of an int code, a text msg and a nested extend payload, where the payload
 * holds one goods record plus two loose strings. Data flows downward only: DelBean owns one
 * ExtendBean, which owns one ShopGoodsBean. Each level is reached through plain getters that
 * return the stored reference. No method computes, checks or converts anything, so later reads
 * return exactly what a caller or mapper assigned.
 */
package com.example.penglibrary.bean;

public class DelBean {

    /**
     * Primitive int, so a reply that never sets it reads back as 0 rather than null, and callers
     * cannot tell an absent code from a zero one.
     */
    private int code;
    private String msg;
    /**
     * Null until setExtend is called, so getExtend().getShopGoods() throws NullPointerException on
     * a fresh DelBean.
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
     * Declared static, so it can be created on its own with new DelBean.ExtendBean() without any
     * enclosing DelBean instance.
     */
    public static class ExtendBean {

        /**
         * Stored separately from the sgkind and sgtname fields inside ShopGoodsBean. Setting one
         * here leaves the goods record's copies unchanged, so the two can disagree.
         */
        private String sgkind;
        private ShopGoodsBean shopGoods;
        private String sgtname;

        public String getSgkind() {
            return sgkind;
        }

        public void setSgkind(String sgkind) {
            this.sgkind = sgkind;
        }

        public ShopGoodsBean getShopGoods() {
            return shopGoods;
        }

        public void setShopGoods(ShopGoodsBean shopGoods) {
            this.shopGoods = shopGoods;
        }

        public String getSgtname() {
            return sgtname;
        }

        public void setSgtname(String sgtname) {
            this.sgtname = sgtname;
        }

        /**
         * Also static and free of any outer instance. Most fields match the GetBySonidBean list
         * item by name, but sgdiscount and sgintroduction are Object here and String there, and
         * this class lacks sgsalesnum and gtid, so values cannot be copied across without
         * conversion.
         */
        public static class ShopGoodsBean {

            /**
             * The int fields gid, sggrouppersonnum, sgid, sgscore, sgscorenum and sid default to 0
             * when unset, and the double fields sggroupprice, sgxprice and sgyprice default to
             * 0.0. A zero value may therefore just mean the field was never filled.
             */
            private int gid;
            /**
             * Fields typed Object, such as guid, sgdetailpic, sgdiscount and sgtotalnum, accept
             * any value. Code reading them must check the runtime type before casting, since a
             * wrong cast throws ClassCastException.
             */
            private Object guid;
            private String sgauthentication;
            /**
             * Held as a long, unlike sgupdatetime, which is an Object, so the two times must be
             * read differently.
             */
            private long sgcreatetime;
            /**
             * Only the numbered pictures 1 to 4 are String; the unnumbered sgdetailpic and
             * sgdetailpic5 are Object, so a loop over all six cannot share one getter type.
             */
            private Object sgdetailpic;
            private String sgdetailpic1;
            private String sgdetailpic2;
            private String sgdetailpic3;
            private String sgdetailpic4;
            private Object sgdetailpic5;
            private Object sgdiscount;
            private Object sgfreight;
            /**
             * Stored independently of sggroupprice; no code here ties the count to the price or
             * rejects zero or negative values.
             */
            private int sggrouppersonnum;
            private double sggroupprice;
            private int sgid;
            private Object sgintroduction;
            /**
             * A String, not a boolean, so any text is accepted and comparisons must match the
             * exact stored value.
             */
            private String sgisgroup;
            private String sgkind;
            private String sgname;
            private String sgpic;
            private Object sgrotation;
            /**
             * Setters accept any int, including negatives, and nothing keeps sgscore and
             * sgscorenum consistent with each other.
             */
            private int sgscore;
            private int sgscorenum;
            private String sgstandard;
            private String sgstatus;
            private String sgtname;
            private Object sgtotalnum;
            private Object sgunit;
            private Object sgupdatetime;
            /**
             * sgxprice and sgyprice are separate doubles with no relation enforced between them.
             */
            private double sgxprice;
            private double sgyprice;
            private int sid;
            private String sname;

            /**
             * Accessors are declared in a different order from the fields, but each one reads or
             * writes only its own field, with no side effects.
             */
            public int getSgid() {
                return sgid;
            }

            public void setSgid(int sgid) {
                this.sgid = sgid;
            }

            public int getSid() {
                return sid;
            }

            public void setSid(int sid) {
                this.sid = sid;
            }

            public String getSname() {
                return sname;
            }

            public void setSname(String sname) {
                this.sname = sname;
            }

            public String getSgkind() {
                return sgkind;
            }

            public void setSgkind(String sgkind) {
                this.sgkind = sgkind;
            }

            public String getSgtname() {
                return sgtname;
            }

            public void setSgtname(String sgtname) {
                this.sgtname = sgtname;
            }

            public int getGid() {
                return gid;
            }

            public void setGid(int gid) {
                this.gid = gid;
            }

            public String getSgname() {
                return sgname;
            }

            public void setSgname(String sgname) {
                this.sgname = sgname;
            }

            public String getSgpic() {
                return sgpic;
            }

            public void setSgpic(String sgpic) {
                this.sgpic = sgpic;
            }

            /**
             * Returns whatever was stored, possibly null or a non-String value, so callers
             * expecting text should test instanceof String first.
             */
            public Object getSgdetailpic() {
                return sgdetailpic;
            }

            public void setSgdetailpic(Object sgdetailpic) {
                this.sgdetailpic = sgdetailpic;
            }

            public Object getSgintroduction() {
                return sgintroduction;
            }

            public void setSgintroduction(Object sgintroduction) {
                this.sgintroduction = sgintroduction;
            }

            public String getSgdetailpic1() {
                return sgdetailpic1;
            }

            public void setSgdetailpic1(String sgdetailpic1) {
                this.sgdetailpic1 = sgdetailpic1;
            }

            public String getSgdetailpic2() {
                return sgdetailpic2;
            }

            public void setSgdetailpic2(String sgdetailpic2) {
                this.sgdetailpic2 = sgdetailpic2;
            }

            public String getSgdetailpic3() {
                return sgdetailpic3;
            }

            public void setSgdetailpic3(String sgdetailpic3) {
                this.sgdetailpic3 = sgdetailpic3;
            }

            public String getSgdetailpic4() {
                return sgdetailpic4;
            }

            public void setSgdetailpic4(String sgdetailpic4) {
                this.sgdetailpic4 = sgdetailpic4;
            }

            public Object getSgdetailpic5() {
                return sgdetailpic5;
            }

            public void setSgdetailpic5(Object sgdetailpic5) {
                this.sgdetailpic5 = sgdetailpic5;
            }

            public Object getSgdiscount() {
                return sgdiscount;
            }

            public void setSgdiscount(Object sgdiscount) {
                this.sgdiscount = sgdiscount;
            }

            public double getSgyprice() {
                return sgyprice;
            }

            public void setSgyprice(double sgyprice) {
                this.sgyprice = sgyprice;
            }

            public double getSgxprice() {
                return sgxprice;
            }

            public void setSgxprice(double sgxprice) {
                this.sgxprice = sgxprice;
            }

            public Object getGuid() {
                return guid;
            }

            public void setGuid(Object guid) {
                this.guid = guid;
            }

            public Object getSgunit() {
                return sgunit;
            }

            public void setSgunit(Object sgunit) {
                this.sgunit = sgunit;
            }

            public String getSgstandard() {
                return sgstandard;
            }

            public void setSgstandard(String sgstandard) {
                this.sgstandard = sgstandard;
            }

            public String getSgisgroup() {
                return sgisgroup;
            }

            public void setSgisgroup(String sgisgroup) {
                this.sgisgroup = sgisgroup;
            }

            public double getSggroupprice() {
                return sggroupprice;
            }

            public void setSggroupprice(double sggroupprice) {
                this.sggroupprice = sggroupprice;
            }

            public int getSggrouppersonnum() {
                return sggrouppersonnum;
            }

            public void setSggrouppersonnum(int sggrouppersonnum) {
                this.sggrouppersonnum = sggrouppersonnum;
            }

            public Object getSgfreight() {
                return sgfreight;
            }

            public void setSgfreight(Object sgfreight) {
                this.sgfreight = sgfreight;
            }

            public int getSgscore() {
                return sgscore;
            }

            public void setSgscore(int sgscore) {
                this.sgscore = sgscore;
            }

            public int getSgscorenum() {
                return sgscorenum;
            }

            public void setSgscorenum(int sgscorenum) {
                this.sgscorenum = sgscorenum;
            }

            public String getSgstatus() {
                return sgstatus;
            }

            public void setSgstatus(String sgstatus) {
                this.sgstatus = sgstatus;
            }

            public Object getSgtotalnum() {
                return sgtotalnum;
            }

            public void setSgtotalnum(Object sgtotalnum) {
                this.sgtotalnum = sgtotalnum;
            }

            public Object getSgrotation() {
                return sgrotation;
            }

            public void setSgrotation(Object sgrotation) {
                this.sgrotation = sgrotation;
            }

            public long getSgcreatetime() {
                return sgcreatetime;
            }

            public void setSgcreatetime(long sgcreatetime) {
                this.sgcreatetime = sgcreatetime;
            }

            /**
             * Returns Object, so unlike getSgcreatetime a caller gets no numeric type and must
             * inspect the value, which is null if never set.
             */
            public Object getSgupdatetime() {
                return sgupdatetime;
            }

            public void setSgupdatetime(Object sgupdatetime) {
                this.sgupdatetime = sgupdatetime;
            }

            public String getSgauthentication() {
                return sgauthentication;
            }

            public void setSgauthentication(String sgauthentication) {
                this.sgauthentication = sgauthentication;
            }
        }
    }
}
