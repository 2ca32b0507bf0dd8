/*
 * Holds one question-bank entry as a plain mutable record: exam and sub-exam codes, period, paper
 * type, section and question numbers, question type and text, options A to E plus X each with a
 * separate description, the correct answer, an analysis and a note. Values come in either through
 * the no-argument constructor followed by setters or direct field writes, or all at once through
 * the long constructor. They go out through getters, the public fields or toString. isEmpty reads
 * only the two exam codes. The fields are public, so the getters and setters add no checks.
 */
package com.selsavik.realestate.models.tbmodel;

/**
 * 题库
 */
public class QuestionModel {

    /**
     * Sets every String to "" and every int to 0, not null. A new instance therefore reports
     * isEmpty() as true, and toString prints '' for each text field.
     */
    public QuestionModel() {
        this.s1_Id = 0;
        this.dataFlag = "";
        this.s2_ExamCode = "";
        this.s3_SubExamCode = "";
        this.s4_ExamPeriod = "";
        this.s5_ExamPaperTypeCode = "";
        this.s6_SectionNum = 0;
        this.s7_QuestionNum = 0;
        this.s8_QuestionTypeCode = "";
        this.s9_Question = "";
        this.s10_OptionA = "";
        this.s11_OptionA_Desc = "";
        this.s12_OptionB = "";
        this.s13_OptionB_Desc = "";
        this.s14_OptionC = "";
        this.s15_OptionC_Desc = "";
        this.s16_OptionD = "";
        this.s17_OptionD_Desc = "";
        this.s18_CorrectOption = "";
        this.s19_Analysis = "";
        this.s20_OptionE = "";
        this.s21_OptionE_Desc = "";
        this.s22_Note = "";
        this.s23_OptionX = "";
        this.s24_OptionX_Desc = "";
    }

    /**
     * Uses "".equals(...) so a null code does not throw, but null is not "", so null codes count
     * as filled. For example, s2="" with s3="X" gives true, while s2=null with s3=null gives
     * false. A code of " " also counts as filled.
     */
    public boolean isEmpty(){
        return "".equals(this.s2_ExamCode) || "".equals(this.s3_SubExamCode);
    }

    /**
     * Assigns each argument unchanged, with no null or range checks. The order follows the
     * s-number prefixes except dataFlag, which sits between s1_Id and s2_ExamCode. Most parameters
     * are adjacent Strings, so swapping two of them still compiles, and callers must match
     * positions carefully.
     */
    public QuestionModel(int s1_Id, String dataFlag, String s2_ExamCode, String s3_SubExamCode, String s4_ExamPeriod, String s5_ExamPaperTypeCode, int s6_SectionNum,
                         int s7_QuestionNum, String s8_QuestionTypeCode, String s9_Question, String s10_OptionA, String s11_OptionA_Desc, String s12_OptionB,
                         String s13_OptionB_Desc, String s14_OptionC, String s15_OptionC_Desc, String s16_OptionD, String s17_OptionD_Desc,
                         String s18_CorrectOption, String s19_Analysis, String s20_OptionE, String s21_OptionE_Desc, String s22_Note, String s23_OptionX,
                         String s24_OptionX_Desc) {
        this.s1_Id = s1_Id;
        this.dataFlag = dataFlag;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_SubExamCode = s3_SubExamCode;
        this.s4_ExamPeriod = s4_ExamPeriod;
        this.s5_ExamPaperTypeCode = s5_ExamPaperTypeCode;
        this.s6_SectionNum = s6_SectionNum;
        this.s7_QuestionNum = s7_QuestionNum;
        this.s8_QuestionTypeCode = s8_QuestionTypeCode;
        this.s9_Question = s9_Question;
        this.s10_OptionA = s10_OptionA;
        this.s11_OptionA_Desc = s11_OptionA_Desc;
        this.s12_OptionB = s12_OptionB;
        this.s13_OptionB_Desc = s13_OptionB_Desc;
        this.s14_OptionC = s14_OptionC;
        this.s15_OptionC_Desc = s15_OptionC_Desc;
        this.s16_OptionD = s16_OptionD;
        this.s17_OptionD_Desc = s17_OptionD_Desc;
        this.s18_CorrectOption = s18_CorrectOption;
        this.s19_Analysis = s19_Analysis;
        this.s20_OptionE = s20_OptionE;
        this.s21_OptionE_Desc = s21_OptionE_Desc;
        this.s22_Note = s22_Note;
        this.s23_OptionX = s23_OptionX;
        this.s24_OptionX_Desc = s24_OptionX_Desc;
    }

