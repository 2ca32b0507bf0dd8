/*
 * Drives the question screen end to end under Robolectric: each test opens DoQuestAct through the
 * intents the app passes, taps options, arrows and dialogs, then checks both the page views and
 * the database rows the taps wrote. The helpers share one pattern: act on a view, call idle(),
 * then read the outcome back through page(), text(), image() or query(). Screens started for a
 * result, the report and the answer sheet, do not return on their own; a test hands their result
 * back with receiveResult before checking the pager. Most tests use section 1011, eleven questions
 * where page i shows question id i+1.
 */
package com.selsavik.realestate.tab.home;

import static com.selsavik.realestate.TestScreens.idle;
import static com.selsavik.realestate.TestScreens.page;
import static com.selsavik.realestate.TestScreens.query;
import static com.selsavik.realestate.TestScreens.row;
import static com.selsavik.realestate.TestScreens.start;
import static com.selsavik.realestate.TestScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.selsavik.realestate.R;
import com.selsavik.realestate.TestScreens;
import com.selsavik.realestate.WelcomeActivity;
import com.selsavik.realestate.models.parammodel.InquireParamModel;
import com.selsavik.realestate.tab.home.answerreport.AnswerReportAct;
import com.selsavik.realestate.tab.home.answerreport.AnswerSheetAct;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The question screen (DoQuestAct and its pages), opened from the mode chooser as a leaf section does. */
@RunWith(RobolectricTestRunner.class)
public class QuestScreenTest {

    /**
     * The Robolectric application, used to build intents and to look up the expected toast string.
     */
    final Context context = RuntimeEnvironment.getApplication();
    @Rule
    public final TestScreens.Stub stub = new TestScreens.Stub();

