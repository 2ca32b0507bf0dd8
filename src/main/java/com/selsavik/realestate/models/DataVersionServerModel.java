/*
 * Holds the fields of one data-version record: flag, data file, sequence, minimum app version,
 * update type, exam and sub-exam codes, period and paper type. Strings default to empty and
 * numbers to 0, which isEmpty uses to detect an unfilled record.
 */
package com.selsavik.realestate.models;

public class DataVersionServerModel {
    public String dataFlag = "";
    public String dataFile = "";     //考试数据文件
    public int dataSequence = 0;
    /**
     * Defaults to 0, which isEmpty counts as unset.
     */
    public int MinAdaptAppVerNo = 0;    //适应的应用最小Version
    public String DataUpdateType = "";    //数据更新类型
    public String s2_ExamCode = "";
    public String s3_SubExamCode = "";
    public String s4_ExamPeriod = "";
    public String s5_ExamPaperTypeCode = ""; //试卷类型Code

    public DataVersionServerModel() {

    }

    //检查：字段是否为空
    public boolean isEmpty(){
        // True only when all seven listed fields still match their initial values. s4_ExamPeriod
        // and s5_ExamPaperTypeCode are not checked.
        return "".equals(this.dataFlag) && "".equals(this.dataFile) && this.dataSequence == 0 && this.MinAdaptAppVerNo == 0 && "".equals(this.DataUpdateType) && "".equals(this.s2_ExamCode) && "".equals(this.s3_SubExamCode);
    }
    /**
     * Unlike isEmpty, this lists all nine fields, including period and paper type.
     */
    @Override
    public String toString() {
        return "DataVersionServerModel{" +
                "dataFlag='" + dataFlag + '\'' +
                ", dataFile='" + dataFile + '\'' +
                ", dataSequence=" + dataSequence +
                ", MinAdaptAppVerNo=" + MinAdaptAppVerNo +
                ", DataUpdateType='" + DataUpdateType + '\'' +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s3_SubExamCode='" + s3_SubExamCode + '\'' +
                ", s4_ExamPeriod='" + s4_ExamPeriod + '\'' +
                ", s5_ExamPaperTypeCode='" + s5_ExamPaperTypeCode + '\'' +
                '}';
    }
}
