/*
 * Describes a paper by exam, sub-exam and type codes with their names, an exam period, a question
 * count and a serial number. createDate is filled from UiUtils.Tools.getCurrentTime when each
 * instance is built.
 */
package com.selsavik.realestate.models;

import lib.support.app.UiUtils;

public class PaperModel {
    public String examCode ="",
            examName="",
            subExamCode="",
            subExamName="",
            examPeriod="",
            typeCode="",
            typeName="";

    public int questionCount =0;
    public int paperSN =0;

    public String createDate = UiUtils.Tools.getCurrentTime();


    /**
     * Returns true when any one of examCode, subExamCode or typeCode is ""; names, period and
     * counters do not affect the result.
     */
    public boolean isEmpty(){
        if ("".equals(examCode) || "".equals(subExamCode) || "".equals(typeCode) ){
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "PaperModel{" +
                "examCode='" + examCode + '\'' +
                ", examName='" + examName + '\'' +
                ", subExamCode='" + subExamCode + '\'' +
                ", subExamName='" + subExamName + '\'' +
                ", examPeriod='" + examPeriod + '\'' +
                ", typeCode='" + typeCode + '\'' +
                ", typeName='" + typeName + '\'' +
                ", questionCount=" + questionCount +
                ", paperSN=" + paperSN +
                ", createDate='" + createDate + '\'' +
                '}';
    }
}