    /**
     * Starts at 0 from the no-argument constructor. Nothing here assigns or checks it apart from
     * the constructors and setter.
     */
    public int s1_Id;

    public int getS1_Id() {
        return this.s1_Id;
    }

    public void setS1_Id(int s1_Id) {
        this.s1_Id = s1_Id;
    }

    /**
     * Has no s-number but takes the second place in both the long constructor and toString. The
     * no-argument constructor starts it as "".
     */
    public String dataFlag;

    public String getDataFlag() {
        return this.dataFlag;
    }

    public void setDataFlag(String dataFlag) {
        this.dataFlag = dataFlag;
    }

    /**
     * One of the two fields isEmpty() reads. Setting it to "" makes the instance count as empty,
     * whatever the other fields hold.
     */
    public String s2_ExamCode;

    public String getS2_ExamCode() {
        return this.s2_ExamCode;
    }

    public void setS2_ExamCode(String s2_ExamCode) {
        this.s2_ExamCode = s2_ExamCode;
    }

    /**
     * The second field isEmpty() reads. Either code being "" is enough for isEmpty() to return
     * true.
     */
    public String s3_SubExamCode;

    public String getS3_SubExamCode() {
        return this.s3_SubExamCode;
    }

    public void setS3_SubExamCode(String s3_SubExamCode) {
        this.s3_SubExamCode = s3_SubExamCode;
    }

    public String s4_ExamPeriod;

    public String getS4_ExamPeriod() {
        return this.s4_ExamPeriod;
    }

    public void setS4_ExamPeriod(String s4_ExamPeriod) {
        this.s4_ExamPeriod = s4_ExamPeriod;
    }

    public String s5_ExamPaperTypeCode;

    public String getS5_ExamPaperTypeCode() {
        return this.s5_ExamPaperTypeCode;
    }

    public void setS5_ExamPaperTypeCode(String s5_ExamPaperTypeCode) {
        this.s5_ExamPaperTypeCode = s5_ExamPaperTypeCode;
    }

    /**
     * 模块序号
     */
    public int s6_SectionNum;

    public int getS6_SectionNum() {
        return this.s6_SectionNum;
    }

    /**
     * 模块序号
     *
     * @param s6_SectionNum
     */
    public void setS6_SectionNum(int s6_SectionNum) {
        // Any int is stored, including 0 and negative values. 0 is also the default from the
        // no-argument constructor.
        this.s6_SectionNum = s6_SectionNum;
    }

    /**
     * 题号
     */
    public int s7_QuestionNum;

    public int getS7_QuestionNum() {
        return this.s7_QuestionNum;
    }

    /**
     * 题号
     *
     * @param s7_QuestionNum
     */
    public void setS7_QuestionNum(int s7_QuestionNum) {
        // Stored as given with no check against s6_SectionNum or any range.
        this.s7_QuestionNum = s7_QuestionNum;
    }

    /**
     * 题型代码
     */
    public String s8_QuestionTypeCode;

    public String getS8_QuestionTypeCode() {
        return this.s8_QuestionTypeCode;
    }

    /**
     * 题型代码
     *
     * @param s8_QuestionTypeCode
     */
    public void setS8_QuestionTypeCode(String s8_QuestionTypeCode) {
        // Stored as given. Nothing here links the type code to which option fields must be filled.
        this.s8_QuestionTypeCode = s8_QuestionTypeCode;
    }

