/*
 * A mutable row holder for Exam that pairs an exam code and name with one sub-exam code and name.
 * It can be built empty, with 0 and "" defaults, or filled in one call through the five-argument
 * constructor. That constructor's parameters follow the column order s1 to s5. toString lists
 * every field and quotes the texts.
 */
package com.selsavik.realestate.models.tbmodel;

/**
 * One row of Exam: an exam and one of its sub-exams. Fields are public; equals stays Object's, so
 * two models with the same codes are still different entries.
 */
public class ExamModel {

    public int s1_Id;

    /**
     * DataLayerTest reads this field from ExamManager.currentExam to check which exam is active
     * after a restore.
     */
    public String s2_ExamCode;

    public String s3_SubExamCode;

    public String s4_ExamName;

    public String s5_SubExamName;

    public ExamModel() {
        s1_Id = 0;
        s2_ExamCode = "";
        s3_SubExamCode = "";
        s4_ExamName = "";
        s5_SubExamName = "";
    }

    /**
     * Stores the arguments as given, so a null code stays null instead of becoming "" as in the
     * empty constructor.
     */
    public ExamModel(int s1_Id, String s2_ExamCode, String s3_SubExamCode, String s4_ExamName, String s5_SubExamName) {
        this.s1_Id = s1_Id;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_SubExamCode = s3_SubExamCode;
        this.s4_ExamName = s4_ExamName;
        this.s5_SubExamName = s5_SubExamName;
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

    public String getS4_ExamName() {
        return s4_ExamName;
    }

    public String getS5_SubExamName() {
        return s5_SubExamName;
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

    public void setS4_ExamName(String s4_ExamName) {
        this.s4_ExamName = s4_ExamName;
    }

    public void setS5_SubExamName(String s5_SubExamName) {
        this.s5_SubExamName = s5_SubExamName;
    }

    @Override
    public String toString() {
        return "ExamModel{" +
                "s1_Id=" + s1_Id +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s3_SubExamCode='" + s3_SubExamCode + '\'' +
                ", s4_ExamName='" + s4_ExamName + '\'' +
                ", s5_SubExamName='" + s5_SubExamName + '\'' +
                '}';
    }
}
