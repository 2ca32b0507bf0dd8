/*
 * Reads rows of caller-written SQL queries into ReplyModel objects and forwards delete statements
 * to BaseStore.delete. The connection is either supplied by the caller or opened through a new
 * DataDbHelper in the Context constructor, and it is shared by both methods.
 */
package app.database.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.database.DataDbHelper;

import com.selsavik.realestate.models.tbmodel.ReplyModel;

import java.util.ArrayList;
import java.util.List;

public class ReplyDao {

    public DataDbHelper helper;
    public SQLiteDatabase database;

    public ReplyDao(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * 查询
     * @param sqlCondition 完整的sql查询语句
     */
    public List<ReplyModel> queryReplies(String sqlCondition)
    {
        // The seven fields are read by column name, the same names NoteDao reads, so column order
        // is irrelevant. An exception is printed, and the replies read so far are returned.
        List<ReplyModel> arrayList = new ArrayList<ReplyModel>();

        try
        {
            Cursor myCursor = database.rawQuery(sqlCondition, null);
            while (myCursor.moveToNext()) {
                ReplyModel model = new ReplyModel();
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

    public ReplyDao(Context context) {
        helper = new DataDbHelper(context);
        // Opens a readable connection through a new DataDbHelper and keeps the helper in the
        // public field alongside it.
        database = helper.getReadableDatabase();
    }

    /**
     * 初始化和更新数据使用，根据传入的删除命令执行删除动作
     */
    public void delete(String sqlString) {
        // Passes whichever connection the constructor supplied, together with the statement text.
        BaseStore.delete(database, sqlString);
    }
}
