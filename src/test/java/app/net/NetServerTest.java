package app.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import app.config.ExamManager;

import com.selsavik.realestate.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubContentServer;

/** ServerUtil against the loopback stub content server. */
@RunWith(RobolectricTestRunner.class)
public class NetServerTest {
    static StubContentServer stub;

    @BeforeClass
    public static void startStub() throws Exception {
        stub = new StubContentServer();
    }

    @AfterClass
    public static void stopStub() {
        stub.stop();
    }

    @Test
    public void selectDomainKeepsAnAnsweringBaseElseFallsBackToThePlaceholder() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        new ExamManager(context);
        ExamManager.decodedValue = stub.base();
        assertEquals(stub.base(), ServerUtil.selectDomain(context));

        stub.stop();
        assertEquals("NoExistDomainUrl_A1_B2_C3_D4_E5.com", ServerUtil.selectDomain(context));
        stub = new StubContentServer();
    }

    @Test
    public void checkServerNetAsyncToastsWhenThereIsNoNetwork() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        new ExamManager(context);
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        ServerUtil.checkServerNetAsync(context);
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(context.getString(R.string.comm_no_network), ShadowToast.getTextOfLatestToast());
    }
}
