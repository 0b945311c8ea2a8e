/*
 * Groups a record into three levels: an outer object with an int code, a String msg and an
 * ExtendBean; the ExtendBean with a ShopBean and a String scoreGrade; and the ShopBean with a flat
 * set of shop fields. Every class is a plain holder whose getters return exactly what the matching
 * setter last stored, with no checks, conversion or copying. Callers fill the tree top-down and
 * read it by chaining getExtend().getShop(), so each level must be non-null before the next is
 * reached. Primitive fields start at zero and reference fields at null until set.
 */
package com.example.penglibrary.bean;

/**
 * No constructor is declared, so only the implicit no-argument one exists and every field starts
 * at its default; state is filled in solely through the setters.
 */
public class ShopManasBean {

    /**
     * Being a primitive int, code reads 0 both when it was never set and when it was set to 0, so
     * callers cannot tell those two cases apart.
     */
    private int code;
    /**
     * Starts null, so a reader that compares or prints it must allow for that.
     */
    private String msg;
    /**
     * Null until setExtend is called, so getExtend().getShop() throws NullPointerException on a
     * fresh instance.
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

    /**
     * Returns the same ExtendBean reference that was stored, so changes made through it show up in
     * this object too.
     */
    public ExtendBean getExtend() {
        return extend;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    /**
     * Static nested class, so it can be created as new ShopManasBean.ExtendBean() without an outer
     * instance, and one instance may be shared by several outer objects.
     */
    public static class ExtendBean {

        /**
         * Null until set, in which case getShop() returns null rather than an empty ShopBean.
         */
        private ShopBean shop;
        /**
         * Held as text, not a number, so any numeric use needs parsing by the caller, which fails
         * on null or non-numeric text.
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
         * Also static, and a separate type from the same-named nested classes in ShopUpBean and
         * ShopsBean; the three do not convert into one another. Several fields share a name but
         * differ in type: sentertime is long here, String in ShopUpBean and Object in ShopsBean.
         */
        public static class ShopBean {

            /**
             * Primitive int, so 0 is both the default and a value a caller can set.
             */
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
             * A long holds whole numbers only, so a value such as 1.5 cannot be stored unless the
             * caller converts it first.
             */
            private long sentertime;
            private String sbusinesshours;
            private String isopen;
            /**
             * The double fields keep whatever value is passed in, including negative numbers and
             * NaN, because no setter checks its range.
             */
            private double sdeliveryprice;
            private double sfreightprice;
            /**
             * sscore is a double here, while scoreGrade one level up is a String; the two are
             * stored independently and nothing keeps them in step.
             */
            private double sscore;
            /**
             * Example: a ShopBean that never had setSscorenumber called returns 0 from
             * getSscorenumber, exactly as one set with setSscorenumber(0).
             */
            private int sscorenumber;
            private int sorderlevel;
            private String sdistrict;
            private String saddress;
            /**
             * Stored as given, and nothing pairs this value with slatitude or checks either one
             * against a range, so a caller that swaps the two arguments gets no error.
             */
            private double slongtitude;
            private double slatitude;
            /**
             * distance is a String while the coordinate fields are doubles; nothing in this class
             * computes it from them.
             */
            private String distance;
            private String stoken;
            /**
             * Declared as Object, so its getter hands back an untyped value. Callers must test it
             * with instanceof or cast it, and a wrong cast fails with ClassCastException at the
             * call site.
             */
            private Object schattoken;
            private String wxpaypic;
            private String alipaypic;
            private String wxalipaypic;
            private String scodepic;
            /**
             * Like sentertime, a long that reads 0 when unset.
             */
            private long sregtime;
            private String sauthentication;
            private String sauthfailreason;
            /**
             * updateBy is an int and updateTime a long; they are plain values, and this class
             * enforces no link between them.
             */
            private int updateBy;
            private long updateTime;
            private String refuseText;
            private String chatid;
            /**
             * Each field ending in new sits beside a same-named field without the suffix, such as
             * snamenew beside sname. The two are separate slots, and setting one never changes the
             * other.
             */
            private String snamenew;
            private String spicnew;
            private String scardfrontnew;
            private String scardbacknew;
            private String slicensepicnew;
            private String wxpaypicnew;
            private String alipaypicnew;
            private String sidentify;
            private String sidentifyfailreason;
            /**
             * Object-typed like schattoken, so the same casting rule applies when it is read.
             */
            private Object swxaccount;
            private Object szfbaccount;
            private String sbankaccountno;
            private String sbanktype;
            /**
             * The five sbackup fields are Object-typed and behave like schattoken: null by
             * default, and stored and returned unchanged.
             */
            private Object sbackup1;
            private Object sbackup2;
            private Object sbackup3;
            private Object sbackup4;
            private Object sbackup5;

            /**
             * Every getter below returns its field directly and every setter overwrites it with no
             * validation. A setter given null leaves a reference field null, and the next getter
             * returns null.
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

            public long getSentertime() {
                return sentertime;
            }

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
             * isopen is a String, not a boolean, so callers compare its text; it is null until
             * set.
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

            /**
             * Returns a plain Object, which the caller must check or cast before use.
             */
            public Object getSchattoken() {
                return schattoken;
            }

            public void setSchattoken(Object schattoken) {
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

            public void setSwxaccount(Object swxaccount) {
                this.swxaccount = swxaccount;
            }

            public Object getSzfbaccount() {
                return szfbaccount;
            }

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
             * Last setter in the class; like the rest it replaces the stored value outright and
             * returns void, so calls cannot be chained.
             */
            public void setSbackup5(Object sbackup5) {
                this.sbackup5 = sbackup5;
            }
        }
    }
}