    /**
     * 问题
     */
    public String s9_Question;

    public String getS9_Question() {
        return this.s9_Question;
    }

    /**
     * 问题
     *
     * @param s9_Question
     */
    public void setS9_Question(String s9_Question) {
        this.s9_Question = s9_Question;
    }

    /**
     * 选项A
     */
    public String s10_OptionA;

    public String getS10_OptionA() {
        return this.s10_OptionA;
    }

    /**
     * 选项A
     *
     * @param s10_OptionA
     */
    public void setS10_OptionA(String s10_OptionA) {
        this.s10_OptionA = s10_OptionA;
    }

    /**
     * Paired with s10_OptionA only by name. The option text and its description are set
     * separately, and neither setter touches the other.
     */
    public String s11_OptionA_Desc;

    public String getS11_OptionA_Desc() {
        return this.s11_OptionA_Desc;
    }

    public void setS11_OptionA_Desc(String s11_OptionA_Desc) {
        this.s11_OptionA_Desc = s11_OptionA_Desc;
    }

    /**
     * 选项B
     */
    public String s12_OptionB;

    public String getS12_OptionB() {
        return this.s12_OptionB;
    }

    /**
     * 选项B
     *
     * @param s12_OptionB
     */
    public void setS12_OptionB(String s12_OptionB) {
        this.s12_OptionB = s12_OptionB;
    }

    /**
     * Pairs with s12_OptionB in the same way, and the two are set independently.
     */
    public String s13_OptionB_Desc;

    public String getS13_OptionB_Desc() {
        return this.s13_OptionB_Desc;
    }

    public void setS13_OptionB_Desc(String s13_OptionB_Desc) {
        this.s13_OptionB_Desc = s13_OptionB_Desc;
    }

    /**
     * 选项C
     */
    public String s14_OptionC;

    public String getS14_OptionC() {
        return this.s14_OptionC;
    }

    /**
     * 选项C
     *
     * @param s14_OptionC
     */
    public void setS14_OptionC(String s14_OptionC) {
        this.s14_OptionC = s14_OptionC;
    }

    /**
     * Pairs with s14_OptionC in the same way.
     */
    public String s15_OptionC_Desc;

    public String getS15_OptionC_Desc() {
        return this.s15_OptionC_Desc;
    }

    public void setS15_OptionC_Desc(String s15_OptionC_Desc) {
        this.s15_OptionC_Desc = s15_OptionC_Desc;
    }

    /**
     * 选项D
     */
    public String s16_OptionD;

    public String getS16_OptionD() {
        return this.s16_OptionD;
    }

    /**
     * 选项D
     *
     * @param s16_OptionD
     */
    public void setS16_OptionD(String s16_OptionD) {
        this.s16_OptionD = s16_OptionD;
    }

    /**
     * Pairs with s16_OptionD in the same way.
     */
    public String s17_OptionD_Desc;

    public String getS17_OptionD_Desc() {
        return this.s17_OptionD_Desc;
    }

    public void setS17_OptionD_Desc(String s17_OptionD_Desc) {
        this.s17_OptionD_Desc = s17_OptionD_Desc;
    }

    /**
     * 正确答案
     */
    public String s18_CorrectOption;

    public String getS18_CorrectOption() {
        return this.s18_CorrectOption;
    }

    /**
     * 正确答案
     *
     * @param s18_CorrectOption
     */
    public void setS18_CorrectOption(String s18_CorrectOption) {
        // Stored as a free String. Nothing here checks it against the option letters or against
        // which option fields are filled.
        this.s18_CorrectOption = s18_CorrectOption;
    }

    /**
     * 题目解析
     */
    public String s19_Analysis;

    /**
     * Returns the stored text unchanged, and "" when the no-argument constructor was used and
     * nothing else was set.
     */
    public String getS19_Analysis() {
        return this.s19_Analysis;
    }

