package com.selsavik.realestate.models.tbmodel;

import lib.support.app.UiUtils;

/**
 * 用户的答题信息
 */
public class ReplyModel {

    /**
     * s5_CreateDate defaults to the value of UiUtils.Tools.getCurrentTime() rather than "". The other text fields start
     * as "" and the ints as 0, so a default instance reports isEmpty() as true.
     */
    public ReplyModel() {
        this.s1_Id = 0;
        this.s2_ExamCode = "";
        this.s3_SubExamCode = "";
        this.s4_QuestionId = 0;
        this.s5_CreateDate = UiUtils.Tools.getCurrentTime();
        this.s6_HasPracticed = 0;
        this.s7_Content = "";
    }

    /**
     * True when either code is exactly "". A null code does not throw but counts as not empty.
     */
    public boolean isEmpty(){
        return "".equals(this.s2_ExamCode) || "".equals(this.s3_SubExamCode);
    }

    /**
     * Arguments are stored as given. s5_CreateDate is not taken from UiUtils.Tools.getCurrentTime() here, so a null or ""
     * date stays as passed.
     */
    public ReplyModel(int s1_Id, String s2_ExamCode, String s3_SubExamCode, int s4_QuestionId, String s5_CreateDate, int s6_HasPracticed, String s7_Content) {
        this.s1_Id = s1_Id;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_SubExamCode = s3_SubExamCode;
        this.s4_QuestionId = s4_QuestionId;
        this.s5_CreateDate = s5_CreateDate;
        this.s6_HasPracticed = s6_HasPracticed;
        this.s7_Content = s7_Content;
    }

    public int s1_Id;

    public int getS1_Id() {
        return this.s1_Id;
    }

    public void setS1_Id(int s1_Id) {
        this.s1_Id = s1_Id;
    }

    /**
     * 大考类型代码
     */
    public String s2_ExamCode;

    public String getS2_ExamCode() {
        return this.s2_ExamCode;
    }

    /**
     * 大考类型代码
     *
     * @param s2_ExamCode
     */
    public void setS2_ExamCode(String s2_ExamCode) {
        this.s2_ExamCode = s2_ExamCode;
    }

    /**
     * 考试科目代码
     */
    public String s3_SubExamCode;

    public String getS3_SubExamCode() {
        return this.s3_SubExamCode;
    }

    /**
     * 考试科目代码
     *
     * @param s3_SubExamCode
     */
    public void setS3_SubExamCode(String s3_SubExamCode) {
        this.s3_SubExamCode = s3_SubExamCode;
    }

    /**
     * 题目Id
     */
    public int s4_QuestionId;

    public int getS4_QuestionId() {
        return this.s4_QuestionId;
    }

    /**
     * 题目Id
     *
     * @param s4_QuestionId
     */
    public void setS4_QuestionId(int s4_QuestionId) {
        this.s4_QuestionId = s4_QuestionId;
    }

    /**
     * 创建日期
     */
    public String s5_CreateDate;

    public String getS5_CreateDate() {
        return this.s5_CreateDate;
    }

    /**
     * 创建日期
     *
     * @param s5_CreateDate
     */
    public void setS5_CreateDate(String s5_CreateDate) {
        this.s5_CreateDate = s5_CreateDate;
    }

    /**
     * 是否已练习
     */
    public int s6_HasPracticed;

    public int getS6_HasPracticed() {
        return this.s6_HasPracticed;
    }

    /**
     * 是否已练习
     *
     * @param s6_HasPracticed
     */
    public void setS6_HasPracticed(int s6_HasPracticed) {
        this.s6_HasPracticed = s6_HasPracticed;
    }

    /**
     * 答题内容
     */
    public String s7_Content;

    public String getS7_Content() {
        return this.s7_Content;
    }

    /**
     * 答题内容
     *
     * @param s7_Content
     */
    public void setS7_Content(String s7_Content) {
        this.s7_Content = s7_Content;
    }

    /**
     * Prints all seven fields in constructor order. The date and content are quoted, the ints are
     * bare, and null prints as null.
     */
    @Override
    public String toString() {
        return "ReplyModel{" +
                "s1_Id=" + s1_Id +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s3_SubExamCode='" + s3_SubExamCode + '\'' +
                ", s4_QuestionId=" + s4_QuestionId +
                ", s5_CreateDate='" + s5_CreateDate + '\'' +
                ", s6_HasPracticed=" + s6_HasPracticed +
                ", s7_Content='" + s7_Content + '\'' +
                '}';
    }
}
