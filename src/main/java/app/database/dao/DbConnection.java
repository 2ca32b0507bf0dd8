/*
 * Opens a readable database through a new DataDbHelper at construction and exposes both as public
 * fields, which nothing here closes.
 */
package app.database.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.DataDbHelper;

public class DbConnection {

    public DataDbHelper helper;
    public SQLiteDatabase database;

    public DbConnection(Context context) {
        helper = new DataDbHelper(context);
        database = helper.getReadableDatabase();
    }
}
