/*
 * Groups the font settings for title, detail, content, date and visit text. The no-argument
 * constructor gives each slot its own default FontAttr, size 16 and color "#ffffff"; the other
 * constructor stores the given objects as they are.
 */
package com.selsavik.realestate.models;

//字体属性集合
public class FontAttrInfo {
    public FontAttr fontAttrTitle = null;//标题
    public FontAttr fontAttrDetail = null;//副题
    public FontAttr fontAttrContent = null;//内容

    public FontAttr fontAttrDate = null;//date
    public FontAttr fontAttrVisit = null;//visit

    /**
     * Five separate instances, so changing one slot's attributes leaves the others unchanged.
     */
    public FontAttrInfo() {
        this.fontAttrTitle = new FontAttr();
        this.fontAttrDetail = new FontAttr();
        this.fontAttrContent = new FontAttr();
        this.fontAttrDate = new FontAttr();
        this.fontAttrVisit = new FontAttr();
    }

    /**
     * Any argument may be null, and isEmpty then reports the group as empty.
     */
    public FontAttrInfo(FontAttr fontAttrTitle, FontAttr fontAttrDetail, FontAttr fontAttrContent,
                        FontAttr fontAttrDate, FontAttr fontAttrVisit) {
        this.fontAttrTitle = fontAttrTitle;
        this.fontAttrDetail = fontAttrDetail;
        this.fontAttrContent = fontAttrContent;
        this.fontAttrDate = fontAttrDate;
        this.fontAttrVisit = fontAttrVisit;
    }

    //検証：フィールドが空かどうか
    public boolean isEmpty() {
        // Only null slots count; a slot whose own FontAttr isEmpty would report true still counts
        // as set here.
        return this.fontAttrTitle == null || this.fontAttrDetail == null || this.fontAttrContent == null
                || this.fontAttrDate == null || this.fontAttrVisit == null ? true : false;
    }

    @Override
    public String toString() {
        return "FontAttrInfo{" +
                "fontAttrTitle=" + fontAttrTitle +
                ", fontAttrDetail=" + fontAttrDetail +
                ", fontAttrContent=" + fontAttrContent +
                ", fontAttrDate=" + fontAttrDate +
                ", fontAttrVisit=" + fontAttrVisit +
                '}';
    }
}
