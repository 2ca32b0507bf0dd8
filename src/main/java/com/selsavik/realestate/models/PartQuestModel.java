/*
 * Identifies a question part by an int id plus exam code, sub-exam code, exam period and paper
 * type code, each with a getter and setter. The no-argument constructor starts with id 0 and every
 * string "", and the full constructor stores its five arguments unchanged.
 */
package com.selsavik.realestate.models;

public class PartQuestModel {
    public int s1_Id;
    public String s2_ExamCode;
    public String s3_SubExamCode;
    public String s4_ExamPeriod;
    public String s5_ExamPaperTypeCode;

    public PartQuestModel() {
        this.s1_Id = 0;
        this.s2_ExamCode = "";
        this.s3_SubExamCode = "";
        this.s4_ExamPeriod = "";
        this.s5_ExamPaperTypeCode = "";
    }

    /**
     * A null argument is kept as null, and isEmpty does not treat null as empty.
     */
    public PartQuestModel(int s1_Id, String s2_ExamCode, String s3_SubExamCode, String s4_ExamPeriod, String s5_ExamPaperTypeCode) {
        this.s1_Id = s1_Id;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_SubExamCode = s3_SubExamCode;
        this.s4_ExamPeriod = s4_ExamPeriod;
        this.s5_ExamPaperTypeCode = s5_ExamPaperTypeCode;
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

    /**
     * Empty when either the exam code or the sub-exam code is ""; period and type code are
     * ignored. For example, s2 "A" with s3 "" gives true, and a freshly built default instance
     * gives true until both codes are set.
     */
    public boolean isEmpty(){
        if ("".equals(s2_ExamCode) || "".equals(s3_SubExamCode) ){
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "PartQuestModel{" +
                "s1_Id=" + s1_Id +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s3_SubExamCode='" + s3_SubExamCode + '\'' +
                ", s4_ExamPeriod='" + s4_ExamPeriod + '\'' +
                ", s5_ExamPaperTypeCode='" + s5_ExamPaperTypeCode + '\'' +
                '}';
    }
}
