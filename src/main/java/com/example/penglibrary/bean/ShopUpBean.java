/*
 * Keeps the same three-level shape as the other shop beans: an outer code, msg and ExtendBean; an
 * ExtendBean holding one ShopBean; and a ShopBean of shop fields, with a smaller field set and no
 * scoreGrade. Getters return what the setters stored, with no checks or conversion. Reads go
 * through getExtend().getShop(), so each level must be set first.
 */
package com.example.penglibrary.bean;

/**
 * Only the implicit no-argument constructor exists, so fields start at 0 or null and are filled
 * through the setters.
 */
public class ShopUpBean {

    /**
     * Primitive int, so an unset code and a code of 0 read the same.
     */
    private int code;
    private String msg;
    /**
     * Null until setExtend runs, so chaining getShop() on a fresh instance throws
     * NullPointerException.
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
     * Unlike ShopManasBean.ExtendBean and ShopsBean.ExtendBean, this level carries only the shop
     * reference.
     */
    public static class ExtendBean {

        /**
         * Null by default, in which case getShop() returns null rather than an empty ShopBean.
         */
        private ShopBean shop;

        public ShopBean getShop() {
            return shop;
        }

        public void setShop(ShopBean shop) {
            this.shop = shop;
        }

        /**
         * A distinct type from the same-named classes in ShopManasBean and ShopsBean, even where
         * fields share names, so an instance of one cannot be assigned to another.
         */
        public static class ShopBean {

            private int sid;
            private String sphone;
            private String semail;
            private String saccount;
            private String spassword;
            private String sname;
            private String spic;
            private String sdeliveryphone;
            private String srealname;
            private String smerchantpic;
            private String scardcode;
            private String scardfront;
            private String scardback;
            private String slicensecode;
            private String slicensepic;
            /**
             * Held as a String here, where ShopManasBean keeps sentertime as a long. A caller
             * needing a number must parse it, and parsing fails on null or non-numeric text.
             */
            private String sentertime;
            private String sbusinesshours;
            /**
             * The two price fields are doubles; they default to 0.0 and accept any value,
             * including negatives and NaN.
             */
            private double sdeliveryprice;
            private double sfreightprice;
            /**
             * sscore and sorderlevel are Strings here, while in ShopManasBean they are a double
             * and an int; sscorenumber stays an int in both.
             */
            private String sscore;
            private int sscorenumber;
            private String sorderlevel;
            private String sdistrict;
            private String saddress;
            /**
             * Coordinates are stored exactly as given, with no range check and nothing tying
             * longitude to latitude.
             */
            private double slongtitude;
            private double slatitude;
            private String stoken;
            private String wxpaypic;
            private String alipaypic;
            /**
             * Spelled wxAliPayPic with capitals, unlike wxalipaypic in ShopManasBean, so its
             * accessors are getWxAliPayPic and setWxAliPayPic.
             */
            private String wxAliPayPic;
            /**
             * A long that reads 0 when never set. Example: a fresh ShopBean returns 0 from
             * getSregtime and 0.0 from getSlatitude.
             */
            private long sregtime;
            private String sauthentication;

            /**
             * Each getter returns its field unchanged and each setter overwrites it with no
             * validation; reference setters accept null.
             */
            public int getSid() {
                return sid;
            }

            public void setSid(int sid) {
                this.sid = sid;
            }

            public String getSphone() {
                return sphone;
            }

            public void setSphone(String sphone) {
                this.sphone = sphone;
            }

            public String getSemail() {
                return semail;
            }

            public void setSemail(String semail) {
                this.semail = semail;
            }

            public String getSaccount() {
                return saccount;
            }

            public void setSaccount(String saccount) {
                this.saccount = saccount;
            }

            public String getSpassword() {
                return spassword;
            }

            public void setSpassword(String spassword) {
                this.spassword = spassword;
            }

            public String getSname() {
                return sname;
            }

            public void setSname(String sname) {
                this.sname = sname;
            }

            public String getSpic() {
                return spic;
            }

            public void setSpic(String spic) {
                this.spic = spic;
            }

            public String getSdeliveryphone() {
                return sdeliveryphone;
            }

