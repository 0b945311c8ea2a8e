/*
 * Holds the same three-layer shape as a plain data record. The outer object keeps code, msg and
 * one ExtendBean, and that ExtendBean keeps one ShopGoodsBean plus its own sgkind and sgtname
 * Strings. The record repeats the 33 field names of ShopGoodSaveBean, but many are typed here as
 * String, int, double or long where that class uses Object, so their getters can be used without a
 * cast. Every accessor stores or returns its value as given, with no checks or copies. The two
 * nested record classes are unrelated types, so moving data between them means copying field by
 * field.
 */
package com.example.penglibrary.bean;

public class ShopManagerGoodsBean {

    /**
     * Primitive, so it is 0 until setCode runs.
     */
    private int code;
    private String msg;

    /**
     * Null until set, since the default constructor fills none of the reference fields; check it
     * before reading the nested record.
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
         * sgkind and sgtname exist both here and inside ShopGoodsBean as independent fields, so
         * setting one copy leaves the other unchanged, and the two may disagree.
         */
        private String sgkind;

        /**
         * One record per ExtendBean; setShopGoods replaces any earlier one.
         */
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
         * Static nested, so it needs no outer instance and can be built and filled on its own.
         */
        public static class ShopGoodsBean {
            private int sgid;
            private int sid;
            private String sname;
            private String sgkind;
            private String sgtname;
            /**
             * Typed int here, so it reads 0 when never set, unlike the Object field of the same
             * name in ShopGoodSaveBean, which reads null.
             */
            private int gid;
            private String sgname;
            private String sgpic;
            /**
             * sgdetailpic and sgdetailpic5 stay Object in both classes, while the numbered fields
             * 1 to 4 are String.
             */
            private Object sgdetailpic;
            private String sgintroduction;
            private String sgdetailpic1;
            private String sgdetailpic2;
            private String sgdetailpic3;
            private String sgdetailpic4;
            private Object sgdetailpic5;
            /**
             * Typed String rather than a number, so any numeric use needs parsing first, and a
             * non-numeric value throws NumberFormatException at that point, not when it is stored.
             */
            private String sgdiscount;
            /**
             * A double is binary floating point, so a decimal such as 0.1 is stored approximately;
             * for example, 0.1 + 0.2 evaluates to 0.30000000000000004, so formatting or exact
             * comparison needs rounding.
             */
            private double sgyprice;
            private double sgxprice;
            /**
             * guid, sgunit, sgfreight, sgtotalnum and sgrotation remain Object here, so their
             * getters still need a cast or type test.
             */
            private Object guid;
            private Object sgunit;
            private String sgstandard;
            /**
             * A String, so any test on it is a string comparison such as equals, not a boolean
             * check, and null must be handled before calling methods on it.
             */
            private String sgisgroup;
            private double sggroupprice;
            /**
             * The int fields here (sggrouppersonnum, sgscore, sgscorenum) default to 0 and cannot
             * hold null, so a missing value and a real 0 look the same.
             */
            private int sggrouppersonnum;
            private Object sgfreight;
            private int sgscore;
            private int sgscorenum;
            private String sgstatus;
            private Object sgtotalnum;
            private Object sgrotation;
            /**
             * Both times are long and default to 0, unlike ShopGoodSaveBean, where sgcreatetime is
             * Object and starts null.
             */
            private long sgcreatetime;
            private long sgupdatetime;
            private String sgauthentication;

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

            public Object getSgdetailpic() {
                return sgdetailpic;
            }

            public void setSgdetailpic(Object sgdetailpic) {
                this.sgdetailpic = sgdetailpic;
            }

            public String getSgintroduction() {
                return sgintroduction;
            }

            public void setSgintroduction(String sgintroduction) {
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

            public String getSgdiscount() {
                return sgdiscount;
            }

            public void setSgdiscount(String sgdiscount) {
                this.sgdiscount = sgdiscount;
            }

            /**
             * Returns the stored double directly; an unset field gives 0.0.
             */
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

            /**
             * Same double behaviour as the other price-typed getters: 0.0 when unset, and
             * approximate for decimal fractions.
             */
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

            /**
             * Returns 0 if setSgcreatetime was never called.
             */
            public long getSgcreatetime() {
                return sgcreatetime;
            }

            public void setSgcreatetime(long sgcreatetime) {
                this.sgcreatetime = sgcreatetime;
            }

            public long getSgupdatetime() {
                return sgupdatetime;
            }

            public void setSgupdatetime(long sgupdatetime) {
                this.sgupdatetime = sgupdatetime;
            }

            public String getSgauthentication() {
                return sgauthentication;
            }

            /**
             * Stores the argument as given, null included; like every setter here, it replaces the
             * previous value without any check.
             */
            public void setSgauthentication(String sgauthentication) {
                this.sgauthentication = sgauthentication;
            }
        }
    }
}
