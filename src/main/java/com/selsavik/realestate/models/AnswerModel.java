/*
 * Holds one answered question: its position, the exam, sub-exam and topic codes it belongs to, the
 * question type, the answer text, the correct and chosen options, and start and end times. Strings
 * default to empty and numbers to 0, so isEmpty can tell an answer whose options were never set.
 * The getters and setters read and write the public fields directly, with no checks.
 */
package com.selsavik.realestate.models;

import lib.support.app.UiUtils;

public class AnswerModel {
    public int id = 0;
    public int questionNum = 0;
    public String examCode = "";//考试代码
    public String subExamCode = "";//子考试代码
    public String topicCode = "";//主题代码
    public int sectionNum = 0;         //段落
    public String questionTypeCode = "";//问题形式代码
    public String replyContent = "";      //答案文字
    public String correctOption = "";     //正确选项
    public String myOption = "";       //我的选项
    /**
     * Both times are read when the object is built, so a new answer starts with equal start and
     * end times until a setter changes them.
     */
    public String startTime = UiUtils.Tools.getCurrentTime();
    public String endTime = UiUtils.Tools.getCurrentTime();

    /**
     * Leaves every field at the defaults declared above.
     */
    public AnswerModel() {

    }

//检查：选项是否为空
public boolean isEmpty(){
    // Returns true when correctOption or myOption is empty, as the initial values are.
    return "".equals(this.correctOption) || "".equals(this.myOption) ? true : false;
}
    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getQuestionNum() {
        return this.questionNum;
    }

    public void setQuestionNum(int q_num) {
        this.questionNum = q_num;
    }
    public String getExamCode() {
        return this.examCode;
    }

    public void setExamCode(String exam_code) {
        this.examCode = exam_code;
    }
    public String getSubExamCode() {
        return this.subExamCode;
    }

    public void setSubExamCode(String sub_exam_code) {
        this.subExamCode = sub_exam_code;
    }

    public String getTopicCode() {
        return this.topicCode;
    }

    public void setTopicCode(String topic_code) {
        this.topicCode = topic_code;
    }

    public int getSectionNum() {
        return this.sectionNum;
    }

    public void setSectionNum(int section) {
        this.sectionNum = section;
    }
    public String getQuestionTypeCode() {
        return this.questionTypeCode;
    }

    public void setQuestionTypeCode(String question_type) {
        this.questionTypeCode = question_type;
    }
    public String getReplyContent() {
        return this.replyContent;
    }

    public void setReplyContent(String reply_content) {
        this.replyContent = reply_content;
    }
    public String getCorrectOption() {
        return this.correctOption;
    }

    /**
     * A null passed here is not treated as empty by isEmpty, which compares only against the empty
     * string.
     */
    public void setCorrectOption(String correct_option) {
        this.correctOption = correct_option;
    }
    public String getMyOption() {
        return this.myOption;
    }

    public void setMyOption(String my_option) {
        this.myOption = my_option;
    }
    public String getStartTime() {
        return this.startTime;
    }

    public void setStartTime(String start_time) {
        this.startTime = start_time;
    }
    public String getEndTime() {
        return this.endTime;
    }

    public void setEndTime(String end_time) {
        this.endTime = end_time;
    }
    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not; quotes inside values are
        // not escaped.
        return "AnswerModel{" +
                "id=" + id +
                ", questionNum=" + questionNum +
                ", examCode='" + examCode + '\'' +
                ", subExamCode='" + subExamCode + '\'' +
                ", topicCode='" + topicCode + '\'' +
                ", sectionNum=" + sectionNum +
                ", questionTypeCode='" + questionTypeCode + '\'' +
                ", replyContent='" + replyContent + '\'' +
                ", correctOption='" + correctOption + '\'' +
                ", myOption='" + myOption + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                '}';
    }
}
