/*
 * Holds the list of nearby users two levels deep, in extend.chatList. Each entry keeps an id, a
 * position, a picture, a name, a chat id and a sex code exactly as sent, with no conversion.
 * Nothing here filters the list or checks code.
 */
package com.example.penglibrary.bean;

import java.util.List;

/**
 * Reply of shop/getChatUser: the users near the shop in extend.chatList. sex "1" is
 * male; id is sent as text.
 */
public class GetChatUserBean {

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
         * This list is null until it is set and may be empty, so check both before iterating over
         * it.
         */
        private List<ChatListBean> chatList;

        public List<ChatListBean> getChatList() {
            return chatList;
        }

        public void setChatList(List<ChatListBean> chatList) {
            this.chatList = chatList;
        }

        public static class ChatListBean {

            /**
             * This is text, so compare ids with equals, not ==. "1" and "01" count as different
             * ids.
             */
            private String id;
            /**
             * Both coordinates default to 0.0 when never set. 0.0, 0.0 is a real point on the map,
             * so an unset position cannot be told from a real one.
             */
            private double latitude;
            private double longtitude;
            private String pic;
            private String name;
            /**
             * This field is separate from id. Nothing in this class links the two.
             */
            private String chatId;
            /**
             * This is text, not a number. "1".equals(sex) tests for male and returns false,
             * without throwing, when sex is null.
             */
            private String sex;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public double getLatitude() {
                return latitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public double getLongtitude() {
                return longtitude;
            }

            public void setLongtitude(double longtitude) {
                this.longtitude = longtitude;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getChatId() {
                return chatId;
            }

            public void setChatId(String chatId) {
                this.chatId = chatId;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }
        }
    }
}
