/*
 * Covers switching exams through ChooseAppModelAct. Tapping a group imports its data off the main
 * thread and then starts DaldaNixAct, so the tests poll for that start before idling. Picking a
 * sub-exam there saves it and sends the user home with the matching title and selection clause.
 * Backing out of the chooser restores the exam group that was active before it opened. group maps
 * an exam code to its row position in ExamManager.allExams, the list the chooser shows.
 */
package com.selsavik.realestate.tab;

import static com.selsavik.realestate.TestScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.selsavik.realestate.MainActivity;
import com.selsavik.realestate.R;
import com.selsavik.realestate.tab.home.daldanix.ChooseAppModelAct;
import com.selsavik.realestate.tab.home.daldanix.DaldaNixAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.ExamManager;

@RunWith(RobolectricTestRunner.class)
public class ScreensExamChooserTest {

    private static ChooseAppModelAct openChooser(MainActivity main) {
        // The chooser is started from the main screen, and its intent is handed to a real
        // activity.
        MainActivity.openChooseAppModel(main);
        return start(ChooseAppModelAct.class, next(main, ChooseAppModelAct.class));
    }

    /**
     * Row position equals index in ExamManager.allExams; an unknown code fails with the code as
     * the message.
     */
    private static int group(String code) {
        for (int i = 0; i < ExamManager.allExams.size(); i++) {
            if (ExamManager.allExams.get(i).s2_ExamCode.equals(code)) return i;
        }
        throw new AssertionError(code);
    }

    @Test
    public void choosingAnotherGroupImportsItsDataThenTheSubExamIsSavedAndHomeShowsIt() throws Exception {
        // the app was left on an exam whose data is not bundled
        RuntimeEnvironment.getApplication().getSharedPreferences("ExamModel", 0).edit().putString("examCode", "P_M_P")
                .putString("subExamCode", "P_M_P_SubAid").putString("examName", "PMP").putString("subExamName", "PMP").commit();
        // The saved preferences decide the title at launch, and the Real_Estate exam row must not
        // exist yet.
        MainActivity main = launch(null).get();
        assertEquals("PMP", main.titleText.getText().toString());
        assertEquals("0", query("select count(*) from Exam where s2_ExamCode='Real_Estate'"));

        ChooseAppModelAct chooser = openChooser(main);
        ListView groups = chooser.findViewById(R.id.list_v_choose_app_model);
        assertEquals(ExamManager.allExams.size(), groups.getAdapter().getCount());
        assertEquals("Real Estate", text(row(groups, group("RealEstate")), R.id.text_v_item));

        tap(groups, group("RealEstate"));
        Dialog spinner = chooser.mprogressDialog;
        // Either the import is still running behind the progress dialog or it has already finished
        // and started the next screen.
        assertTrue(spinner.isShowing() || shadowOf(chooser).peekNextStartedActivity() != null);
        // Waits up to 400 × 25 ms, about ten seconds; peek leaves the intent queued for next()
        // below.
        for (int i = 0; i < 400 && shadowOf(chooser).peekNextStartedActivity() == null; i++) {
            Thread.sleep(25);
        }
        // Runs the posted dismissal of the progress dialog before checking it.
        idle();
        assertFalse(spinner.isShowing());
        assertEquals("1", query("select count(*) from Exam where s2_ExamCode='Real_Estate'"));
        // The import brought in the Exam row and all 183 bundled questions.
        assertEquals("183", query("select count(*) from Question where s2_ExamCode='Real_Estate'"));

        DaldaNixAct exams = start(DaldaNixAct.class, next(chooser, DaldaNixAct.class));
        ListView list = exams.findViewById(R.id.list_v_choose_exam);
        // One heading row for the exam and one choosable sub-exam row.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Real Estate", text(row(list, 0), R.id.text_v_exam));
        assertEquals("Real Estate", text(row(list, 1), R.id.text_v_subexam));
        tap(list, 0); // the heading row is not a choice
        assertEquals(null, shadowOf(exams).peekNextStartedActivity());

        tap(list, 1);
        Intent home = next(exams, MainActivity.class);
        assertEquals("HomeFragment", home.getStringExtra("defaultFragment"));
        // The sub-exam choice is persisted, so loadSavedExam reads it back.
        assertEquals("Real_Estate_SubAid", ExamManager.loadSavedExam().s3_SubExamCode);
        // The clause begins with a space and is joined into SQL elsewhere, so its exact text is
        // asserted.
        assertEquals(" s2_ExamCode='Real_Estate' AND s3_SubExamCode='Real_Estate_SubAid'", ExamManager.selectionClause);
        assertEquals("Real Estate", start(MainActivity.class, home).titleText.getText().toString());
    }

    @Test
    public void backFromTheChooserRestoresTheSavedExam() throws Exception {
        ChooseAppModelAct chooser = openChooser(launch(null).get());
        // Picking PMP changes the in-memory category while the chooser is still open.
        tap(chooser.findViewById(R.id.list_v_choose_app_model), group("PMP"));
        for (int i = 0; i < 400 && shadowOf(chooser).peekNextStartedActivity() == null; i++) {
            Thread.sleep(25);
        }
        idle();
        assertEquals("PMP", ExamManager.examCategory);
        assertSame(ExamManager.pmpExams, ExamManager.currentExams);

        // Backing out finishes the chooser and restores the Real Estate category, its exam list
        // and the saved sub-exam.
        chooser.onBackPressed();
        assertTrue(chooser.isFinishing());
        assertEquals("RealEstate", ExamManager.examCategory);
        assertSame(ExamManager.realEstateExams, ExamManager.currentExams);
        assertEquals("Real_Estate_SubAid", ExamManager.currentExam.s3_SubExamCode);
    }
}
