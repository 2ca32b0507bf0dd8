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
     * Closes db only when this store opened it; a database from the caller stays open.
     */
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
     * 初始化和更新数据使用，根据传入的删除命令执行删除动作
     */
    public void delete(String sqlString) {
        delete(db, sqlString);
    }

    /**
     * Runs a delete command on database; errors are printed and swallowed, like ExamDao.delete.
     */
    public static void delete(SQLiteDatabase database, String sqlString) {
        try {
            database.execSQL(sqlString);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }
}
