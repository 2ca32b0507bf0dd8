package com.selsavik.realestate.models.tbmodel;

import lib.support.app.UiUtils;

/**
 * 用户错题列表
 */
public class WrongQuestionModel {

    /**
     * s5_OperateDate defaults to the value of UiUtils.Tools.getCurrentTime(). Both codes start as "", so a default
     * instance reports isEmpty() as true until they are set.
     */
    public WrongQuestionModel() {
        this.s1_Id = 0;
        this.s2_ExamCode = "";
        this.s3_SubExamCode = "";
        this.s4_QuestionId = 0;
        this.s5_OperateDate = UiUtils.Tools.getCurrentTime();
    }

    /**
     * True when either code is exactly "". A null code does not throw here but counts as not
     * empty.
     */
    public boolean isEmpty(){
        return "".equals(this.s2_ExamCode) || "".equals(this.s3_SubExamCode);
    }

    /**
     * Stores arguments as passed, so a null or "" operate date is kept instead of falling back to
     * UiUtils.Tools.getCurrentTime().
     */
    public WrongQuestionModel(int s1_Id, String s2_ExamCode, String s3_SubExamCode, int s4_QuestionId, String s5_OperateDate) {
        this.s1_Id = s1_Id;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_SubExamCode = s3_SubExamCode;
        this.s4_QuestionId = s4_QuestionId;
        this.s5_OperateDate = s5_OperateDate;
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
     * 操作日期
     */
    public String s5_OperateDate;

    public String getS5_OperateDate() {
        return this.s5_OperateDate;
    }

    /**
     * 操作日期
     *
     * @param s5_OperateDate
     */
    public void setS5_OperateDate(String s5_OperateDate) {
        this.s5_OperateDate = s5_OperateDate;
    }

    /**
     * Prints all five fields in constructor order, with strings quoted and ints bare.
     */
    @Override
    public String toString() {
        return "WrongQuestionModel{" +
                "s1_Id=" + s1_Id +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s3_SubExamCode='" + s3_SubExamCode + '\'' +
                ", s4_QuestionId=" + s4_QuestionId +
                ", s5_OperateDate='" + s5_OperateDate + '\'' +
                '}';
    }
}
