/*
 * Carries an int id, a question type code and a correct option string, defaulting to 0, "" and "".
 */
package com.selsavik.realestate.models;

public class PartQuestModel2 {
    public int s1_Id;
    public String s8_QuestionTypeCode;
    public String s18_CorrectOption;

    public PartQuestModel2() {
        this.s1_Id = 0;
        this.s8_QuestionTypeCode = "";
        this.s18_CorrectOption = "";
    }
}
