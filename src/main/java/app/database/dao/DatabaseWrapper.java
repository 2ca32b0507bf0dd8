package app.database.dao;

import android.database.sqlite.SQLiteDatabase;

/**
 * Holds a database reference only. It neither opens nor closes it.
 */
public class DatabaseWrapper {
    public SQLiteDatabase database;

    public  DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }
}
