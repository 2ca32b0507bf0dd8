/*
 * Looks up a numeric property for the current exam in the Property table, matched by a
 * caller-built where clause plus a bound property key. If no row matches, a random value in the
 * given range is inserted under the current exam's codes and returned. Otherwise the first row's
 * value is increased by a random amount per day since the current user's login date, written back
 * and returned. Both paths open a new DbConnection and close and clear its database before
 * returning.
 */
package app.data.property;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import lib.support.app.UiUtils;

import app.config.ExamConstants;
import app.config.ExamManager;
import app.database.dao.DbConnection;

import com.selsavik.realestate.models.tbmodel.ExamModel;
import com.selsavik.realestate.models.tbmodel.PropertyModel;
import com.selsavik.realestate.models.tbmodel.UserInfoModel;

import java.util.ArrayList;
import java.util.Random;

public class PropertyStore {
    public DbConnection helper;
    public Context context;
    public PropertyStore(Context context) {
        this.context = context;
    }
    /**
     * Requires rangeMax >= rangeMin on the miss path, or nextInt gets a non-positive bound and
     * throws; ExamManager.currentExam must also be set there.
     */
    public String resolvePropertyValue(String examWhereClause, String propKey, int rangeMin, int rangeMax) {
        int result;
        helper = new DbConnection(context);

        // Only propKey is bound as a parameter; examWhereClause is inserted into the SQL text as
        // given.
        String sql = "select * from Property where " + examWhereClause + " AND s4_propKey=?";
        ArrayList<PropertyModel> list = new ArrayList<>();
        try {
            Cursor cursor = helper.database.rawQuery(sql, new String[]{propKey});
            while (cursor.moveToNext()) {
                PropertyModel model = new PropertyModel();
                model.setS1_Id(cursor.getInt(cursor.getColumnIndex("s1_Id")));
                model.setS2_ExamCode(cursor.getString(cursor.getColumnIndex("s2_ExamCode")));
                model.setS3_SubExamCode(cursor.getString(cursor.getColumnIndex("s3_SubExamCode")));
                model.setS4_propKey(cursor.getString(cursor.getColumnIndex("s4_propKey")));
                model.setS5_propValue(cursor.getString(cursor.getColumnIndex("s5_propValue")));
                list.add(model);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list.size() == 0) {
            //随机生成属性
            Random random = new Random();
            // Example: rangeMin 10 and rangeMax 20 give nextInt(11), which is 0 to 10, so the
            // result is 10 to 20 inclusive.
            result = random.nextInt(rangeMax + 1- rangeMin) + rangeMin;
            ExamModel currentExam = ExamManager.currentExam;
            // The id 1 is never written, because the insert below leaves out s1_Id.
            PropertyModel propertyModel = new PropertyModel(1, currentExam.s2_ExamCode, currentExam.s3_SubExamCode, propKey, String.valueOf(result));
            if (propertyModel.isEmpty()) {
                Log.e("PropertyCoreData",
                        "=====PropertyCoreData->insertProperty \u4fdd\u5b58\u6570\u636e\u5931\u8d25,\u53c2\u6570 propertyModel \u4e3aEmpty");
            } else {
                ContentValues values = new ContentValues();
                values.put("s2_ExamCode", propertyModel.s2_ExamCode);
                values.put("s3_SubExamCode", propertyModel.s3_SubExamCode);
                values.put("s4_propKey", propertyModel.s4_propKey);
                values.put("s5_propValue", propertyModel.s5_propValue);
                try {
                    helper.database.insert("Property", null, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (ExamManager.logEnabled) {
                    Log.i("PropertyCoreData",
                            "=====\u63d2\u5165\u4e00\u6761\u6570\u636e\u5230Property\u8868:" + propertyModel.toString());
                }
            }
            // The database is closed and set to null so the helper holds no open handle after this
            // call.
            helper.database.close();
            helper.database = null;
            return String.valueOf(result);
        }

        // Only the first matching row counts, and a non-numeric stored value throws
        // NumberFormatException here.
        result = Integer.valueOf(list.get(0).s5_propValue);
        //随机浮动的
        UserInfoModel currentUser = ExamConstants.currentUser;
        // With no current user, days is 0 and the stored value comes back unchanged.
        int days = (int) (currentUser != null
                ? UiUtils.Tools.daysBetween(currentUser.s8_LoginDate, UiUtils.Tools.getCurrentTime()) : 0L);
        Random rand = new Random();
        // days since last login times a random factor between 80 and 200
        int randRange = 80 + rand.nextInt(121);

        // Example: a stored 500, 3 days and a randRange of 100 give 500 + 100 × 3 = 800.
        result = result + randRange * days;
        String propValue = String.valueOf(result);
        // This update rewrites every row that matches, not just the first one read.
        String sql1 = "update Property set s5_propValue=?   where " + examWhereClause
                + " AND s4_propKey=?";
        try {
            helper.database.execSQL(sql1, new Object[]{propValue, propKey});
        } catch (Exception e) {
            e.printStackTrace();
        }
        SQLiteDatabase db = helper.database;
        // The check skips closing if the database was already cleared.
        if (db != null) {
            db.close();
            helper.database = null;
        }

        return propValue;
    }
}
