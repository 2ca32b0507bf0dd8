/*
 * Runs the app's data-update, on-demand download and media paths against the stub content server
 * that the Stub rule provides on loopback. The app is first opened through WelcomeActivity. Tests
 * then drive screens directly with intents and wait for background work, either with waitFor or by
 * idling the main looper. They check both what the screen shows and the DataVersion sequence
 * numbers that record which data sets have been imported. openFirstPastPaper and openChapter build
 * the two entry screens the tests need; span and tap find a media marker inside a question stem
 * and press it.
 */
package app.net;

import static com.selsavik.realestate.TestScreens.exec;
import static com.selsavik.realestate.TestScreens.idle;
import static com.selsavik.realestate.TestScreens.next;
import static com.selsavik.realestate.TestScreens.page;
import static com.selsavik.realestate.TestScreens.param;
import static com.selsavik.realestate.TestScreens.query;
import static com.selsavik.realestate.TestScreens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.config.ExamManager;
import app.image.WrapperDrawable;
import app.ui.media.MediaPopupHolder;

import com.google.gson.Gson;
import com.selsavik.realestate.R;
import com.selsavik.realestate.TestScreens;
import com.selsavik.realestate.WelcomeActivity;
import com.selsavik.realestate.models.parammodel.InquireParamModel;
import com.selsavik.realestate.span.CustomVideoView;
import com.selsavik.realestate.tab.home.ChooseDoQuestModeAct;
import com.selsavik.realestate.tab.home.DoQuestAct;
import com.selsavik.realestate.tab.home.papervc.ChoosePaperAct;
import com.selsavik.realestate.tab.home.papervc.DirPaperAct;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

/** Data updates, on-demand downloads and media markers, against the loopback stub content server. */
@RunWith(RobolectricTestRunner.class)
public class NetContentTest {
    /**
     * Application context used to build intents to the app's activities without going through list
     * screens.
     */
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * A JUnit rule runs around every test; its server.base() is the prefix the video test expects
     * in the player's path.
     */
    @Rule
    public final TestScreens.Stub stub = new TestScreens.Stub();

    @Before
    public void startApp() {
        Robolectric.buildActivity(WelcomeActivity.class).setup(); // keeps the base, as it answers
        // Lets the welcome screen's posted work finish before the test begins.
        idle();
        // Drops the intents the welcome screen started, so later next or getNextStartedActivity
        // calls see only what the test itself triggers.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @Test
    public void weeklyUpdateAppendsAndReplacesRowsAndRaisesDataSequence() throws Exception {
        // Uses the same pattern as the stored dates; eight days back puts the last login more than
        // a week in the past.
        String eightDaysAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis() - 8L * 24 * 3600 * 1000));
        exec("update UserInfo set s8_LoginDate='" + eightDaysAgo + "'");
        Robolectric.buildActivity(WelcomeActivity.class).setup(); // reads the 8-day-old login date
        // Opening a chapter puts a screen in front while waitFor polls until the Info sequence
        // reads 2, the sign that the update has been applied.
        openChapter(1011);
        waitFor(() -> query("select DataSequence from DataVersion where DataFlag='Info'").equals("2"));

