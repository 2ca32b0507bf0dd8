/*
 * A mutable row holder for Info. It is filled through setters for every column. Getters exist only
 * for the function, title, detail, content, date and visit count. Text fields start at "" and the
 * ints at 0, so an unfilled entry reads as blank rather than null. The s-numbers repeat: s2 and s3
 * each name two fields, for example s2_CellType and s2_ExamCode. Always tell fields apart by their
 * full names.
 */
package com.selsavik.realestate.models.tbmodel;

/**
 * One row of Info: a news or guide entry of an exam, shown by the info screens. s3_Func names
 * the info topic (BKGG, KSBM, FORUM ...).
 */
public class InfoModel {

    public int s1_Id;

    public String s2_CellType = "";

    public String s3_Func = "";

    public String s4_Title = "";

    public String s5_Detail = "";

    /**
     * The body text, read directly from the field; HomeAiMineTest compares DisplayInfoAct's
     * infoModel.s6_Content with the expected page text.
     */
    public String s6_Content = "";

    public String s7_Url = "";

    public String s8_Image1 = "";

    public String s9_Image2 = "";

    public String s10_Image3 = "";

    public String s11_Date = "";

    public int s12_Visit;

    public String s2_ExamCode = "";

    public String s3_SubExamCode = "";

    public String getS3_Func() {
        return s3_Func;
    }

    public String getS4_Title() {
        return s4_Title;
    }

    public String getS5_Detail() {
        return s5_Detail;
    }

    public String getS6_Content() {
        return s6_Content;
    }

    public String getS11_Date() {
        return s11_Date;
    }

    public int getS12_Visit() {
        return s12_Visit;
    }

    public void setS1_Id(int s1_Id) {
        this.s1_Id = s1_Id;
    }

    public void setS2_CellType(String s2_CellType) {
        this.s2_CellType = s2_CellType;
    }

    public void setS3_Func(String s3_Func) {
        this.s3_Func = s3_Func;
    }

    public void setS4_Title(String s4_Title) {
        this.s4_Title = s4_Title;
    }

    public void setS5_Detail(String s5_Detail) {
        this.s5_Detail = s5_Detail;
    }

    public void setS6_Content(String s6_Content) {
        this.s6_Content = s6_Content;
    }

    public void setS7_Url(String s7_Url) {
        this.s7_Url = s7_Url;
    }

    public void setS8_Image1(String s8_Image1) {
        this.s8_Image1 = s8_Image1;
    }

    public void setS9_Image2(String s9_Image2) {
        this.s9_Image2 = s9_Image2;
    }

    public void setS10_Image3(String s10_Image3) {
        this.s10_Image3 = s10_Image3;
    }

    public void setS11_Date(String s11_Date) {
        this.s11_Date = s11_Date;
    }

    public void setS12_Visit(int s12_Visit) {
        this.s12_Visit = s12_Visit;
    }

    public void setS2_ExamCode(String s2_ExamCode) {
        this.s2_ExamCode = s2_ExamCode;
    }

    public void setS3_SubExamCode(String s3_SubExamCode) {
        this.s3_SubExamCode = s3_SubExamCode;
    }
}
