/*
 * Maps the rows of caller-written SQL queries into LogQuestionModel objects, counts query rows,
 * and forwards delete statements to BaseStore.delete. Every method takes the full SQL text, and no
 * arguments are bound. The connection comes either from the caller or from a DataDbHelper opened
 * in the Context constructor. Because only that constructor sets helper, close() acts only in the
 * second case.
 */
package app.database.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.database.DataDbHelper;

import com.selsavik.realestate.models.tbmodel.LogQuestionModel;

import java.util.ArrayList;
import java.util.List;

public class LogQuestionDao {

    public DataDbHelper helper;
    public SQLiteDatabase database;

    /**
     * The caller owns this database and closes it; close() below leaves it open.
     */
    public LogQuestionDao(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Does nothing for a caller-supplied connection. Otherwise it closes the connection and nulls
     * the field, after which count returns 0 and queryLogQuestions returns an empty list through
     * their catch blocks.
     */
    public void close() {
        if (helper == null) {
            return;
        }
        if (database != null) {
            database.close();
            database = null;
        }
    }

    /**
     * Gives the number of rows the query returns, so SELECT COUNT(*) yields 1. Returns 0 if the
     * query throws.
     */
    public int count(String sqlCondition) {
        int rowCount = 0;
        try {
            Cursor myCursor = database.rawQuery(sqlCondition, null);
            rowCount = myCursor.getCount();
            myCursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rowCount;
    }

    /**
     * 查询
     * @param sqlCondition 完整的sql查询语句
     */
    public List<LogQuestionModel> queryLogQuestions(String sqlCondition)
    {
        // Each row becomes one model whose seventeen fields are looked up by column name, so the
        // order of columns in the SELECT does not matter. If any lookup or read throws, the
        // exception is printed and the models built so far are returned, possibly none.
        List<LogQuestionModel> arrayList = new ArrayList<LogQuestionModel>();

        try
        {
            Cursor myCursor = database.rawQuery(sqlCondition, null);
            // The cursor starts before the first row, so an empty result leaves the list empty.
            while (myCursor.moveToNext()) {
                LogQuestionModel model = new LogQuestionModel();
                model.setS1_Id(myCursor.getInt(myCursor.getColumnIndex("s1_Id")));
                model.setS2_ExamCode(myCursor.getString(myCursor.getColumnIndex("s2_ExamCode")));
                model.setS3_SubExamCode(myCursor.getString(myCursor.getColumnIndex("s3_SubExamCode")));
                model.setS4_TopicCode(myCursor.getString(myCursor.getColumnIndex("s4_TopicCode")));
                model.setS5_QuestionId(myCursor.getInt(myCursor.getColumnIndex("s5_QuestionId")));
                model.setS6_MyOption(myCursor.getString(myCursor.getColumnIndex("s6_MyOption")));
                model.setS7_TopicRecordId(myCursor.getInt(myCursor.getColumnIndex("s7_TopicRecordId")));
                model.setS8_SectionNum(myCursor.getInt(myCursor.getColumnIndex("s8_SectionNum")));
                model.setS9_PaperSN(myCursor.getInt(myCursor.getColumnIndex("s9_PaperSN")));
                model.setS10_DoQuestMode(myCursor.getString(myCursor.getColumnIndex("s10_DoQuestMode")));
                model.setS11_CreateDate(myCursor.getString(myCursor.getColumnIndex("s11_CreateDate")));
                model.setS12_EndTime(myCursor.getString(myCursor.getColumnIndex("s12_EndTime")));
                model.setS13_CorrectOption(myCursor.getString(myCursor.getColumnIndex("s13_CorrectOption")));
                model.setS14_NumOfTotalQuests(myCursor.getInt(myCursor.getColumnIndex("s14_NumOfTotalQuests")));
                model.setS15_TotalQuests(myCursor.getInt(myCursor.getColumnIndex("s15_TotalQuests")));
                model.setS16_ExamPeriod(myCursor.getString(myCursor.getColumnIndex("s16_ExamPeriod")));
                model.setS17_ExamPaperTypeCode(myCursor.getString(myCursor.getColumnIndex("s17_ExamPaperTypeCode")));

                arrayList.add(model);
            }
            myCursor.close();

        } catch(Exception e)
        {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Opens its own readable connection through a new DataDbHelper. Setting helper marks the
     * connection as owned, which is what lets close() shut it.
     */
    public LogQuestionDao(Context context) {
        helper = new DataDbHelper(context);
        database = helper.getReadableDatabase();
    }

    /**
     * 初始化和更新数据使用，根据传入的删除命令执行删除动作
     */
    public void delete(String sqlString) {
        // Hands over this object's connection, whichever constructor supplied it, together with
        // the statement text.
        BaseStore.delete(database, sqlString);
    }
}
