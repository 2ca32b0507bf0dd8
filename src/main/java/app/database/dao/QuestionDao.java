/*
 * Loads tabular question data into the Question table and reads it back as QuestionModel objects.
 * insertQuestions takes rows of string cells whose first row names the columns, builds one
 * parameterized INSERT from that row and runs each later row inside a single transaction. count,
 * delete and queryQuestions run caller-written SQL text directly on the shared connection. close()
 * shuts the connection only when the Context constructor opened it, since only that constructor
 * sets helper.
 */
package app.database.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.config.ExamManager;
import app.database.DataDbHelper;

import com.selsavik.realestate.models.tbmodel.QuestionModel;

import java.util.ArrayList;
import java.util.List;

public class QuestionDao {

    public Context context;
    public DataDbHelper helper;
    public SQLiteDatabase database;

    /**
     * Wraps a caller-supplied connection. helper stays null, so close() leaves it open.
     */
    public QuestionDao(SQLiteDatabase database) {
        this.database = database;
    }

    public boolean insertQuestions(List<String[]> result)
    {
        StringBuffer sqlHead = new StringBuffer();
        StringBuffer sqlValue = new StringBuffer();
        // At least one header row and one data row are needed. With fewer, nothing is built and
        // false is returned.
        if (result.size() < 2){
            return false;
        }
        sqlHead.append(" INSERT INTO Question ( ");
        // Column 0 is skipped in the header and in every data row, so cell i of a data row binds
        // to the column named by header cell i. For a header {x, s2_ExamCode, s9_Question} the
        // statement becomes " INSERT INTO Question ( s2_ExamCode,s9_Question)  VALUES(?,?)".
        for (int i = 1; i < result.get(0).length; i++){
            // A comma goes before every name except the first, keeping column names and
            // placeholders in step.
            if(i != 1){
                sqlHead.append(",");
                sqlValue.append(",");
            }
            String content = result.get(0)[i];
            // Only the last header cell is checked, and only for a trailing 65279 character. It is
            // cut so that character does not become part of the final column name in the SQL.
            if (i == result.get(0).length -1 && content.charAt(content.length() - 1) == 65279){ //去除后面不认识的字符.
                content = content.substring(0, content.length() - 1);
            }
            sqlHead.append(content);
            sqlValue.append("?");
        }
        sqlHead.append(") ");
        sqlHead.append(" VALUES(");
        sqlHead.append(sqlValue);
        sqlHead.append(")");

        boolean opOK = true;
        // All inserts share one transaction, so they are written together when it ends rather than
        // committed row by row.
        database.beginTransaction();
        for (int j = 1; j < result.size();j++){
            List<String> args = new ArrayList<>();
            // Cells from index 1 onward are bound, in order, to the statement's placeholders.
            for (int k = 1; k < result.get(j).length;k++){
                args.add(result.get(j)[k]);
            }
            // A failing row is printed and makes the result false, but the loop goes on with the
            // remaining rows.
            try{
                database.execSQL(sqlHead.toString(), args.toArray());
            }catch(Exception e){
                e.printStackTrace();
                opOK = false;
            }
        }
        // The transaction is always marked successful, so the rows that worked are committed, but
        // false is returned if any row failed.
        database.setTransactionSuccessful();
        database.endTransaction();
        // This line is logged only when the ExamManager flag is on, and whether or not any row
        // failed.
        if(ExamManager.logEnabled){
            Log.i("QuestionCoreData", "=====初始化。批量插入数据");
        }
        return opOK;
    }

    /**
     * Leaves a caller-supplied connection open. An owned one is closed and nulled, after which
     * count returns 0, queryQuestions returns an empty list and delete only prints the error.
     */
    public void close() {
        if(helper == null)
            return;
        if (database != null) {
            database.close();
            database = null;
        }
    }

