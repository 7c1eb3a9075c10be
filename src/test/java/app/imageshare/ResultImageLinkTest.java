/*
 * Drives the photo-search result link end to end against a local HTTP server that answers the
 * app's requests. The test starts the server, points the app at it through a system property and
 * runs the app's init. For each search it opens the link through the launcher, waits for the home
 * to start the answer page, then waits for that page's web view to evaluate the answer script. The
 * helpers open and next poll Robolectric's queue of started activities, which every step of the
 * test shares.
 */
package app.imageshare;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.baidu.homework.R;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.activity.init.InitActivity;
import com.baidu.homework.activity.init.Screens;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * A photo search's result opened from a link (zyb://homework/askResult/home?picSid=...&picPid=...):
 * the home fetches the picture by its id from the app's server and opens the answer page, which asks
 * the search's record and shows its answer; a picture the server doesn't hold is told with a toast.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class ResultImageLinkTest {
    /**
     * Created in the test and stopped after it; port 0 lets the system pick a free port.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        // Stopping the server, clearing its property and emptying the preferences cache keep the
        // next test from reaching this server or reading this test's stored values.
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
        PreferenceHelper.preferencesCache.clear();
    }

    @Test
    public void aLinkedResultFetchesItsPictureAndShowsItsAnswer() throws Exception {
        byte[] picture = Files.readAllBytes(Screens.picture("asked", 120, 80).toPath());
        List<String> asked = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The query and the URL-decoded form body are joined, so a sid sent in either place is
            // found by the search below.
            String body = exchange.getRequestURI().getRawQuery() + "&" + URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), UTF_8), "UTF-8");
            asked.add(path);
            // The record's answer names the search: sid rs-20981 answers 20981.
            int at = body.indexOf("sid=rs-");
            // For a body holding sid=rs-20981, at points at the s of sid, so substring(at + 4, at
            // + 12) gives rs-20981 and substring(at + 7, at + 12) gives 20981; these fixed offsets
            // need five digits after rs-. Paths ending in .jpg get the picture bytes; other paths
            // get an errNo 0 envelope whose data stays empty unless the path is
            // /search/record/single and a sid was found.
            byte[] out = path.endsWith(".jpg") ? picture
                    : ("{\"errNo\":0,\"errstr\":\"\",\"data\":" + (!path.equals("/search/record/single") || at < 0 ? "{}"
                    : "{\"sid\":\"" + body.substring(at + 4, at + 12) + "\",\"picture\":{\"pid\":\"p\"},\"answers\":{\"count\":1,"
                    + "\"tids\":[\"T1\"],\"mainPageInfo\":[\"{answer:" + body.substring(at + 7, at + 12) + "}\"]}}") + "}").getBytes(UTF_8);
            // Only the nopic picture is missing; it gets a 404 with length -1, which means no
            // body, so nothing is written for it.
            boolean missing = path.equals("/nopic.jpg");
            exchange.sendResponseHeaders(missing ? 404 : 200, missing ? -1 : out.length);
            if (!missing) {
                exchange.getResponseBody().write(out);
            }
            exchange.close();
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        PreferenceHelper.preferencesCache.clear();
        PreferenceUtils2.setString(CommonPreference.KEY_PERMISSION_AGREEMENT, "1");
        PreferenceUtils2.putInt(IndexPreference.FORCE_LOGIN_SHOW_COUNT, 1);
        // The agreement and login-count values are stored first so they are in place when init
        // runs.
        BaseApplication.getInstance().onCreateInit();

        for (String[] search : new String[][]{{"rs-20981", "route1pic77"}, {"rs-31415", "route2pic12"}}) {
            Activity home = open("zyb://homework/askResult/home?picSid=" + search[0] + "&picPid=" + search[1] + "&queryType=1");
            Intent answer = next(home, NewV2DraroLioActivity.class);
            // The message lists every path asked so far; a picture path is / plus the pid and
            // .jpg, e.g. /route1pic77.jpg.
            assertTrue(asked.toString(), asked.contains("/" + search[1] + ".jpg") && answer != null);
            Activity page = Robolectric.buildActivity(NewV2DraroLioActivity.class, answer).setup().get();
            HybridWebView web = null;
            // Polls up to 250 times, 20 ms apart (about five seconds), until the page's web view
            // exists and has evaluated a script; the view is looked up again each round since it
            // may not exist yet.
            for (int i = 0; i < 250 && (web == null || web.getSystemWebView() == null
                    || shadowOf(web.getSystemWebView()).getLastEvaluatedJavascript() == null); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                web = page.findViewById(R.id.search_result_webview);
            }
            // For rs-20981, substring(3) gives 20981, the number the server put into the record's
            // answer.
            assertTrue(shadowOf(web.getSystemWebView()).getLastEvaluatedJavascript(),
                    shadowOf(web.getSystemWebView()).getLastEvaluatedJavascript().contains("feQuestionDataChange( {answer:" + search[0].substring(3) + "})"));
        }
        // A picture id the server doesn't hold: the home tells it and opens no answer page.
        Activity home = open("zyb://homework/askResult/home?picSid=rs-27182&picPid=nopic&queryType=1");
        assertNull(next(home, NewV2DraroLioActivity.class));
        assertEquals("加载失败，请稍后重试！", ShadowToast.getTextOfLatestToast());
    }

    /** The link as the system hands it to the launcher; the home that the launcher opens for it. */
    private static Activity open(String link) throws InterruptedException {
        // The link goes to InitActivity as a browsable VIEW intent; the home is then built from
        // the intent InitActivity starts for IndexActivity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
                .setClassName(RuntimeEnvironment.getApplication(), InitActivity.class.getName());
        Intent home = next(Robolectric.buildActivity(InitActivity.class, intent).setup().get(), IndexActivity.class);
        return Robolectric.buildActivity(IndexActivity.class, home).setup().get();
    }

    /** The page of that kind that the activity opens within ten seconds, or null. */
    private static Intent next(Activity from, Class<? extends Activity> kind) throws InterruptedException {
        // 100 rounds of a 100 ms sleep plus a 100 ms main-looper idle give the ten seconds.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Drains the queue of started activities: intents of other kinds are taken off it and
            // dropped, so a later call never sees them.
            for (Intent next; (next = shadowOf(from.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && kind.getName().equals(next.getComponent().getClassName())) {
                    return next;
                }
            }
        }
        return null;
    }
}
