/*
 * Holds a three-level nested record: an outer object with an int code, a String msg and an
 * ExtendBean, which in turn holds one ShopBean carrying the shop's values. All three types are
 * mutable holders with an implicit no-argument constructor. Their paired getters and setters read
 * or store one field each, with no checks, conversion or copying. Reaching a shop value means
 * calling getExtend(), then getShop(), then the field getter, and the first two return null until
 * their setters have run.
 */
package com.example.penglibrary.bean;

public class UpdateBean {


    /**
     * An int defaults to 0 when never set, so getCode() cannot tell an unset code from an explicit
     * 0.
     */
    private int code;
    private String msg;
    /**
     * Stays null until setExtend is called, so a caller chaining getExtend().getShop() must check
     * it first.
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

    /**
     * Stores the reference as given; passing null clears the nested data and makes getExtend()
     * return null again.
     */
    public void setExtend(ExtendBean extend)
    {
        this.extend = extend;
    }

    /**
     * Static nested, so it can be built without an outer UpdateBean instance and attached later
     * through setExtend.
     */
    public static class ExtendBean
    {

        /**
         * Null until setShop runs, so every shop getter call needs this reference checked first.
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
         * The field types decide the defaults: the int, long and double fields read as zero when
         * unset, and the String and Object fields read as null.
         */
        public static class ShopBean
        {

            private int sid;
            private String sphone;
            private String semail;
            private String saccount;
            /**
             * spassword and stoken are ordinary String fields, and their getters return the stored
             * reference unchanged.
             */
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
             * Typed as Object, so any value or null fits, and a reader must check the runtime type
             * before casting the result of getSentertime().
             */
            private Object sentertime;
            private String sbusinesshours;
            /**
             * Here sdeliveryprice and sfreightprice are Object rather than double, so their
             * getters return an untyped value: if it holds a Double 5.0, casting it to Integer
             * throws ClassCastException, while an unset field returns null rather than 0.0.
             */
            private Object sdeliveryprice;
            private Object sfreightprice;
            /**
             * The double sscore and the int sscorenumber are stored independently; nothing ties
             * one to the other when either is set.
             */
            private double sscore;
            private int sscorenumber;
            /**
             * Also Object-typed, so its type is only known at run time and its getter result needs
             * a type check before use.
             */
            private Object sorderlevel;
            private String sdistrict;
            private String saddress;
            /**
             * The field keeps the spelling slongtitude, and its accessors getSlongtitude and
             * setSlongtitude carry the same spelling, so renaming them breaks every caller.
             */
            private double slongtitude;
            /**
             * Unset coordinates read as 0.0, so a value of 0.0 cannot be told apart from one that
             * was never set.
             */
            private double slatitude;
            private String stoken;
            private String wxpaypic;
            private String alipaypic;
            /**
             * Object-typed, unlike wxpaypic and alipaypic, which are Strings; callers reading it
             * must cast.
             */
            private Object wxAliPayPic;
            /**
             * A long holds values beyond the int range, and an unset value reads as 0.
             */
            private long sregtime;
            private String sauthentication;
            /**
             * id is an Object, so it may hold any type or null, and getId() returns it untyped.
             */
            private Object id;
            /**
             * Each accessor below mirrors exactly one field; none derives, validates or trims its
             * value, so whatever a setter receives is what its getter returns.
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

            public Object getSentertime() {
                return sentertime;
            }

            /**
             * Accepts any Object, including null, with no conversion.
             */
            public void setSentertime(Object sentertime) {
                this.sentertime = sentertime;
            }

            public String getSbusinesshours() {
                return sbusinesshours;
            }

            public void setSbusinesshours(String sbusinesshours) {
                this.sbusinesshours = sbusinesshours;
            }

            public Object getSdeliveryprice() {
                return sdeliveryprice;
            }

            /**
             * No numeric check is made, so a String or any other object can be stored and is
             * returned as-is by getSdeliveryprice().
             */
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

            /**
             * Stores the count as given; negative values are not rejected.
             */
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

            public Object getWxAliPayPic() {
                return wxAliPayPic;
            }

            public void setWxAliPayPic(Object wxAliPayPic) {
                this.wxAliPayPic = wxAliPayPic;
            }

            public long getSregtime() {
                return sregtime;
            }

            /**
             * Takes a long, so an int argument widens without loss.
             */
            public void setSregtime(long sregtime) {
                this.sregtime = sregtime;
            }

            public String getSauthentication() {
                return sauthentication;
            }

            public void setSauthentication(String sauthentication) {
                this.sauthentication = sauthentication;
            }

            public Object getId() {
                return id;
            }

            /**
             * Any object or null is accepted and later returned uncast by getId().
             */
            public void setId(Object id) {
                this.id = id;
            }
        }
    }
}
