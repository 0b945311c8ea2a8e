/*
 * Models a nested order result as plain mutable objects: an outer integer code and message, an
 * inner object holding one order, and that order holding a list of line entries. No method
 * computes anything; each setter stores its argument and each getter returns the stored value or
 * the same reference. A caller reaches line entries through
 * getExtend().getShopOrderItem().getOrderItemList() and must check each step for null. Totals,
 * counts and linking keys are stored as given rather than derived from one another.
 */
package com.example.penglibrary.bean;

import java.util.List;

/**
 * Outer holder whose code, msg and extend fields are independent; none of its methods checks them
 * against each other.
 */
public class OrderItemBean {


    /**
     * Reads 0 on a new instance, so an unset code and an explicit 0 look the same.
     */
    private int code;
    private String msg;
    /**
     * Null until setExtend runs; the getter returns that same reference, so changes made through
     * it are seen by every holder of this bean.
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
     * Static nested class with a single field; it can be built without an outer instance and has
     * no link back to one.
     */
    public static class ExtendBean {

        /**
         * Null until set, which makes getShopOrderItem() return null and the next call in a chain
         * throw NullPointerException.
         */
        private ShopOrderItemBean shopOrderItem;

        public ShopOrderItemBean getShopOrderItem() {
            return shopOrderItem;
        }

        public void setShopOrderItem(ShopOrderItemBean shopOrderItem) {
            this.shopOrderItem = shopOrderItem;
        }

        /**
         * One order record; its numeric fields default to 0 or 0.0 and its text and list fields to
         * null.
         */
        public static class ShopOrderItemBean {

            private int oid;
            private String ono;
            private int vuid;
            private int sid;
            /**
             * Unlike the double fields below, vmoney is a String, so arithmetic requires parsing
             * by the caller, and non-numeric text is stored without complaint.
             */
            private String vmoney;
            private int uid;
            private String phone;
            private String oisdeliver;
            /**
             * ofreight, otipprice and ototalprice are stored separately; ototalprice is never
             * recomputed from ofreight, otipprice or the line entries, so a change to any of them
             * leaves the total as set.
             */
            private double ofreight;
            private String oremarks;
            private double otipprice;
            /**
             * oisvalid, oisgroup, oisdeliver and ostatus are Strings, so any text or null is
             * accepted and comparisons rest on exact text in the caller.
             */
            private String oisvalid;
            private String oisgroup;
            /**
             * Both times are plain longs with no ordering check, so oarrivetime may be set lower
             * than ocreatetime.
             */
            private long ocreatetime;
            private long oarrivetime;
            private String unickname;
            private String uaccount;
            private String upic;
            private String uphone;
            private double ototalprice;
            private String ostatus;
            private String arecvdistrict;
            private String arecvname;
            private String arecvaddress;
            private int aid;
            /**
             * Null until set; the getter returns this same List object, so adding or removing
             * entries through it changes the bean's contents, and an empty list and a null list
             * are distinct states.
             */
            private List<OrderItemListBean> orderItemList;

            public int getOid() {
                return oid;
            }

            public void setOid(int oid) {
                this.oid = oid;
            }

            public String getOno() {
                return ono;
            }

            public void setOno(String ono) {
                this.ono = ono;
            }

            public int getVuid() {
                return vuid;
            }

            public void setVuid(int vuid) {
                this.vuid = vuid;
            }

            public int getSid() {
                return sid;
            }

            public void setSid(int sid) {
                this.sid = sid;
            }

            public String getVmoney() {
                return vmoney;
            }

