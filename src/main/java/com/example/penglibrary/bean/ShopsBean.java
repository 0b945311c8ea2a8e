/*
 * Follows ShopManasBean's outer layout: a code, msg and ExtendBean, where the ExtendBean holds a
 * ShopBean and a String scoreGrade. Its ShopBean declares many fields as Object and adds a String
 * id. Getters return the stored value and setters overwrite it, with no checks or conversion.
 * Callers read through getExtend().getShop(), so each level must be set before the next, and any
 * Object-typed value must be cast by the caller.
 */
package com.example.penglibrary.bean;

/**
 * Only the implicit no-argument constructor exists, so all fields start at 0 or null.
 */
public class ShopsBean {

    /**
     * Primitive int, so an unset code and a code of 0 cannot be told apart.
     */
    private int code;
    private String msg;
    /**
     * Null until set, so calling getShop() through it on a fresh instance throws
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
     * Static, so it is created without an outer instance; it carries the same two members as
     * ShopManasBean.ExtendBean yet is a separate type.
     */
    public static class ExtendBean {

        private ShopBean shop;
        /**
         * Held as text, not a number, so numeric use needs parsing by the caller.
         */
        private String scoreGrade;

        public ShopBean getShop() {
            return shop;
        }

        public void setShop(ShopBean shop) {
            this.shop = shop;
        }

        public String getScoreGrade() {
            return scoreGrade;
        }

        public void setScoreGrade(String scoreGrade) {
            this.scoreGrade = scoreGrade;
        }

        /**
         * Unrelated by type to the same-named classes in ShopManasBean and ShopUpBean, so moving
         * data between them means copying each field by hand and reconciling the types that
         * differ.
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
            /**
             * scardfront, scardback and slicensepic are Object here but String in the other two
             * shop beans, so readers must check the runtime type before using them as text.
             */
            private Object scardfront;
            private Object scardback;
            private String slicensecode;
            private Object slicensepic;
            /**
             * sentertime takes a third type here, Object, where it is a long in ShopManasBean and
             * a String in ShopUpBean.
             */
            private Object sentertime;
            private String sbusinesshours;
            /**
             * The price fields are Object, so unlike the double versions elsewhere they default to
             * null instead of 0.0, and unboxing or casting a null throws.
             */
            private Object sdeliveryprice;
            private Object sfreightprice;
            /**
             * sscore stays a double and sscorenumber an int, so both read 0 when unset. Example: a
             * fresh ShopBean gives 0.0 from getSscore and 0 from getSscorenumber, but null from
             * getSdeliveryprice.
             */
            private double sscore;
            private int sscorenumber;
            /**
             * Object here, where it is an int in ShopManasBean and a String in ShopUpBean.
             */
            private Object sorderlevel;
            private String sdistrict;
            private String saddress;
            /**
             * Coordinates are stored as given, with no range check.
             */
            private double slongtitude;
            private double slatitude;
            private String stoken;
            /**
             * wxpaypic, alipaypic and wxAliPayPic are all Object here, and the third uses the same
             * capitalised spelling as in ShopUpBean.
             */
            private Object wxpaypic;
            private Object alipaypic;
            private Object wxAliPayPic;
            /**
             * A primitive long, unlike sentertime, so it reads 0 rather than null when unset.
             */
            private long sregtime;
            private String sauthentication;
            /**
             * A String id kept apart from the int sid; nothing in this class keeps the two
             * consistent.
             */
            private String id;

            /**
             * Each getter returns its field unchanged and each setter overwrites it with no
             * validation.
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

            /**
             * Returns Object, so a caller expecting text must check with instanceof before
             * casting; a wrong cast throws ClassCastException.
             */
            public Object getScardfront() {
                return scardfront;
            }

            public void setScardfront(Object scardfront) {
                this.scardfront = scardfront;
            }

            public Object getScardback() {
                return scardback;
            }

            public void setScardback(Object scardback) {
                this.scardback = scardback;
            }

            public String getSlicensecode() {
                return slicensecode;
            }

            public void setSlicensecode(String slicensecode) {
                this.slicensecode = slicensecode;
            }

            public Object getSlicensepic() {
                return slicensepic;
            }

            public void setSlicensepic(Object slicensepic) {
                this.slicensepic = slicensepic;
            }

            public Object getSentertime() {
                return sentertime;
            }

            public void setSentertime(Object sentertime) {
                this.sentertime = sentertime;
            }

            public String getSbusinesshours() {
                return sbusinesshours;
            }

            public void setSbusinesshours(String sbusinesshours) {
                this.sbusinesshours = sbusinesshours;
            }

            /**
             * Returns null on a fresh bean, because the field is an Object rather than a double.
             */
            public Object getSdeliveryprice() {
                return sdeliveryprice;
            }

            public void setSdeliveryprice(Object sdeliveryprice) {
                this.sdeliveryprice = sdeliveryprice;
            }

            public Object getSfreightprice() {
                return sfreightprice;
            }

            public void setSfreightprice(Object sfreightprice) {
                this.sfreightprice = sfreightprice;
            }

            public double getSscore() {
                return sscore;
            }

            public void setSscore(double sscore) {
                this.sscore = sscore;
            }

            public int getSscorenumber() {
                return sscorenumber;
            }

            public void setSscorenumber(int sscorenumber) {
                this.sscorenumber = sscorenumber;
            }

            public Object getSorderlevel() {
                return sorderlevel;
            }

            public void setSorderlevel(Object sorderlevel) {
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

            public Object getWxpaypic() {
                return wxpaypic;
            }

            public void setWxpaypic(Object wxpaypic) {
                this.wxpaypic = wxpaypic;
            }

            public Object getAlipaypic() {
                return alipaypic;
            }

            public void setAlipaypic(Object alipaypic) {
                this.alipaypic = alipaypic;
            }

            public Object getWxAliPayPic() {
                return wxAliPayPic;
            }

            public void setWxAliPayPic(Object wxAliPayPic) {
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

            public void setSauthentication(String sauthentication) {
                this.sauthentication = sauthentication;
            }

            /**
             * Returns the String id as stored, which is null until setId is called.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
