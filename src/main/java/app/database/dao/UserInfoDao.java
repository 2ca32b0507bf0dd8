/*
 * Reads rows of caller-written SQL queries into UserInfoModel objects, one model per row. The
 * connection is either handed in by the caller or opened through a new DataDbHelper by the Context
 * constructor, and queryUsers uses whichever one the database field holds.
 */
package app.database.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.database.DataDbHelper;

import com.selsavik.realestate.models.tbmodel.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

public class UserInfoDao {

    public DataDbHelper helper;
    public SQLiteDatabase database;

    public UserInfoDao(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * 查询
     * @param sqlCondition 完整的sql查询语句
     */
    public List<UserInfoModel> queryUsers(String sqlCondition)
    {
        // The eight fields are looked up by column name, so the SELECT may list them in any order.
        // If a lookup or read throws, the error is printed and the users read so far are returned,
        // possibly none.
        List<UserInfoModel> arrayList = new ArrayList<UserInfoModel>();

        try
        {
            Cursor myCursor = database.rawQuery(sqlCondition, null);
            while (myCursor.moveToNext()) {
                UserInfoModel model = new UserInfoModel();
                model.setS1_Id(myCursor.getInt(myCursor.getColumnIndex("s1_Id")));
                model.setS2_UserCode(myCursor.getString(myCursor.getColumnIndex("s2_UserCode")));
                model.setS3_Phone(myCursor.getString(myCursor.getColumnIndex("s3_Phone")));
                model.setS4_UserName(myCursor.getString(myCursor.getColumnIndex("s4_UserName")));
                model.setS5_Password(myCursor.getString(myCursor.getColumnIndex("s5_Password")));
                model.setS6_Email(myCursor.getString(myCursor.getColumnIndex("s6_Email")));
                model.setS7_RegisterDate(myCursor.getString(myCursor.getColumnIndex("s7_RegisterDate")));
                model.setS8_LoginDate(myCursor.getString(myCursor.getColumnIndex("s8_LoginDate")));

                arrayList.add(model);
            }
            myCursor.close();

        } catch(Exception e)
        {
            e.printStackTrace();
        }
        return arrayList;
    }

    public UserInfoDao(Context context) {
        helper = new DataDbHelper(context);
        // Opens a readable connection through the new helper, and both stay in public fields for
        // later use.
        database = helper.getReadableDatabase();
    }
}