            public void setVmoney(String vmoney) {
                this.vmoney = vmoney;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getOisdeliver() {
                return oisdeliver;
            }

            public void setOisdeliver(String oisdeliver) {
                this.oisdeliver = oisdeliver;
            }

            public double getOfreight() {
                return ofreight;
            }

            public void setOfreight(double ofreight) {
                this.ofreight = ofreight;
            }

            public String getOremarks() {
                return oremarks;
            }

            public void setOremarks(String oremarks) {
                this.oremarks = oremarks;
            }

            public double getOtipprice() {
                return otipprice;
            }

            public void setOtipprice(double otipprice) {
                this.otipprice = otipprice;
            }

            public String getOisvalid() {
                return oisvalid;
            }

            public void setOisvalid(String oisvalid) {
                this.oisvalid = oisvalid;
            }

            public String getOisgroup() {
                return oisgroup;
            }

            public void setOisgroup(String oisgroup) {
                this.oisgroup = oisgroup;
            }

            public long getOcreatetime() {
                return ocreatetime;
            }

            public void setOcreatetime(long ocreatetime) {
                this.ocreatetime = ocreatetime;
            }

            public long getOarrivetime() {
                return oarrivetime;
            }

            public void setOarrivetime(long oarrivetime) {
                this.oarrivetime = oarrivetime;
            }

            public String getUnickname() {
                return unickname;
            }

            public void setUnickname(String unickname) {
                this.unickname = unickname;
            }

            public String getUaccount() {
                return uaccount;
            }

            public void setUaccount(String uaccount) {
                this.uaccount = uaccount;
            }

            public String getUpic() {
                return upic;
            }

            public void setUpic(String upic) {
                this.upic = upic;
            }

            public String getUphone() {
                return uphone;
            }

            public void setUphone(String uphone) {
                this.uphone = uphone;
            }

            public double getOtotalprice() {
                return ototalprice;
            }

            public void setOtotalprice(double ototalprice) {
                this.ototalprice = ototalprice;
            }

            public String getOstatus() {
                return ostatus;
            }

            public void setOstatus(String ostatus) {
                this.ostatus = ostatus;
            }

            public String getArecvdistrict() {
                return arecvdistrict;
            }

            public void setArecvdistrict(String arecvdistrict) {
                this.arecvdistrict = arecvdistrict;
            }

            public String getArecvname() {
                return arecvname;
            }

            public void setArecvname(String arecvname) {
                this.arecvname = arecvname;
            }

            public String getArecvaddress() {
                return arecvaddress;
            }

            public void setArecvaddress(String arecvaddress) {
                this.arecvaddress = arecvaddress;
            }

            public int getAid() {
                return aid;
            }

            public void setAid(int aid) {
                this.aid = aid;
            }

            public List<OrderItemListBean> getOrderItemList() {
                return orderItemList;
            }

            /**
             * Stores the caller's list itself, not a copy; later changes the caller makes to that
             * list show up here.
             */
            public void setOrderItemList(List<OrderItemListBean> orderItemList) {
                this.orderItemList = orderItemList;
            }

            /**
             * Static nested line-entry class; entries carry their own oid, which nothing here ties
             * to the enclosing order's oid, so mismatched values are stored as given.
             */
            public static class OrderItemListBean {

                private int oiid;
                private int oid;
                private int sgid;
                /**
                 * oisgnum is an int with no lower bound, so 0 and negative values are accepted.
                 */
                private int oisgnum;
                private String oisgname;
                private String oisgpic;
                /**
                 * Two separate double prices per entry; neither is derived from the other or from
                 * oisgnum, so a product such as oisgnum 3 times oisgxprice 2.5 giving 7.5 is not
                 * stored anywhere and must be computed by the caller.
                 */
                private double oisgxprice;
                private double oisgyprice;
                private String oisgunit;
                /**
                 * The last two text fields start null and are returned unchanged, with no length
                 * or format limit.
                 */
                private String sgstandard;
                private String sgintroduction;

                public int getOiid() {
                    return oiid;
                }

                public void setOiid(int oiid) {
                    this.oiid = oiid;
                }

                public int getOid() {
                    return oid;
                }

                public void setOid(int oid) {
                    this.oid = oid;
                }

                public int getSgid() {
                    return sgid;
                }

                public void setSgid(int sgid) {
                    this.sgid = sgid;
                }

                public int getOisgnum() {
                    return oisgnum;
                }

                /**
                 * Stores the int as given; nothing adjusts ototalprice on the enclosing order when
                 * a count changes, since entries hold no reference to their order.
                 */
                public void setOisgnum(int oisgnum) {
                    this.oisgnum = oisgnum;
                }

                public String getOisgname() {
                    return oisgname;
                }

                public void setOisgname(String oisgname) {
                    this.oisgname = oisgname;
                }

                public String getOisgpic() {
                    return oisgpic;
                }

                public void setOisgpic(String oisgpic) {
                    this.oisgpic = oisgpic;
                }

                public double getOisgxprice() {
                    return oisgxprice;
                }

                public void setOisgxprice(double oisgxprice) {
                    this.oisgxprice = oisgxprice;
                }

                public double getOisgyprice() {
                    return oisgyprice;
                }

                public void setOisgyprice(double oisgyprice) {
                    this.oisgyprice = oisgyprice;
                }

                public String getOisgunit() {
                    return oisgunit;
                }

                public void setOisgunit(String oisgunit) {
                    this.oisgunit = oisgunit;
                }

                public String getSgstandard() {
                    return sgstandard;
                }

                public void setSgstandard(String sgstandard) {
                    this.sgstandard = sgstandard;
                }

                public String getSgintroduction() {
                    return sgintroduction;
                }

                /**
                 * Final setter of the deepest level; like all others here it overwrites the field
                 * with the argument, null included.
                 */
                public void setSgintroduction(String sgintroduction) {
                    this.sgintroduction = sgintroduction;
                }
            }
        }
    }
}
