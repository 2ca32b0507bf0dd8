/*
 * Counts the rows that an arbitrary SQL query returns, and passes delete statements to
 * BaseStore.delete. It works on either a caller-supplied SQLiteDatabase or one it opens through
 * DataDbHelper, and close() shuts only the latter.
 */
package app.database.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.database.DataDbHelper;

public class CountDao {

    public DataDbHelper helper;
    public SQLiteDatabase database;

    /**
     * The caller owns this database and closes it; close() below leaves it open.
     */
    public CountDao(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * A non-null helper marks a connection this object opened itself. Only that one is closed, and
     * the field is then nulled so a second call does nothing.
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
     * The result is the cursor's row count, not a value read from it, so a SELECT COUNT(*) query
     * gives 1. Any exception, including a connection nulled by close(), gives 0.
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

    public CountDao(Context context) {
        helper = new DataDbHelper(context);
        database = helper.getReadableDatabase();
    }

    /**
     * 初始化和更新数据使用，根据传入的删除命令执行删除动作
     */
    public void delete(String sqlString) {
        BaseStore.delete(database, sqlString);
    }
}
