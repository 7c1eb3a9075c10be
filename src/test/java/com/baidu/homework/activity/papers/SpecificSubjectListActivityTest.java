/*
 * Drives one paper from list to detail and back. The local server's paperlist reply depends on
 * whether a submit has been received yet: before it the paper is unfinished, after it the paper is
 * finished with a time. The test signs a user in, taps the row, builds the detail activity from
 * the recorded intent, and leaves it through the back key and two dialogs. It then checks the
 * form-encoded submit body. Finally it hands the detail's result back to the list and expects a
 * second paperlist request and the new time on screen.
 */
package com.baidu.homework.activity.papers;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.baidu.homework.activity.init.Screens.await;
import static com.baidu.homework.activity.init.Screens.find;
import static com.baidu.homework.activity.init.Screens.tap;

import android.app.Activity;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.homework.R;
import com.baidu.homework.activity.user.passport.PassportSession;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.net.UrlUtils;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stats.LoginManager;

/**
 * A subject's paper list: /practice/evaluation/paperlist gives the papers; a tap on one not done opens
 * the paper page, which /practice/evaluation/format fills with the answers saved so far. Leaving it with
 * its progress kept sends the answers to /practice/evaluation/submit as a JSON object, and back on the
 * list the list is asked for again and shows the paper begun.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecificSubjectListActivityTest {
    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
        // Login state and the session token are global, so they are reset here for later tests.
        LoginManager.getInstance().saveUser(null);
        PassportSession.INSTANCE.setZybussToken("");
    }

    @Test
    public void aPaperLeftWithItsProgressSavedSendsItsAnswersAndTheListShowsItBegun() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        // Filled only by submit requests; its emptiness is also what switches the paperlist reply
        // to the finished form.
        List<String> submitted = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            asked.add(path);
            // Reading the body here keeps the exact bytes the page sent, for the JSON check below.
            if (path.equals("/practice/evaluation/submit")) {
                submitted.add(new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            }
            // Paperlist: one paper, not begun at first and begun once its progress has been saved.
            // Format: the paper with one question, whose saved answer holds quotes.
            String data = path.equals("/practice/evaluation/paperlist")
                    ? "{\"hasMore\":false,\"list\":[{\"examId\":\"ex7\",\"title\":\"\u671f\u4e2d\u6d4b\u8bd5\u5377\",\"isFinish\":"
                    + (submitted.isEmpty() ? "0" : "1,\"finishTime\":\"07-01 10:00\"") + "}]}"
                    : path.equals("/practice/evaluation/format")
                    ? "{\"profile\":{\"title\":\"\u671f\u4e2d\u6d4b\u8bd5\u5377\",\"courseId\":2,\"tType\":[{\"name\":\"\",\"count\":1}]},"
                    + "\"userAnswerList\":[{\"tid\":\"t1\",\"index\":0,\"myChoice\":\"\u4ed6\u8bf4\\\"\u5bf9\\\"\",\"judge\":1,\"during\":30}],"
                    + "\"tList\":[{\"tid\":\"t1\",\"index\":0,\"content\":\"<p>1</p>\"}]}"
                    : "{}";
            byte[] body = ("{\"errNo\":0,\"errstr\":\"\",\"data\":" + data + "}").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        BaseApplication.mInitApplication.initBaseParameters();
        User user = new User();
        user.uid = 42L;
        // A signed-in user and a session token are set before the list opens; both are cleared in
        // @After.
        LoginManager.getInstance().saveUser(user);
        PassportSession.INSTANCE.setZybussToken("session-42");
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();

        SpecificSubjectListActivity page = Robolectric.buildActivity(SpecificSubjectListActivity.class,
                SpecificSubjectListActivity.createIntent(launcher, "\u5317\u4eac", "\u6570\u5b66", 2, 1)).setup().get();
        // If the row never appears, the failure message lists every path requested so far.
        View row = await(page, "\u671f\u4e2d\u6d4b\u8bd5\u5377");
        assertNotNull(asked.toString(), row);
        tap(row);
        // Robolectric records the started activity instead of launching it, so the detail page is
        // built from this recorded intent.
        ShadowActivity.IntentForResult paper = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(PaperDetailActivity.class.getName(), paper.intent.getComponent().getClassName());

        // The paper page shows the saved answer; the user leaves it with the back key, confirms leaving
        // and keeps the progress.
        PaperDetailActivity detail = Robolectric.buildActivity(PaperDetailActivity.class, paper.intent).setup().get();
        // Waits for the one-question progress text, which shows that the format reply has been
        // applied.
        assertNotNull(await(detail, "/1"));
        View window = detail.getWindow().getDecorView();
        // Both down and up events are sent, so the back key is delivered as a full press.
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Gives the confirm dialog time to open before its button is looked up.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // In the first dialog the dialog_cancel button is the one that goes on to leave, which
        // opens a second dialog whose labelled button keeps the progress.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel));
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "\u4fdd\u5b58"));
        // Polls for at most 50 rounds until the page finishes, since the submit runs on the server
        // thread.
        for (int i = 0; i < 50 && !detail.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertEquals(asked.toString(), 1, submitted.size());
        // The body is form-encoded; prefixing it with "?" lets Uri.parse treat it as a query, so
        // getQueryParameter decodes the answer field.
        String answer = Uri.parse("?" + submitted.get(0)).getQueryParameter("answer");
        // The answer is a JSON object keyed by tid; t1's "c" must equal the saved choice, quotes
        // included.
        assertEquals(answer, "\u4ed6\u8bf4\"\u5bf9\"", new JSONObject(answer).getJSONObject("t1").getString("c"));
        assertTrue(detail.isFinishing());

        // Robolectric does not deliver activity results on its own, so the detail's result code
        // and intent are passed to the list by hand; this is what makes the list ask again.
        shadowOf(page).receiveResult(paper.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertNotNull(asked.toString(), await(page, "07-01 10:00"));
        // Exactly two paperlist requests: the first load and the reload after the result.
        assertEquals(asked.toString(), 2, asked.stream().filter("/practice/evaluation/paperlist"::equals).count());
    }
}
