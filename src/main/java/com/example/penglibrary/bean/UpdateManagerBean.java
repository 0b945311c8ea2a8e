/*
 * Holds the same three-level nesting as the shop update response: an outer object with an int
 * code, a String msg and an ExtendBean wrapping one ShopBean. The types are plain mutable holders
 * whose getter and setter pairs read or store one field each, without checks or copying. Getting a
 * shop value means calling getExtend(), then getShop(), then the field getter, and the first two
 * return null until set. Here sdeliveryprice and sfreightprice are double, so unset prices read as
 * 0.0 instead of null, and the shop has no id field.
 */
package com.example.penglibrary.bean;

public class UpdateManagerBean {


    /**
     * Defaults to 0 when never set, so an unset code and an explicit 0 look the same.
     */
    private int code;
    private String msg;
    /**
     * Null until setExtend runs; chained access through getExtend() must guard against it.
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

    /**
     * Static nested type that can exist without an outer instance; it carries only the shop
     * reference.
     */
    public static class ExtendBean
    {

        /**
         * Null until setShop is called.
         */
        private ShopBean shop;

        public ShopBean getShop()
        {
            return shop;
        }

        public void setShop(ShopBean shop)
        {
            this.shop = shop;
        }

        /**
         * Fields appear in a different order than their accessors in some cases, but Java ties
         * each getter and setter to its field by name, so the order has no effect on behaviour.
         */
        public static class ShopBean
        {

            /**
             * Object-typed, so any value or null fits, and getSentertime() returns it without a
             * type.
             */
            private Object sentertime;
            /**
             * Also Object-typed, so a reader must check the runtime type before casting.
             */
            private Object sorderlevel;
            private String spassword;
            private String saccount;
            private String sname;
            /**
             * A primitive double, so an unset price reads 0.0 and never null, and a setter cannot
             * store null or a non-numeric value.
             */
            private double sfreightprice;
            private String smerchantpic;
            /**
             * Spelled slongtitude here too; the accessor names follow that spelling, so callers
             * must use getSlongtitude and setSlongtitude.
             */
            private double slongtitude;
            private String scardfront;
            private String srealname;
            /**
             * Like sfreightprice, a double that defaults to 0.0, so "not given" and "zero" cannot
             * be told apart.
             */
            private double sdeliveryprice;
            private String semail;
            private String sauthentication;
            private String spic;
            private String sphone;
            /**
             * An int that defaults to 0 when unset.
             */
            private int sid;
            private String sbusinesshours;
            private String saddress;
            private String sdistrict;
            /**
             * A long, so values past the int range fit, and 0 when unset.
             */
            private long sregtime;
            private String wxpaypic;
            private String alipaypic;
            private String stoken;
            private String slicensepic;
            private double slatitude;
            private String scardback;
            private String slicensecode;
            private String scardcode;
            private String sdeliveryphone;
            /**
             * sscore and sscorenumber are separate fields; setting one never changes the other.
             */
            private double sscore;
            private int sscorenumber;
            /**
             * Object-typed, unlike wxpaypic and alipaypic, which are Strings, so its getter result
             * needs a cast.
             */
            private Object wxAliPayPic;

            /**
             * Each accessor below reads or writes one field directly, with no validation, so the
             * value a setter stores is exactly what its getter returns.
             */
            public Object getSentertime()
            {
                return sentertime;
            }

            public void setSentertime(Object sentertime)
            {
                this.sentertime = sentertime;
            }

            public Object getSorderlevel()
            {
                return sorderlevel;
            }

            public void setSorderlevel(Object sorderlevel)
            {
                this.sorderlevel = sorderlevel;
            }

            public String getSpassword()
            {
                return spassword;
            }

            public void setSpassword(String spassword)
            {
                this.spassword = spassword;
            }

            public String getSaccount()
            {
                return saccount;
            }

            public void setSaccount(String saccount)
            {
                this.saccount = saccount;
            }

            public String getSname()
            {
                return sname;
            }

            public void setSname(String sname)
            {
                this.sname = sname;
            }

            public double getSfreightprice()
            {
                return sfreightprice;
            }

            /**
             * Takes a primitive double, so passing a null Double through auto-unboxing throws
             * NullPointerException before the field is set.
             */
            public void setSfreightprice(double sfreightprice)
            {
                this.sfreightprice = sfreightprice;
            }

            public String getSmerchantpic()
            {
                return smerchantpic;
            }

            public void setSmerchantpic(String smerchantpic)
            {
                this.smerchantpic = smerchantpic;
            }

