/*
 * Carries nine string values for one display item. The constructor fills them all at once, and
 * matching getters and setters then read or replace them one at a time. Nothing is validated or
 * derived, so null or empty strings pass straight through.
 */
package com.example.penglibrary.bean;

/**
 * There is no no-argument constructor, so every instance must be built through the nine-argument
 * one below.
 */
public class DataBean {
    private String photo;
    private String title;
    private String time;
    private String yiname;
    private String nameke;
    private String zhiwu;
    private String renshu;
    private String manyidu;
    private String content;

    /**
     * All nine parameters are String, so the compiler cannot catch arguments passed in the wrong
     * order. They must follow photo, title, time, yiname, nameke, zhiwu, renshu, manyidu, content,
     * or values land silently in the wrong fields.
     */
    public DataBean(String photo, String title, String time, String yiname, String nameke, String zhiwu, String renshu, String manyidu, String content) {
        this.photo = photo;
        this.title = title;
        this.time = time;
        this.yiname = yiname;
        this.nameke = nameke;
        this.zhiwu = zhiwu;
        this.renshu = renshu;
        this.manyidu = manyidu;
        this.content = content;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getYiname() {
        return yiname;
    }

    public void setYiname(String yiname) {
        this.yiname = yiname;
    }

    public String getNameke() {
        return nameke;
    }

    public void setNameke(String nameke) {
        this.nameke = nameke;
    }

    public String getZhiwu() {
        return zhiwu;
    }

    public void setZhiwu(String zhiwu) {
        this.zhiwu = zhiwu;
    }

    public String getRenshu() {
        return renshu;
    }

    public void setRenshu(String renshu) {
        this.renshu = renshu;
    }

    public String getManyidu() {
        return manyidu;
    }

    public void setManyidu(String manyidu) {
        this.manyidu = manyidu;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
