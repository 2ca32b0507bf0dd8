/*
 * Wraps the Exam table of the app's SQLite database with four operations: a bulk insert for
 * seeding, a raw-SQL delete, a query that maps rows to ExamModel, and a lookup of a sub-exam name
 * by its code. The lookup builds its SQL and runs it through the query method, so both share one
 * column mapping. The Context constructor opens its own database through DataDbHelper, and close()
 * releases it. The SQLiteDatabase constructor borrows a handle that close() leaves open. Every
 * method uses db, so none may run after close() has set it to null.
 */
package app.database.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.config.ExamManager;
import app.database.DataDbHelper;
import com.selsavik.realestate.models.tbmodel.ExamModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试列表
 */

public class ExamDao {
    public DataDbHelper dbHelper;
    public SQLiteDatabase db;

    //初始化数据表时，使用的构造函数
    public ExamDao(SQLiteDatabase db){
        this.db = db;
    }
    //正常情况下使用的构造函数
    public ExamDao(Context context){
        this.dbHelper = new DataDbHelper(context);
        this.db = this.dbHelper.getReadableDatabase();
    }

    /**
     * 初始化专用，批量往数据表插入数据(初始化核心数据表)
     * @param data   批量数据，列表中的每一项都是数组形式
     */
    public boolean insertAll(List<String[]> data ) {
        StringBuffer strSqlQuestion = new StringBuffer();
        StringBuffer strSqlValue = new StringBuffer();
        // Entry 0 is the header of column names, so at least one data row must follow it; fewer
        // than two entries returns false before any transaction starts.
        if(data.size()<2){
            return false;
        }
        strSqlQuestion.append(" INSERT INTO Exam ( ");
        // Header index 0 is skipped, as is index 0 of every data row below, so names and values
        // stay aligned. Example: header {x, s2_ExamCode, s4_ExamName} gives INSERT INTO Exam (
        // s2_ExamCode,s4_ExamName ) VALUES(?,?).
        for(int n=1;n<data.get(0).length;n++){
            if(n!=1){
                strSqlQuestion.append(",");
                strSqlValue.append(",");
            }
            strSqlQuestion.append(data.get(0)[n]);
            strSqlValue.append("?");
        }
        strSqlQuestion.append(" ) ");
        strSqlQuestion.append(" VALUES(");
        strSqlQuestion.append(strSqlValue);//注意开头不能为逗号
        strSqlQuestion.append(")");
        boolean opOK = true;
        db.beginTransaction(); //手动设置开始事务
        for (int i=1;i<data.size();i++) {
            //批量处理
            List<Object> strAttr= new ArrayList<>();
            // Values are passed as bind arguments, so quotes inside the data need no escaping.
            for(int k=1;k<data.get(i).length;k++){
                strAttr.add(data.get(i)[k]);
            }
            // A failing row is logged and skipped. The other rows are still committed, but false is
            // returned, so the caller does not take the import as done.
            try{
                db.execSQL(strSqlQuestion.toString() , strAttr.toArray());
            }catch(Exception err){
                err.printStackTrace();
                opOK = false;
            }
        }

        db.setTransactionSuccessful(); //设置事务处理成功，不设置会自动回滚不提交
        db.endTransaction(); //处理完成
        // Written only when ExamManager.logEnabled is set, and written whether or not a row
        // failed.
        if(ExamManager.logEnabled) {Log.i("ExamCoreData", "=====初始化。批量插入数据");
        }
        return opOK;
    }
    // 关闭数据库连接
    public void close(){
        // A null dbHelper means the handle was passed in, so it is left for its owner to close;
        // once closed, db is null and a second call does nothing.
        if(dbHelper==null){
            return;
        }
        if (db != null) {
            db.close();
            db = null;
        }
    }

    /**
     * 初始化和更新数据使用，根据传入的删除命令执行删除动作
     * @param sqlString 删除语句
     */
    public void delete(String sqlString){
        // Runs any SQL text as given, not only DELETE. Errors are printed and swallowed, so the
        // caller cannot tell that it failed.
        try{
            db.execSQL(sqlString);
        }catch (Exception err){
            err.printStackTrace();
        }
        if(ExamManager.logEnabled) {
            Log.i("ExamCoreData", "=====删除数据" + sqlString);
        }
    }

    /**
     * 根据传入的查询语句返回相应的记录列表
     * @param sqlString 查询语句
     */
    public List<ExamModel> queryExams(String sqlString) {
        List<ExamModel> models = new ArrayList<>();

        ExamModel model;
        // The query must return all five columns read below. If an exception stops the loop,
        // the rows already read are returned, and the cursor is closed either way.
        try (Cursor cursor = db.rawQuery(sqlString, null)) {
            while (cursor.moveToNext()) {
                model = new ExamModel();

                model.setS1_Id(cursor.getInt(cursor.getColumnIndex("s1_Id")));
                model.setS2_ExamCode(cursor.getString(cursor.getColumnIndex("s2_ExamCode")));
                model.setS3_SubExamCode(cursor.getString(cursor.getColumnIndex("s3_SubExamCode")));
                model.setS4_ExamName(cursor.getString(cursor.getColumnIndex("s4_ExamName")));
                model.setS5_SubExamName(cursor.getString(cursor.getColumnIndex("s5_SubExamName")));
                models.add(model);
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
        return models;
    }

    public String getSubExamName(String subExamCode){
        // An empty code returns "" without a query; a null code is not equal to "" and becomes the
        // text null through String.valueOf.
        if("".equals(subExamCode)){
            return "";
        }
        // 单引号转义后再拼入查询语句
        String sqlString = "select * from Exam where "+ ExamManager.buildExamCodeClause()+" And s3_SubExamCode='"+String.valueOf(subExamCode).replace("'", "''")+"'";
        List<ExamModel> examModels = queryExams(sqlString);
        // Only the first matching row's s5_SubExamName is used; no match, or a failed query, gives
        // "".
        if(examModels.size()>0){
            return examModels.get(0).s5_SubExamName;
        }
        return "";
    }
}
