/*
 * Loads questions one page of up to 10 at a time, for a practice mode chosen by
 * InquireParamModel.topicCode. Chapter practice and ZhenTi query the Question table directly with
 * paging. The paper, wrong-question, HighTest, collect and note modes work in two steps: they
 * first read up to 10 question ids from their own table, close that DAO, then fetch each id from
 * Question one by one. Intelligent picks 20 random questions from all matches. Every database is
 * opened and closed inside the same call, and offset is the only state kept between calls.
 */
package app.database.dao;

import android.content.Context;
import lib.support.app.UiUtils;
import android.database.Cursor;

import app.config.ExamManager;
import com.selsavik.realestate.models.parammodel.InquireParamModel;
import com.selsavik.realestate.models.tbmodel.QuestionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 题目数据类
 */

public class QuestionLoader {
    /**
     * Row offset for the next page; it starts at 0 and only loadQuestions changes it.
     */
    public int offset = 0;
    public Context context;
    /**
     * Each DAO field holds the last instance created by loadQuestions, and its database is already
     * closed when the method returns.
     */
    public QuestionDao questionDao;
    public CountDao wrongQuestionDao;
    public FreqQuestionDao freqQuestionDao;
    public BaseStore collectDao;
    public NoteDao noteDao;
    public CombinedPaperStore combinedPaperDao;
    public IntelligentQuestionDao intelligentDao;


