/*
 * Models a nested result as plain mutable objects: an outer integer code and message, an inner
 * object holding a session string and a shop record, and the shop record itself with fifty-nine
 * properties. No method computes anything; each setter stores its argument as given and each
 * getter returns the stored value or the same reference. A caller reaches shop data through
 * getExtend().getShop() and must check for null at both steps, since nothing here creates the
 * nested objects. Unset int, long and double fields read as 0 or 0.0, and unset references read as
 * null.
 */
package com.example.penglibrary.bean;

/**
 * Top-level holder whose three fields are independent, so a code may be set while extend stays
 * null, and no method checks that they agree.
 */
public class Loginbean {


    /**
     * Any int is accepted with no range check; a freshly built instance reports 0 here, so a
     * caller cannot tell an explicit 0 from a value that was never set.
     */
    private int code;
    private String msg;
    /**
     * Starts null and stays null until setExtend is called; getExtend then hands back that same
     * object, not a copy.
     */
    private ExtendBean extend;

    public int getCode() {
        return code;
    }

    /**
     * Stores the argument unchanged; calling it twice keeps only the second value.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Null and empty strings are stored as given, so readers of getMsg must handle both.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ExtendBean getExtend() {
        return extend;
    }

    /**
     * Passing null clears the nested object, after which a chained getExtend().getShop() throws
     * NullPointerException at the second call.
     */
    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    /**
     * Declared static, so it can be created as new Loginbean.ExtendBean() without an outer
     * instance and keeps no reference back to one; the same object can be attached to several
     * outer holders at once.
     */
    public static class ExtendBean {

        private ShopBean shop;
        /**
         * The all-capital field name is kept as written; under JavaBeans introspection a name
         * whose first two letters are capitals is not lowered, so the property derived from
         * getJSESSIONID and setJSESSIONID is JSESSIONID.
         */
        private String JSESSIONID;

        public ShopBean getShop() {
            return shop;
        }

        public void setShop(ShopBean shop) {
            this.shop = shop;
        }

        public String getJSESSIONID() {
            return JSESSIONID;
        }

        /**
         * The parameter spelling differs from the field only in case; the explicit this makes the
         * target field plain to a reader, and the value is stored without trimming or checks.
         */
        public void setJSESSIONID(String jsessionID) {
            this.JSESSIONID = jsessionID;
        }

        /**
         * Static and independent of both enclosing classes; it can be built on its own and later
         * attached through setShop.
         */
        public static class ShopBean {

            /**
             * Primitive int that reads 0 until set, so any check treating 0 as absent will also
             * match an explicit 0.
             */
            private int sid;
            private String sphone;
            /**
             * Typed Object, as are saccount and the account and backup slots further down, so any
             * value type is accepted and a caller must test with instanceof or cast before using
             * it as text; a wrong cast fails with ClassCastException in the caller, not here.
             */
            private Object semail;
            private Object saccount;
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
             * Plain long with no unit conversion or date handling in this class; whatever number
             * is set is returned unchanged.
             */
            private long sentertime;
            private String sbusinesshours;
            /**
             * Kept as a String rather than a boolean, so any text is accepted, null is possible,
             * and comparisons must be done by the caller on the exact string.
             */
            private String isopen;
            /**
             * This, the next price and the score below are doubles defaulting to 0.0; arithmetic
             * on them is binary floating point, so for example 0.1 + 0.2 evaluates to
             * 0.30000000000000004 and totals built from them need rounding before display or
             * equality tests.
             */
            private double sdeliveryprice;
            private double sfreightprice;
            private double sscore;
            /**
             * Stored separately from sscore; nothing here keeps the two consistent, so updating
             * one leaves the other as it was.
             */
            private int sscorenumber;
            private int sorderlevel;
            private String sdistrict;
            private String saddress;
            /**
             * This and slatitude are two independent doubles with no range check, and the distance
             * field below is a String that this class never derives from them.
             */
            private double slongtitude;
            private double slatitude;
            private String distance;
            /**
             * Held and returned as plain Strings like every other text field here; the class
             * neither generates nor checks these values.
             */
            private String stoken;
            private String schattoken;
            private String wxpaypic;
            private String alipaypic;
            private String wxalipaypic;
            private String scodepic;
            private long sregtime;
            private String sauthentication;
            private String sauthfailreason;
            private int updateBy;
            private long updateTime;
            private String refuseText;
            private String chatid;
            private String snamenew;
            /**
             * Each field ending in new is a separate slot from its counterpart above (snamenew
             * beside sname, spicnew beside spic and so on); setting one never changes the other,
             * so any copying between them happens outside this class.
             */
            private String spicnew;
            private String scardfrontnew;
            private String scardbacknew;
            private String slicensepicnew;
            private String wxpaypicnew;
            private String alipaypicnew;
            private String sidentify;
            private String sidentifyfailreason;
            /**
             * Like szfbaccount below, this is typed Object, so its contents are not constrained to
             * text.
             */
            private Object swxaccount;
            private Object szfbaccount;
            private String sbankaccountno;
            private String sbanktype;
            /**
             * The five numbered sbackup slots are Object-typed and each is read and written only
             * through its own getter and setter.
             */
            private Object sbackup1;
            private Object sbackup2;
            private Object sbackup3;
            private Object sbackup4;
            private Object sbackup5;

            /**
             * Returns the primitive value directly; there is no lazy loading or computation behind
             * any getter in this class.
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

            public Object getSemail() {
                return semail;
            }

            public void setSemail(Object semail) {
                this.semail = semail;
            }

            public Object getSaccount() {
                return saccount;
            }

            public void setSaccount(Object saccount) {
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

            public long getSentertime() {
                return sentertime;
            }

            /**
             * Negative values are stored like any other long.
             */
            public void setSentertime(long sentertime) {
                this.sentertime = sentertime;
            }

