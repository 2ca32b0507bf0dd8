/*
 * Holds one level entry with code, value, title, detail and image strings plus two int fields,
 * total and lock. The no-argument constructor sets every string to "" and both ints to 0, while
 * the full constructor stores each argument unchanged.
 */
package com.selsavik.realestate.models;

public class LevelModel {
    public String code,value,title,detail,img;
    public int total, lock;



    public LevelModel() {
        this.code = "";
        this.value = "";
        this.total = 0;
        this.title = "";
        this.detail = "";
        this.img = "";
        this.lock = 0;
    }

    public LevelModel(String code, String value, int total, String title, String detail, String img, int lock) {
        this.code = code;
        this.value = value;
        this.total = total;
        this.title = title;
        this.detail = detail;
        this.img = img;
        this.lock = lock;
    }



    /**
     * Needs code, title, detail and img all to be ""; value, total and lock are ignored.
     */
    public boolean isEmpty(){
        if ( "".equals(code) && "".equals(title) && "".equals(detail) && "".equals(img) ) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public String toString() {
        return "Item{" +
                "code='" + code + '\'' +
                ", title='" + title + '\'' +
                ", detail='" + detail + '\'' +
                ", img='" + img + '\'' +
                ", lock='" + lock +'\'' +
                '}';
    }
}
