/*
 * Plain data holder for one entry: a topic code, a title, detail text, an image reference, a value
 * string and an int lock, all public and also reachable through getters and setters. Every string
 * starts as "", so a default-built Item reports isEmpty as true until a field is set.
 */
package com.selsavik.realestate.models;

public class Item {
    public String topicCode = "", title = "", detail = "", img = "", value="";
    public int lock=0;

    public Item() {
    }

    public Item(String topicCode, String title, String detail, String img, String value, int lock) {
        this.topicCode = topicCode;
        this.title = title;
        this.detail = detail;
        this.img = img;
        this.value = value;
        this.lock = lock;
    }

    public String getTopicCode() {
        return topicCode;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getImg() {
        return img;
    }

    public String getValue() {
        return value;
    }

    public int getLock() {
        return lock;
    }



    public void setTopicCode(String topicCode) {
        this.topicCode = topicCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    /**
     * True only when topicCode, title, detail and img are all ""; value and lock are not checked,
     * so an Item with only value set still counts as empty. A null field is not equal to "" and
     * makes the result false.
     */
    public boolean isEmpty(){
        if ( "".equals(topicCode) && "".equals(title) && "".equals(detail) && "".equals(img) ) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        return "Item{" +
                "topicCode='" + topicCode + '\'' +
                ", title='" + title + '\'' +
                ", detail='" + detail + '\'' +
                ", img='" + img + '\'' +
                '}';
    }
}
