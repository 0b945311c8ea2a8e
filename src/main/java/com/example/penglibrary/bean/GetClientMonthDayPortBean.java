/*
 * Models a reply with an int code, a text msg and an extend payload holding a list of ListEntity
 * records. Each record carries two int ids, a long addtime, two text fields and four double
 * amounts. Unlike the other reply classes, ExtendEntity and ListEntity are inner, non-static
 * classes, so each instance is tied to an enclosing object. No method computes anything, and the
 * amounts are stored as given.
 */
package com.example.penglibrary.bean;

import java.util.List;

public class GetClientMonthDayPortBean {

    private int code;
    private String msg;
    private ExtendEntity extend;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setExtend(ExtendEntity extend) {
        this.extend = extend;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public ExtendEntity getExtend() {
        return extend;
    }

    public int getCode() {
        return code;
    }

    /**
     * Being non-static, it needs an existing outer bean to be created, as in bean.new
     * ExtendEntity(), and keeps a hidden reference to that bean.
     */
    public class ExtendEntity {
        /**
         * Null until setList is called; the list is stored and returned by reference, not copied.
         */
        private List<ListEntity> list;

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * Also non-static, so each record must be made from an ExtendEntity, as in extend.new
         * ListEntity(), and cannot be created from a static context alone.
         */
        public class ListEntity {
            private String charges;
            private String business;
            private double balance;
            private long addtime;
            /**
             * balance, needbalance, totalmoney and totalfreight are independent doubles; nothing
             * here derives one from the others or checks their signs.
             */
            private double needbalance;
            private int id;
            private double totalmoney;
            private double totalfreight;
            private int sid;

            public void setCharges(String charges) {
                this.charges = charges;
            }

            public void setBusiness(String business) {
                this.business = business;
            }

            public void setBalance(double balance) {
                this.balance = balance;
            }

            public void setAddtime(long addtime) {
                this.addtime = addtime;
            }

            public void setNeedbalance(double needbalance) {
                this.needbalance = needbalance;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setTotalmoney(double totalmoney) {
                this.totalmoney = totalmoney;
            }

            public void setTotalfreight(double totalfreight) {
                this.totalfreight = totalfreight;
            }

            public void setSid(int sid) {
                this.sid = sid;
            }

            public String getCharges() {
                return charges;
            }

            public String getBusiness() {
                return business;
            }

            public double getBalance() {
                return balance;
            }

            public long getAddtime() {
                return addtime;
            }

            public double getNeedbalance() {
                return needbalance;
            }

            public int getId() {
                return id;
            }

            public double getTotalmoney() {
                return totalmoney;
            }

            public double getTotalfreight() {
                return totalfreight;
            }

            public int getSid() {
                return sid;
            }
        }
    }
}
