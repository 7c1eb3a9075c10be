/*
 * Runs the home against a local HTTP server whose last-record endpoint returns one text search.
 * For each of the two button texts it starts a home, waits for the record dialog, clicks that
 * button and checks that the dialog closed. The queue of started activities is cleared before
 * every click, so the check after the loop sees only what the last click started.
 */
package app.index.recent;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.activity.init.Screens;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.activity.search.SearchResultActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The home start with a last browse record (a text search): its dialog shows, and both 知道了 and
 * 去看看 close it; 去看看 opens the record's search again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class RecentRecordDialogTest {
    private HttpServer server;

    @After
    public void stopServer() {
        // Stopping the server and clearing its property keep the next test from reaching it.
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
    }

    /** The showing dialog that shows text, waited for. */
    private static Dialog shown(String text) throws InterruptedException {
        // Polls about ten seconds, 100 rounds of a 100 ms sleep and a 100 ms main-looper idle, and
        // returns the first showing dialog whose views contain the text, else null.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && Screens.find(dialog.getWindow().getDecorView(), text) != null) {
                    return dialog;
                }
            }
        }
        return null;
    }

    @Test
    public void bothButtonsCloseTheRecordDialog() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // SearchBrowseLastRecord: a text search (queryType 2) of the user's.
            String data = exchange.getRequestURI().getPath().equals("/search/browse/lastrecord")
                    ? "{\"sid\":\"s42\",\"queryType\":\"2\",\"pid\":\"p42\",\"queryContent\":\"\u52fe\u80a1\u5b9a\u7406\",\"width\":300,\"height\":200}" : "{}";
            // Every path gets an errNo 0 envelope; paths other than the last-record one get empty
            // data.
            byte[] body = ("{\"errNo\":0,\"errstr\":\"\",\"data\":" + data + "}").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();
        for (String button : new String[]{"\u77e5\u9053\u4e86", "\u53bb\u770b\u770b"}) {
            // The dialog is offered once; each home start here is a first one.
            PreferenceUtils2.setBoolean(IndexPreference.KYE_INDEX_USER_FENVIVO_GUIDE_DIALOG, false);
            IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
            // The dialog is found by the loop's second button text, whichever button this round
            // clicks.
            Dialog record = shown("\u53bb\u770b\u770b");
            assertNotNull("the record dialog shows", record);
            // Cleared so the queue holds only what this click starts.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            Screens.find(record.getWindow().getDecorView(), button).performClick();
            // One second of main-looper time lets the click's close, and any start it makes, run
            // before the checks.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertFalse(button + " closes the dialog", record.isShowing());
            // Finishing the home lets the next round start a fresh one.
            home.finish();
        }
        // Only the last round's click is left in the queue, so this checks the loop's last button;
        // a click that started nothing would leave getNextStartedActivity null and fail here.
        assertEquals(SearchResultActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
