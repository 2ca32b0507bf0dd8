/*
 * Describes one catalog section by an int id, exam and sub-exam codes, a section number, a parent
 * section number, a section name and an int lock, each with a getter and setter. The no-argument
 * constructor sets every int to 0 and every string to "". The full constructor and the setters
 * store values unchanged, with no checks on the numbers or the lock.
 */
package com.selsavik.realestate.models.tbmodel;

public class CatalogModel {
    public int s1_Id;
    public String s2_ExamCode;
    public String s3_SubExamCode;
    public int s4_SectionNum;
    public int s5_ParentSectionNum;
    public String s6_SectionName;
    public int s7_Lock;

    public CatalogModel() {
        this.s1_Id = 0;
        this.s2_ExamCode = "";
        this.s3_SubExamCode = "";
        this.s4_SectionNum = 0;
        this.s5_ParentSectionNum = 0;
        this.s6_SectionName = "";
        this.s7_Lock = 0;
    }

    /**
     * Arguments follow field order; no value is validated or defaulted, so a null string stays
     * null.
     */
    public CatalogModel(int s1_Id, String s2_ExamCode, String s3_SubExamCode, int s4_SectionNum, int s5_ParentSectionNum, String s6_SectionName, int s7_Lock) {
        this.s1_Id = s1_Id;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_SubExamCode = s3_SubExamCode;
        this.s4_SectionNum = s4_SectionNum;
        this.s5_ParentSectionNum = s5_ParentSectionNum;
        this.s6_SectionName = s6_SectionName;
        this.s7_Lock = s7_Lock;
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

    public int getS4_SectionNum() {
        return s4_SectionNum;
    }

    public int getS5_ParentSectionNum() {
        return s5_ParentSectionNum;
    }

    public String getS6_SectionName() {
        return s6_SectionName;
    }

    public int getS7_Lock() {
        return s7_Lock;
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

    public void setS4_SectionNum(int s4_SectionNum) {
        this.s4_SectionNum = s4_SectionNum;
    }

    public void setS5_ParentSectionNum(int s5_ParentSectionNum) {
        this.s5_ParentSectionNum = s5_ParentSectionNum;
    }

    public void setS6_SectionName(String s6_SectionName) {
        this.s6_SectionName = s6_SectionName;
    }

    public void setS7_Lock(int s7_Lock) {
        this.s7_Lock = s7_Lock;
    }

    /**
     * True when either the exam code or the sub-exam code is "". For example, s2 "E1" with s3 ""
     * gives true, while section numbers, name and lock never affect the result.
     */
    public boolean isEmpty(){
        return "".equals(s2_ExamCode) || "".equals(s3_SubExamCode) ;
    }

    /**
     * The int lock is printed inside quotes, as in s7_Lock='1', unlike the other int fields.
     */
    @Override
    public String toString() {
        return "CatalogModel{" +
                "s1_Id=" + s1_Id +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s3_SubExamCode='" + s3_SubExamCode + '\'' +
                ", s4_SectionNum=" + s4_SectionNum +
                ", s5_ParentSectionNum=" + s5_ParentSectionNum +
                ", s6_SectionName='" + s6_SectionName + '\'' +
                ", s7_Lock='" + s7_Lock + '\'' +
                '}';
    }
}
