package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.google.gson.Gson;
import com.selsavik.realestate.MainActivity;
import com.selsavik.realestate.WelcomeActivity;
import com.selsavik.realestate.models.parammodel.InquireParamModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.database.SqlBuilder;
import lib.support.app.UiUtils;

/** Starts the app as the launcher does, on one tab, and reads and writes the database the screens use. */
final class HomeScreens {

    static ActivityController<MainActivity> launch(String tab) {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        idle();
        Intent main = next(welcome, MainActivity.class).putExtra("defaultFragment", tab);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup();
        idle();
        return controller;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The activity the screen started last, which must be of the given type. */
    static Intent next(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static InquireParamModel param(Intent intent) {
        return new Gson().fromJson(intent.getStringExtra("jsonInquireParamModel"), InquireParamModel.class);
    }

    static String query(String sql) {
        SQLiteDatabase db = SqlBuilder.openDatabase(RuntimeEnvironment.getApplication());
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        String value = cursor.getString(0);
        cursor.close();
        db.close();
        return value;
    }

    static void exec(String sql) {
        SQLiteDatabase db = SqlBuilder.openDatabase(RuntimeEnvironment.getApplication());
        db.execSQL(sql);
        db.close();
    }

    /** Inserts a row of the current exam; pairs are column, value. */
    static long insert(String table, Object... pairs) {
        ContentValues values = new ContentValues();
        values.put("s2_ExamCode", "Real_Estate");
        values.put("s3_SubExamCode", "Real_Estate_SubAid");
        for (int i = 0; i < pairs.length; i += 2) {
            values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        SQLiteDatabase db = SqlBuilder.openDatabase(RuntimeEnvironment.getApplication());
        long id = db.insert(table, null, values);
        db.close();
        return id;
    }

    /** A logged answer of the session topicRecordId, made now, as DoQuestAct logs it. */
    static void answer(long topicRecordId, String myOption, String correctOption) {
        insert("LogQuestion", "s4_TopicCode", "ChapterPractice", "s5_QuestionId", 1, "s6_MyOption", myOption,
                "s7_TopicRecordId", topicRecordId, "s8_SectionNum", 1011, "s9_PaperSN", 0, "s10_DoQuestMode", "PracticeMode",
                "s11_CreateDate", UiUtils.Tools.getCurrentTime(), "s13_CorrectOption", correctOption,
                "s14_NumOfTotalQuests", 7, "s15_TotalQuests", 11, "s16_ExamPeriod", "", "s17_ExamPaperTypeCode", "");
    }
}
