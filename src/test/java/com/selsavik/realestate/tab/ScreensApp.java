package com.selsavik.realestate.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selsavik.realestate.MainActivity;
import com.selsavik.realestate.WelcomeActivity;
import com.selsavik.realestate.models.Item;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.database.SqlBuilder;
import app.navigation.TopicNavigator;

/** Starts the app as the launcher does and opens the screens of this area the way Home opens them. */
final class ScreensApp {

    /** WelcomeActivity, then the MainActivity it starts. */
    static MainActivity launch() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        idle();
        return start(MainActivity.class, next(welcome, MainActivity.class));
    }

    /** Opens a topic through TopicNavigator from the main screen; returns the screen it started. */
    static <T extends Activity> T openTopic(MainActivity main, String topicCode, Class<T> type) {
        Item topic = new Item();
        topic.topicCode = topicCode;
        new TopicNavigator().openTopic(topic, main);
        return start(type, next(main, type));
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the screen started last, which must be of the given type. */
    static Intent next(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void tap(ListView list, int position) {
        list.performItemClick(row(list, position), position, position);
        idle();
    }

    static String count(String sql) {
        SQLiteDatabase db = SqlBuilder.openDatabase(RuntimeEnvironment.getApplication());
        android.database.Cursor cursor = db.rawQuery(sql, null);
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
    static void insert(String table, Object... pairs) {
        ContentValues values = new ContentValues();
        values.put("s2_ExamCode", "Real_Estate");
        values.put("s3_SubExamCode", "Real_Estate_SubAid");
        for (int i = 0; i < pairs.length; i += 2) {
            values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        SQLiteDatabase db = SqlBuilder.openDatabase(RuntimeEnvironment.getApplication());
        db.insert(table, null, values);
        db.close();
    }
}
