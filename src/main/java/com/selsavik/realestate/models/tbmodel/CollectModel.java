/*
 * Links an exam code, a sub-exam code and a question id, with an int id, a creation date string
 * and an int s6_HasPracticed value. The no-argument constructor sets ints to 0, codes to "" and
 * the date from UiUtils.Tools.getCurrentTime. The full constructor takes every value, including
 * the date, as passed, so no timestamp is generated on that path.
 */
package com.selsavik.realestate.models.tbmodel;

import lib.support.app.UiUtils;

public class CollectModel {
    public int s1_Id;
    public String s2_ExamCode;
    public String s3_SubExamCode;
    public int s4_QuestionId;
    public String s5_CreateDate;
    /**
     * Only 0 is set here by default; any other value comes in unchanged through the constructor or
     * setter.
     */
    public int s6_HasPracticed;

    public CollectModel(int s1_Id, String s2_ExamCode, String s3_SubExamCode, int s4_QuestionId, String s5_CreateDate, int s6_HasPracticed) {
        this.s1_Id = s1_Id;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_SubExamCode = s3_SubExamCode;
        this.s4_QuestionId = s4_QuestionId;
        this.s5_CreateDate = s5_CreateDate;
        this.s6_HasPracticed = s6_HasPracticed;
    }

    /**
     * Builds an empty record whose isEmpty is true until both codes are set, but whose date
     * already holds the construction time.
     */
    public CollectModel() {
        this.s1_Id = 0;
        this.s2_ExamCode = "";
        this.s3_SubExamCode = "";
        this.s4_QuestionId = 0;
        this.s5_CreateDate = UiUtils.Tools.getCurrentTime();
        this.s6_HasPracticed = 0;
    }

    public int getS1_Id() {
        return s1_Id;
    }

    public String getS2_ExamCode() {
        return s2_ExamCode;
    }

    public String getS3_SubExamCode() {
        return s3_SubExamCode;
    }

    public int getS4_QuestionId() {
        return s4_QuestionId;
    }

    public String getS5_CreateDate() {
        return s5_CreateDate;
    }

    public int getS6_HasPracticed() {
        return s6_HasPracticed;
    }

    public void setS1_Id(int s1_Id) {
        this.s1_Id = s1_Id;
    }

    public void setS2_ExamCode(String s2_ExamCode) {
        this.s2_ExamCode = s2_ExamCode;
    }

    public void setS3_SubExamCode(String s3_SubExamCode) {
        this.s3_SubExamCode = s3_SubExamCode;
    }

    public void setS4_QuestionId(int s4_QuestionId) {
        this.s4_QuestionId = s4_QuestionId;
    }

    public void setS5_CreateDate(String s5_CreateDate) {
        this.s5_CreateDate = s5_CreateDate;
    }

    public void setS6_HasPracticed(int s6_HasPracticed) {
        this.s6_HasPracticed = s6_HasPracticed;
    }

    /**
     * True when either code is ""; for example s2 "X" with s3 "" gives true, and the question id,
     * date and practice value are ignored.
     */
    public boolean isEmpty(){
        return "".equals(s2_ExamCode) || "".equals(s3_SubExamCode);
    }

    @Override
    public String toString() {
        return "CollectModel{" +
                "s1_Id=" + s1_Id +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s3_SubExamCode='" + s3_SubExamCode + '\'' +
                ", s4_QuestionId=" + s4_QuestionId +
                ", s5_CreateDate='" + s5_CreateDate + '\'' +
                ", s6_HasPracticed=" + s6_HasPracticed +
                '}';
    }
}
