/*
 * Holds a five-value record, an int id, three code Strings and a creation date, as public fields
 * with pass-through getters and setters. It follows the same pattern as the other models here: a
 * defaulting constructor, a constructor that copies all five arguments unchanged, an emptiness
 * test on the two exam codes, and a toString() of every field.
 */
package com.selsavik.realestate.models.tbmodel;

import lib.support.app.UiUtils;

public class LogTopicModel {

    public int s1_Id;

    public String s2_ExamCode;

    public String s3_SubExamCode;

    public String s4_TopicCode;

    public String s5_CreateDate;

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

    public String getS5_CreateDate() {
        return s5_CreateDate;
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

    public void setS5_CreateDate(String s5_CreateDate) {
        this.s5_CreateDate = s5_CreateDate;
    }

    public LogTopicModel(){
        s1_Id = 0;
        s2_ExamCode = "";
        s3_SubExamCode = "";
        s4_TopicCode = "";
        // Codes start as "", so a fresh instance is empty by isEmpty(). s5_CreateDate alone is
        // taken from UiUtils.Tools.getCurrentTime() at construction.
        s5_CreateDate = UiUtils.Tools.getCurrentTime();
    }


    /**
     * Copies the five arguments without checks; s5_CreateDate is not filled in automatically here,
     * and null codes make isEmpty() return false.
     */
    public LogTopicModel(int s1_Id, String s2_ExamCode, String s3_SubExamCode, String s4_TopicCode,
            String s5_CreateDate) {
        this.s1_Id = s1_Id;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_SubExamCode = s3_SubExamCode;
        this.s4_TopicCode = s4_TopicCode;
        this.s5_CreateDate = s5_CreateDate;
    }

    // 判斷本实例是否为空（即无效）
    public boolean isEmpty(){
        // Ignores s4_TopicCode: a record with both exam codes set and topic "" still counts as
        // non-empty.
        return ("".equals(s2_ExamCode) || "".equals(s3_SubExamCode));
    }


    @Override
    public String toString() {
        // Prints fields in declaration order, String values in single quotes.
        return "LogTopicModel{" +
                "s1_Id=" + s1_Id +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s3_SubExamCode='" + s3_SubExamCode + '\'' +
                ", s4_TopicCode='" + s4_TopicCode + '\'' +
                ", s5_CreateDate='" + s5_CreateDate + '\'' +
                '}';
    }
}