    /**
     * 以数字方式返回查询结果的数量
     * @param sqlCondition 完整的sql查询语句
     */
    public int count(String sqlCondition) {
        // The value is the cursor's row count, so a SELECT COUNT(*) statement returns 1. Any
        // exception returns 0.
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
     * 删除记录
     * @param sql 完整的sql语句
     */
    public void delete(String sql) {
        // Unlike the other DAOs here, this runs the statement itself with execSQL. An error is
        // printed and swallowed, and the log line below is still written when logging is on.
        try {
            database.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ExamManager.logEnabled) {
            Log.i("QuestionCoreData", "=====删除数据"+sql);
        }
    }

    /**
     * 查询
     * @param sqlCondition 完整的sql查询语句
     */
    public List<QuestionModel> queryQuestions(String sqlCondition)
    {
        // Twenty-five fields, including dataFlag, are read by column name, so their order in the
        // SELECT does not matter. On any exception, the models built so far are returned.
        List<QuestionModel> arrayList = new ArrayList<QuestionModel>();

        try
        {
            Cursor myCursor = database.rawQuery(sqlCondition, null);
            while (myCursor.moveToNext()) {
                QuestionModel model = new QuestionModel();
                model.setS1_Id(myCursor.getInt(myCursor.getColumnIndex("s1_Id")));
                model.setDataFlag(myCursor.getString(myCursor.getColumnIndex("dataFlag")));
                model.setS2_ExamCode(myCursor.getString(myCursor.getColumnIndex("s2_ExamCode")));
                model.setS3_SubExamCode(myCursor.getString(myCursor.getColumnIndex("s3_SubExamCode")));
                model.setS4_ExamPeriod(myCursor.getString(myCursor.getColumnIndex("s4_ExamPeriod")));
                model.setS5_ExamPaperTypeCode(myCursor.getString(myCursor.getColumnIndex("s5_ExamPaperTypeCode")));
                model.setS6_SectionNum(myCursor.getInt(myCursor.getColumnIndex("s6_SectionNum")));
                model.setS7_QuestionNum(myCursor.getInt(myCursor.getColumnIndex("s7_QuestionNum")));
                model.setS8_QuestionTypeCode(myCursor.getString(myCursor.getColumnIndex("s8_QuestionTypeCode")));
                model.setS9_Question(myCursor.getString(myCursor.getColumnIndex("s9_Question")));
                model.setS10_OptionA(myCursor.getString(myCursor.getColumnIndex("s10_OptionA")));
                model.setS11_OptionA_Desc(myCursor.getString(myCursor.getColumnIndex("s11_OptionA_Desc")));
                model.setS12_OptionB(myCursor.getString(myCursor.getColumnIndex("s12_OptionB")));
                model.setS13_OptionB_Desc(myCursor.getString(myCursor.getColumnIndex("s13_OptionB_Desc")));
                model.setS14_OptionC(myCursor.getString(myCursor.getColumnIndex("s14_OptionC")));
                model.setS15_OptionC_Desc(myCursor.getString(myCursor.getColumnIndex("s15_OptionC_Desc")));
                model.setS16_OptionD(myCursor.getString(myCursor.getColumnIndex("s16_OptionD")));
                model.setS17_OptionD_Desc(myCursor.getString(myCursor.getColumnIndex("s17_OptionD_Desc")));
                model.setS18_CorrectOption(myCursor.getString(myCursor.getColumnIndex("s18_CorrectOption")));
                model.setS19_Analysis(myCursor.getString(myCursor.getColumnIndex("s19_Analysis")));
                model.setS20_OptionE(myCursor.getString(myCursor.getColumnIndex("s20_OptionE")));
                model.setS21_OptionE_Desc(myCursor.getString(myCursor.getColumnIndex("s21_OptionE_Desc")));
                model.setS22_Note(myCursor.getString(myCursor.getColumnIndex("s22_Note")));
                model.setS23_OptionX(myCursor.getString(myCursor.getColumnIndex("s23_OptionX")));
                model.setS24_OptionX_Desc(myCursor.getString(myCursor.getColumnIndex("s24_OptionX_Desc")));

                arrayList.add(model);
            }
            myCursor.close();

        } catch(Exception e)
        {
            e.printStackTrace();
        }
        return arrayList;
    }

    public QuestionDao(Context context) {
        // Only this constructor stores the context and sets helper, opening its own readable
        // connection that close() may later shut.
        this.context = context;
        helper = new DataDbHelper(context);
        database = helper.getReadableDatabase();

    }
}
