/*
 * Manages the DataVersion table. insertAll bulk-loads string-array rows under a header of column
 * names, query maps a SELECT onto DataVersionModel objects, and delete hands a raw statement to
 * BaseStore.delete. A store built from a Context owns its connection; one built from an existing
 * database does not.
 */
package app.database.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.config.ExamManager;
import app.database.DataDbHelper;
import com.selsavik.realestate.models.tbmodel.DataVersionModel;

import java.util.ArrayList;
import java.util.List;

public class DataVersionStore {
    public SQLiteDatabase db;
    public DataDbHelper helper;

    public DataVersionStore(Context context) {
        helper = new DataDbHelper(context);
        this.db = helper.getReadableDatabase();
    }

    public DataVersionStore(SQLiteDatabase database) {
        this.db = database;
    }

    /**
     * Unlike the Catalog insert, every column is used, starting at index 0. Header
     * {"DataFlag","dataFile"} yields INSERT INTO DataVersion ( DataFlag,dataFile ) VALUES(?,?),
     * and each row must have as many values as the header has names.
     */
    public boolean insertAll(List<String[]> records) {
        boolean opOK;
        StringBuffer sqlStr = new StringBuffer();
        StringBuffer sqlPlaceStr = new StringBuffer();

        int len = records.size();
        // With only a header, or an empty list, nothing is written and false is returned.
        if (len < 2) {
            opOK = false;
        } else {
            sqlStr.append(" INSERT INTO DataVersion ( ");
            for (int i = 0; i < records.get(0).length; i++) {
                if (i == 0) {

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
            db.beginTransaction();

            for (int p = 1; p < len; p++) {
                List<String> values = new ArrayList();      //值数组
                int fieldCount = records.get(p).length;
                for (int j = 0; j < fieldCount; j++) {   //从第一个字段开始
                    values.add(records.get(p)[j]);
                }

                // A failed row is printed and skipped, and the transaction still commits the
                // others. opOK becomes true regardless, so true means the batch ran, not that
                // every row was stored.
                try {
                    db.execSQL(sqlStr.toString(), values.toArray());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            db.setTransactionSuccessful();
            db.endTransaction();
            opOK = true;
            if(ExamManager.logEnabled)
            Log.i("DataVersionCoreData", "=====初始化。批量插入数据");
        }
        return opOK;
    }

    /**
     * close acts only when the Context constructor set helper. It nulls db, so a second call does
     * nothing.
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
     * sql must supply all seven columns read below. If an exception is thrown, the rows read so
     * far are returned, and the cursor is closed either way.
     */
    public List<DataVersionModel> query(String sql) {
        List<DataVersionModel> versions = new ArrayList<DataVersionModel>();
        try (Cursor cursor = db.rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                DataVersionModel item = new DataVersionModel();
                item.setDataFlag(cursor.getString(cursor.getColumnIndex("DataFlag")));
                item.setDataFile(cursor.getString(cursor.getColumnIndex("dataFile")));
                item.setDataSequence(cursor.getInt(cursor.getColumnIndex("DataSequence")));
                item.setS2_ExamCode(cursor.getString(cursor.getColumnIndex("s2_ExamCode")));
                item.setS3_SubExamCode(cursor.getString(cursor.getColumnIndex("s3_SubExamCode")));
                item.setS4_ExamPeriod(cursor.getString(cursor.getColumnIndex("s4_ExamPeriod")));
                item.setS5_ExamPaperTypeCode(cursor.getString(cursor.getColumnIndex("s5_ExamPaperTypeCode")));

                versions.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versions;
    }

    /**
     * 初始化和更新数据使用，根据传入的删除命令执行删除动作
     */
    public void delete(String sqlString) {
        // Errors are printed and swallowed inside BaseStore.delete, and nothing is logged here.
        BaseStore.delete(db, sqlString);
    }
}
