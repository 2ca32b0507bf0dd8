/*
 * Wraps the ExamPaperType table with three operations: a bulk insert that takes a header row plus
 * data rows, a raw-SQL delete, and a lookup of a paper type name by its code within the current
 * exam. Each method works on db directly, and the constructor decides who owns it. The Context
 * constructor opens a database through DataDbHelper that close() releases. The SQLiteDatabase
 * constructor borrows a handle that close() leaves open.
 */
package app.database.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.config.ExamManager;
import app.database.DataDbHelper;
import com.selsavik.realestate.models.tbmodel.ExamPaperTypeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试类型列表
 */

public class ExamPaperTypeDao {
    public DataDbHelper dbHelper;
    public SQLiteDatabase db;

    //初始化数据表时，使用的构造函数
    public ExamPaperTypeDao(SQLiteDatabase db){
        this.db = db;
    }
    //正常情况下使用的构造函数
    public ExamPaperTypeDao(Context context){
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
        // Needs the header row plus at least one data row; otherwise it returns false without
        // touching the database.
        if(data.size()<2){
            return false;
        }
        strSqlQuestion.append(" INSERT INTO ExamPaperType ( ");
        // Column names start at header index 1, and values start at index 1 of each data row,
        // giving one ? per column.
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
            for(int k=1;k<data.get(i).length;k++){
                strAttr.add(data.get(i)[k]);
            }
            // A failing row is logged and skipped. The other rows are still committed, but false is
            // returned.
            try{
                db.execSQL(strSqlQuestion.toString() , strAttr.toArray());
            }catch(Exception err){
                err.printStackTrace();
                opOK = false;
            }
        }
        db.setTransactionSuccessful(); //设置事务处理成功，不设置会自动回滚不提交
        db.endTransaction(); //处理完成
        if(ExamManager.logEnabled) {Log.i("ExamPaperTypeCoreData", "=====初始化。批量插入数据");
        }
        return opOK;
    }
    // 关闭数据库连接
    public void close(){
        // A borrowed handle (dbHelper null) is not closed; after closing, db is null, so a second
        // call does nothing.
        if(this.dbHelper==null){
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
        // Any SQL text is run, and failures are printed and swallowed; the log line below is
        // written either way.
        try{
            db.execSQL(sqlString);
        }catch (Exception err){
            err.printStackTrace();
        }
        if(ExamManager.logEnabled) {
            Log.i("ExamPaperTypeCoreData", "=====删除数据:" + sqlString);
        }
    }

    /**
     * 根据种类代码获得种类名称
     * @param typeCode 种类代码
     */
    public String getTypeName(String typeCode){
        // typeCode must not be null, because equals is called on it before the try; an empty code
        // gives "" without a query.
        if(typeCode.equals("")){
            return "";
        }
        List<ExamPaperTypeModel> list = new ArrayList<>();
        // The code is bound as a parameter, while ExamManager.examClause is pasted in as SQL text.
        String strSql = "select s1_Id,s2_ExamCode,s4_typeCode,s5_typeName from ExamPaperType where "+ExamManager.examClause+
                " AND s4_typeCode=? ";
        try {
            Cursor cursor = db.rawQuery(strSql,new String[]{typeCode});
            while (cursor.moveToNext()) {
                ExamPaperTypeModel model = new ExamPaperTypeModel();
                model.setS1_Id(cursor.getInt(cursor.getColumnIndex("s1_Id")));
                model.setS2_ExamCode(cursor.getString(cursor.getColumnIndex("s2_ExamCode")));
                model.setS4_typeCode(cursor.getString(cursor.getColumnIndex("s4_typeCode")));
                model.setS5_typeName(cursor.getString(cursor.getColumnIndex("s5_typeName")));
                list.add(model);
            }
            cursor.close();
        } catch (Exception err) {
            err.printStackTrace();
        }
        // All matching rows are read, but only the first one's s5_typeName is returned; no row, or
        // an error, gives "".
        if(list.size()>0){
            return list.get(0).s5_typeName;
        }else{
            return "";
        }
    }
}
