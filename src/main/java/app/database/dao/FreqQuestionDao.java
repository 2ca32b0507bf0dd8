package app.database.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.DataDbHelper;

/**
 * QuestionLoader reads FreqQuestion rows through db directly. This class only opens and closes it.
 */
public class FreqQuestionDao {
    public DataDbHelper dbHelper;
    public SQLiteDatabase db;

    public FreqQuestionDao(SQLiteDatabase db){
        //初始化数据表时，使用的构造函数
        this.db = db;
    }
    public FreqQuestionDao(Context context){
        //正常情况下使用的构造函数
        this.dbHelper = new DataDbHelper(context);
        this.db = this.dbHelper.getReadableDatabase();
    }
    // 关闭数据库连接
    public void close(){
        // Only closes a database this DAO opened itself, not a handle passed in by the caller.
        if (dbHelper == null) {
            return;
        }
        if (db != null) {
            db.close();
            db = null;
        }
    }

    /**
     * 初始化和更新数据使用，根据传入的删除命令执行删除动作
     */
    public void delete(String sqlString) {
        BaseStore.delete(db, sqlString);
    }
}
