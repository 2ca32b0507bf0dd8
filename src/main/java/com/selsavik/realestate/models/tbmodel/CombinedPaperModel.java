/*
 * Flat record tying one question id to a paper: exam and sub-exam codes, exam period, paper type
 * code, a serial number, a creation date and an int s8_HasPracticed value, plus an int id. The
 * no-argument constructor sets ints to 0, strings to "" and the date from
 * UiUtils.Tools.getCurrentTime. The nine-argument constructor and the setters store values
 * unchanged. isEmpty looks only at the two codes.
 */
package com.selsavik.realestate.models.tbmodel;

import lib.support.app.UiUtils;

public class CombinedPaperModel {
    public int s1_Id;
    public String s2_ExamCode;
    public String s3_SubExamCode;
    public String s4_ExamPeriod;
    public String s5_ExamPaperTypeCode;
    public int s6_QuestionId;
    public String s7_CreateDate;
    public int s8_HasPracticed;
    public int s9_PaperSN;


    /**
     * Takes all nine fields in declaration order; the date is stored as supplied, so callers keep
     * whatever date they pass rather than the current time.
     */
    public CombinedPaperModel(int s1_Id, String s2_ExamCode, String s3_SubExamCode, String s4_ExamPeriod, String s5_ExamPaperTypeCode, int s6_QuestionId, String s7_CreateDate, int s8_HasPracticed, int s9_PaperSN) {
        this.s1_Id = s1_Id;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_SubExamCode = s3_SubExamCode;
        this.s4_ExamPeriod = s4_ExamPeriod;
        this.s5_ExamPaperTypeCode = s5_ExamPaperTypeCode;
        this.s6_QuestionId = s6_QuestionId;
        this.s7_CreateDate = s7_CreateDate;
        this.s8_HasPracticed = s8_HasPracticed;
        this.s9_PaperSN = s9_PaperSN;
    }

    /**
     * Leaves period and type code as "", which isEmpty ignores, while the two empty codes make
     * isEmpty true.
     */
    public CombinedPaperModel() {
        this.s1_Id = 0;
        this.s2_ExamCode = "";
        this.s3_SubExamCode = "";
        this.s4_ExamPeriod = "";
        this.s5_ExamPaperTypeCode = "";
        this.s6_QuestionId = 0;
        this.s7_CreateDate = UiUtils.Tools.getCurrentTime();
        this.s8_HasPracticed = 0;
        this.s9_PaperSN = 0;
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

    public String getS4_ExamPeriod() {
        return s4_ExamPeriod;
    }

    public String getS5_ExamPaperTypeCode() {
        return s5_ExamPaperTypeCode;
    }

    public int getS6_QuestionId() {
        return s6_QuestionId;
    }

    public String getS7_CreateDate() {
        return s7_CreateDate;
    }

    public int getS8_HasPracticed() {
        return s8_HasPracticed;
    }

    public int getS9_PaperSN() {
        return s9_PaperSN;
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

    public void setS4_ExamPeriod(String s4_ExamPeriod) {
        this.s4_ExamPeriod = s4_ExamPeriod;
    }

    public void setS5_ExamPaperTypeCode(String s5_ExamPaperTypeCode) {
        this.s5_ExamPaperTypeCode = s5_ExamPaperTypeCode;
    }

    public void setS6_QuestionId(int s6_QuestionId) {
        this.s6_QuestionId = s6_QuestionId;
    }

    public void setS7_CreateDate(String s7_CreateDate) {
        this.s7_CreateDate = s7_CreateDate;
    }

    public void setS8_HasPracticed(int s8_HasPracticed) {
        this.s8_HasPracticed = s8_HasPracticed;
    }

    public void setS9_PaperSN(int s9_PaperSN) {
        this.s9_PaperSN = s9_PaperSN;
    }

    /**
     * Needs both exam and sub-exam codes to be non-empty; unlike PaperModel.isEmpty, the paper
     * type code is not checked, so s2 "A", s3 "B" and an empty s5 gives false.
     */
    public boolean isEmpty(){
        return "".equals(s2_ExamCode) || "".equals(s3_SubExamCode);
    }

    /**
     * Lists all nine fields, quoting the string ones and the date.
     */
    @Override
    public String toString() {
        return "CombinedPaperModel{" +
                "s1_Id=" + s1_Id +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s3_SubExamCode='" + s3_SubExamCode + '\'' +
                ", s4_ExamPeriod='" + s4_ExamPeriod + '\'' +
                ", s5_ExamPaperTypeCode='" + s5_ExamPaperTypeCode + '\'' +
                ", s6_QuestionId=" + s6_QuestionId +
                ", s7_CreateDate='" + s7_CreateDate + '\'' +
                ", s8_HasPracticed=" + s8_HasPracticed +
                ", s9_PaperSN=" + s9_PaperSN +
                '}';
    }
}
