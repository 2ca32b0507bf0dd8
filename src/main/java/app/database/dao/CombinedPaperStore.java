/*
 * Builds practice papers by copying randomly chosen question ids from the Question table into
 * CombinedPaper, and lists stored papers with display names. createPaper reads candidate questions
 * through a temporary QuestionDao connection, then numbers and inserts the new paper on this
 * store's own db. query opens ExamDao and ExamPaperTypeDao lookups from context on each call and
 * closes them after the rows are read. Both methods depend on ExamManager.selectionClause, and
 * query also on ExamManager.currentExam, so these must be set first. Both create helper stores
 * from context, so they need the Context constructor.
 */
package app.database.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.config.ExamManager;
import app.database.DataDbHelper;
import lib.support.app.UiUtils;
import com.selsavik.realestate.models.PaperModel;
import com.selsavik.realestate.models.PartQuestModel;

import java.util.ArrayList;
import java.util.List;

public class CombinedPaperStore {
    public DataDbHelper helper;
    public SQLiteDatabase db;
    /**
     * The lookup and question stores are created anew inside each createPaper or query call and
     * overwrite these fields; they carry no state from one call to the next.
     */
    public ExamDao subjectLookup;
    public ExamPaperTypeDao typeLookup;
    public QuestionDao questionStore;
    public Context context;

    public CombinedPaperStore(Context context) {
        this.context = context;
        helper = new DataDbHelper(context);
        db = helper.getReadableDatabase();
    }
    public CombinedPaperStore(SQLiteDatabase database) {
        db = database;
    }
    public void close() {
        if (helper == null) {
            return;
        }
        if (db != null) {
            db.close();
            db = null;
        }
    }

