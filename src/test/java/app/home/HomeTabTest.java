/*
 * Exercises the Home tab's score, continue, contest, past-paper and simulation-test views, and the
 * TopicNavigator route for topic codes that no tile carries. Each test clicks a HomeFragment view
 * or calls openTopic, then checks the toast, the intent started from MainActivity, the decoded
 * request on that intent, and rows in the local database read through query. Tests set up history
 * with insert, answer and exec, so order matters inside a test: data is written first, and then
 * the screen is refreshed by a click or by pausing and resuming the controller.
 */
package app.home;

import static com.selsavik.realestate.TestScreens.answer;
import static com.selsavik.realestate.TestScreens.exec;
import static com.selsavik.realestate.TestScreens.insert;
import static com.selsavik.realestate.TestScreens.launch;
import static com.selsavik.realestate.TestScreens.next;
import static com.selsavik.realestate.TestScreens.param;
import static com.selsavik.realestate.TestScreens.query;
import static com.selsavik.realestate.TestScreens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selsavik.realestate.MainActivity;
import com.selsavik.realestate.models.Item;
import com.selsavik.realestate.models.PaperModel;
import com.selsavik.realestate.models.parammodel.InquireParamModel;
import com.selsavik.realestate.tab.home.ChooseDoQuestModeAct;
import com.selsavik.realestate.tab.home.DoQuestAct;
import com.selsavik.realestate.tab.home.papervc.ChoosePaperAct;
import com.selsavik.realestate.tab.home.papervc.DirPaperAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.navigation.TopicNavigator;
import app.topics.TopicItemMapper;

