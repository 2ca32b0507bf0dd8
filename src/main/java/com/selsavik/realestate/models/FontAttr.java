package com.selsavik.realestate.models;

//字体属性
public class FontAttr {
    public float size = 16;
    public String color = "#ffffff";

    public FontAttr() {

    }

    public FontAttr(float size, String color) {
        this.size = size;
        this.color = color;
    }

    //検証：フィールドが空かどうか
    public boolean isEmpty() {
        // True for size 0 or an empty color. A null color counts as set.
        return this.size == 0 || "".equals(this.color) ? true : false;
    }

    @Override
    public String toString() {
        return "FontAttr{" +
                "size=" + size +
                ", color='" + color + '\'' +
                '}';
    }
}
