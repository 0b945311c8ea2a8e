/*
 * Holds one reply of a goods search. The top level has code and msg, and under extend is a list of
 * wrappers, each pairing a type string with a goods record. The goods record holds the item's id,
 * texts, picture paths and price. No method does more than store and return its field.
 */
package com.example.penglibrary.bean;

import java.util.List;

/**
 * Reply of goods/listbykeyword: one page of catalogue goods in extend.goodsBeans, each
 * with the name of its first-level type.
 */
public class ListByKeyWordBean {

    private int code;
    private String msg;
    /**
     * Null until set, as is goodsBeans inside it, so read both with null checks before walking the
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

        private List<GoodsBeansBean> goodsBeans;

        public List<GoodsBeansBean> getGoodsBeans() {
            return goodsBeans;
        }

        public void setGoodsBeans(List<GoodsBeansBean> goodsBeans) {
            this.goodsBeans = goodsBeans;
        }

        public static class GoodsBeansBean {

            /**
             * The type name sits beside the goods, not inside it; gtname on the goods record is a
             * separate field that is filled on its own.
             */
            private String type;
            private GoodsBean goods;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public GoodsBean getGoods() {
                return goods;
            }

            public void setGoods(GoodsBean goods) {
                this.goods = goods;
            }

            public static class GoodsBean {

                /**
                 * A primitive int, so an absent id reads as 0 and can't be told apart from a real
                 * id of 0.
                 */
                private int gid;
                private String gname;
                private String gintroduction;
                private String gpic;
                private String gstandard;
                /**
                 * A double, so sums can carry binary rounding, e.g. 0.1 + 0.2 gives
                 * 0.30000000000000004. Format the value before showing a total.
                 */
                private double gprice;
                private String gdetailpic;
                private String gtname;

                public int getGid() {
                    return gid;
                }

                public void setGid(int gid) {
                    this.gid = gid;
                }

                public String getGname() {
                    return gname;
                }

                public void setGname(String gname) {
                    this.gname = gname;
                }

                public String getGintroduction() {
                    return gintroduction;
                }

                public void setGintroduction(String gintroduction) {
                    this.gintroduction = gintroduction;
                }

                public String getGpic() {
                    return gpic;
                }

                public void setGpic(String gpic) {
                    this.gpic = gpic;
                }

                public String getGstandard() {
                    return gstandard;
                }

                public void setGstandard(String gstandard) {
                    this.gstandard = gstandard;
                }

                public double getGprice() {
                    return gprice;
                }

                public void setGprice(double gprice) {
                    this.gprice = gprice;
                }

                public String getGdetailpic() {
                    return gdetailpic;
                }

                public void setGdetailpic(String gdetailpic) {
                    this.gdetailpic = gdetailpic;
                }

                public String getGtname() {
                    return gtname;
                }

                public void setGtname(String gtname) {
                    this.gtname = gtname;
                }
            }
        }
    }
}