    /**
     * Returns false only when there are fewer unused questions than paperModel.questionCount;
     * otherwise it returns true, even if some row inserts fail and are only printed. subExamCode,
     * examPeriod and typeCode must be non-null, because each is compared with equals.
     */
    public boolean createPaper(PaperModel paperModel){
        boolean result=false;

        // Lists the question ids already placed in any paper with the same subject, period and
        // type. Each empty filter value is left out of both the clause and selectionArgs.
        String selectedIdList = "select s6_QuestionId from CombinedPaper where " + ExamManager.selectionClause;
        String subExamCode=paperModel.subExamCode;
        String examPeriod=paperModel.examPeriod;
        String examPaperTypeCode=paperModel.typeCode;
        List<String> selectionArgs = new ArrayList<String>();

        if(!subExamCode.equals("")){
            selectedIdList +=" AND s3_SubExamCode=?";
            selectionArgs.add(subExamCode);

        }
        if(!examPeriod.equals("")){
            selectedIdList +=" AND s4_ExamPeriod=?";
            selectionArgs.add(examPeriod);

        }
        if(!examPaperTypeCode.equals("")){
            selectedIdList+=" AND s5_ExamPaperTypeCode=?";
            selectionArgs.add(examPaperTypeCode);
        }
        switch (examPaperTypeCode){
            case "DailyContest":{

            }break;
        }

        questionStore=new QuestionDao(context);
        String sql = "select s1_Id,s2_ExamCode,s3_SubExamCode,s4_ExamPeriod,s5_ExamPaperTypeCode from Question where " + ExamManager.selectionClause;
        sql +=" AND s8_QuestionTypeCode <> 'InfoShow' AND s8_QuestionTypeCode <> 'FlipCard'";
        // The correlated NOT EXISTS keeps only questions not yet used in a matching paper. Its
        // placeholders are the only ones in sql, so selectionArgs binds in order. For subExamCode
        // "", examPeriod "P1" and typeCode "Mock", the args are ["P1","Mock"].
        sql +=" AND not exists (" + selectedIdList + " AND Question.s1_Id=CombinedPaper.s6_QuestionId ) "  ;
        List<PartQuestModel> partQuests = new ArrayList<PartQuestModel>();
        try {
            // This runs on questionStore's own connection, which is closed right after reading.
            Cursor cursor = questionStore.database.rawQuery(sql, selectionArgs.toArray(new String[0]));
            while (cursor.moveToNext()) {
                PartQuestModel partQuest = new PartQuestModel();
                partQuest.setS1_Id(cursor.getInt(cursor.getColumnIndex("s1_Id")));
                partQuest.setS2_ExamCode(cursor.getString(cursor.getColumnIndex("s2_ExamCode")));
                partQuest.setS3_SubExamCode(cursor.getString(cursor.getColumnIndex("s3_SubExamCode")));
                partQuest.setS4_ExamPeriod(cursor.getString(cursor.getColumnIndex("s4_ExamPeriod")));
                partQuest.setS5_ExamPaperTypeCode(cursor.getString(cursor.getColumnIndex("s5_ExamPaperTypeCode")));
                partQuests.add(partQuest);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        questionStore.close();

        int maxQuestionCount = partQuests.size();
        int questionCountNeeded=paperModel.questionCount;

        if(maxQuestionCount<questionCountNeeded){
            return  false;
        }

        // indexes are positions in partQuests, drawn from 0 to maxQuestionCount-1. With 30
        // candidates and 20 needed, 20 of the positions 0 to 29 are picked.
        List<Integer> indexes=UiUtils.Tools.randomDistinctInts(0,maxQuestionCount-1,questionCountNeeded);

        int newPaperSN=0;
        //找当前类型试卷编号,insert时+1
        String querySql = "select s9_PaperSN from CombinedPaper where " + ExamManager.selectionClause;

        // These filters are appended in the same order and under the same conditions as above,
        // which lets the same selectionArgs list bind to querySql.
        if(!subExamCode.equals("")){
            querySql +=" AND s3_SubExamCode=?";

        }
        if(!examPeriod.equals("")){
            querySql +=" AND s4_ExamPeriod=?";

        }
        if(!examPaperTypeCode.equals("")){
            querySql+=" AND s5_ExamPaperTypeCode=?";
        }

        querySql+=" Order BY s9_PaperSN desc limit 1 ";

        try {
            Cursor cursor = db.rawQuery(querySql, selectionArgs.toArray(new String[0]));

            while (cursor.moveToNext()) {
                newPaperSN = cursor.getInt(cursor.getColumnIndex("s9_PaperSN"));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When no earlier matching paper exists, newPaperSN stays 0 and the first paper gets 1. If
        // the highest stored number is 4, the new paper gets 5.
        newPaperSN++;
        //批量插入试题
        StringBuffer sqlStr = new StringBuffer();
        sqlStr.append(" INSERT INTO CombinedPaper (s2_ExamCode,s3_SubExamCode,s4_ExamPeriod,s5_ExamPaperTypeCode,s6_QuestionId,s7_CreateDate,s8_HasPracticed,s9_PaperSN) ");
        sqlStr.append(" VALUES(?,?,?,?,?,?,?,?)");

        // Every row of the new paper gets the same newPaperSN, the current time and
        // s8_HasPracticed 0, and all rows are committed in one transaction.
        db.beginTransaction();
        for(int p=0;p<indexes.size();p++){
            Object[] args=new Object[]{
                    paperModel.examCode,
                    paperModel.subExamCode,
                    paperModel.examPeriod,
                    paperModel.typeCode,
                    partQuests.get(indexes.get(p)).s1_Id,
                    UiUtils.Tools.getCurrentTime(),
                    0,
                    newPaperSN
            };
            try {
                db.execSQL(sqlStr.toString(), args);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        result=true;
        if(ExamManager.logEnabled)
        Log.i("CombinedPaperCoreData", "=====批量插入一套模拟或押题试卷");



        return result;
    }
    public void delete(String sql) {
        try {
            db.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(ExamManager.logEnabled)
        Log.i("CombinedPaperCoreData", "=====删除数据" + sql);

    }
    /**
     * sql must return s3_SubExamCode, s4_ExamPeriod, s5_ExamPaperTypeCode, s7_CreateDate,
     * s9_PaperSN and a column named count. examCode and examName come from
     * ExamManager.currentExam, not from the row.
     */
    public List<PaperModel> query(String sql){
        subjectLookup=new ExamDao(context);
        typeLookup=new ExamPaperTypeDao(context);

        List<PaperModel> papers = new ArrayList<PaperModel>();
        try {
            Cursor cursor =db.rawQuery(sql, null);
            while (cursor.moveToNext()) {

                PaperModel paperModel=new PaperModel();

                String examCode= ExamManager.currentExam.s2_ExamCode;
                String subExamCode=cursor.getString(cursor.getColumnIndex("s3_SubExamCode"));
                String examPaperTypeCode=cursor.getString(cursor.getColumnIndex("s5_ExamPaperTypeCode"));

                paperModel.examCode=examCode;
                paperModel.examName=ExamManager.currentExam.s4_ExamName;
                paperModel.subExamCode=subExamCode;
                // When the row's subExamCode equals the current exam code, the exam's own name is
                // used and no lookup is made.
                paperModel.subExamName =examCode.equals(subExamCode)? ExamManager.currentExam.s4_ExamName:subjectLookup.getSubExamName(subExamCode);
                paperModel.examPeriod=cursor.getString(cursor.getColumnIndex("s4_ExamPeriod"));
                paperModel.typeCode =examPaperTypeCode;
                paperModel.typeName=typeLookup.getTypeName(examPaperTypeCode);
                //分组后的试题数量
                paperModel.questionCount=cursor.getInt(cursor.getColumnIndex("count"));
                paperModel.paperSN=cursor.getInt(cursor.getColumnIndex("s9_PaperSN"));
                paperModel.createDate=cursor.getString(cursor.getColumnIndex("s7_CreateDate"));

                papers.add(paperModel);
            }
            cursor.close();
            subjectLookup.close();
            typeLookup.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return papers;
    }

}