/** The Home tab: score, continue, contests, past papers, simulation tests; and the topic codes no tile carries. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * Kept so a test can pause and resume MainActivity, which is how the continue test makes Home
     * show newly inserted history.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private HomeFragment home;

    @Before
    public void openHome() {
        controller = launch("HomeFragment");
        main = controller.get();
        home = main.homeFragment;
    }

    @Test
    public void estimatedScoreShowsOnStartAndIsRecomputedOnReassess() {
        // The score text is a number followed by this string resource, so the assertions append
        // the resource instead of writing the unit out.
        String unit = main.getString(com.selsavik.realestate.R.string.tv_ass_score_unit);
        // With no answers recorded, the score starts at 0.0.
        assertEquals("0.0" + unit, home.assScoreView.getText().toString());
        // Four answers today, three of them right: 75% in every window.
        for (String option : new String[]{"B", "B", "C", "B"}) {
            // Only the third option differs from "B", which gives the three right answers out of
            // four that the comment above counts.
            answer(1, option, "B");
        }
        home.reassessView.performClick();
        assertEquals("Estimating your score…", ShadowToast.getTextOfLatestToast());
        assertEquals("75.0" + unit, home.assScoreView.getText().toString());
        // With no right answer today, the day's term falls back to 0.1 above the last-100 rate.
        exec("update LogQuestion set s11_CreateDate='2001-01-01 08:00:00'");
        home.reassessView.performClick();
        assertEquals("75.8" + unit, home.assScoreView.getText().toString());
    }

    @Test
    public void continueToastsWithoutHistoryAndReopensTheLastSession() {
        // With no history the continue label reads "0/0".
        assertEquals("0/0", home.continueView.getText().toString());
        home.continueView.performClick();
        assertEquals("No study record yet", ShadowToast.getTextOfLatestToast());
        // Without a record, the click only toasts and starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());

        // insert returns the new LogTopic row id, which is passed to answer as the session, so the
        // answer belongs to this ChapterPractice log.
        long session = insert("LogTopic", "s4_TopicCode", "ChapterPractice", "s5_CreateDate", "2024-01-01 10:00:00");
        answer(session, "A", "B");
        // The test relies on pause and resume to make Home reread the history before the labels
        // are checked.
        controller.pause().resume();
        assertEquals("Continue 7/11", home.continueView.getText().toString());
        assertEquals("Chapter Practice", home.progressView.getText().toString());

        home.continueView.performClick();
        Intent resume = next(main, DoQuestAct.class);
        assertEquals("PracticeMode", resume.getStringExtra("doQuestMode"));
        assertEquals("ContinueToDoQuest", resume.getStringExtra("CallSource"));
        InquireParamModel param = param(resume);
        assertEquals("ChapterPractice", param.topicCode);
        assertEquals(1011, param.sectionNum);
        // numOfTotalQuests is the resume position and agrees with the pager index checked below,
        // while totalQuests is the section's full size of 11.
        assertEquals(7, param.numOfTotalQuests);
        assertEquals(11, param.totalQuests);
        // The question screen reopens on the first question not yet done.
        assertEquals(7, start(DoQuestAct.class, resume).viewPager.getCurrentItem());
    }

    @Test
    public void dailyContestPaperIsMadeOnceADayAndOpensInQuizMode() {
        // Packs count, highest paper SN and earliest creation day into one space-separated string,
        // so one comparison checks all three: "25 1 <today>" means 25 rows, all in paper 1, made
        // today.
        String paper = "select count(*) || ' ' || max(s9_PaperSN) || ' ' || min(substr(s7_CreateDate,1,10)) from CombinedPaper"
                + " where s5_ExamPaperTypeCode='DailyContest'";
        // The first ten characters of the timestamp are the yyyy-MM-dd date part, the same part
        // the query extracts with substr.
        String today = lib.support.app.UiUtils.Tools.getCurrentTime().substring(0, 10);
        home.dailyContestBannerView.performClick();
        Intent quiz = next(main, DoQuestAct.class);
        assertEquals("QuizMode", quiz.getStringExtra("doQuestMode"));
        assertEquals("DailyContest", param(quiz).topicCode);
        assertEquals(25, param(quiz).totalQuests);
        assertEquals("25 1 " + today, query(paper));

        // The title view opens the same paper: paper SN 1 and the unchanged row string show that
        // no second paper was made on the same day.
        home.dailyContestTitleView.performClick();
        assertEquals(1, param(next(main, DoQuestAct.class)).paperModel.paperSN);
        assertEquals("25 1 " + today, query(paper));

        // A paper made on an earlier day is replaced by a new one.
        exec("update CombinedPaper set s7_CreateDate='2001-01-01 08:00:00'");
        // After the dates are pushed back, the new paper's createDate is today and the string
        // still reads 25 rows in paper 1, so the old rows were removed rather than added to.
        home.dailyContestBannerView.performClick();
        assertEquals(today, param(next(main, DoQuestAct.class)).paperModel.createDate.substring(0, 10));
        assertEquals("25 1 " + today, query(paper));
    }

    @Test
    public void lockedSimulationContestLandsOnTheSubscribeTab() {
        home.simulationContestBannerView.performClick();
        Intent subscribe = next(main, MainActivity.class);
        assertEquals("IAPFragment", subscribe.getStringExtra("defaultFragment"));
        // Masking with the flag checks that CLEAR_TOP is set, whatever other flags the intent
        // carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, subscribe.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A locked contest makes no paper and writes no VerifyDate into the Verify preferences.
        assertEquals("0", query("select count(*) from CombinedPaper"));
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("Verify", Context.MODE_PRIVATE).contains("VerifyDate"));
    }

    @Test
    public void pastPaperTileOpensThePastPaperList() {
        home.zhenTiView.performClick();
        // The past-paper tile opens DirPaperAct with topicCode ZhenTi.
        assertEquals("ZhenTi", next(main, DirPaperAct.class).getStringExtra("topicCode"));
    }

    @Test
    public void wrongAnswerPracticeOpensTheMistakesOrSaysThereAreNone() {
        // The Item is built by hand with only a topic code, because no Home tile carries
        // WrongPractice.
        Item item = new Item();
        item.setTopicCode("WrongPractice");
        new TopicNavigator().openTopic(item, main);
        assertEquals("No mistakes yet", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Two WrongQuestion rows must give totalQuests 2; only the number of rows matters to the
        // count.
        insert("WrongQuestion", "s4_QuestionId", 3);
        insert("WrongQuestion", "s4_QuestionId", 5);
        new TopicNavigator().openTopic(item, main);
        InquireParamModel param = param(next(main, ChooseDoQuestModeAct.class));
        assertEquals("WrongPractice", param.topicCode);
        assertEquals(2, param.totalQuests);
    }

    @Test
    public void aMissingTopicCodeMapsToAnUnlockedItemWithAnEmptyCode() {
        // Both the fragment's mapper and TopicItemMapper must turn a null topic code into an item
        // with an empty code and lock 0.
        for (Item item : new Item[]{home.itemForTopic(null), new TopicItemMapper().toItemAfqtVocabulary(null)}) {
            assertEquals("", item.topicCode);
            assertEquals(0, item.lock);
        }
    }

    @Test
    public void simulationTestMakesThreePapersOnceAndOpensThePaperList() {
        home.simulationTestView.performClick();
        Intent list = next(main, ChoosePaperAct.class);
        assertEquals("SimulationTest", list.getStringExtra("topicCode"));
        // The list screen receives its papers as a JSON array; the TypeToken keeps the generic
        // List<PaperModel> type so Gson builds PaperModel elements.
        List<PaperModel> papers = new Gson().fromJson(list.getStringExtra("jsonPaperModels"), new TypeToken<List<PaperModel>>() {}.getType());
        assertEquals(3, papers.size());
        for (PaperModel paper : papers) {
            assertEquals(60, paper.questionCount);
        }
        // "180 3" means 180 distinct questions across 3 papers of 60 each, so no question appears
        // in two papers.
        String made = "select count(distinct s6_QuestionId) || ' ' || count(distinct s9_PaperSN) from CombinedPaper";
        assertEquals("180 3", query(made));

        // A second click must reuse the papers: the distinct counts stay at 180 and 3.
        home.simulationTestView.performClick();
        next(main, ChoosePaperAct.class);
        assertEquals("180 3", query(made));
    }

    @Test
    public void highTestFillsFrequentQuestionsOnceAndDailyPracticeGoesThroughTheModeChooser() {
        Item item = new Item();
        item.setTopicCode("HighTest");
        new TopicNavigator().openTopic(item, main);
        InquireParamModel param = param(next(main, ChooseDoQuestModeAct.class));
        assertEquals("HighTest", param.topicCode);
        assertEquals(60, param.totalQuests);
        // Returns the count together with the full id list, so comparing the whole string after a
        // second open shows the same 60 questions were kept rather than picked again.
        String picked = "select count(distinct s4_QuestionId) || ' ' || group_concat(s4_QuestionId) from FreqQuestion";
        String first = query(picked);
        assertEquals("60", first.split(" ")[0]);
        new TopicNavigator().openTopic(item, main);
        assertEquals(60, param(next(main, ChooseDoQuestModeAct.class)).totalQuests);
        assertEquals(first, query(picked));

        item.setTopicCode("DailyPractice");
        new TopicNavigator().openTopic(item, main);
        param = param(next(main, ChooseDoQuestModeAct.class));
        // DailyPractice builds a paper of type DailyPractice with 25 rows, and the request passed
        // to the chooser carries that paper's model.
        assertEquals("DailyPractice", param.paperModel.typeCode);
        assertEquals(25, param.totalQuests);
        assertEquals("25", query("select count(*) from CombinedPaper where s5_ExamPaperTypeCode='DailyPractice'"));
    }
}