            public void setSdeliveryphone(String sdeliveryphone) {
                this.sdeliveryphone = sdeliveryphone;
            }

            public String getSrealname() {
                return srealname;
            }

            public void setSrealname(String srealname) {
                this.srealname = srealname;
            }

            public String getSmerchantpic() {
                return smerchantpic;
            }

            public void setSmerchantpic(String smerchantpic) {
                this.smerchantpic = smerchantpic;
            }

            public String getScardcode() {
                return scardcode;
            }

            public void setScardcode(String scardcode) {
                this.scardcode = scardcode;
            }

            public String getScardfront() {
                return scardfront;
            }

            public void setScardfront(String scardfront) {
                this.scardfront = scardfront;
            }

            public String getScardback() {
                return scardback;
            }

            public void setScardback(String scardback) {
                this.scardback = scardback;
            }

            public String getSlicensecode() {
                return slicensecode;
            }

            public void setSlicensecode(String slicensecode) {
                this.slicensecode = slicensecode;
            }

            public String getSlicensepic() {
                return slicensepic;
            }

            public void setSlicensepic(String slicensepic) {
                this.slicensepic = slicensepic;
            }

            /**
             * Returns the text exactly as stored; no date parsing or formatting happens here.
             */
            public String getSentertime() {
                return sentertime;
            }

            public void setSentertime(String sentertime) {
                this.sentertime = sentertime;
            }

            public String getSbusinesshours() {
                return sbusinesshours;
            }

            public void setSbusinesshours(String sbusinesshours) {
                this.sbusinesshours = sbusinesshours;
            }

            public double getSdeliveryprice() {
                return sdeliveryprice;
            }

            public void setSdeliveryprice(double sdeliveryprice) {
                this.sdeliveryprice = sdeliveryprice;
            }

            public double getSfreightprice() {
                return sfreightprice;
            }

            public void setSfreightprice(double sfreightprice) {
                this.sfreightprice = sfreightprice;
            }

            public String getSscore() {
                return sscore;
            }

            public void setSscore(String sscore) {
                this.sscore = sscore;
            }

            public int getSscorenumber() {
                return sscorenumber;
            }

            public void setSscorenumber(int sscorenumber) {
                this.sscorenumber = sscorenumber;
            }

            public String getSorderlevel() {
                return sorderlevel;
            }

            public void setSorderlevel(String sorderlevel) {
                this.sorderlevel = sorderlevel;
            }

            public String getSdistrict() {
                return sdistrict;
            }

            public void setSdistrict(String sdistrict) {
                this.sdistrict = sdistrict;
            }

            public String getSaddress() {
                return saddress;
            }

            public void setSaddress(String saddress) {
                this.saddress = saddress;
            }

            public double getSlongtitude() {
                return slongtitude;
            }

            public void setSlongtitude(double slongtitude) {
                this.slongtitude = slongtitude;
            }

            public double getSlatitude() {
                return slatitude;
            }

            public void setSlatitude(double slatitude) {
                this.slatitude = slatitude;
            }

            public String getStoken() {
                return stoken;
            }

            public void setStoken(String stoken) {
                this.stoken = stoken;
            }

            public String getWxpaypic() {
                return wxpaypic;
            }

            public void setWxpaypic(String wxpaypic) {
                this.wxpaypic = wxpaypic;
            }

            public String getAlipaypic() {
                return alipaypic;
            }

            public void setAlipaypic(String alipaypic) {
                this.alipaypic = alipaypic;
            }

            /**
             * Accessor names follow the capitalised field spelling rather than the lowercase
             * pattern of the other fields.
             */
            public String getWxAliPayPic() {
                return wxAliPayPic;
            }

            public void setWxAliPayPic(String wxAliPayPic) {
                this.wxAliPayPic = wxAliPayPic;
            }

            public long getSregtime() {
                return sregtime;
            }

            public void setSregtime(long sregtime) {
                this.sregtime = sregtime;
            }

            public String getSauthentication() {
                return sauthentication;
            }

            /**
             * Last member. The class declares no equals or hashCode, so two beans with identical
             * fields still compare unequal and hash as different keys.
             */
            public void setSauthentication(String sauthentication) {
                this.sauthentication = sauthentication;
            }
        }
    }
}
