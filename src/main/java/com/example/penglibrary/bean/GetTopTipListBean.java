/*
 * Plain data holder for a notice-list reply: a status code and message at the top level and,
 * nested under extend, a list of entries that each carry one content string. Nothing here checks
 * or changes a value; each getter returns what its setter stored.
 */
package com.example.penglibrary.bean;

import java.util.List;

/**
 * Reply of topTip/getTopTipList: the notices in extend.list; the first is shown.
 */
public class GetTopTipListBean {

    private int code;
    private String msg;
    /**
     * Null until set. Code that reads the first notice must check extend, its list and the list's
     * size before calling get(0).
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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
