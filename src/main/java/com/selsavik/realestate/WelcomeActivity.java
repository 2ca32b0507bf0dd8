/*
 * Acts as a start screen with no interaction: it sets up exam state, makes sure a UserInfo row
 * exists and stamps its login time, then opens MainActivity and finishes itself.
 */
package com.selsavik.realestate;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import lib.support.app.UiUtils;

import app.config.ExamConstants;
import app.config.ExamManager;
import app.database.DataDbHelper;
import app.database.dao.UserInfoDao;
import app.net.ServerUtil;

import com.selsavik.realestate.models.tbmodel.UserInfoModel;

import java.util.List;

public class WelcomeActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        // Chosen before ExamManager is constructed on the next lines.
        ExamManager.serverBase = ServerUtil.selectDomain(this);

        // 考试初期化
        new ExamManager(this.getApplicationContext());

        // ユーザー状態取得
        UserInfoDao userInfoDao = new UserInfoDao(this);

        String sql = "select * from UserInfo";
        List<UserInfoModel> users = userInfoDao.queryUsers(sql);

        // On an empty table the database is opened and closed through DataDbHelper and the query
        // is run again; if it is still empty, users.get(0) below throws.
        if (users.size() ==0) {
            //レコードない場合
            DataDbHelper mDataDbHelper = new DataDbHelper(this);
            SQLiteDatabase db = mDataDbHelper.getReadableDatabase();
            db.close();
            users = userInfoDao.queryUsers(sql);
        }

        // ユーザー状態　s8更新
        ExamConstants.currentUser = users.get(0);
        // The update has no WHERE clause, so every UserInfo row gets the current time as its login
        // date; a failure is only printed.
        String sqlUpdate = "update UserInfo set s8_LoginDate='"+ UiUtils.Tools.getCurrentTime()+"'";
        try {
            userInfoDao.database.execSQL(sqlUpdate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The DAO's database is closed and its field cleared here, after the last use on this
        // screen.
        SQLiteDatabase mDbShort = userInfoDao.database;
        if (mDbShort != null) {
            mDbShort.close();
            userInfoDao.database = null;
        }

        Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so Back from MainActivity does not
        // return to it.
        finish();
    }
}
