package app.database.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.DataDbHelper;

public class BaseStore {
    public DataDbHelper helper;
    public SQLiteDatabase db;

    public BaseStore(Context context) {
        helper=new DataDbHelper(context);
        db = helper.getReadableDatabase();
    }

    public BaseStore(SQLiteDatabase database) {
        this.db = database;
    }

    /**
     * Closes db even when it came from the caller through the second constructor.
     */
    public void close() {
        if (db != null) {
            db.close();
            db = null;
        }
    }

    /**
     * 初始化和更新数据使用，根据传入的删除命令执行删除动作; errors are printed and swallowed, like ExamDao.delete.
     */
    public void delete(String sqlString) {
        try {
            db.execSQL(sqlString);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }
}
