package com.example.penglibrary.bean;

import java.util.List;

/**
 * Reply of linkman/getAllBySid: the shop's contacts in extend.linkmen.
 */
public class GetAllBySidBean {

    private int code;
    private String msg;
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
         * Comes in the server's order; the contacts screen sorts it again by index.
         */
        private List<LinkmenBean> linkmen;

        public List<LinkmenBean> getLinkmen() {
            return linkmen;
        }

        public void setLinkmen(List<LinkmenBean> linkmen) {
            this.linkmen = linkmen;
        }

        public static class LinkmenBean {

            /**
             * Field names must match the JSON keys as they are, so keep them when renaming the
             * getters.
             */
            private int lid;
            private String lname;
            private String lphone;
            /**
             * Not sent by the server: the first pinyin letter of lname, set by the contacts
             * screen for sorting and its side bar.
             */
            private String index;
            /**
             * Not sent by the server: whether the row is ticked in the contacts list.
             */
            private boolean check;

            public int getLid() {
                return lid;
            }

            public void setLid(int lid) {
                this.lid = lid;
            }

            public String getLname() {
                return lname;
            }

            public void setLname(String lname) {
                this.lname = lname;
            }

            public String getLphone() {
                return lphone;
            }

            public void setLphone(String lphone) {
                this.lphone = lphone;
            }

            public String getIndex() {
                return index;
            }

            public void setIndex(String index) {
                // Null until the contacts screen fills it in after the reply is read.
                this.index = index;
            }

            public boolean isCheck() {
                return check;
            }

            /**
             * Local state only: a list built from a new reply starts with every row unticked.
             */
            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