        assertEquals("11", query("select count(*) from Info")); // Append: one row added
        assertEquals("6", query("select count(*) from ExamPaperType")); // Conver: rows replaced
        assertEquals("Past Exam Papers", query("select s5_typeName from ExamPaperType where s4_typeCode='ZhenTi'"));
        // ExamPaperType's sequence is raised to 2 as well.
        assertEquals("2", query("select DataSequence from DataVersion where DataFlag='ExamPaperType'"));
        // two updates a run: the paper listed next waits for its own download
        assertEquals("0", query("select DataSequence from DataVersion where DataFlag='ZhenTi2023'"));
    }

    @Test
    public void pastPaperNotYetDownloadedIsDownloadedImportedAndOpened() {
        // The 2023 paper is not downloaded yet; the tap must download it, import 4 questions,
        // start the chooser with 4 and set the ZhenTi2023 sequence to 1.
        ChoosePaperAct papers = openFirstPastPaper();

        assertEquals(4, param(next(papers, ChooseDoQuestModeAct.class)).totalQuests);
        assertEquals("4", query("select count(*) from Question where s4_ExamPeriod='2023' and s5_ExamPaperTypeCode='ZhenTi'"));
        assertEquals("1", query("select DataSequence from DataVersion where DataFlag='ZhenTi2023'"));
    }

    @Test
    public void pastPaperStaysUndownloadedAndUnopenedWhenTheServerDoesNotAnswer() throws Exception {
        // Binding port 0 takes a free loopback port, and closing it at once leaves an address
        // where nothing listens; pointing serverBase there makes the download fail to connect.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        ExamManager.serverBase = "http://" + closed.getInetAddress().getHostAddress() + ":" + closed.getLocalPort();
        ChoosePaperAct papers = openFirstPastPaper();

        // A failed download starts no screen, imports no question and leaves the sequence at 0.
        assertNull(shadowOf(papers).getNextStartedActivity());
        assertEquals("0", query("select count(*) from Question where s4_ExamPeriod='2023'"));
        assertEquals("0", query("select DataSequence from DataVersion where DataFlag='ZhenTi2023'"));
    }

    @Test
    public void endOfChapterPracticeDownloadsTheNextPaperAndAppendsItsQuestionsOfTheSection() {
        DoQuestAct act = openChapter(1011); // 11 bundled questions
        // Moving to page 9 and then to page 10, the last one, with an idle after each, reaches the
        // end of the chapter. The test then expects 13 questions, with the first appended one at
        // index 11.
        act.viewPager.setCurrentItem(9);
        idle();
        act.viewPager.setCurrentItem(10);
        idle();

        assertEquals(13, act.questions.size());
        assertEquals("Which of these is real property rather than personal property?", act.questions.get(11).s9_Question);
        assertEquals("1", query("select DataSequence from DataVersion where DataFlag='ZhenTi2023'"));
    }

    @Test
    public void imageMarkerIsLoadedFromTheServerAndATapZoomsItInAPopupThatClosesOnItsCloseText() throws Exception {
        DoQuestAct act = openChapter(1012);
        act.viewPager.setCurrentItem(7); // question 19 names plat_map.png
        idle();
        // page returns the pager's view at index 7, whose stem holds the image marker.
        TextView stem = page(act, 7).findViewById(R.id.text_v_quest_stem);
        // span returns the first MediaPopupHolder in the stem, so each test relies on the marker
        // it wants being the first one.
        MediaPopupHolder span = span(stem);
        WrapperDrawable image = (WrapperDrawable) span.getDrawable();
        // The image loads in the background; waitFor polls until the wrapper holds a drawable,
        // after which its bounds must be 160 by 100.
        waitFor(() -> image.drawable != null);
        assertEquals(160, image.getBounds().width());
        assertEquals(100, image.getBounds().height());

        // The tap must show the popup; its zoomed image loads separately, so the test waits again
        // until it is a BitmapDrawable with the same 160 width.
        tap(stem, span);
        PopupWindow popup = span.popup;
        assertTrue(popup.isShowing());
        waitFor(() -> span.zoomImage.getDrawable() instanceof BitmapDrawable);
        assertEquals(160, ((BitmapDrawable) span.zoomImage.getDrawable()).getBitmap().getWidth());
        // Clicking the close text must hide the popup.
        popup.getContentView().findViewById(R.id.tv_close_zoom_image_view).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void mediaMarkerPlaysInThePagesVideoViewWithItsController() {
        // Appends a media marker to question 1 in the database before the chapter opens, so its
        // stem is built with a span; the expected path drops the marker's trailing ".xxx" and adds
        // the stub base in front.
        exec("update Question set s9_Question = s9_Question || '#p#[#/Res/RealEstateRes/Media/tour.mp4.xxx#]' where s1_Id=1");
        DoQuestAct act = openChapter(1011);
        View page = page(act, 0);
        TextView stem = page.findViewById(R.id.text_v_quest_stem);
        MediaPopupHolder span = span(stem);
        tap(stem, span);

        CustomVideoView video = page.findViewById(R.id.video_view);
        assertTrue(video.isShown());
        ShadowVideoView player = shadowOf(video);
        assertEquals(stub.server.base() + "/Res/RealEstateRes/Media/tour.mp4", player.getVideoPath());
        // The shadow keeps the listener the app set; calling it directly runs the app's prepared
        // handling, which must start playback.
        player.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        // Reads VideoView's private mMediaController field to check that the span's own controller
        // is the one attached.
        assertSame(span.controller, ReflectionHelpers.getField(video, "mMediaController"));
    }

    /** Past papers as Home opens them (DirPaperAct, then its sub-exam), and a tap on the 2023 paper. */
    ChoosePaperAct openFirstPastPaper() {
        DirPaperAct dir = start(DirPaperAct.class, new Intent(context, DirPaperAct.class).putExtra("topicCode", "ZhenTi"));
        TestScreens.tap(dir.findViewById(R.id.list_v_dir_paper), 0);
        // The row tap started ChoosePaperAct from dir, so its intent is taken from dir's shadow.
        ChoosePaperAct papers = start(ChoosePaperAct.class, shadowOf(dir).getNextStartedActivity());
        TestScreens.tap(papers.findViewById(R.id.list_v_choose_paper), 0);
        // Idling 300 ms moves the clock past that delay with some margin, so the download has
        // begun before the method returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the download is posted 200 ms on
        return papers;
    }

    /**
     * Builds a ChapterPractice request for one section, counting totalQuests from the Question
     * table so it matches the stored rows, and starts DoQuestAct in PracticeMode with it.
     */
    DoQuestAct openChapter(int section) {
        InquireParamModel param = new InquireParamModel();
        param.topicCode = "ChapterPractice";
        param.sectionNum = section;
        param.totalQuests = Integer.parseInt(query("select count(*) from Question where s6_SectionNum=" + section));
        return start(DoQuestAct.class, new Intent(context, DoQuestAct.class)
                .putExtra("jsonInquireParamModel", new Gson().toJson(param)).putExtra("doQuestMode", "PracticeMode"));
    }

    static MediaPopupHolder span(TextView view) {
        // Searches the whole text; index 0 throws if the stem carries no marker.
        return ((Spanned) view.getText()).getSpans(0, view.length(), MediaPopupHolder.class)[0];
    }

    /** A finger down and up on the span, as SpanLinkMovement reads it. */
    static void tap(TextView view, Object span) {
        // getLayout is null until the view has been laid out, so tap needs the view already
        // measured and laid out.
        Layout layout = view.getLayout();
        int start = ((Spanned) view.getText()).getSpanStart(span);
        // The point is the span's first character plus the view's padding, moved 2 px in so it
        // lands inside the glyph rather than on its edge; y does the same from the top of that
        // line.
        float x = layout.getPrimaryHorizontal(start) + view.getTotalPaddingLeft() + 2;
        float y = layout.getLineTop(layout.getLineForOffset(start)) + view.getTotalPaddingTop() + 2;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down, at the same point, so it reads as a tap rather
        // than a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click handling that the touch posted to the main looper.
        idle();
    }

    /** Background work (threads, Picasso, AsyncTask): polls for at most 15 s, moving the clock on. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        // 150 rounds of 100 ms give the 15 s limit; each round also moves the main looper on by
        // 100 ms, so delayed posts from the background work get to run.
        for (int i = 0; i < 150 && !done.call(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The final check makes a timeout fail with "timed out" instead of letting the test go on.
        assertTrue("timed out", done.call());
    }
}
