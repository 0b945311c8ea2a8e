/*
 * Holds a nested result as three layers of plain mutable objects. The outer object keeps an int
 * code, a String msg and one ExtendBean, the ExtendBean keeps one ShopGoodsBean, and the
 * ShopGoodsBean keeps a flat record of 33 fields. To read the record, call getExtend() and then
 * getShopGoods(); either step returns null when that layer was never set, because no constructor
 * fills them. No method checks, converts or copies its input: each setter stores its argument, and
 * each getter hands back that same value or reference. Most of the record's fields are typed
 * Object, so callers must cast or test them before use.
 */
package com.example.penglibrary.bean;

public class ShopGoodSaveBean {

    /**
     * Primitive int, so a code that was never set reads as 0 rather than null, and a caller cannot
     * tell it apart from a real 0.
     */
    private int code;
    /**
     * Stored exactly as given, so null and an empty String stay distinct.
     */
    private String msg;

    /**
     * Null until setExtend is called; chaining getExtend().getShopGoods() in that state throws
     * NullPointerException, so check the first result before calling the second.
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
     * Static nested class, so it can be created without an outer ShopGoodSaveBean and holds no
     * reference back to one.
     */
    public static class ExtendBean {

        /**
         * A single record, not a list; each setShopGoods call replaces the earlier record instead
         * of adding to it.
         */
        private ShopGoodsBean shopGoods;

        public ShopGoodsBean getShopGoods() {
            return shopGoods;
        }

        public void setShopGoods(ShopGoodsBean shopGoods) {
            this.shopGoods = shopGoods;
        }

        /**
         * Also static, so an instance stands alone. Its fields mix primitives, String and Object,
         * and each getter returns exactly the declared type, which leaves the caller to decide how
         * to read every Object field.
         */
        public static class ShopGoodsBean {
            /**
             * sgid and sid are int and start at 0; every reference field in this class starts as
             * null.
             */
            private int sgid;
            private int sid;
            private String sname;
            /**
             * Typed Object, so its setter accepts a String, a boxed number, a collection or null
             * alike, and nothing records which kind was stored.
             */
            private Object sgkind;
            private Object sgtname;
            private Object gid;
            private Object sgname;
            private String sgpic;
            private Object sgdetailpic;
            private Object sgintroduction;
            /**
             * The numbered fields 1 to 4 are String, while sgdetailpic and sgdetailpic5 are
             * Object, so the six are not interchangeable through their getters.
             */
            private String sgdetailpic1;
            private String sgdetailpic2;
            private String sgdetailpic3;
            private String sgdetailpic4;
            private Object sgdetailpic5;
            /**
             * These three are Object too, so any arithmetic must first cast or parse the stored
             * value: a stored Double unboxes directly, but a stored String such as "9.90" has to
             * be parsed and throws NumberFormatException if it is not numeric.
             */
            private Object sgdiscount;
            private Object sgyprice;
            private Object sgxprice;
            private Object guid;
            private Object sgunit;
            private Object sgstandard;
            private Object sgisgroup;
            private Object sggroupprice;
            private Object sggrouppersonnum;
            private Object sgfreight;
            private Object sgscore;
            private Object sgscorenum;
            private String sgstatus;
            private Object sgtotalnum;
            private Object sgrotation;
            /**
             * sgcreatetime is Object while sgupdatetime below is a primitive long, so only
             * sgupdatetime has a non-null default, 0L.
             */
            private Object sgcreatetime;
            /**
             * A long holds values beyond the int limit of 2147483647; a field that was never set
             * reads as 0.
             */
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

            /**
             * Returns the stored reference unchanged, so a caller that mutates a returned mutable
             * object also changes the one held here.
             */
            public Object getSgkind() {
                return sgkind;
            }

            /**
             * No validation: passing null clears the field, and passing a different type from an
             * earlier call replaces the old value without complaint.
             */
            public void setSgkind(Object sgkind) {
                this.sgkind = sgkind;
            }

            public Object getSgtname() {
                return sgtname;
            }

            public void setSgtname(Object sgtname) {
                this.sgtname = sgtname;
            }

            public Object getGid() {
                return gid;
            }

            public void setGid(Object gid) {
                this.gid = gid;
            }

            public Object getSgname() {
                return sgname;
            }

            public void setSgname(Object sgname) {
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

            public Object getSgyprice() {
                return sgyprice;
            }

            public void setSgyprice(Object sgyprice) {
                this.sgyprice = sgyprice;
            }

            public Object getSgxprice() {
                return sgxprice;
            }

            public void setSgxprice(Object sgxprice) {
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

            public Object getSgstandard() {
                return sgstandard;
            }

            public void setSgstandard(Object sgstandard) {
                this.sgstandard = sgstandard;
            }

            public Object getSgisgroup() {
                return sgisgroup;
            }

            public void setSgisgroup(Object sgisgroup) {
                this.sgisgroup = sgisgroup;
            }

            public Object getSggroupprice() {
                return sggroupprice;
            }

            public void setSggroupprice(Object sggroupprice) {
                this.sggroupprice = sggroupprice;
            }

            public Object getSggrouppersonnum() {
                return sggrouppersonnum;
            }

            public void setSggrouppersonnum(Object sggrouppersonnum) {
                this.sggrouppersonnum = sggrouppersonnum;
            }

            public Object getSgfreight() {
                return sgfreight;
            }

            public void setSgfreight(Object sgfreight) {
                this.sgfreight = sgfreight;
            }

            public Object getSgscore() {
                return sgscore;
            }

            public void setSgscore(Object sgscore) {
                this.sgscore = sgscore;
            }

            public Object getSgscorenum() {
                return sgscorenum;
            }

            public void setSgscorenum(Object sgscorenum) {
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

            public Object getSgcreatetime() {
                return sgcreatetime;
            }

            public void setSgcreatetime(Object sgcreatetime) {
                this.sgcreatetime = sgcreatetime;
            }

            /**
             * Never null, because the field is primitive; 0 means either never set or a stored
             * zero.
             */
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
             * Like every setter in the record, it overwrites the previous value with no check.
             */
            public void setSgauthentication(String sgauthentication) {
                this.sgauthentication = sgauthentication;
            }
        }
    }
}
