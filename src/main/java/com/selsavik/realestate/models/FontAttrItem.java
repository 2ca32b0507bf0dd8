package com.selsavik.realestate.models;

//Item字体属性
public class FontAttrItem {
    public FontAttr fontAttrTitle;//任意子项 标题
    public FontAttr fontAttrDetail;//任意子项 副题
    public FontAttr FontAttrImg;//任意子项 图片

    /**
     * Leaves all three fields null.
     */
    public FontAttrItem() {
    }

    /**
     * The third argument is stored in FontAttrImg.
     */
    public FontAttrItem(FontAttr fontAttrTitle, FontAttr fontAttrDetail, FontAttr fontAttrImg) {
        this.fontAttrTitle = fontAttrTitle;
        this.fontAttrDetail = fontAttrDetail;
        this.FontAttrImg = fontAttrImg;
    }

    //検証：フィールドが空かどうか
    public boolean isEmpty() {
        // A field still null, as the default constructor leaves it, counts as empty.
        return this.fontAttrTitle == null || this.fontAttrDetail == null || this.FontAttrImg == null
                || this.fontAttrTitle.isEmpty() || this.fontAttrDetail.isEmpty() || this.FontAttrImg.isEmpty() ? true : false;
    }

    @Override
    public String toString() {
        return "FontAttrItem{" +
                "fontAttrTitle=" + fontAttrTitle +
                ", fontAttrDetail=" + fontAttrDetail +
                ", FontAttrImg=" + FontAttrImg +
                '}';
    }
}