    /**
     * A new loader starts at the first page; keep using the same instance to get later pages.
     */
    public QuestionLoader(Context context) {
        this.offset = 0;
        this.context = context;
    }
    /**
     * 从数据库中加载题目的范围,每次加载10道题
     */
    public List<QuestionModel> loadQuestions(InquireParamModel inquireParamModel) {
        // Example: the third call on one loader uses limit 10 offset 20.
        String pagingClause = " limit 10 offset "+this.offset+" ";
        List<QuestionModel> questions = new ArrayList<>();
        String sqlTemp = "";
        // A null topicCode throws here; an unknown one matches no case, leaves the list empty and
        // still advances offset.
        switch (inquireParamModel.topicCode) {
            case "ChapterPractice":
                this.questionDao = new QuestionDao(this.context);
                // sectionNum is pasted into the SQL as is; ExamManager.selectionClause is added to
                // every query in this method.
                sqlTemp = "select * from Question where " + ExamManager.selectionClause + " AND s6_SectionNum="+inquireParamModel.sectionNum+" "+ pagingClause;
                questions = questionDao.queryQuestions(sqlTemp);
                questionDao.close();
                break;
            case "DailyContest":
            case "SimulationContest":
            case "DailyPractice":
            case "SimulationTest":
            case "YaTi":
                //针对每日一练、每日测试、模拟考试、模拟测试类型的文件查找对应的试题
                this.combinedPaperDao = new CombinedPaperStore(this.context);
                // paperModel and its three strings must be non-null, since equals is called on
                // each of them.
                String subExamCode = inquireParamModel.paperModel.subExamCode;
                String examPeriod = inquireParamModel.paperModel.examPeriod;
                String typeCode = inquireParamModel.paperModel.typeCode;
                int paperSN = inquireParamModel.paperModel.paperSN;
                sqlTemp = "select s1_Id,s2_ExamCode,s3_SubExamCode,s4_ExamPeriod,s5_ExamPaperTypeCode,s6_QuestionId,s7_CreateDate,s8_HasPracticed,s9_PaperSN from CombinedPaper " +
                        " where "+ExamManager.selectionClause;
                List<String> paperArgs = new ArrayList<>();
                // Each filter is added only when set. Non-empty strings are bound as ? parameters
                // in the order added, and a nonzero paperSN is written as a literal. Example:
                // subExamCode A, an empty examPeriod, typeCode T and paperSN 0 give AND
                // s3_SubExamCode=? AND s5_ExamPaperTypeCode=? with args {A, T}.
                if(!subExamCode.equals("")){
                    sqlTemp+=" AND s3_SubExamCode=?";
                    paperArgs.add(subExamCode);
                }
                if(!examPeriod.equals("")){
                    sqlTemp+=" AND s4_ExamPeriod=?";
                    paperArgs.add(examPeriod);
                }
                if(!typeCode.equals("")){
                    sqlTemp+=" AND s5_ExamPaperTypeCode=?";
                    paperArgs.add(typeCode);
                }
                if(paperSN!=0){
                    sqlTemp+=" AND s9_PaperSN="+paperSN;
                }
                // Paging applies to the CombinedPaper rows, so each page covers up to 10 question
                // ids.
                sqlTemp += pagingClause;
                // 查询失败时保留默认的一个编号0
                int[] questionArray = {0};
                try {
                    Cursor cursor = this.combinedPaperDao.db.rawQuery(sqlTemp, paperArgs.toArray(new String[0]));
                    // The array is sized from the row count; if reading stops partway through, the
                    // slots not yet filled stay 0.
                    questionArray = new int[cursor.getCount()];
                    int n = 0;
                    while (cursor.moveToNext()) {
                        questionArray[n] = cursor.getInt(cursor.getColumnIndex("s6_QuestionId"));
                        n++;
                    }
                    cursor.close();
                } catch (Exception err) {
                    err.printStackTrace();
                }
                // The paper DAO is closed before the question DAO opens, so only one of them is
                // open at a time.
                this.combinedPaperDao.close();
                this.questionDao = new QuestionDao(this.context);
                // One query per id keeps the paper's row order; an id that matches no row, or more
                // than one row, is skipped.
                for(int i=0;i<questionArray.length;i++){
                    sqlTemp = "select * from Question where " + ExamManager.selectionClause + " And s1_Id=" + questionArray[i];
                    List<QuestionModel> list = questionDao.queryQuestions(sqlTemp);
                    if(list.size()==1){
                        questions.add(list.get(0));
                    }
                }
                questionDao.close();
                break;
            case "WrongQuestion":
            case "WrongPractice":
                // Follows the same two-step pattern as the paper case, reading ids from
                // WrongQuestion with only the shared selection clause and paging.
                this.wrongQuestionDao = new CountDao(this.context);
                sqlTemp = "select s2_ExamCode,s3_SubExamCode,s4_QuestionId from WrongQuestion where " + ExamManager.selectionClause;
                sqlTemp = sqlTemp + pagingClause;
                // Stays {0} if the query fails before the array is resized, in which case id 0 is
                // looked up.
                int[] wrongQuestionIdArray = {0};
                try {
                    Cursor cursor = this.wrongQuestionDao.database.rawQuery(sqlTemp, null);
                    wrongQuestionIdArray = new int[cursor.getCount()];
                    int n = 0;
                    while (cursor.moveToNext()) {
                        wrongQuestionIdArray[n] = cursor.getInt(cursor.getColumnIndex("s4_QuestionId"));
                        n++;
                    }
                    cursor.close();
                } catch (Exception err) {
                    err.printStackTrace();
                }
                this.wrongQuestionDao.close();
                this.questionDao = new QuestionDao(this.context);
                for(int i=0;i<wrongQuestionIdArray.length;i++){
                    sqlTemp = "select * from Question where " + ExamManager.selectionClause + " And s1_Id=" + wrongQuestionIdArray[i];
                    List<QuestionModel> list = questionDao.queryQuestions(sqlTemp);
                    if(list.size()==1){
                        questions.add(list.get(0));
                    }
                }
                questionDao.close();
                break;
            case "HighTest":
                // HighTest reads its ids from FreqQuestion in the same two-step way.
                this.freqQuestionDao = new FreqQuestionDao(this.context);
                sqlTemp = "select s2_ExamCode,s3_SubExamCode,s4_QuestionId from FreqQuestion where " + ExamManager.selectionClause;
                sqlTemp = sqlTemp + pagingClause;
                int[] highTestQuestionIdArray = {0};
                try {
                    Cursor cursor = this.freqQuestionDao.db.rawQuery(sqlTemp, null);
                    highTestQuestionIdArray = new int[cursor.getCount()];
                    int n = 0;
                    while (cursor.moveToNext()) {
                        highTestQuestionIdArray[n] = cursor.getInt(cursor.getColumnIndex("s4_QuestionId"));
                        n++;
                    }
                    cursor.close();
                } catch (Exception err) {
                    err.printStackTrace();
                }
                this.freqQuestionDao.close();
                this.questionDao = new QuestionDao(this.context);
                for(int i=0;i<highTestQuestionIdArray.length;i++){
                    sqlTemp = "select * from Question where " + ExamManager.selectionClause + " And s1_Id=" + highTestQuestionIdArray[i];
                    List<QuestionModel> list = questionDao.queryQuestions(sqlTemp);
                    if(list.size()==1){
                        questions.add(list.get(0));
                    }
                }
                questionDao.close();
                break;
            case "Collect":
                // Collected questions: ids come from Collect through collectDao's db, then each
                // one is fetched from Question.
                this.collectDao = new BaseStore(this.context);
                sqlTemp = "select s2_ExamCode,s3_SubExamCode,s4_QuestionId from Collect where " + ExamManager.selectionClause;
                sqlTemp = sqlTemp + pagingClause;
                int[] collectQuestionIdArray = {0};
                try {
                    Cursor cursor = this.collectDao.db.rawQuery(sqlTemp, null);
                    collectQuestionIdArray = new int[cursor.getCount()];
                    int n = 0;
                    while (cursor.moveToNext()) {
                        collectQuestionIdArray[n] = cursor.getInt(cursor.getColumnIndex("s4_QuestionId"));
                        n++;
                    }
                    cursor.close();
                } catch (Exception err) {
                    err.printStackTrace();
                }
                this.collectDao.close();
                this.questionDao = new QuestionDao(this.context);
                for(int i=0;i<collectQuestionIdArray.length;i++){
                    sqlTemp = "select * from Question where " + ExamManager.selectionClause + " And s1_Id=" + collectQuestionIdArray[i];
                    List<QuestionModel> list = questionDao.queryQuestions(sqlTemp);
                    if(list.size()==1){
                        questions.add(list.get(0));
                    }
                }
                questionDao.close();
                break;
            case "Note":
                // Noted questions: ids come from Note through noteDao's database handle.
                this.noteDao = new NoteDao(this.context);
                sqlTemp = "select s2_ExamCode,s3_SubExamCode,s4_QuestionId from Note where " + ExamManager.selectionClause;
                sqlTemp = sqlTemp + pagingClause;
                int[] noteQuestionIdArray = {0};
                try {
                    Cursor cursor = this.noteDao.database.rawQuery(sqlTemp, null);
                    noteQuestionIdArray = new int[cursor.getCount()];
                    int n = 0;
                    while (cursor.moveToNext()) {
                        noteQuestionIdArray[n] = cursor.getInt(cursor.getColumnIndex("s4_QuestionId"));
                        n++;
                    }
                    cursor.close();
                } catch (Exception err) {
                    err.printStackTrace();
                }
                this.noteDao.close();
                this.questionDao = new QuestionDao(this.context);
                for(int i=0;i<noteQuestionIdArray.length;i++){
                    sqlTemp = "select * from Question where " + ExamManager.selectionClause + " And s1_Id=" + noteQuestionIdArray[i];
                    List<QuestionModel> list = questionDao.queryQuestions(sqlTemp);
                    if(list.size()==1){
                        questions.add(list.get(0));
                    }
                }
                questionDao.close();
                break;
            case "Intelligent":
                this.intelligentDao = new IntelligentQuestionDao(this.context);
                sqlTemp = "select * from Question where " + ExamManager.selectionClause;
                // The caller's format is overwritten here, and the model keeps this query after
                // the call returns.
                inquireParamModel.format = sqlTemp;
                //******第一步，根据条件统计所有的题目******
                String strSql = inquireParamModel.format;
                intelligentDao.questionDao = new QuestionDao(intelligentDao.context);
                // Counts every matching question; no paging applies in this mode.
                int nCnt = intelligentDao.questionDao.count(strSql);
                intelligentDao.questionDao.close();
                // Fewer than 20 matches returns an empty list rather than a short one.
                if(nCnt<20){
                    break;
                }
                //******第二步，在检索出的题目中选出20道题目******
                List<Integer> numArray = UiUtils.Tools.randomDistinctInts(0,nCnt-1,20);
                if(numArray.size()==0){
                    break;
                }
                intelligentDao.questionDao = new QuestionDao(intelligentDao.context);
                // Every matching question is loaded without paging, and the drawn numbers are used
                // as positions in this list.
                List<QuestionModel> questionModels = intelligentDao.questionDao.queryQuestions(strSql);
                intelligentDao.questionDao.close();
                // Only the counts are compared here: 20 drawn numbers need at least 20 loaded
                // questions.
                if(numArray.size()>questionModels.size()){
                    break;
                }
                for(int i=0;i<numArray.size();i++){
                    questions.add(questionModels.get(numArray.get(i)));
                }
                break;
            case "ZhenTi":
                this.questionDao = new QuestionDao(this.context);
                // format must hold a full query on Question with no limit clause of its own, since
                // the paging clause is appended to it.
                sqlTemp = inquireParamModel.format+pagingClause;
                questions = questionDao.queryQuestions(sqlTemp);
                questionDao.close();
                break;
        }
        // Runs after every case, including those that broke early or found nothing, so a failed
        // page is not retried on the next call.
        this.offset+=10;
        return questions;
    }
}
