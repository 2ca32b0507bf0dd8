/*
 * Robolectric screen tests for the AI and Mine tabs, driven through the static TestScreens
 * helpers. Each test clicks a view held by the fragment. It then checks the activity that starts,
 * the dialog or toast that is shown, or the database rows that change. shownInfo is shared by the
 * text pages: it clicks a link, starts the resulting DisplayInfoAct and returns its title and
 * content joined by "|".
 */
package app.home;

import static com.selsavik.realestate.TestScreens.answer;
import static com.selsavik.realestate.TestScreens.idle;
import static com.selsavik.realestate.TestScreens.insert;
import static com.selsavik.realestate.TestScreens.launch;
import static com.selsavik.realestate.TestScreens.next;
import static com.selsavik.realestate.TestScreens.param;
import static com.selsavik.realestate.TestScreens.query;
import static com.selsavik.realestate.TestScreens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.selsavik.realestate.MainActivity;
import com.selsavik.realestate.R;
import com.selsavik.realestate.tab.home.DoQuestAct;
import com.selsavik.realestate.tab.info.DisplayInfoAct;
import com.selsavik.realestate.tab.mine.StudyReportAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The AI tab and the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeAiMineTest {

    private static String shownInfo(MainActivity main, View link) {
        link.performClick();
        DisplayInfoAct info = start(DisplayInfoAct.class, next(main, DisplayInfoAct.class));
        return info.titleView.getText() + "|" + info.infoModel.s6_Content;
    }

    @Test
    public void lockedIntelligentPracticeLandsOnTheSubscribeTabAndHelpExplainsIt() {
        MainActivity main = launch("AIFragment").get();
        // Intelligent practice is locked, so the tap sends the user back to MainActivity with
        // defaultFragment set to IAPFragment.
        main.aiFragment.startTextView.performClick();
        assertEquals("IAPFragment", next(main, MainActivity.class).getStringExtra("defaultFragment"));

        assertEquals("AI Help|" + main.getString(R.string.info_model_expert_help_content), shownInfo(main, main.aiFragment.helpAiTextView));
    }

    @Test
    public void mineShowsTheUserAndVersionAndTheRenameDialogSavesTheNewName() {
        MainActivity main = launch("MineFragment").get();
        MineFragment mine = main.mineFragment;
        String name = query("select s4_UserName from UserInfo");
        assertEquals(name, mine.userNameView.getText().toString());
        assertEquals("1.0", mine.versionView.getText().toString());

        // The rename dialog starts with the stored name filled in. After the positive button and
        // an idle, both the UserInfo row and the tab's label must hold the new name.
        mine.updateUserNameLayout.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText entry = dialog.findViewById(R.id.edit_text_entry);
        assertEquals(name, entry.getText().toString());
        entry.setText("Dana Reyes");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Dana Reyes", query("select s4_UserName from UserInfo"));
        assertEquals("Dana Reyes", mine.userNameView.getText().toString());
        // A start-up server check may toast its own failure in the same idle, so look for ours among all.
        assertTrue(ShadowToast.showedToast("Saved"));
    }

    @Test
    public void resetDataShowsTheSpinnerReimportsTheBankAndClearsTheHistory() throws Exception {
        MainActivity main = launch("MineFragment").get();
        MineFragment mine = main.mineFragment;
        // Seeds an answered question, a favourite and a stray question, so the reset has history
        // to clear and a bank to overwrite.
        answer(1, "A", "A");
        insert("Collect", "s4_QuestionId", 4);
        insert("Question", "s9_Question", "left over");

        mine.resetButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The spinner was shown; the background task closes it when the data are back.
        ProgressDialog spinner = mine.progressDialog;
        // The spinner is checked right after the first idle, while the reset still runs in the
        // background.
        assertSame(spinner, ShadowDialog.getLatestDialog());
        assertEquals(main.getString(R.string.mine_fragment_resetting), shadowOf(spinner).getMessage().toString());
        // Polls up to 200 rounds of 50 ms, about 10 seconds, for the background reset to close the
        // spinner.
        for (int i = 0; i < 200 && spinner.isShowing(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertFalse(spinner.isShowing());
        // The history tables are emptied, and the bank returns to 183 questions and 26 catalog
        // rows despite the extra question.
        assertEquals("0 0", query("select (select count(*) from LogQuestion) || ' ' || (select count(*) from Collect)"));
        assertEquals("183 26", query("select (select count(*) from Question) || ' ' || (select count(*) from Catalog)"));
    }

    @Test
    public void favouritesMistakesAndNotesOpenInShowInfoModeOrSayThereAreNone() {
        MainActivity main = launch("MineFragment").get();
        MineFragment mine = main.mineFragment;
        // Links, their tables and their empty-state toasts are index-aligned.
        View[] links = {mine.collectView, mine.wrongQuestionView, mine.noteView};
        String[] tables = {"Collect", "WrongQuestion", "Note"};
        String[] none = {"No favorites yet", "No mistakes yet", "No notes yet"};
        for (int i = 0; i < links.length; i++) {
            // With the table empty, the tap only shows a toast and starts no activity.
            links[i].performClick();
            assertEquals(none[i], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(main).getNextStartedActivity());

            // One row for question 8 makes the next tap open DoQuestAct in ShowInfoMode over that
            // table, with one question in total.
            insert(tables[i], "s4_QuestionId", 8);
            links[i].performClick();
            Intent list = next(main, DoQuestAct.class);
            assertEquals("ShowInfoMode", list.getStringExtra("doQuestMode"));
            assertEquals(tables[i], param(list).topicCode);
            assertEquals(1, param(list).totalQuests);
        }
    }

    @Test
    public void agreementHelpAndAboutShowTheirTextsAndTheStudyReportOpens() {
        MainActivity main = launch("MineFragment").get();
        MineFragment mine = main.mineFragment;
        // Each text page is checked by its title and content through shownInfo.
        assertEquals("Service Agreement|" + main.getString(R.string.info_model_s_agreement_content), shownInfo(main, mine.agreementView));
        assertEquals("Help|" + main.getString(R.string.info_model_help_content), shownInfo(main, mine.helpView));
        assertEquals("About|" + main.getString(R.string.info_model_about_content), shownInfo(main, mine.aboutView));

        // The study report opens its own activity, so it is checked through the topic code that
        // activity receives.
        mine.studyReportView.performClick();
        assertEquals("StudyReport", param(next(main, StudyReportAct.class)).topicCode);
    }
}
