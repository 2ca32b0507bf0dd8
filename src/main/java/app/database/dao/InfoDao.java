/*
 * Wraps the Info table with three operations: a bulk insert that takes its column names from a
 * header row, a raw-SQL delete, and a query that turns each result row into an InfoModel. The SQL
 * for delete and query comes whole from the caller. Only insertAll builds its own statement, and
 * it binds each value as a parameter. The Context constructor opens a database through
 * DataDbHelper that close() later releases. The SQLiteDatabase constructor borrows a handle that
 * close() leaves open, and no method may run after close() has set db to null.
 */
package app.database.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.config.ExamManager;
import app.database.DataDbHelper;
import com.selsavik.realestate.models.tbmodel.InfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯列表
 */

public class InfoDao {
    public DataDbHelper dbHelper;
    public SQLiteDatabase db;

    //正常情况下使用的构造函数
    public InfoDao(Context context){
        // Owned handle: dbHelper is set, so close() will close this db.
        this.dbHelper = new DataDbHelper(context);
        this.db = this.dbHelper.getReadableDatabase();
    }
    //初始化数据表时，使用的构造函数
    public InfoDao(SQLiteDatabase db){
        // Borrowed handle: dbHelper stays null, so close() leaves this db open.
        this.db = db;
    }
    /**
     * 初始化专用，批量往数据表插入数据(初始化核心数据表)
     * @param data   批量数据，列表中的每一项都是数组形式
     */
    public boolean insertAll(List<String[]> data ) {
        StringBuffer strSqlQuestion = new StringBuffer();
        StringBuffer strSqlValue = new StringBuffer();
        // Fewer than two entries means no data row follows the header, so false is returned before
        // any transaction starts.
        if(data.size()<2){
            return false;
        }
        strSqlQuestion.append(" INSERT INTO Info ( ");
        // Header index 0 is skipped here, and value index 0 of each row is skipped below, so
        // positions line up. Example: a header of four entries gives three column names and
        // VALUES(?,?,?).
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
        // The whole batch runs in one transaction, so the rows that succeed are committed together
        // at endTransaction.
        db.beginTransaction(); //手动设置开始事务
        for (int i=1;i<data.size();i++) {
            //批量处理
            List<Object> strAttr= new ArrayList<>();
            // Each row's values are bound in header order, so a value's position must match the
            // position of its column name.
            for(int k=1;k<data.get(i).length;k++){
                strAttr.add(data.get(i)[k]);
            }
            // A failing row is only logged. The transaction is still marked successful, so the
            // remaining rows commit, but false is returned.
            try{
                db.execSQL(strSqlQuestion.toString() , strAttr.toArray());
            }catch(Exception err){
                err.printStackTrace();
                opOK = false;
            }
        }
        db.setTransactionSuccessful(); //设置事务处理成功，不设置会自动回滚不提交
        db.endTransaction(); //处理完成
        // Logged only when ExamManager.logEnabled is true, whatever opOK holds.
        if(ExamManager.logEnabled) {Log.i("InfoCoreData", "=====初始化。批量插入数据");
        }
        return opOK;
    }

    // 关闭数据库连接
    public void close(){
        // A borrowed handle is not closed; an owned one is closed and db is set to null, so a
        // second call does nothing.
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
        // Runs whatever SQL it is given; errors are printed and swallowed, and the statement is
        // still logged.
        try{
            db.execSQL(sqlString);
        }catch (Exception err){
            err.printStackTrace();
        }
        if(ExamManager.logEnabled) {
            Log.i("InfoCoreData", "=====删除数据" + sqlString);
        }
    }

    /**
     * 根据传入的查询语句返回相应的记录列表
     * @param sqlString 查询语句
     */
    public List<InfoModel> queryInfos(String sqlString) {
        List<InfoModel> models = new ArrayList<>();
        InfoModel infoModel;
        // The query must return all fourteen columns read below, including s2_ExamCode and
        // s3_SubExamCode. A missing one throws, and the rows already read are returned; the
        // cursor is closed either way.
        try (Cursor cursor = db.rawQuery(sqlString, null)) {
            while (cursor.moveToNext()) {
                infoModel = new InfoModel();
                // s1_Id and s12_Visit are read as ints, and every other column as a string.
                infoModel.setS1_Id(cursor.getInt(cursor.getColumnIndex("s1_Id")));
                infoModel.setS2_CellType(cursor.getString(cursor.getColumnIndex("s2_CellType")));
                infoModel.setS3_Func(cursor.getString(cursor.getColumnIndex("s3_Func")));
                infoModel.setS4_Title(cursor.getString(cursor.getColumnIndex("s4_Title")));
                infoModel.setS5_Detail(cursor.getString(cursor.getColumnIndex("s5_Detail")));
                infoModel.setS6_Content(cursor.getString(cursor.getColumnIndex("s6_Content")));
                infoModel.setS7_Url(cursor.getString(cursor.getColumnIndex("s7_Url")));
                infoModel.setS8_Image1(cursor.getString(cursor.getColumnIndex("s8_Image1")));
                infoModel.setS9_Image2(cursor.getString(cursor.getColumnIndex("s9_Image2")));
                infoModel.setS10_Image3(cursor.getString(cursor.getColumnIndex("s10_Image3")));
                infoModel.setS11_Date(cursor.getString(cursor.getColumnIndex("s11_Date")));
                infoModel.setS12_Visit(cursor.getInt(cursor.getColumnIndex("s12_Visit")));

                infoModel.setS2_ExamCode(cursor.getString(cursor.getColumnIndex("s2_ExamCode")));
                infoModel.setS3_SubExamCode(cursor.getString(cursor.getColumnIndex("s3_SubExamCode")));

                models.add(infoModel);
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
        // An empty list means either no match or an error before the first row.
        return models;
    }
}
