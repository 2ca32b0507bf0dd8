/*
 * Holds a seven-value record, mixing an int id, two exam codes, an int question id, a creation
 * date, a further int and free text, each as a public field with pass-through getters and setters.
 * Records are built either with defaults or from all seven values at once; isEmpty() judges them
 * only by the two exam codes, and toString() prints every field.
 */
package com.selsavik.realestate.models.tbmodel;

import lib.support.app.UiUtils;

public class NoteModel {

    public int s1_Id;

    public String s2_ExamCode;

    public String s3_SubExamCode;

    public int s4_QuestionId;

    public String s5_CreateDate;

    /**
     * Held as an int, not a boolean; nothing here limits it to 0 or 1, and isEmpty() ignores it.
     */
    public int s6_HasPracticed;

    /**
     * Free text that toString() copies raw between single quotes, so quotes or line breaks in it
     * appear unescaped.
     */
    public String s7_Content;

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

    public String getS7_Content() {
        return s7_Content;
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

    public void setS7_Content(String s7_Content) {
        this.s7_Content = s7_Content;
    }

    /**
     * Strings start as "" and ints as 0, except s5_CreateDate, which comes from UiUtils.Tools.getCurrentTime() each time
     * this constructor runs. A fresh note is empty by isEmpty() until both exam codes are set.
     */
    public NoteModel(){
        s1_Id = 0;
        s2_ExamCode = "";
        s3_SubExamCode = "";
        s4_QuestionId = 0;
        s5_CreateDate = UiUtils.Tools.getCurrentTime();
        s6_HasPracticed = 0;
        s7_Content = "";
    }


    /**
     * Stores each argument as given; unlike the no-argument constructor it does not stamp the
     * time, and null Strings stay null.
     */
    public NoteModel(int s1_Id, String s2_ExamCode, String s3_SubExamCode, int s4_QuestionId,
            String s5_CreateDate, int s6_HasPracticed, String s7_Content) {
        this.s1_Id = s1_Id;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_SubExamCode = s3_SubExamCode;
        this.s4_QuestionId = s4_QuestionId;
        this.s5_CreateDate = s5_CreateDate;
        this.s6_HasPracticed = s6_HasPracticed;
        this.s7_Content = s7_Content;
    }

    // 判斷本实例是否为空（即无效）
    public boolean isEmpty(){
        // A note with text but s3_SubExamCode "" still counts as empty; s7_Content and
        // s4_QuestionId play no part.
        return ("".equals(s2_ExamCode) || "".equals(s3_SubExamCode));
    }

    @Override
    public String toString() {
        return "NoteModel{" +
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
