/*
 * Holds the reply three levels deep, in extend.map. Both extend and map can be null before the
 * version fields are reached. Nothing here compares versions or fetches the apk.
 */
package com.example.penglibrary.bean;

/**
 * Reply of the version check: extend.map holds the newest versionCode (a number as
 * text) and the versionUrl of its apk.
 */
public class GetAndroidVerionBean {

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
         * This is null until it is set, so check it before calling getVersionCode or
         * getVersionUrl.
         */
        private MapBean map;

        public MapBean getMap() {
            return map;
        }

        public void setMap(MapBean map) {
            this.map = map;
        }

        public static class MapBean {

            /**
             * This is text, not an int. Compare it only after parsing: as strings, "10" sorts
             * before "9". Integer.parseInt throws NumberFormatException on text that is not a
             * number.
             */
            private String versionCode;
            private String versionUrl;

            public String getVersionCode() {
                return versionCode;
            }

            public void setVersionCode(String versionCode) {
                this.versionCode = versionCode;
            }

            public String getVersionUrl() {
                return versionUrl;
            }

            public void setVersionUrl(String versionUrl) {
                this.versionUrl = versionUrl;
            }
        }
    }
}
