/*
 * Record of an int id, an exam code and a create-date string, with a getter and setter for each.
 * The no-argument constructor stamps the date from UiUtils.Tools.getCurrentTime, while the full
 * constructor keeps whatever date it is given.
 */
package com.selsavik.realestate.models.tbmodel;

import lib.support.app.UiUtils;

public class BookInModel {
    public int s1_Id;
    public String s2_ExamCode;
    public String s3_CreateDate;

    public BookInModel(int s1_Id, String s2_ExamCode, String s3_CreateDate) {
        this.s1_Id = s1_Id;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_CreateDate = s3_CreateDate;
    }

    public BookInModel() {
        this.s1_Id = 0;
        this.s2_ExamCode = "";
        this.s3_CreateDate = UiUtils.Tools.getCurrentTime();
    }

    public int getS1_Id() {
        return s1_Id;
    }

    public String getS2_ExamCode() {
        return s2_ExamCode;
    }

    public String getS3_CreateDate() {
        return s3_CreateDate;
    }

    public void setS1_Id(int s1_Id) {
        this.s1_Id = s1_Id;
    }

    public void setS2_ExamCode(String s2_ExamCode) {
        this.s2_ExamCode = s2_ExamCode;
    }

    public void setS3_CreateDate(String s3_CreateDate) {
        this.s3_CreateDate = s3_CreateDate;
    }

    /**
     * Only the exam code decides emptiness: "" gives true, while a null code gives false.
     */
    public boolean isEmpty(){
        return "".equals(s2_ExamCode) ;
    }

    @Override
    public String toString() {
        return "BookInModel{" +
                "s1_Id=" + s1_Id +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s3_CreateDate='" + s3_CreateDate + '\'' +
                '}';
    }
}