    /**
     * Runs the welcome screen through setup and then idle() before every test, so each test begins
     * after whatever that start-up posts has run.
     */
    @Before
    public void startApp() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        idle();
    }

    /** A leaf section as OneLevelAct hands it to the mode chooser, then Quiz or Practice. */
    DoQuestAct open(int section, String mode) {
        // Mirrors the chooser hand-off: the section travels as Gson JSON under
        // jsonInquireParamModel, and totalQuests is that section's row count in Question, 11 for
        // section 1011.
        InquireParamModel param = new InquireParamModel();
        param.topicCode = "ChapterPractice";
        param.sectionNum = section;
        param.totalQuests = Integer.parseInt(query("select count(*) from Question where s6_SectionNum=" + section));
        Intent intent = new Intent(context, ChooseDoQuestModeAct.class)
                .putExtra("jsonInquireParamModel", new Gson().toJson(param));
        ChooseDoQuestModeAct chooser = Robolectric.buildActivity(ChooseDoQuestModeAct.class, intent).setup().get();
        // Any mode string other than QuizMode clicks the practice entry.
        chooser.findViewById(mode.equals("QuizMode") ? R.id.text_v_quiz : R.id.text_v_practice).performClick();
        // The chooser's click only records the intent under Robolectric; it is taken from the
        // chooser's shadow and started as a DoQuestAct.
        return start(DoQuestAct.class, shadowOf(chooser).getNextStartedActivity());
    }

    /**
     * Clicks the view and then calls idle(), so the caller's checks come after the work the click
     * posted.
     */
    static void click(View view, int id) {
        view.findViewById(id).performClick();
        idle();
    }

    /**
     * Returns the resource id the ImageView's current drawable was created from, for comparing
     * with R.mipmap ids; the view must hold a drawable.
     */
    static int image(View page, int id) {
        return shadowOf(((ImageView) page.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both give false.
     */
    static boolean shown(View page, int id) {
        return page.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Types into the open entry dialog and confirms it; returns what the dialog showed first. */
    static String enter(String text) {
        // Needs an AlertDialog holding edit_text_entry to be the latest dialog shown; the old text
        // is read before it is replaced, so a test can see what the dialog offered for editing.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText entry = dialog.findViewById(R.id.edit_text_entry);
        String before = entry.getText().toString();
        entry.setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return before;
    }

    @Test
    public void quizModeMarksASingleAndAMultipleAnswerMovesOnAndRecordsThem() {
        DoQuestAct act = open(1011, "QuizMode");
        View first = page(act, 0); // Single, correct B
        click(first, R.id.r_layout_option_b);
        assertEquals(R.mipmap.correct_option_b, image(first, R.id.img_v_option_b));
        assertEquals("B", text(first, R.id.text_v_my_answer_option));
        // Quiz mode marks a single answer at once and moves the pager on by one page.
        assertEquals(1, act.viewPager.getCurrentItem());

        act.viewPager.setCurrentItem(9);
        idle();
        View multiple = page(act, 9); // Multiple, correct AC
        click(multiple, R.id.r_layout_option_a);
        // One letter of a two-letter answer neither marks the page nor moves the pager.
        assertEquals(9, act.viewPager.getCurrentItem());
        click(multiple, R.id.text_v_option_b_desc); // the second letter completes it, wrongly
        assertEquals(R.mipmap.correct_option_a, image(multiple, R.id.img_v_option_a));
        assertEquals(R.mipmap.error_option_b, image(multiple, R.id.img_v_option_b));
        // The unpicked C is shown as correct too, so the page reveals the full answer beside the
        // wrong B.
        assertEquals(R.mipmap.correct_option_c, image(multiple, R.id.img_v_option_c));
        assertEquals(10, act.viewPager.getCurrentItem());

        assertEquals("1", query("select count(*) from LogTopic"));
        // Page 9 holds question id 10, and the two picked letters are kept as one option string,
        // AB.
        assertEquals("1:B,10:AB", query("select group_concat(s5_QuestionId || ':' || s6_MyOption) from LogQuestion"));
        // Only the wrongly answered question goes to WrongQuestion.
        assertEquals("10", query("select group_concat(s4_QuestionId) from WrongQuestion"));
    }

    @Test
    public void practiceModeShowsTheAnalysisAfterAJudgeAndAnNSingleAnswer() {
        DoQuestAct act = open(1012, "PracticeMode");
        for (int i = 0; i < 5; i++) {
            act.rightArrowView.performClick();
            idle();
        }
        // Five arrow taps from page 0 reach page 5.
        View judge = page(act, 5); // Judge, correct B
        // The analysis stays hidden until the page is answered.
        assertFalse(shown(judge, R.id.r_layout_analysis));
        click(judge, R.id.r_layout_option_a);
        assertEquals(R.mipmap.error_option_a, image(judge, R.id.img_v_option_a));
        assertEquals(R.mipmap.correct_option_b, image(judge, R.id.img_v_option_b));
        assertTrue(shown(judge, R.id.r_layout_answer) && shown(judge, R.id.r_layout_analysis));
        // Practice mode stays on the answered page instead of moving on.
        assertEquals(5, act.viewPager.getCurrentItem());

        // The three taps get a single idle() after them and still land on page 8.
        for (int i = 0; i < 3; i++) {
            act.rightArrowView.performClick();
        }
        idle();
        // Spinner index 2 picks C, the correct option of this page.
        View nSingle = page(act, 8); // NSingle, correct C, picked from the spinner
        ((Spinner) nSingle.findViewById(R.id.spinner_option_x_desc)).setSelection(2);
        idle();
        assertEquals(R.mipmap.correct_option_x, image(nSingle, R.id.img_v_option_x));
        assertEquals(R.mipmap.correct_option_c, image(nSingle, R.id.img_v_option_c));
        assertTrue(shown(nSingle, R.id.r_layout_analysis));

        // Pages 5 and 8 hold ids 17 and 20, so section 1012 starts at question id 12; only the
        // wrong judge answer is kept in WrongQuestion.
        assertEquals("17:A,20:C", query("select group_concat(s5_QuestionId || ':' || s6_MyOption) from LogQuestion"));
        assertEquals("17", query("select group_concat(s4_QuestionId) from WrongQuestion"));
    }

    @Test
    public void showAnswerFromTheQuizBarOrThePageButton() {
        DoQuestAct quiz = open(1011, "QuizMode");
        assertFalse(shown(page(quiz, 0), R.id.r_layout_answer));
        // The quiz bar's answer button reveals the answer and analysis without any option being
        // picked.
        quiz.answerView.performClick();
        assertTrue(shown(page(quiz, 0), R.id.r_layout_answer) && shown(page(quiz, 0), R.id.r_layout_analysis));
        assertEquals("B", text(page(quiz, 0), R.id.text_v_answer_title));

        DoQuestAct practice = open(1011, "PracticeMode");
        // In practice mode the page's own answer button also opens the note area.
        click(page(practice, 0), R.id.btn_answer);
        assertTrue(shown(page(practice, 0), R.id.r_layout_analysis) && shown(page(practice, 0), R.id.r_layout_note));
    }

    @Test
    public void aNoteIsSavedShownAndOfferedForEditing() {
        DoQuestAct act = open(1011, "PracticeMode");
        click(page(act, 0), R.id.text_v_write_note);
        // A question without a note opens an empty dialog; the entered text is saved under
        // question id 1, shown on the page and confirmed by the success toast.
        assertEquals("", enter("Fee simple = most complete"));
        assertEquals("Fee simple = most complete", query("select s7_Content from Note where s4_QuestionId=1"));
        assertEquals("Fee simple = most complete", text(page(act, 0), R.id.text_v_note_desc));
        assertEquals(context.getString(R.string.comm_success), ShadowToast.getTextOfLatestToast());

        click(page(act, 0), R.id.text_v_write_note);
        // Editing offers the saved note and replaces it in place, so the table still holds one
        // row.
        assertEquals("Fee simple = most complete", enter("No time limit"));
        assertEquals("1|No time limit", query("select count(*) || '|' || s7_Content from Note"));
        // The page of a later visit shows the saved note.
        assertEquals("No time limit", text(page(open(1011, "PracticeMode"), 0), R.id.text_v_note_desc));
    }

    @Test
    public void aSubjectiveQuestionTakesAReplyKeptOncePerQuestion() {
        DoQuestAct act = open(5011, "PracticeMode");
        // Section 5011 opens on question id 70, whose page shows the reply button.
        assertTrue(shown(page(act, 0), R.id.btn_reply));
        click(page(act, 0), R.id.btn_reply);
        enter("A client is represented; a customer is not.");
        assertEquals("A client is represented; a customer is not.", query("select s7_Content from Reply where s4_QuestionId=70"));
        click(page(act, 0), R.id.btn_reply);
        // A second reply is prefilled with the first and overwrites it: one Reply row and one
        // answer model with the new text, while LogQuestion gains a row per reply.
        assertEquals("A client is represented; a customer is not.", enter("Clients get fiduciary duties."));
        assertEquals("1|Clients get fiduciary duties.", query("select count(*) || '|' || s7_Content from Reply"));
        assertEquals(1, act.answerModels.size());
        assertEquals("Clients get fiduciary duties.", act.answerModels.get(0).replyContent);
        assertEquals("2", query("select count(*) from LogQuestion where s5_QuestionId=70"));
        // A question of section 1011 has no reply button.
        assertFalse(shown(page(open(1011, "PracticeMode"), 0), R.id.btn_reply));
    }

    @Test
    public void collectWritesOneRowHoweverOftenItIsTapped() {
        DoQuestAct act = open(1011, "PracticeMode");
        act.collectView.performClick();
        act.collectView.performClick();
        // Two taps still give the success toast and only one Collect row, for question 1.
        assertEquals(context.getString(R.string.comm_success), ShadowToast.getTextOfLatestToast());
        assertEquals("1|1", query("select count(*) || '|' || s4_QuestionId from Collect"));

        // Favourites open as TopicNavigator opens them: the page shows its answer at once.
        InquireParamModel param = new InquireParamModel();
        // Favourites are selected by topic code Collect with no section number, and ShowInfoMode
        // shows each page's answer and analysis before any option is picked.
        param.topicCode = "Collect";
        param.totalQuests = 1;
        DoQuestAct favourites = start(DoQuestAct.class, new Intent(context, DoQuestAct.class)
                .putExtra("jsonInquireParamModel", new Gson().toJson(param)).putExtra("doQuestMode", "ShowInfoMode"));
        assertEquals(1, favourites.questions.size());
        assertTrue(shown(page(favourites, 0), R.id.r_layout_answer) && shown(page(favourites, 0), R.id.r_layout_analysis));
    }

    @Test
    public void previousAndNextPageAndTheLastLoadedPageLoadsTheNextTen() {
        DoQuestAct act = open(1011, "PracticeMode"); // 11 questions
        // Questions load ten at a time, so only ten of the eleven are in the list at first.
        assertEquals(10, act.questions.size());
        for (int i = 0; i < 9; i++) {
            act.rightArrowView.performClick();
            idle();
        }
        assertEquals(9, act.viewPager.getCurrentItem());
        // Arriving on page 9, the last loaded one, has already fetched the rest: the one question
        // left.
        assertEquals(11, act.questions.size());
        act.rightArrowView.performClick();
        idle();
        assertEquals(10, act.viewPager.getCurrentItem());
        // Page 10 shows the stem of question id 11, read back from the Question table.
        assertEquals(query("select s9_Question from Question where s1_Id=11"), text(page(act, 10), R.id.text_v_quest_stem));
        act.leftArrowView.performClick();
        idle();
        assertEquals(9, act.viewPager.getCurrentItem());
    }

    @Test
    public void submitOpensTheReportWhoseGridReturnsAndWhoseAnalysisReopensInPracticeMode() {
        DoQuestAct act = open(1011, "QuizMode");
        // Quiz mode moves to page 1 after this answer, so the next click lands on the page now
        // current.
        click(page(act, 0), R.id.r_layout_option_b); // right
        click(page(act, 1), R.id.r_layout_option_b); // wrong, A is correct
        act.submitView.performClick();
        // Submit starts the report for a result, so its intent comes from the shadow's for-result
        // record, and that record is kept to send the reply back below.
        ShadowActivity.IntentForResult sent = shadowOf(act).getNextStartedActivityForResult();
        AnswerReportAct report = start(AnswerReportAct.class, sent.intent);
        assertEquals("1 correct", report.correctCountText.getText().toString());
        assertEquals("Total: 11 questions", report.totalQuestText.getText().toString());
        // One grid cell per question of the section, eleven, though only ten questions were
        // loaded.
        assertEquals(11, report.questGrid.getAdapter().getCount());
        assertEquals(R.mipmap.correct_option_bg, image(row(report.questGrid, 0), R.id.img_v_grid_item));
        assertEquals(R.mipmap.error_option_bg, image(row(report.questGrid, 1), R.id.img_v_grid_item));
        // An unanswered cell has no drawable; it is read directly because image() needs one.
        assertEquals(null, ((ImageView) row(report.questGrid, 2).findViewById(R.id.img_v_grid_item)).getDrawable());

        report.wrongAnalysisText.performClick();
        DoQuestAct wrong = start(DoQuestAct.class, shadowOf(report).getNextStartedActivity());
        assertEquals("PracticeMode", wrong.doQuestMode);
        // The wrong-answer review holds only question id 2, in practice mode and without the
        // submit button.
        assertEquals(1, wrong.questions.size());
        assertEquals(2, wrong.questions.get(0).s1_Id);
        assertEquals(View.GONE, wrong.submitView.getVisibility());
        report.allAnalysisText.performClick();
        DoQuestAct all = start(DoQuestAct.class, shadowOf(report).getNextStartedActivity());
        assertEquals("PracticeMode", all.doQuestMode);
        // The full review holds the ten loaded questions, not all eleven.
        assertEquals(10, all.questions.size());

        // Tapping cell 5 finishes the report and leaves a result intent on its shadow.
        shadowOf(report.questGrid).performItemClick(5);
        assertTrue(report.isFinishing());
        // Robolectric does not deliver results by itself: the report's result is handed to the
        // quiz screen against the original request, and only then does the pager move to the
        // tapped question.
        shadowOf(act).receiveResult(sent.intent, Activity.RESULT_OK, shadowOf(report).getResultIntent());
        idle();
        assertEquals(5, act.viewPager.getCurrentItem());
    }

    @Test
    public void theAnswerSheetReturnsToATappedQuestionAndSubmitsToTheReport() {
        DoQuestAct act = open(1011, "PracticeMode");
        click(page(act, 0), R.id.r_layout_option_a); // wrong
        act.findViewById(R.id.text_v_answer_sheet).performClick();
        ShadowActivity.IntentForResult sent = shadowOf(act).getNextStartedActivityForResult();
        AnswerSheetAct sheet = start(AnswerSheetAct.class, sent.intent);
        // Only the numbers 11, 1 and 10, in that order, are pinned; any wording around them
        // passes.
        assertTrue(sheet.statsText.getText().toString().matches("\\D*11\\D*1\\D*10\\D*"));
        assertEquals(R.mipmap.error_option_bg, image(row(sheet.questGrid, 0), R.id.img_v_grid_item));

        // The sheet's submit opens the report directly, and the one wrong answer leaves zero
        // correct.
        sheet.submitText.performClick();
        AnswerReportAct report = start(AnswerReportAct.class, shadowOf(sheet).getNextStartedActivity());
        assertEquals("0 correct", report.correctCountText.getText().toString());

        // The sheet stays open after starting the report, so its grid can still be tapped to
        // return to page 4.
        shadowOf(sheet.questGrid).performItemClick(4);
        assertTrue(sheet.isFinishing());
        shadowOf(act).receiveResult(sent.intent, Activity.RESULT_OK, shadowOf(sheet).getResultIntent());
        idle();
        assertEquals(4, act.viewPager.getCurrentItem());
    }

    @Test
    public void anAnsweredQuestionStaysAnsweredWhenTappedAgainOrRebuilt() {
        DoQuestAct act = open(1011, "PracticeMode");
        // B is the correct answer of question 1; the C tapped after it is ignored.
        click(page(act, 0), R.id.r_layout_option_b);
        click(page(act, 0), R.id.r_layout_option_c);
        // Going five pages away and back has page 0 built again, and the rebuilt page must still
        // show B.
        act.viewPager.setCurrentItem(5);
        idle();
        act.viewPager.setCurrentItem(0);
        idle();
        assertEquals("B", text(page(act, 0), R.id.text_v_my_answer_option)); // the rebuilt page
        click(page(act, 0), R.id.r_layout_option_d);
        // The late tap on D adds neither an answer model nor a LogQuestion row.
        assertEquals(1, act.answerModels.size());
        assertEquals("B", act.answerModels.get(0).myOption);
        assertEquals("1", query("select count(*) from LogQuestion"));
    }

    @Test
    public void aHalfAnsweredMultipleIsRecordedWhenPagingOn() {
        DoQuestAct act = open(1011, "PracticeMode");
        act.viewPager.setCurrentItem(9);
        idle();
        // Only A of the correct AC is picked before the arrow is tapped.
        click(page(act, 9), R.id.r_layout_option_a); // correct AC
        act.rightArrowView.performClick();
        idle();
        assertEquals("A", text(page(act, 9), R.id.text_v_my_answer_option));
        // Leaving the page records the partial A as the answer, which also counts as wrong.
        assertEquals("10:A", query("select group_concat(s5_QuestionId || ':' || s6_MyOption) from LogQuestion"));
        assertEquals("10", query("select group_concat(s4_QuestionId) from WrongQuestion"));
    }

    @Test
    public void resumingNearTheChapterEndFetchesTheChaptersNextPaper() {
        InquireParamModel param = new InquireParamModel();
        param.topicCode = "ChapterPractice";
        param.sectionNum = 1011;
        // Resuming starts DoQuestAct directly with ContinueToDoQuest instead of going through the
        // chooser, and opens on the page numOfTotalQuests names.
        param.numOfTotalQuests = 8; // the page the last session stopped on
        param.totalQuests = 11;
        DoQuestAct act = start(DoQuestAct.class, new Intent(context, DoQuestAct.class)
                .putExtra("jsonInquireParamModel", new Gson().toJson(param))
                .putExtra("doQuestMode", "PracticeMode").putExtra("CallSource", "ContinueToDoQuest"));
        assertEquals(8, act.viewPager.getCurrentItem());
        // The section's 11 bundled questions, then its 2 of the downloaded 2023 paper.
        assertEquals(13, act.questions.size());
        assertEquals("2023", act.questions.get(12).s4_ExamPeriod);
    }

    @Test
    public void backLeavesTheScreen() {
        DoQuestAct act = open(1011, "QuizMode");
        // The navigation image finishes the screen.
        act.naviImage.performClick();
        assertTrue(act.isFinishing());
    }
}
