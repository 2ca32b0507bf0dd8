/*
 * Loads and reads the Catalog table. insertCatalog bulk-inserts rows given as string arrays, where
 * the first array is a header of column names. query maps a full SELECT onto CatalogModel objects,
 * and delete runs any raw statement. A store built from a Context opens its own connection and
 * must be closed with close(); a store built from an existing SQLiteDatabase shares the caller's
 * connection and leaves it open.
 */
package app.database.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.config.ExamManager;
import app.database.DataDbHelper;
import com.selsavik.realestate.models.tbmodel.CatalogModel;

import java.util.ArrayList;
import java.util.List;

public class CatalogStore {

    public SQLiteDatabase db;
    public DataDbHelper helper;

    public CatalogStore(Context context) {
        helper = new DataDbHelper(context);
        this.db = helper.getReadableDatabase();
    }

    public CatalogStore(SQLiteDatabase database) {
        this.db = database;
    }
    //批量插入
    public boolean insertCatalog(List<String[]> records)
    {
        boolean opOK;
        StringBuffer sqlStr=new StringBuffer();
        StringBuffer sqlPlaceStr=new StringBuffer();

        int len=records.size();
        // records.get(0) is the header, so fewer than two arrays means there are no data rows;
        // nothing is written and false is returned.
        if(len<2) {
            opOK = false;
        }
        else {
            sqlStr.append(" INSERT INTO Catalog ( ");
                // Index 0 of the header and of every data row is skipped, so names and values stay
                // aligned only when each row has the same length as the header. For header
                // {"s1_Id","s2_ExamCode","s3_SubExamCode"} the statement becomes INSERT INTO
                // Catalog ( s2_ExamCode,s3_SubExamCode ) VALUES(?,?).
                for (int i = 1; i < records.get(0).length; i++) {//fieldIds,从第二个开始
                    if (i == 1) {

                    } else {
                        sqlStr.append(",");
                        sqlPlaceStr.append(",");
                    }
                    sqlStr.append(records.get(0)[i]);
                    sqlPlaceStr.append("?");
                }
            sqlStr.append(" ) ");
            sqlStr.append(" VALUES(");

            sqlStr.append(sqlPlaceStr);
            sqlStr.append(")");
            // All rows go in one transaction. A row whose insert throws is logged and skipped, the
            // remaining rows still commit, and false is returned.
            opOK = true;
            db.beginTransaction();

            for (int p = 1; p < len; p++) {
                List<String> values = new ArrayList();      //值数组
                int fieldCount=records.get(p).length;
                for (int j = 1; j <fieldCount; j++) {   //从第二个字段开始
                    values.add(records.get(p)[j]);
                }

                try {
                    db.execSQL(sqlStr.toString(), values.toArray());
                } catch (Exception e) {
                    e.printStackTrace();
                    opOK = false;
                }
            }
            db.setTransactionSuccessful();
            db.endTransaction();
            if(ExamManager.logEnabled)
            Log.i("CatalogCoreData", "=====初始化。批量插入数据");
        }
        return  opOK;

    }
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
     * whereClause is executed as a complete SQL statement, not appended to a DELETE. Failures are
     * printed and swallowed, and the log line is written either way.
     */
    public void delete(String whereClause)
    {
        try {
            db.execSQL(whereClause);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(ExamManager.logEnabled)
        Log.i("CatalogCoreData", "=====删除数据" + whereClause);

    }
    /**
     * sql must return all seven s1 to s7 columns read below. Any exception ends the loop, and the
     * rows read before it are still returned.
     */
    public List<CatalogModel> query(String sql) {
        List<CatalogModel> catalogs = new ArrayList<CatalogModel>();
        try {
            Cursor cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                CatalogModel item = new CatalogModel();
                item.setS1_Id(cursor.getInt(cursor.getColumnIndex("s1_Id")));
                item.setS2_ExamCode(cursor.getString(cursor.getColumnIndex("s2_ExamCode")));
                item.setS3_SubExamCode(cursor.getString(cursor.getColumnIndex("s3_SubExamCode")));
                item.setS4_SectionNum(cursor.getInt(cursor.getColumnIndex("s4_SectionNum")));
                item.setS5_ParentSectionNum(cursor.getInt(cursor.getColumnIndex("s5_ParentSectionNum")));
                item.setS6_SectionName(cursor.getString(cursor.getColumnIndex("s6_SectionName")));
                item.setS7_Lock(cursor.getInt(cursor.getColumnIndex("s7_Lock")));

                catalogs.add(item);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return catalogs;
    }

}
