package com.selsavik.realestate.models;

import java.util.Arrays;

//Cell结构与字体属性
public class FontAttrItemCellModel {
    public String cellType; //Cell的结构板式code
    public FontAttrItem[] fontAttrItems;//子项的字体属性

    public FontAttrItemCellModel() {
    }

    /**
     * Keeps the caller's array itself, not a copy.
     */
    public FontAttrItemCellModel(String cellType, FontAttrItem[] fontAttrItems) {
        this.cellType = cellType;
        this.fontAttrItems = fontAttrItems;
    }

    //検証：フィールドが空かどうか
    public boolean isEmpty(){
        // True when cellType is empty or the array is null. An empty array or a null cellType
        // counts as set.
        return "".equals(this.cellType) || this.fontAttrItems == null ? true : false;
    }

    @Override
    public String toString() {
        return "FontAttrItemCellModel{" +
                "cellType='" + cellType + '\'' +
                ", fontAttrItems=" + Arrays.toString(fontAttrItems) +
                '}';
    }
}
