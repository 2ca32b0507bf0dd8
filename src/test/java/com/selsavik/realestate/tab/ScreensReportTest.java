/*
 * Seeds LogQuestion answers dated 0, 2, 6 and 7 days back, then opens the study report and checks
 * its seven daily slots of question counts and correct-rate percentages, plus the chart scale. The
 * rows are inserted after MainActivity is launched but before the report is opened, so they are in
 * place when the report screen is created.
 */
package com.selsavik.realestate.tab;

import static com.selsavik.realestate.TestScreens.*;
import static org.junit.Assert.assertEquals;

import com.selsavik.realestate.MainActivity;
import com.selsavik.realestate.tab.mine.StudyReportAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;

import lib.support.app.UiUtils;

@RunWith(RobolectricTestRunner.class)
public class ScreensReportTest {

    /**
     * Inserts one LogQuestion row for question 1 of ChapterPractice, dated one second past
     * midnight on the day dateAfterDays(-daysAgo) gives; the expectations below treat it as right
     * only where myOption equals correctOption, e.g. AC against AC.
     */
    private static void answer(int daysAgo, String myOption, String correctOption) {
        String day = new SimpleDateFormat("yyyy-MM-dd").format(UiUtils.Tools.dateAfterDays(-daysAgo));
        insert("LogQuestion", "s4_TopicCode", "ChapterPractice", "s5_QuestionId", 1, "s6_MyOption", myOption,
                "s11_CreateDate", day + " 00:00:01", "s13_CorrectOption", correctOption);
    }

    @Test
    public void studyReportCountsTheLastSevenDaysAndTheirCorrectRates() {
        MainActivity main = launch(null).get();
        answer(0, "B", "B");
        answer(0, "A", "B");
        answer(0, "AC", "AC");
        answer(2, "C", "C");
        answer(2, "A", "C");
        answer(2, "B", "C");
        answer(2, "D", "C");
        answer(6, "A", "A");
        answer(7, "A", "A"); // a week ago: outside the report

        StudyReportAct report = openTopic(main, "StudyReport", StudyReportAct.class);
        // Slot 6 is today with three answers, slot 4 is two days back with four, and slot 0 is six
        // days back with one.
        int[] counts = {1, 0, 0, 0, 4, 0, 3}; // oldest day first, today last
        // Rates are truncated whole percents: today 2 of 3 right gives 66, and two days back 1 of
        // 4 gives 25.
        int[] rates = {100, 0, 0, 0, 25, 0, 66};
        for (int i = 0; i < 7; i++) {
            assertEquals("count of slot " + i, counts[i], (int) report.questionCounts.get(i));
            assertEquals("rate of slot " + i, rates[i], (int) report.rateCounts.get(i));
        }
        assertEquals(0.4, report.questionScale, 1e-9);
    }
}