            public String getSbusinesshours() {
                return sbusinesshours;
            }

            public void setSbusinesshours(String sbusinesshours) {
                this.sbusinesshours = sbusinesshours;
            }

            /**
             * Follows the getX pattern because the field is a String; no boolean isX accessor
             * exists for it.
             */
            public String getIsopen() {
                return isopen;
            }

            public void setIsopen(String isopen) {
                this.isopen = isopen;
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

            public int getSorderlevel() {
                return sorderlevel;
            }

            /**
             * Any int, negative included, is stored; there is no clamping to a fixed range.
             */
            public void setSorderlevel(int sorderlevel) {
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

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public String getStoken() {
                return stoken;
            }

            public void setStoken(String stoken) {
                this.stoken = stoken;
            }

            public String getSchattoken() {
                return schattoken;
            }

            public void setSchattoken(String schattoken) {
                this.schattoken = schattoken;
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

            public String getWxalipaypic() {
                return wxalipaypic;
            }

            public void setWxalipaypic(String wxalipaypic) {
                this.wxalipaypic = wxalipaypic;
            }

            public String getScodepic() {
                return scodepic;
            }

            public void setScodepic(String scodepic) {
                this.scodepic = scodepic;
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

            public String getSauthfailreason() {
                return sauthfailreason;
            }

            public void setSauthfailreason(String sauthfailreason) {
                this.sauthfailreason = sauthfailreason;
            }

            /**
             * updateBy and updateTime are set independently; neither setter touches the other, so
             * a caller wanting both to move together must set each one itself.
             */
            public int getUpdateBy() {
                return updateBy;
            }

            public void setUpdateBy(int updateBy) {
                this.updateBy = updateBy;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public String getRefuseText() {
                return refuseText;
            }

            public void setRefuseText(String refuseText) {
                this.refuseText = refuseText;
            }

            public String getChatid() {
                return chatid;
            }

            public void setChatid(String chatid) {
                this.chatid = chatid;
            }

            public String getSnamenew() {
                return snamenew;
            }

            public void setSnamenew(String snamenew) {
                this.snamenew = snamenew;
            }

            public String getSpicnew() {
                return spicnew;
            }

            public void setSpicnew(String spicnew) {
                this.spicnew = spicnew;
            }

            public String getScardfrontnew() {
                return scardfrontnew;
            }

            public void setScardfrontnew(String scardfrontnew) {
                this.scardfrontnew = scardfrontnew;
            }

            public String getScardbacknew() {
                return scardbacknew;
            }

            public void setScardbacknew(String scardbacknew) {
                this.scardbacknew = scardbacknew;
            }

            public String getSlicensepicnew() {
                return slicensepicnew;
            }

            public void setSlicensepicnew(String slicensepicnew) {
                this.slicensepicnew = slicensepicnew;
            }

            public String getWxpaypicnew() {
                return wxpaypicnew;
            }

            public void setWxpaypicnew(String wxpaypicnew) {
                this.wxpaypicnew = wxpaypicnew;
            }

            public String getAlipaypicnew() {
                return alipaypicnew;
            }

            public void setAlipaypicnew(String alipaypicnew) {
                this.alipaypicnew = alipaypicnew;
            }

            public String getSidentify() {
                return sidentify;
            }

            public void setSidentify(String sidentify) {
                this.sidentify = sidentify;
            }

            public String getSidentifyfailreason() {
                return sidentifyfailreason;
            }

            public void setSidentifyfailreason(String sidentifyfailreason) {
                this.sidentifyfailreason = sidentifyfailreason;
            }

            public Object getSwxaccount() {
                return swxaccount;
            }

            /**
             * Accepts any object, including a String, a number or a map; getSwxaccount returns it
             * with static type Object.
             */
            public void setSwxaccount(Object swxaccount) {
                this.swxaccount = swxaccount;
            }

            public Object getSzfbaccount() {
                return szfbaccount;
            }

            /**
             * Stores the argument as Object, so a later getSzfbaccount gives back exactly that
             * instance.
             */
            public void setSzfbaccount(Object szfbaccount) {
                this.szfbaccount = szfbaccount;
            }

            public String getSbankaccountno() {
                return sbankaccountno;
            }

            public void setSbankaccountno(String sbankaccountno) {
                this.sbankaccountno = sbankaccountno;
            }

            public String getSbanktype() {
                return sbanktype;
            }

            public void setSbanktype(String sbanktype) {
                this.sbanktype = sbanktype;
            }

            public Object getSbackup1() {
                return sbackup1;
            }

            public void setSbackup1(Object sbackup1) {
                this.sbackup1 = sbackup1;
            }

            public Object getSbackup2() {
                return sbackup2;
            }

            public void setSbackup2(Object sbackup2) {
                this.sbackup2 = sbackup2;
            }

            public Object getSbackup3() {
                return sbackup3;
            }

            public void setSbackup3(Object sbackup3) {
                this.sbackup3 = sbackup3;
            }

            public Object getSbackup4() {
                return sbackup4;
            }

            public void setSbackup4(Object sbackup4) {
                this.sbackup4 = sbackup4;
            }

            public Object getSbackup5() {
                return sbackup5;
            }

            /**
             * Last of the setters; like all of them it overwrites the slot with the argument,
             * including null, and returns nothing.
             */
            public void setSbackup5(Object sbackup5) {
                this.sbackup5 = sbackup5;
            }
        }
    }
}
