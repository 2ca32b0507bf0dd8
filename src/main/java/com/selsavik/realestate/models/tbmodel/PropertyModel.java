/*
 * Stores one key/value pair of Strings under an int id and two exam codes, as public fields with
 * pass-through getters and setters. A record is built either from defaults, which isEmpty()
 * reports as empty, or from five caller values copied as given; toString() prints each field.
 */
package com.selsavik.realestate.models.tbmodel;

/**
 * Key/value record scoped by the two exam codes. Unlike the other models it has no creation date
 * and does not use UiUtils.Tools.getCurrentTime().
 */
public class PropertyModel {

    public int s1_Id;

    public String s2_ExamCode;

    public String s3_SubExamCode;

    /**
     * isEmpty() ignores the key, so a record with both codes set and key "" is non-empty; nothing
     * here enforces unique keys.
     */
    public String s4_propKey;

    public String s5_propValue;

    public int getS1_Id() {
        return s1_Id;
    }

    public String getS2_ExamCode() {
        return s2_ExamCode;
    }

    public String getS3_SubExamCode() {
        return s3_SubExamCode;
    }

    public String getS4_propKey() {
        return s4_propKey;
    }

    public String getS5_propValue() {
        return s5_propValue;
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

    public void setS4_propKey(String s4_propKey) {
        this.s4_propKey = s4_propKey;
    }

    public void setS5_propValue(String s5_propValue) {
        this.s5_propValue = s5_propValue;
    }

    public PropertyModel(){
        s1_Id = 0;
        s2_ExamCode = "";
        s3_SubExamCode = "";
        s4_propKey = "";
        s5_propValue = "";
    }


    /**
     * Copies all five arguments unchanged; a null key or value is kept and prints as 'null'.
     */
    public PropertyModel(int s1_Id, String s2_ExamCode, String s3_SubExamCode, String s4_propKey,
            String s5_propValue) {
        this.s1_Id = s1_Id;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_SubExamCode = s3_SubExamCode;
        this.s4_propKey = s4_propKey;
        this.s5_propValue = s5_propValue;
    }

    // 判斷本实例是否为空（即无效）
    public boolean isEmpty(){
        // True when either code is exactly ""; a null code counts as present.
        return ("".equals(s2_ExamCode) || "".equals(s3_SubExamCode));
    }

    @Override
    public String toString() {
        return "PropertyModel{" +
                "s1_Id=" + s1_Id +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s3_SubExamCode='" + s3_SubExamCode + '\'' +
                ", s4_propKey='" + s4_propKey + '\'' +
                ", s5_propValue='" + s5_propValue + '\'' +
                '}';
    }
}
