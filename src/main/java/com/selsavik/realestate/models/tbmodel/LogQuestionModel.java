/*
 * Holds one record of seventeen values, seven ints and ten Strings, each kept in a public field
 * and also reachable through a getter and setter that pass it straight through. The no-argument
 * constructor gives a fully defaulted record that isEmpty() treats as empty, while the
 * seventeen-argument constructor fills every field in one step with the caller's values. Validity
 * depends only on the two exam codes, and toString() prints every field in declaration order.
 */
package com.selsavik.realestate.models.tbmodel;

import lib.support.app.UiUtils;

public class LogQuestionModel {

    /**
     * Every field is public and mutable, so callers may assign it directly and skip the setter;
     * the class keeps no rule tying one field to another.
     */
    public int s1_Id;

    /**
     * Tested by isEmpty(): the exact value "" makes the whole record count as empty, but null does
     * not, because the test calls "".equals on the field.
     */
    public String s2_ExamCode;

    /**
     * The second field isEmpty() tests, under the same rule as s2_ExamCode.
     */
    public String s3_SubExamCode;

    public String s4_TopicCode;

    public int s5_QuestionId;

    /**
     * No method here compares this value with s13_CorrectOption; the class only stores both
     * Strings.
     */
    public String s6_MyOption;

    public int s7_TopicRecordId;

    public int s8_SectionNum;

    public int s9_PaperSN;

    public String s10_DoQuestMode;

    public String s11_CreateDate;

    public String s12_EndTime;

    public String s13_CorrectOption;

    /**
     * Kept apart from s15_TotalQuests; nothing in this class relates, sums or bounds the two
     * counts.
     */
    public int s14_NumOfTotalQuests;

    public int s15_TotalQuests;

    public String s16_ExamPeriod;

    public String s17_ExamPaperTypeCode;

    /**
     * Getters and setters below each read or write one public field unchanged, with no validation,
     * copying or null handling.
     */
    public int getS1_Id() {
        return s1_Id;
    }

    public String getS2_ExamCode() {
        return s2_ExamCode;
    }

    public String getS3_SubExamCode() {
        return s3_SubExamCode;
    }

    public String getS4_TopicCode() {
        return s4_TopicCode;
    }

    public int getS5_QuestionId() {
        return s5_QuestionId;
    }

    public String getS6_MyOption() {
        return s6_MyOption;
    }

    public int getS7_TopicRecordId() {
        return s7_TopicRecordId;
    }

    public int getS8_SectionNum() {
        return s8_SectionNum;
    }

    public int getS9_PaperSN() {
        return s9_PaperSN;
    }

    public String getS10_DoQuestMode() {
        return s10_DoQuestMode;
    }

    public String getS11_CreateDate() {
        return s11_CreateDate;
    }

    public String getS12_EndTime() {
        return s12_EndTime;
    }

    public String getS13_CorrectOption() {
        return s13_CorrectOption;
    }

    public int getS14_NumOfTotalQuests() {
        return s14_NumOfTotalQuests;
    }

    public int getS15_TotalQuests() {
        return s15_TotalQuests;
    }

    public String getS16_ExamPeriod() {
        return s16_ExamPeriod;
    }