    /**
     * 题目解析
     *
     * @param s19_Analysis
     */
    public void setS19_Analysis(String s19_Analysis) {
        this.s19_Analysis = s19_Analysis;
    }

    /**
     * Option E is numbered after the answer and analysis, so its constructor argument follows
     * s19_Analysis rather than s17_OptionD_Desc.
     */
    public String s20_OptionE;

    public String getS20_OptionE() {
        return this.s20_OptionE;
    }

    public void setS20_OptionE(String s20_OptionE) {
        this.s20_OptionE = s20_OptionE;
    }

    public String s21_OptionE_Desc;

    public String getS21_OptionE_Desc() {
        return this.s21_OptionE_Desc;
    }

    public void setS21_OptionE_Desc(String s21_OptionE_Desc) {
        this.s21_OptionE_Desc = s21_OptionE_Desc;
    }

    /**
     * Sits between the E and X options in the numbering, which is also its place in the
     * constructor argument list and in toString.
     */
    public String s22_Note;

    public String getS22_Note() {
        return this.s22_Note;
    }

    public void setS22_Note(String s22_Note) {
        this.s22_Note = s22_Note;
    }

    /**
     * Option X comes last, after the note. Its text and its description are stored independently,
     * like the other options.
     */
    public String s23_OptionX;

    public String getS23_OptionX() {
        return this.s23_OptionX;
    }

    public void setS23_OptionX(String s23_OptionX) {
        this.s23_OptionX = s23_OptionX;
    }

    public String s24_OptionX_Desc;

    public String getS24_OptionX_Desc() {
        return this.s24_OptionX_Desc;
    }

    public void setS24_OptionX_Desc(String s24_OptionX_Desc) {
        this.s24_OptionX_Desc = s24_OptionX_Desc;
    }

    /**
     * Lists every field in constructor order. Text fields are wrapped in single quotes and ints
     * are shown bare.
     */
    @Override
    public String toString() {
        // A "" field prints as '' and a null field prints as 'null', so the output separates the
        // two. Quotes inside a value are not escaped. A default instance begins
        // QuestionModel{s1_Id=0, dataFlag='', s2_ExamCode=''.
        return "QuestionModel{" +
                "s1_Id=" + s1_Id +
                ", dataFlag='" + dataFlag + '\'' +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s3_SubExamCode='" + s3_SubExamCode + '\'' +
                ", s4_ExamPeriod='" + s4_ExamPeriod + '\'' +
                ", s5_ExamPaperTypeCode='" + s5_ExamPaperTypeCode + '\'' +
                ", s6_SectionNum=" + s6_SectionNum +
                ", s7_QuestionNum=" + s7_QuestionNum +
                ", s8_QuestionTypeCode='" + s8_QuestionTypeCode + '\'' +
                ", s9_Question='" + s9_Question + '\'' +
                ", s10_OptionA='" + s10_OptionA + '\'' +
                ", s11_OptionA_Desc='" + s11_OptionA_Desc + '\'' +
                ", s12_OptionB='" + s12_OptionB + '\'' +
                ", s13_OptionB_Desc='" + s13_OptionB_Desc + '\'' +
                ", s14_OptionC='" + s14_OptionC + '\'' +
                ", s15_OptionC_Desc='" + s15_OptionC_Desc + '\'' +
                ", s16_OptionD='" + s16_OptionD + '\'' +
                ", s17_OptionD_Desc='" + s17_OptionD_Desc + '\'' +
                ", s18_CorrectOption='" + s18_CorrectOption + '\'' +
                ", s19_Analysis='" + s19_Analysis + '\'' +
                ", s20_OptionE='" + s20_OptionE + '\'' +
                ", s21_OptionE_Desc='" + s21_OptionE_Desc + '\'' +
                ", s22_Note='" + s22_Note + '\'' +
                ", s23_OptionX='" + s23_OptionX + '\'' +
                ", s24_OptionX_Desc='" + s24_OptionX_Desc + '\'' +
                '}';
    }
}
