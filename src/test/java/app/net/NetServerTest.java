/*
 * Checks the network helpers against the stub content server that the Stub rule starts before each
 * test. Server selection keeps the configured base while it answers, and falls back to a fixed
 * placeholder name once the server is stopped. Downloads are checked by fetching the same
 * data-version file twice. Network checking is exercised with no active network, and the toast it
 * posts is awaited by polling the main looper.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import app.config.ExamManager;

import com.selsavik.realestate.R;
import com.selsavik.realestate.TestScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** ServerUtil against the loopback stub content server. */
@RunWith(RobolectricTestRunner.class)
public class NetServerTest {
    /**
     * Starts a fresh stub server before each test, points ExamManager.serverBase at it, and stops
     * it afterwards, so the server can be stopped mid-test here.
     */
    @Rule
    public final TestScreens.Stub stub = new TestScreens.Stub();

    @Test
    public void selectDomainKeepsAnAnsweringBaseElseFallsBackToThePlaceholder() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Only the constructor's side effects on ExamManager's static state matter here, because
        // the instance is discarded.
        new ExamManager(context);
        // Assigned after the constructor, so the stub base wins over any value the constructor may
        // have set.
        ExamManager.serverBase = stub.server.base();
        assertEquals(stub.server.base(), ServerUtil.selectDomain(context));

        // With the server stopped, the base no longer answers, so selectDomain returns the
        // placeholder literal instead.
        stub.server.stop();
        assertEquals("NoExistDomainUrl_A1_B2_C3_D4_E5.com", ServerUtil.selectDomain(context));
    }

    @Test
    public void aDownloaderReadsTheWholeFileAgainOnItsSecondFetch() {
        new ExamManager(RuntimeEnvironment.getApplication());
        ExamManager.serverBase = stub.server.base();
        String url = ExamManager.serverBase + ExamManager.dataVersionPath;
        FileDownloader downloader = new FileDownloader();
        int rows = downloader.fetchRows(url).size();
        // More than one row shows real content was read; the equal count on the second fetch shows
        // that reusing one downloader yields the whole file again.
        assertTrue(rows > 1);
        assertEquals(rows, downloader.fetchRows(url).size());
    }

    @Test
    public void checkServerNetAsyncToastsWhenThereIsNoNetwork() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        new ExamManager(context);
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info is how Robolectric models having no connectivity at all.
        shadowOf(manager).setActiveNetworkInfo(null);
        ServerUtil.checkServerNetAsync(context);
        // Polls for at most 50 rounds of 100 ms, about five seconds, idling the main looper each
        // round so a toast posted from another thread can appear; it stops at the first toast.
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(100);
            TestScreens.idle();
        }
        assertEquals(context.getString(R.string.comm_no_network), ShadowToast.getTextOfLatestToast());
    }
}