            public double getSlongtitude()
            {
                return slongtitude;
            }

            /**
             * Stored as given; no range check keeps the value within valid longitude bounds.
             */
            public void setSlongtitude(double slongtitude)
            {
                this.slongtitude = slongtitude;
            }

            public String getScardfront()
            {
                return scardfront;
            }

            public void setScardfront(String scardfront)
            {
                this.scardfront = scardfront;
            }

            public String getSrealname()
            {
                return srealname;
            }

            public void setSrealname(String srealname)
            {
                this.srealname = srealname;
            }

            public double getSdeliveryprice()
            {
                return sdeliveryprice;
            }

            /**
             * Same primitive-double rule as setSfreightprice: a null Double argument fails on
             * unboxing.
             */
            public void setSdeliveryprice(double sdeliveryprice)
            {
                this.sdeliveryprice = sdeliveryprice;
            }

            public String getSemail()
            {
                return semail;
            }

            public void setSemail(String semail)
            {
                this.semail = semail;
            }

            public String getSauthentication()
            {
                return sauthentication;
            }

            public void setSauthentication(String sauthentication)
            {
                this.sauthentication = sauthentication;
            }

            public String getSpic()
            {
                return spic;
            }

            public void setSpic(String spic)
            {
                this.spic = spic;
            }

            public String getSphone()
            {
                return sphone;
            }

            public void setSphone(String sphone)
            {
                this.sphone = sphone;
            }

            public int getSid()
            {
                return sid;
            }

            public void setSid(int sid)
            {
                this.sid = sid;
            }

            public String getSbusinesshours()
            {
                return sbusinesshours;
            }

            public void setSbusinesshours(String sbusinesshours)
            {
                this.sbusinesshours = sbusinesshours;
            }

            public String getSaddress()
            {
                return saddress;
            }

            public void setSaddress(String saddress)
            {
                this.saddress = saddress;
            }

            public String getSdistrict()
            {
                return sdistrict;
            }

            public void setSdistrict(String sdistrict)
            {
                this.sdistrict = sdistrict;
            }

            public long getSregtime()
            {
                return sregtime;
            }

            /**
             * A long parameter, so int arguments widen without loss.
             */
            public void setSregtime(long sregtime)
            {
                this.sregtime = sregtime;
            }

            public String getWxpaypic()
            {
                return wxpaypic;
            }

            public void setWxpaypic(String wxpaypic)
            {
                this.wxpaypic = wxpaypic;
            }

            public String getAlipaypic()
            {
                return alipaypic;
            }

            public void setAlipaypic(String alipaypic)
            {
                this.alipaypic = alipaypic;
            }

            public String getStoken()
            {
                return stoken;
            }

            public void setStoken(String stoken)
            {
                this.stoken = stoken;
            }

            public String getSlicensepic()
            {
                return slicensepic;
            }

            public void setSlicensepic(String slicensepic)
            {
                this.slicensepic = slicensepic;
            }

            public double getSlatitude()
            {
                return slatitude;
            }

            /**
             * No range check is applied to the latitude value.
             */
            public void setSlatitude(double slatitude)
            {
                this.slatitude = slatitude;
            }

            public String getScardback()
            {
                return scardback;
            }

            public void setScardback(String scardback)
            {
                this.scardback = scardback;
            }

            public String getSlicensecode()
            {
                return slicensecode;
            }

            public void setSlicensecode(String slicensecode)
            {
                this.slicensecode = slicensecode;
            }

            public String getScardcode()
            {
                return scardcode;
            }

            public void setScardcode(String scardcode)
            {
                this.scardcode = scardcode;
            }

            public String getSdeliveryphone()
            {
                return sdeliveryphone;
            }

            public void setSdeliveryphone(String sdeliveryphone)
            {
                this.sdeliveryphone = sdeliveryphone;
            }

            public double getSscore()
            {
                return sscore;
            }

            public void setSscore(double sscore)
            {
                this.sscore = sscore;
            }

            public int getSscorenumber()
            {
                return sscorenumber;
            }

            public void setSscorenumber(int sscorenumber)
            {
                this.sscorenumber = sscorenumber;
            }

            public Object getWxAliPayPic()
            {
                return wxAliPayPic;
            }

            /**
             * Any object or null is accepted and returned uncast by getWxAliPayPic().
             */
            public void setWxAliPayPic(Object wxAliPayPic)
            {
                this.wxAliPayPic = wxAliPayPic;
            }
        }
    }
}
