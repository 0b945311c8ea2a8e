/*
 * Models a reply with an int code, a text msg and an extend payload holding a list of goods
 * records. The list is stored and returned by reference, so changes a caller makes to the list
 * from getShopGoodsList show up in the bean itself. Every nested class is static, and no method
 * computes or validates. Values read back are exactly those last assigned, with null for unset
 * objects and zero for unset numbers.
 */
package com.example.penglibrary.bean;

import java.util.List;

public class GetBySonidBean {

    /**
     * Primitive int, so an unset code reads as 0.
     */
    private int code;
    private String msg;
    /**
     * Null on a fresh instance; getExtend().getShopGoodsList() throws NullPointerException until
     * setExtend runs.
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
         * Null until set, which differs from an empty list. Loops over getShopGoodsList() need a
         * null check first, while an empty list simply yields no items.
         */
        private List<ShopGoodsListBean> shopGoodsList;

        public List<ShopGoodsListBean> getShopGoodsList() {
            return shopGoodsList;
        }

        /**
         * Keeps the caller's list itself, not a copy, so later edits to that list by the caller
         * are visible through the getter.
         */
        public void setShopGoodsList(List<ShopGoodsListBean> shopGoodsList) {
            this.shopGoodsList = shopGoodsList;
        }

        /**
         * Static, so items can be built with new GetBySonidBean.ExtendBean.ShopGoodsListBean()
         * with no outer instance. Most fields match the DelBean goods record by name, but
         * sgdiscount and sgintroduction are String here, and sgsalesnum and gtid exist only here.
         */
        public static class ShopGoodsListBean {

            /**
             * Int fields such as gid, sgid, sid and gtid default to 0 when unset, so a 0 here may
             * mean the value was never filled.
             */
            private int gid;
            /**
             * Object-typed fields such as guid, sgrotation, sgtotalnum and sgunit take any value.
             * Readers must test the runtime type before casting, or they get a ClassCastException.
             */
            private Object guid;
            private String sgauthentication;
            /**
             * A long, while sgupdatetime is an Object, so the two cannot be handled with the same
             * code.
             */
            private long sgcreatetime;
            /**
             * Of the six picture fields, only sgdetailpic1 to sgdetailpic4 are String; sgdetailpic
             * and sgdetailpic5 are Object.
             */
            private Object sgdetailpic;
            private String sgdetailpic1;
            private String sgdetailpic2;
            private String sgdetailpic3;
            private String sgdetailpic4;
            private Object sgdetailpic5;
            /**
             * String here rather than a number, so any arithmetic needs parsing first, which fails
             * with NumberFormatException on non-numeric text.
             */
            private String sgdiscount;
            private Object sgfreight;
            /**
             * Stored apart from sggroupprice; nothing links the two or rejects zero or negative
             * values.
             */
            private int sggrouppersonnum;
            private double sggroupprice;
            private int sgid;
            private String sgintroduction;
            /**
             * A String flag rather than a boolean, so checks must compare the exact stored text.
             */
            private String sgisgroup;
            private String sgkind;
            private String sgname;
            private String sgpic;
            private Object sgrotation;
            /**
             * Object, so a count may arrive as any type; read it through a type check rather than
             * a direct cast.
             */
            private Object sgsalesnum;
            /**
             * sgscore and sgscorenum accept any int, including negatives, and nothing keeps them
             * consistent with each other.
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
             * sgxprice and sgyprice are independent doubles defaulting to 0.0; nothing here orders
             * or compares them.
             */
            private double sgxprice;
            private double sgyprice;
            private int sid;
            private String sname;
            /**
             * Declared last, though its accessors come first. Like the others, it is a plain field
             * with no link to gid or sgid.
             */
            private int gtid;

            public int getGtid() {
                return gtid;
            }

            public void setGtid(int gtid) {
                this.gtid = gtid;
            }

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

            /**
             * Returns a String, whereas the same-named getter in the DelBean goods record returns
             * Object.
             */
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

            /**
             * Returns the stored Object or null, so numeric callers must check for Number before
             * calling intValue or similar.
             */
            public Object getSgsalesnum() {
                return sgsalesnum;
            }

            public void setSgsalesnum(Object sgsalesnum) {
                this.sgsalesnum = sgsalesnum;
            }

            public long getSgcreatetime() {
                return sgcreatetime;
            }

            public void setSgcreatetime(long sgcreatetime) {
                this.sgcreatetime = sgcreatetime;
            }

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
