/*
 * Filled through setters and read through its public fields. The texts start at "" and s1_Id at 0,
 * the default for an int field.
 */
package com.selsavik.realestate.models.tbmodel;

/**
 * One row of ExamPaperType: a paper type code of an exam and its display name.
 */
public class ExamPaperTypeModel {

    public int s1_Id;

    public String s2_ExamCode = "";

    public String s4_typeCode = "";

    public String s5_typeName = "";

    public void setS1_Id(int s1_Id) {
        this.s1_Id = s1_Id;
    }

    public void setS2_ExamCode(String s2_ExamCode) {
        this.s2_ExamCode = s2_ExamCode;
    }

    public void setS4_typeCode(String s4_typeCode) {
        this.s4_typeCode = s4_typeCode;
    }

    public void setS5_typeName(String s5_typeName) {
        this.s5_typeName = s5_typeName;
    }
}
