/*
 * Holds a status code, a message and a nested list of goods type records as plain mutable fields
 * set through setters and read through getters. One ListByParenTidBean holds one ExtendBean, which
 * holds a List of GoodsTypesBean entries. Each entry keeps ids and levels as int, names and
 * pictures as String and three time or person fields as Object. The shape matches
 * ListByParenTidSidBean except that gtpic is a String here. No field is validated or derived, so
 * unset ones keep Java defaults.
 */
package com.example.penglibrary.bean;

import java.util.List;

public class ListByParenTidBean {

    private int code;
    private String msg;
    /**
     * Null until setExtend is called, so callers must null-check before reading the goods type
     * list.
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
         * The underscore in the field name carries into the accessor names getGoods_Types and
         * setGoods_Types, so renaming the field means renaming both methods.
         */
        private List<GoodsTypesBean> goods_Types;

        /**
         * Returns the stored list reference itself; it is null, not empty, when never set, and
         * edits by the caller show through this bean.
         */
        public List<GoodsTypesBean> getGoods_Types() {
            return goods_Types;
        }

        public void setGoods_Types(List<GoodsTypesBean> goods_Types) {
            this.goods_Types = goods_Types;
        }

        /**
         * One goods type entry; every getter returns exactly what its setter stored, with no
         * cross-field rules.
         */
        public static class GoodsTypesBean {

            /**
             * An int that reads as 0 when unset, which cannot be told apart from a stored 0.
             */
            private int gtid;
            private int gtparentid;
            private String gtname;
            /**
             * A String here, while ListByParenTidSidBean types the same field as Object.
             */
            private String gtpic;
            private String gtstatus;
            /**
             * An int, so ordering by it compares numbers; nothing here sorts the list by it.
             */
            private int gtorderlevel;
            private int grecommend;
            private String grecommendpic;
            private String gmodelpic;
            private int ghot;
            /**
             * This field and the next two are Object, so any value can be stored; callers must
             * check the runtime type before casting, and each is null when unset.
             */
            private Object addtime;
            private Object updatetime;
            private Object operateperson;

            public int getGtid() {
                return gtid;
            }

            public void setGtid(int gtid) {
                this.gtid = gtid;
            }

            public int getGtparentid() {
                return gtparentid;
            }

            public void setGtparentid(int gtparentid) {
                this.gtparentid = gtparentid;
            }

            public String getGtname() {
                return gtname;
            }

            public void setGtname(String gtname) {
                this.gtname = gtname;
            }

            public String getGtpic() {
                return gtpic;
            }

            public void setGtpic(String gtpic) {
                this.gtpic = gtpic;
            }

            public String getGtstatus() {
                return gtstatus;
            }

            public void setGtstatus(String gtstatus) {
                this.gtstatus = gtstatus;
            }

            public int getGtorderlevel() {
                return gtorderlevel;
            }

            public void setGtorderlevel(int gtorderlevel) {
                this.gtorderlevel = gtorderlevel;
            }

            public int getGrecommend() {
                return grecommend;
            }

            public void setGrecommend(int grecommend) {
                this.grecommend = grecommend;
            }

            public String getGrecommendpic() {
                return grecommendpic;
            }

            public void setGrecommendpic(String grecommendpic) {
                this.grecommendpic = grecommendpic;
            }

            public String getGmodelpic() {
                return gmodelpic;
            }

            public void setGmodelpic(String gmodelpic) {
                this.gmodelpic = gmodelpic;
            }

            public int getGhot() {
                return ghot;
            }

            public void setGhot(int ghot) {
                this.ghot = ghot;
            }

            public Object getAddtime() {
                return addtime;
            }

            public void setAddtime(Object addtime) {
                this.addtime = addtime;
            }

            public Object getUpdatetime() {
                return updatetime;
            }

            public void setUpdatetime(Object updatetime) {
                this.updatetime = updatetime;
            }

            public Object getOperateperson() {
                return operateperson;
            }

            public void setOperateperson(Object operateperson) {
                this.operateperson = operateperson;
            }
        }
    }
}
