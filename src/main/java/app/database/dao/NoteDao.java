/*
 * Reads rows of caller-written SQL queries into NoteModel objects and forwards delete statements
 * to BaseStore.delete. The connection is either handed in by the caller or opened through
 * DataDbHelper by the Context constructor. close() shuts only the second kind, recognised by
 * helper being set.
 */
package app.database.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.database.DataDbHelper;

import com.selsavik.realestate.models.tbmodel.NoteModel;

import java.util.ArrayList;
import java.util.List;

public class NoteDao {

    public DataDbHelper helper;
    public SQLiteDatabase database;

    /**
     * The caller owns this database and closes it; close() below leaves it open.
     */
    public NoteDao(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * A caller-supplied connection is left untouched. An owned one is closed and nulled, after
     * which queryNotes returns an empty list from its catch block.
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
     * 查询
     * @param sqlCondition 完整的sql查询语句
     */
    public List<NoteModel> queryNotes(String sqlCondition)
    {
        // The seven fields are read by column name, so column order in the query is irrelevant.
        // Any exception is printed, and the notes collected up to that point are returned.
        List<NoteModel> arrayList = new ArrayList<NoteModel>();

        try
        {
            Cursor myCursor = database.rawQuery(sqlCondition, null);
            while (myCursor.moveToNext()) {
                NoteModel model = new NoteModel();
                model.setS1_Id(myCursor.getInt(myCursor.getColumnIndex("s1_Id")));
                model.setS2_ExamCode(myCursor.getString(myCursor.getColumnIndex("s2_ExamCode")));
                model.setS3_SubExamCode(myCursor.getString(myCursor.getColumnIndex("s3_SubExamCode")));
                model.setS4_QuestionId(myCursor.getInt(myCursor.getColumnIndex("s4_QuestionId")));
                model.setS5_CreateDate(myCursor.getString(myCursor.getColumnIndex("s5_CreateDate")));
                model.setS6_HasPracticed(myCursor.getInt(myCursor.getColumnIndex("s6_HasPracticed")));
                model.setS7_Content(myCursor.getString(myCursor.getColumnIndex("s7_Content")));

                arrayList.add(model);
            }
            myCursor.close();

        } catch(Exception e)
        {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Sets helper and opens a readable connection through it, making the connection one that
     * close() will shut.
     */
    public NoteDao(Context context) {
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
