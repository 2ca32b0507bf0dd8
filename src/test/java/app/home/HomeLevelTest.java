/*
 * Drives the Home tab's level browser under Robolectric: a test clicks a Home tile or a list row,
 * takes the intent that click started, and builds the next screen from it with the TestScreens
 * helpers. The assertions check screen titles, row counts, row details and indicator icons. They
 * also check the requests carried as JSON extras from one screen to the next, down to the mode
 * chooser and the question screen it starts. openHome runs before every test and fills the main
 * and home fields that all tests and the open helper use.
 */
package app.home;

import static com.selsavik.realestate.TestScreens.insert;
import static com.selsavik.realestate.TestScreens.launch;
import static com.selsavik.realestate.TestScreens.next;
import static com.selsavik.realestate.TestScreens.param;
import static com.selsavik.realestate.TestScreens.query;
import static com.selsavik.realestate.TestScreens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selsavik.realestate.MainActivity;
import com.selsavik.realestate.R;
import com.selsavik.realestate.models.LevelModel;
import com.selsavik.realestate.models.parammodel.InqLevelParamModel;
import com.selsavik.realestate.models.parammodel.InquireParamModel;
import com.selsavik.realestate.tab.home.ChooseDoQuestModeAct;
import com.selsavik.realestate.tab.home.DoQuestAct;
import com.selsavik.realestate.tab.home.Level.OneLevelAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The five level tiles of the Real Estate exam, the level browser they open, and the mode chooser at its leaves. */
@RunWith(RobolectricTestRunner.class)
public class HomeLevelTest {

    /**
     * Activity launched fresh for each test; tile clicks start their screens from it, so
     * next(main, ...) is where those intents are found.
     */
    private MainActivity main;
    private HomeFragment home;

    @Before
    public void openHome() {
        // launch returns a controller and only the activity is kept, since no test in this class
        // pauses or resumes it.
        main = launch("HomeFragment").get();
        home = main.homeFragment;
    }

    /**
     * The click has to come first: next reads the intent the click started from main, and start
     * builds the OneLevelAct from that intent, so the returned screen shows the level the tile
     * asked for.
     */
    private OneLevelAct open(TextView tile) {
        tile.performClick();
        return start(OneLevelAct.class, next(main, OneLevelAct.class));
    }

    /**
     * Reads the navigation bar title shown at the top of a level screen.
     */
    private static String title(OneLevelAct level) {
        return ((TextView) level.findViewById(R.id.tv_navi_title)).getText().toString();
    }

    @Test
    public void eachLevelTileOpensItsCatalogRoot() {
        // The five arrays are parallel: index i gives a tile, its label and screen title, its root
        // section number, its first row and its row count. For example, index 0 is
        // chapterPracticeView, "Questions", 777771, "Property Ownership" and 3 rows.
        TextView[] tiles = {home.chapterPracticeView, home.dailyPracticeView, home.wrongQuestionView, home.highTestView, home.yaTiView};
        String[] titles = {"Questions", "Topics", "Vocabulary", "Cheat Sheets", "Important Info"};
        int[] roots = {777771, 777772, 777773, 777774, 777775};
        String[] firstRows = {"Property Ownership", "Land Use and Valuation", "Glossary", "Quick Reference", "Exam Essentials"};
        // The inserted "Empty" section sits under the fifth root, so the fifth count staying at 1
        // is what checks that it is filtered out.
        int[] shown = {3, 2, 1, 1, 1};
        // A section with neither subsections nor questions is left out.
        insert("Catalog", "s4_SectionNum", 502, "s5_ParentSectionNum", 777775, "s6_SectionName", "Empty", "s7_Lock", 0);
        for (int i = 0; i < tiles.length; i++) {
            assertEquals(titles[i], tiles[i].getText().toString());
            OneLevelAct level = open(tiles[i]);
            // The screen keeps its request as a JSON string; decoding it into InqLevelParamModel
            // shows which section root the tile asked for.
            assertEquals(roots[i], new Gson().fromJson(level.jsonInqLevelParam, InqLevelParamModel.class).sectionNum);
            assertEquals(titles[i], title(level));
            ListView rows = level.dirListView;
            // getCount counts adapter rows, not the child views drawn on screen.
            assertEquals(shown[i], rows.getCount());
            assertEquals(firstRows[i], ((LevelModel) rows.getItemAtPosition(0)).title);
        }
    }

