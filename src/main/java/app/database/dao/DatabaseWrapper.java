/*
 * Holds a caller-supplied SQLiteDatabase so delete statements can go to BaseStore.delete without
 * opening or closing a connection.
 */
package app.database.dao;

import android.database.sqlite.SQLiteDatabase;

public class DatabaseWrapper {
    public SQLiteDatabase database;

    public  DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * 初始化和更新数据使用，根据传入的删除命令执行删除动作
     */
    public void delete(String sqlString) {
        BaseStore.delete(database, sqlString);
    }
}