    public String getS17_ExamPaperTypeCode() {
        return s17_ExamPaperTypeCode;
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

    public void setS4_TopicCode(String s4_TopicCode) {
        this.s4_TopicCode = s4_TopicCode;
    }

    public void setS5_QuestionId(int s5_QuestionId) {
        this.s5_QuestionId = s5_QuestionId;
    }

    public void setS6_MyOption(String s6_MyOption) {
        this.s6_MyOption = s6_MyOption;
    }

    public void setS7_TopicRecordId(int s7_TopicRecordId) {
        this.s7_TopicRecordId = s7_TopicRecordId;
    }

    public void setS8_SectionNum(int s8_SectionNum) {
        this.s8_SectionNum = s8_SectionNum;
    }

    public void setS9_PaperSN(int s9_PaperSN) {
        this.s9_PaperSN = s9_PaperSN;
    }

    public void setS10_DoQuestMode(String s10_DoQuestMode) {
        this.s10_DoQuestMode = s10_DoQuestMode;
    }

    public void setS11_CreateDate(String s11_CreateDate) {
        this.s11_CreateDate = s11_CreateDate;
    }

    public void setS12_EndTime(String s12_EndTime) {
        this.s12_EndTime = s12_EndTime;
    }

    public void setS13_CorrectOption(String s13_CorrectOption) {
        this.s13_CorrectOption = s13_CorrectOption;
    }

    public void setS14_NumOfTotalQuests(int s14_NumOfTotalQuests) {
        this.s14_NumOfTotalQuests = s14_NumOfTotalQuests;
    }

    public void setS15_TotalQuests(int s15_TotalQuests) {
        this.s15_TotalQuests = s15_TotalQuests;
    }

    public void setS16_ExamPeriod(String s16_ExamPeriod) {
        this.s16_ExamPeriod = s16_ExamPeriod;
    }

    public void setS17_ExamPaperTypeCode(String s17_ExamPaperTypeCode) {
        this.s17_ExamPaperTypeCode = s17_ExamPaperTypeCode;
    }

    /**
     * Every int starts at 0, including s1_Id, and every String except the creation date starts at
     * "" rather than null, so toString() of a fresh record shows '' where a null would show
     * 'null'.
     */
    public LogQuestionModel(){
        s1_Id = 0;
        s2_ExamCode = "";
        s3_SubExamCode = "";
        s4_TopicCode = "";
        s5_QuestionId = 0;
        s6_MyOption = "";
        s7_TopicRecordId = 0;
        s8_SectionNum = 0;
        s9_PaperSN = 0;
        s10_DoQuestMode = "";
        // s11_CreateDate is the only field not given a fixed default. It is filled from UiUtils.Tools.getCurrentTime()
        // each time this constructor runs, so two default instances can differ here and nowhere
        // else.
        s11_CreateDate = UiUtils.Tools.getCurrentTime();
        s12_EndTime = "";
        s13_CorrectOption = "";
        s14_NumOfTotalQuests = 0;
        s15_TotalQuests = 0;
        s16_ExamPeriod = "";
        s17_ExamPaperTypeCode = "";
    }

    /**
     * Stores all seventeen arguments as given, in parameter order; it does not call
     * getCurrentTime(), so s11_CreateDate is whatever the caller passes. Null Strings are kept, so
     * new LogQuestionModel(0, null, null, ...) gives a record that isEmpty() reports as not empty.
     */
    public LogQuestionModel(int s1_Id, String s2_ExamCode, String s3_SubExamCode, String s4_TopicCode,
            int s5_QuestionId, String s6_MyOption, int s7_TopicRecordId, int s8_SectionNum, int s9_PaperSN,
            String s10_DoQuestMode, String s11_CreateDate, String s12_EndTime, String s13_CorrectOption,
            int s14_NumOfTotalQuests, int s15_TotalQuests, String s16_ExamPeriod, String s17_ExamPaperTypeCode) {
        this.s1_Id = s1_Id;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_SubExamCode = s3_SubExamCode;
        this.s4_TopicCode = s4_TopicCode;
        this.s5_QuestionId = s5_QuestionId;
        this.s6_MyOption = s6_MyOption;
        this.s7_TopicRecordId = s7_TopicRecordId;
        this.s8_SectionNum = s8_SectionNum;
        this.s9_PaperSN = s9_PaperSN;
        this.s10_DoQuestMode = s10_DoQuestMode;
        this.s11_CreateDate = s11_CreateDate;
        this.s12_EndTime = s12_EndTime;
        this.s13_CorrectOption = s13_CorrectOption;
        this.s14_NumOfTotalQuests = s14_NumOfTotalQuests;
        this.s15_TotalQuests = s15_TotalQuests;
        this.s16_ExamPeriod = s16_ExamPeriod;
        this.s17_ExamPaperTypeCode = s17_ExamPaperTypeCode;
    }

    // 判斷本实例是否为空（即无效）
    public boolean isEmpty(){
        // True when either exam code is exactly "". Example: s2_ExamCode "A" with s3_SubExamCode
        // "" gives true; s2_ExamCode null with s3_SubExamCode "B" gives false, since
        // "".equals(null) is false. Other fields, such as a zero s5_QuestionId, never affect the
        // result.
        return ("".equals(s2_ExamCode) || "".equals(s3_SubExamCode));
    }

    @Override
    public String toString() {
        // Single-quotes String fields and leaves ints bare, e.g. s1_Id=3, s2_ExamCode='A'; quotes
        // inside values are not escaped, and a null String prints as 'null'.
        return "LogQuestionModel{" +
                "s1_Id=" + s1_Id +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s3_SubExamCode='" + s3_SubExamCode + '\'' +
                ", s4_TopicCode='" + s4_TopicCode + '\'' +
                ", s5_QuestionId=" + s5_QuestionId +
                ", s6_MyOption='" + s6_MyOption + '\'' +
                ", s7_TopicRecordId=" + s7_TopicRecordId +
                ", s8_SectionNum=" + s8_SectionNum +
                ", s9_PaperSN=" + s9_PaperSN +
                ", s10_DoQuestMode='" + s10_DoQuestMode + '\'' +
                ", s11_CreateDate='" + s11_CreateDate + '\'' +
                ", s12_EndTime='" + s12_EndTime + '\'' +
                ", s13_CorrectOption='" + s13_CorrectOption + '\'' +
                ", s14_NumOfTotalQuests=" + s14_NumOfTotalQuests +
                ", s15_TotalQuests=" + s15_TotalQuests +
                ", s16_ExamPeriod='" + s16_ExamPeriod + '\'' +
                ", s17_ExamPaperTypeCode='" + s17_ExamPaperTypeCode + '\'' +
                '}';
    }
}
