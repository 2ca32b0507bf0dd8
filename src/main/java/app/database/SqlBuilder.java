/*
 * Each call builds a new DataDbHelper and returns its writable database. The caller owns that
 * database.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Opens data.db for the screens that run their own SQL. The caller closes the database.
 */
public class SqlBuilder {
    public static SQLiteDatabase openDatabase(Context context) {
        return new DataDbHelper(context).getWritableDatabase();
    }
}
