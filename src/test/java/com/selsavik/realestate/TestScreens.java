/*
 * Provides shared steps for Robolectric screen tests. launch runs WelcomeActivity, checks that it
 * finishes, and starts the MainActivity it asked for. openTopic and start open further screens,
 * and next checks which activity a screen started. The list helpers build rows and tap them.
 * query, exec and insert each open the app database, do their work and close it again. Stub is a
 * JUnit rule that gives each test its own loopback content server. Every step that starts or taps
 * idles the main looper, so posted work has run before assertions.
 */
package com.selsavik.realestate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selsavik.realestate.models.Item;
import com.selsavik.realestate.models.parammodel.InquireParamModel;
import com.selsavik.realestate.tab.home.DoQuestAct;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

import app.config.ExamManager;
import app.database.SqlBuilder;
import app.navigation.TopicNavigator;
import lib.support.app.UiUtils;
import stubserver.StubContentServer;

/** Starts the app as the launcher does, opens its screens, and reads and writes the database they use. */
public final class TestScreens {

    /** WelcomeActivity, then the MainActivity it starts, showing tab (null: the default one). */
    public static ActivityController<MainActivity> launch(String tab) {
        // Builds the real launcher screen; idling then runs what it posted, including its own
        // finish and the start of MainActivity.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        idle();
        assertTrue(welcome.isFinishing());
        // A null tab is passed through as a null extra, which MainActivity takes as its default
        // tab.
        Intent main = next(welcome, MainActivity.class).putExtra("defaultFragment", tab);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup();
        idle();
        return controller;
    }

    /** Opens a topic through TopicNavigator from the main screen; returns the screen it started. */
    public static <T extends Activity> T openTopic(MainActivity main, String topicCode, Class<T> type) {
        // Only topicCode is filled in; the navigator decides the target screen from it.
        Item topic = new Item();
        topic.topicCode = topicCode;
        new TopicNavigator().openTopic(topic, main);
        return start(type, next(main, type));
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        // Runs only tasks queued on the main looper; work on background threads is not awaited,
        // which is why some tests poll.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the screen started last, which must be of the given type. */
    public static Intent next(Activity from, Class<?> type) {
        // getNextStartedActivity removes the intent it returns, so a second call sees the
        // following start or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        // Class names are compared, so the intent needs an explicit component.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static InquireParamModel param(Intent intent) {
        // Screens pass their query parameters as Gson JSON under jsonInquireParamModel; this turns
        // that back into the model.
        return new Gson().fromJson(intent.getStringExtra("jsonInquireParamModel"), InquireParamModel.class);
    }

    public static View row(AdapterView<?> list, int position) {
        // A null convertView makes the adapter build a fresh row from its current data,
        // independent of any row on screen.
        return list.getAdapter().getView(position, null, list);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static void tap(ListView list, int position) {
        // The row view, position and id (also the position) go to the click listener as a real tap
        // would, then posted work is run.
        list.performItemClick(row(list, position), position, position);
        idle();
    }

    public static View page(DoQuestAct act, int index) {
        // Looks up the page view for index in the question adapter's viewsByIndex.
        return act.questAdapter.findViewAt(act.questAdapter.viewsByIndex, index);
    }

    /** The first column of the first row. */
    public static String query(String sql) {
        // Each call opens and closes its own connection, so no handle outlives the call.
        SQLiteDatabase db = SqlBuilder.openDatabase(RuntimeEnvironment.getApplication());
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        // Every column is read as text, so numbers come back as strings such as "1".
        String value = cursor.getString(0);
        cursor.close();
        db.close();
        return value;
    }

    public static void exec(String sql) {
        SQLiteDatabase db = SqlBuilder.openDatabase(RuntimeEnvironment.getApplication());
        db.execSQL(sql);
        db.close();
    }

    /** Inserts a row of the current exam; pairs are column, value. */
    public static long insert(String table, Object... pairs) {
        ContentValues values = new ContentValues();
        values.put("s2_ExamCode", "Real_Estate");
        values.put("s3_SubExamCode", "Real_Estate_SubAid");
        for (int i = 0; i < pairs.length; i += 2) {
            values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        SQLiteDatabase db = SqlBuilder.openDatabase(RuntimeEnvironment.getApplication());
        // Returns the new row id, or -1 if SQLite rejected the row.
        long id = db.insert(table, null, values);
        db.close();
        return id;
    }

    /** A logged answer of the session topicRecordId, made now, as DoQuestAct logs it. */
    public static void answer(long topicRecordId, String myOption, String correctOption) {
        // Fixed values for one practice answer, stamped with the current time so date-based
        // screens count it today.
        insert("LogQuestion", "s4_TopicCode", "ChapterPractice", "s5_QuestionId", 1, "s6_MyOption", myOption,
                "s7_TopicRecordId", topicRecordId, "s8_SectionNum", 1011, "s9_PaperSN", 0, "s10_DoQuestMode", "PracticeMode",
                "s11_CreateDate", UiUtils.Tools.getCurrentTime(), "s13_CorrectOption", correctOption,
                "s14_NumOfTotalQuests", 7, "s15_TotalQuests", 11, "s16_ExamPeriod", "", "s17_ExamPaperTypeCode", "");
    }

    /** The loopback stub content server for each test, with ExamManager.serverBase pointed at it: {@code @Rule}. */
    public static final class Stub extends ExternalResource {
        /**
         * Set in before(); null until the rule has run for the test.
         */
        public StubContentServer server;

        @Override
        protected void before() throws IOException {
            server = new StubContentServer();
            // Runs before each test method, so screens launched in the test already use the
            // loopback base.
            ExamManager.serverBase = server.base();
        }

        @Override
        protected void after() {
            // Stopped after every test, whether it passed or failed, so each test gets a new
            // server.
            server.stop();
        }
    }
}
