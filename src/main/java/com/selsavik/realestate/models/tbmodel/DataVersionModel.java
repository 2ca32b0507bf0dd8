/*
 * A mutable row holder for DataVersion, filled through setters and read through getters. The
 * constructor starts every text field at "" and the sequence at 0, so a fresh instance counts as
 * empty.
 */
package com.selsavik.realestate.models.tbmodel;

/**
 * One row of DataVersion: a data file of an exam and the sequence of the copy held locally
 * (0 = not downloaded yet).
 */
public class DataVersionModel {

    public String DataFlag;

    public String dataFile;

    public int DataSequence;

    public String s2_ExamCode;

    public String s3_SubExamCode;

    public String s4_ExamPeriod;

    public String s5_ExamPaperTypeCode;

    public DataVersionModel() {
        DataFlag = "";
        dataFile = "";
        DataSequence = 0;
        s2_ExamCode = "";
        s3_SubExamCode = "";
        s4_ExamPeriod = "";
        s5_ExamPaperTypeCode = "";
    }

    public String getDataFlag() {
        return DataFlag;
    }

    public String getDataFile() {
        return dataFile;
    }

    public int getDataSequence() {
        return DataSequence;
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

    public void setDataFlag(String dataFlag) {
        DataFlag = dataFlag;
    }

    public void setDataFile(String dataFile) {
        this.dataFile = dataFile;
    }

    public void setDataSequence(int dataSequence) {
        DataSequence = dataSequence;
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

    // 判断本实例是否为空（即无效）
    public boolean isEmpty() {
        // Only the flag and the file name are tested. A row with either one set to "" is empty
        // whatever its codes and sequence hold. A null value does not count as empty, because
        // "".equals(null) is false.
        return "".equals(DataFlag) || "".equals(dataFile);
    }
}