    @Test
    public void rowsOpenTheNextLevelThenTheModeChooserAndALockedRowTheSubscribeTab() {
        OneLevelAct questions = open(home.chapterPracticeView);
        // A row with subsections shows "2 sections", while a leaf row deeper down shows "11
        // questions", so the detail text tells the two kinds apart.
        Row row = new Row(questions.dirListView, 0);
        assertEquals("Property Ownership", row.title());
        assertEquals("2 sections", row.detail());
        // Clicking a row that has subsections starts another OneLevelAct; clicking a leaf row
        // (below) starts ChooseDoQuestModeAct instead.
        shadowOf(questions.dirListView).performItemClick(0);
        OneLevelAct ownership = start(OneLevelAct.class, next(questions, OneLevelAct.class));
        assertEquals("11 questions", new Row(ownership.dirListView, 0).detail());

        shadowOf(ownership.dirListView).performItemClick(0);
        // param decodes the request on the started intent; its topic, section 1011 and total of 11
        // must match the leaf row that was clicked.
        InquireParamModel leaf = param(next(ownership, ChooseDoQuestModeAct.class));
        assertEquals("ChapterPractice", leaf.topicCode);
        assertEquals(1011, leaf.sectionNum);
        assertEquals(11, leaf.totalQuests);

        OneLevelAct topics = open(home.dailyPracticeView);
        // Row 1 of Topics is locked and must show the lock icon, while the unlocked row 0 shows
        // the gray arrow; getCreatedFromResId names the resource each drawable was made from.
        Row locked = new Row(topics.dirListView, 1);
        assertEquals("Practice Specialties", locked.title());
        assertEquals(R.mipmap.lock, shadowOf(locked.indicator().getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.gray_arrow, shadowOf(new Row(topics.dirListView, 0).indicator().getDrawable()).getCreatedFromResId());
        // A locked row starts MainActivity with defaultFragment "IAPFragment" rather than opening
        // a deeper level.
        shadowOf(topics.dirListView).performItemClick(1);
        assertEquals("IAPFragment", next(topics, MainActivity.class).getStringExtra("defaultFragment"));
    }

    @Test
    public void modeChooserShowsTheSectionAndItsCountersAndOpensQuizOrPracticeOnTheSameQuery() {
        OneLevelAct ownership = open(home.chapterPracticeView);
        shadowOf(ownership.dirListView).performItemClick(0);
        // Two row clicks reach the leaf: row 0 of Questions opens the next level, and row 0 there
        // is the leaf whose intent the chooser is started from.
        ownership = start(OneLevelAct.class, next(ownership, OneLevelAct.class));
        shadowOf(ownership.dirListView).performItemClick(0);
        Intent leaf = next(ownership, ChooseDoQuestModeAct.class);

        ChooseDoQuestModeAct mode = start(ChooseDoQuestModeAct.class, leaf);
        assertEquals("Choose Mode", ((TextView) mode.findViewById(R.id.tv_navi_title)).getText().toString());
        assertEquals("Estates and Interests", text(mode, R.id.text_v_title));
        assertEquals("Chapter Practice", text(mode, R.id.text_v_type_value));
        int train = Integer.parseInt(text(mode, R.id.text_v_train_value));
        int collect = Integer.parseInt(text(mode, R.id.text_v_collect_value));
        // Only ranges are checked for the two counters; the test does not fix their exact values.
        assertTrue(train >= 7000 && train <= 14000);
        assertTrue(collect >= 1000 && collect <= 4000);
        // The counters are kept: the next visit on the same day shows them again.
        mode = start(ChooseDoQuestModeAct.class, leaf);
        assertEquals(String.valueOf(train), text(mode, R.id.text_v_train_value));
        assertEquals(String.valueOf(collect), query("select s5_propValue from Property where s4_propKey='ChapterPracticeCollect'"));

        // The arrays are parallel: button i must start DoQuestAct in mode i, and both intents must
        // carry exactly the JSON request the chooser received, so both modes run the same query.
        String[] modes = {"QuizMode", "PracticeMode"};
        TextView[] buttons = {mode.quizText, mode.practiceText};
        for (int i = 0; i < modes.length; i++) {
            buttons[i].performClick();
            Intent quest = next(mode, DoQuestAct.class);
            assertEquals(modes[i], quest.getStringExtra("doQuestMode"));
            assertEquals(leaf.getStringExtra("jsonInquireParamModel"), quest.getStringExtra("jsonInquireParamModel"));
        }
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** One shown row of a level list. */
    private static final class Row {
        /**
         * Captured once at construction; title, detail and indicator all read from this same view
         * object.
         */
        final android.view.View row;

        Row(ListView list, int position) {
            // getChildAt counts from the first visible child, so position matches the adapter
            // position only while the list is not scrolled, and it returns null if fewer rows are
            // drawn.
            row = list.getChildAt(position);
        }

        String title() {
            return ((TextView) row.findViewById(R.id.text_v_title)).getText().toString();
        }

        String detail() {
            return ((TextView) row.findViewById(R.id.text_v_detail)).getText().toString();
        }

        ImageView indicator() {
            return row.findViewById(R.id.img_v_indi);
        }
    }
}
