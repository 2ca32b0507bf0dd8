/*
 * Holds one directory entry for a sub-exam paper: codes, name, title, detail and an image string.
 * Fields default to empty strings so isEmpty can detect an entry that was never filled.
 */
package com.selsavik.realestate.models;

public class DirPaperModel {
    public String subExamCode = "";
    public String subExamName = "";
    public String title = "";
    public String detail = "";
    public String img = "";

    public DirPaperModel() {

    }

    /**
     * Values are stored as given; a null here is not counted as empty by isEmpty, which compares
     * only against the empty string.
     */
    public DirPaperModel(String subExamCode, String subExamName, String title, String detail, String img) {
        this.subExamCode = subExamCode;
        this.subExamName = subExamName;
        this.title = title;
        this.detail = detail;
        this.img = img;
    }

    //检查：字段是否为空
    public boolean isEmpty() {
        // True only when subExamCode, title, detail and img are all empty. subExamName is not
        // checked.
        return "".equals(this.subExamCode) && "".equals(this.title) && "".equals(this.detail) && "".equals(this.img) ? true : false;
    }

    @Override
    public String toString() {
        return "DirPaperModel{" +
                "subExamCode='" + subExamCode + '\'' +
                ", subExamName='" + subExamName + '\'' +
                ", title='" + title + '\'' +
                ", detail='" + detail + '\'' +
                ", img='" + img + '\'' +
                '}';
    }
}
