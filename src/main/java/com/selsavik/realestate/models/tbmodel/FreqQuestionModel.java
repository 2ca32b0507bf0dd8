/*
 * A row holder whose fields all start at 0 or "", with an emptiness test and a toString that
 * quotes the texts.
 */
package com.selsavik.realestate.models.tbmodel;

/**
 * One row of FreqQuestion: a question picked for the high-frequency test.
 */
public class FreqQuestionModel {

    public int s1_Id = 0;

    public String s2_ExamCode = "";

    public String s3_SubExamCode = "";

    public int s4_QuestionId = 0;

    public String s5_CreateDate = "";

    public int s6_HasPracticed = 0;

    public int s7_Rate = 0;

    // 判断本实例是否为空（即无效）
    public boolean isEmpty() {
        // Empty when either code is still "". The ids, date and counters play no part, so a row
        // with both codes set but s4_QuestionId 0 is not empty.
        return "".equals(s2_ExamCode) || "".equals(s3_SubExamCode);
    }

    @Override
    public String toString() {
        return "FreqQuestionModel{" +
                "s1_Id=" + s1_Id +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s3_SubExamCode='" + s3_SubExamCode + '\'' +
                ", s4_QuestionId=" + s4_QuestionId +
                ", s5_CreateDate='" + s5_CreateDate + '\'' +
                ", s6_HasPracticed=" + s6_HasPracticed +
                ", s7_Rate=" + s7_Rate +
                '}';
    }
}
