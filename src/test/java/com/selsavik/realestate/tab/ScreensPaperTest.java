/*
 * Covers paper choice for the simulation, YaTi and past-paper topics. ChoosePaperAct lists papers
 * plus a footer row that generates another paper when enough questions remain, and shows a dialog
 * otherwise. Tests duplicate the question bank with an insert-select to make room for a generated
 * paper. A paper past the free ones redirects to the subscription tab. icon reads the resource id
 * of a row's indicator image, with 0 meaning no image.
 */
package com.selsavik.realestate.tab;

import static com.selsavik.realestate.TestScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selsavik.realestate.MainActivity;
import com.selsavik.realestate.R;
import com.selsavik.realestate.models.parammodel.InquireParamModel;
import com.selsavik.realestate.tab.home.ChooseDoQuestModeAct;
import com.selsavik.realestate.tab.home.papervc.ChoosePaperAct;
import com.selsavik.realestate.tab.home.papervc.DirPaperAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreensPaperTest {

    private static ListView list(ChoosePaperAct act) {
        // Looked up again after each tap, since callers use the list after the screen has changed.
        return act.findViewById(R.id.list_v_choose_paper);
    }

    private static int icon(ListView list, int position) {
        ImageView view = row(list, position).findViewById(R.id.img_v_indi);
        // Returns 0 when the row has no drawable; otherwise it returns the resource id the
        // drawable was loaded from.
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void papersListedWithCountsFreeOnesOpenAndAFourthMadeByTheFooterIsLocked() {
        ChoosePaperAct act = openTopic(launch(null).get(), "SimulationTest", ChoosePaperAct.class);
        ListView list = list(act);
        assertEquals(4, list.getAdapter().getCount()); // three papers and the footer
        for (int i = 0; i < 3; i++) {
            // Each free paper holds 60 questions, is numbered from 1 in its title and shows no
            // lock icon.
            assertEquals("60 questions", text(row(list, i), R.id.text_v_detail));
            assertTrue(text(row(list, i), R.id.text_v_title).endsWith("Simulation Test" + (i + 1)));
            assertEquals(0, icon(list, i));
        }

        tap(list, 0);
        InquireParamModel param = param(next(act, ChooseDoQuestModeAct.class));
        assertEquals("SimulationTest", param.topicCode);
        assertEquals(60, param.totalQuests);
        // Paper numbers are 1-based: the first row is paper 1.
        assertEquals(1, param.paperModel.paperSN);

        // the bank holds three papers' worth; doubling it leaves room for a fourth
        exec("insert into Question (s2_ExamCode,s3_SubExamCode,s4_ExamPeriod,s5_ExamPaperTypeCode,s6_SectionNum,"
                + "s7_QuestionNum,s8_QuestionTypeCode,s9_Question,s18_CorrectOption,dataFlag) select s2_ExamCode,s3_SubExamCode,"
                + "s4_ExamPeriod,s5_ExamPaperTypeCode,s6_SectionNum,s7_QuestionNum,s8_QuestionTypeCode,s9_Question,"
                + "s18_CorrectOption,dataFlag from Question");
        // Tapping the footer at position 3 generates paper 4, which pushes the footer to position
        // 4.
        tap(list, 3);
        list = list(act);
        assertEquals(5, list.getAdapter().getCount());
        assertTrue(text(row(list, 3), R.id.text_v_title).endsWith("Simulation Test4"));
        // The generated fourth paper is shown locked, and no no-paper dialog was raised.
        assertEquals(R.mipmap.lock, icon(list, 3));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void paperPastTheFreeCountChecksTheSubscriptionAndLandsOnTheIapTab() {
        ChoosePaperAct act = openTopic(launch(null).get(), "YaTi", ChoosePaperAct.class);
        // Doubles the YaTi question rows so the footer can generate a fourth paper.
        exec("insert into Question (s2_ExamCode,s3_SubExamCode,s8_QuestionTypeCode,s9_Question,dataFlag) select "
                + "s2_ExamCode,s3_SubExamCode,s8_QuestionTypeCode,s9_Question,dataFlag from Question");
        tap(list(act), 3);
        // The first tap generated the paper at position 3; this second tap opens it.
        tap(list(act), 3); // the fourth paper, past the three free ones

        Intent intent = next(act, MainActivity.class);
        assertEquals("IAPFragment", intent.getStringExtra("defaultFragment"));
        // CLEAR_TOP brings the existing MainActivity forward on the IAP tab instead of stacking a
        // new one.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // unpaid: nothing recorded as verified
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("Verify", 0).getString("VerifyDate", ""));
        MainActivity main = start(MainActivity.class, intent);
        assertTrue(main.iapFragment.isVisible());
    }

    @Test
    public void footerShowsTheNoPaperDialogWhenTooFewQuestionsAreLeft() {
        ChoosePaperAct act = openTopic(launch(null).get(), "YaTi", ChoosePaperAct.class);
        // Without duplicating the bank, the footer cannot generate a paper and shows the no-paper
        // dialog instead.
        tap(list(act), 3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(act.getString(R.string.choose_paper_act_no_paper),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The list keeps its three papers and the footer, and no screen was started.
        assertEquals(4, list(act).getAdapter().getCount());
        assertFalse(shadowOf(act).getNextStartedActivity() != null);
    }

    @Test
    public void dirPaperListsSubExamsWithPaperCountsAndOpensTheirPapers() {
        DirPaperAct dir = openTopic(launch(null).get(), "ZhenTi", DirPaperAct.class);
        ListView list = dir.findViewById(R.id.list_v_dir_paper);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Real Estate", text(row(list, 0), R.id.text_v_title));
        // The single sub-exam holds one past paper.
        assertEquals("1 papers", text(row(list, 0), R.id.text_v_detail));

        tap(list, 0);
        Intent intent = next(dir, ChoosePaperAct.class);
        // The topic code is passed on so ChoosePaperAct lists past papers.
        assertEquals("ZhenTi", intent.getStringExtra("topicCode"));
        ChoosePaperAct papers = start(ChoosePaperAct.class, intent);
        ListView paperList = list(papers);
        assertEquals(1, paperList.getAdapter().getCount()); // no footer for past papers
        assertEquals("2023 Real Estate Past Exam", text(row(paperList, 0), R.id.text_v_title));
        // Past papers show a fixed string resource as detail instead of a question count.
        assertEquals(papers.getString(R.string.listv_adapt_choose_paper_act_generate_paper), text(row(paperList, 0), R.id.text_v_detail));
    }
}
