/*
 * Covers the main shell after a normal launch through WelcomeActivity. It checks the first-start
 * database fill and login stamp, tab switching with its titles and selection state, and the
 * redirect to the subscription page. It also checks opening an info topic. TestScreens helpers are
 * used to launch, idle the looper and query the app's database. visibleFragment is the shared
 * check: exactly one fragment must be visible, and the tab tests compare its class.
 */
package com.selsavik.realestate;

import static com.selsavik.realestate.TestScreens.exec;
import static com.selsavik.realestate.TestScreens.idle;
import static com.selsavik.realestate.TestScreens.launch;
import static com.selsavik.realestate.TestScreens.next;
import static com.selsavik.realestate.TestScreens.query;
import static com.selsavik.realestate.TestScreens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.config.billing.PlanKeys;
import app.home.AIFragment;
import app.home.HomeFragment;
import app.home.IapFragment;
import app.home.InfoFragment;
import app.home.MineFragment;

import com.selsavik.realestate.tab.info.DisplayInfoAct;
import com.selsavik.realestate.tab.info.InfoAct;

import lib.support.app.UiUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppShellTest {

    /**
     * The Robolectric application context, used for intents and shared preferences.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Collects the classes of all visible fragments and fails unless there is exactly one, so a
     * tab that shows two fragments also fails.
     */
    private static Class<?> visibleFragment(MainActivity main) {
        List<Class<?>> visible = new ArrayList<>();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                visible.add(fragment.getClass());
            }
        }
        assertEquals(1, visible.size());
        return visible.get(0);
    }

    @Test
    public void freshInstallFillsTheDatabaseStampsTheLoginAndOpensHome() {
        MainActivity main = launch(null).get();
        // query returns the first column as text, so counts are parsed before comparing.
        assertTrue(Integer.parseInt(query("select count(*) from Question")) > 0);
        // The first ten characters are the day part of a stamp, such as the one written below, so
        // only the day has to match.
        String today = UiUtils.Tools.getCurrentTime().substring(0, 10);
        assertTrue(query("select s8_LoginDate from UserInfo").startsWith(today));
        assertEquals("Real Estate", main.titleText.getText().toString());
        assertEquals(HomeFragment.class, visibleFragment(main));
        assertTrue(main.tabHome.isSelected());

        // A later start keeps the one user and stamps the login again.
        exec("update UserInfo set s8_LoginDate='2001-01-01 00:00:00'");
        // A second launch over the same database must neither add a user nor keep the old stamp.
        launch(null);
        assertEquals("1", query("select count(*) from UserInfo"));
        assertTrue(query("select s8_LoginDate from UserInfo").startsWith(today));
    }

    @Test
    public void eachTabShowsItsFragmentAndTitleAndTheCurrentTabIgnoresTaps() {
        MainActivity main = launch(null).get();
        // Home is last so the first tap leaves the default tab, and the loop ends back on Home for
        // the ignored-tap check below.
        TextView[] tabs = {main.tabAi, main.tabInfo, main.tabIap, main.tabMine, main.tabHome};
        Class<?>[] fragments = {AIFragment.class, InfoFragment.class, IapFragment.class, MineFragment.class, HomeFragment.class};
        // The AI tab sets an empty title, and each other tab sets its own.
        String[] titles = {"", "Info", "Subscribe", "Me", "Real Estate"};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].performClick();
            idle();
            assertEquals(fragments[i], visibleFragment(main));
            assertEquals(titles[i], main.titleText.getText().toString());
            // Exactly the tapped tab is selected; every other tab must be deselected.
            for (TextView tab : tabs) {
                assertEquals(tab == tabs[i], tab.isSelected());
            }
        }
        // A marker title: if tapping the already-current Home tab reran the switch, it would
        // overwrite this.
        main.titleText.setText("unchanged");
        main.tabHome.performClick();
        idle();
        assertEquals("unchanged", main.titleText.getText().toString());
    }

    @Test
    public void lockedRedirectShowsThreePlansAndASubscribeTapUnlocksNothing() {
        // The first launch goes through WelcomeActivity and fills the database before MainActivity
        // is restarted directly.
        launch(null);
        // Every locked topic sends the user here this way.
        MainActivity main = start(MainActivity.class, new Intent(context, MainActivity.class).putExtra("defaultFragment", "IAPFragment"));
        assertEquals(IapFragment.class, visibleFragment(main));
        assertTrue(main.tabIap.isSelected());
        assertEquals("Subscribe", main.titleText.getText().toString());

        View page = main.iapFragment.getView();
        // The three plan views must carry the PlanKeys.allKeys entries as tags in this order, so
        // index 2 is the yearly plan tapped below.
        int[] planIds = {R.id.tv_plan_month, R.id.tv_plan_quarter, R.id.tv_plan_year};
        for (int i = 0; i < planIds.length; i++) {
            assertTrue(page.findViewById(planIds[i]).isShown());
            assertEquals(PlanKeys.allKeys.get(i), page.findViewById(planIds[i]).getTag());
        }
        page.findViewById(R.id.tv_plan_year).performClick();
        idle();
        // The billing library answers: with no Play service the purchase flow does not start.
        boolean answered = false;
        // Scans every log line under the IapFragment tag for the exact message "subscribe <yearly
        // key>: false".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("IapFragment")) {
            answered |= item.msg.equals("subscribe " + PlanKeys.allKeys.get(2) + ": false");
        }
        assertTrue(answered);
        // No purchase screen or other activity was started by the tap.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        for (String key : PlanKeys.allKeys) {
            assertFalse(main.iapFragment.billingClient.isSubscribed(key));
        }
        // No verification date is stored when nothing was bought.
        assertFalse(context.getSharedPreferences("Verify", Context.MODE_PRIVATE).contains("VerifyDate"));

        page.findViewById(R.id.tv_term).performClick();
        // The terms link opens DisplayInfoAct with a JSON extra whose text includes the quoted
        // word Term.
        Intent terms = next(main, DisplayInfoAct.class);
        assertTrue(terms.getStringExtra("jsonInfoModel").contains("\"Term\""));
    }

    @Test
    public void infoTopicOpensInfoActWithThatTopicsRows() {
        MainActivity main = launch(null).get();
        main.tabInfo.performClick();
        idle();
        ListView topics = main.infoFragment.topicList;
        // Ten topics are listed; position 1 is Exam Registration, which is tapped below.
        assertEquals(10, topics.getAdapter().getCount());
        assertEquals("Exam Registration", topics.getAdapter().getItem(1));

        shadowOf(topics).performItemClick(1);
        // next() asserts that the tap started InfoAct and hands its intent to a real InfoAct
        // instance.
        InfoAct info = Robolectric.buildActivity(InfoAct.class, next(main, InfoAct.class)).setup().get();
        int rows = Integer.parseInt(query("select count(*) from Info where s3_Func='KSBM'"));
        assertTrue(rows > 0);
        // InfoAct must list exactly the Info rows whose s3_Func is KSBM, the same count read
        // straight from the database.
        assertEquals(rows, info.infoList.getAdapter().getCount());
    }
}
