/*
 * Runs the encryptDataRequest action against a local HttpServer that records each request body and
 * answers with a fixed string. askPage starts that server, passes the action its url along with
 * params {id: 7}, and polls the main looper until the callback fires. The tests then check the
 * body the server received and the errNo and data handed back to the page. The second test calls
 * askPage twice and stops the first server itself in between.
 */
package com.baidu.homework.activity.web.actions;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.action.HybridActionManager;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * A page's "encryptDataRequest" action: the app posts the page's params to the url it names and
 * hands the server's content back to the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EncryptDataRequestActionTest {
    /**
     * Request bodies in arrival order, shared across every server started within one test.
     */
    private final List<String> bodies = new ArrayList<>();
    /**
     * Holds the server of the latest askPage call; stopServer stops it after each test.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        // Relies on askPage having run, since that is what sets server.
        server.stop(0);
    }

    private JSONObject askPage(String serverAnswer) throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // The body is read in full before the response goes out.
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            byte[] out = serverAnswer.getBytes(UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        String url = "http://localhost:" + server.getAddress().getPort() + "/data";
        // A one-element array lets the anonymous callback store the answer.
        JSONObject[] answer = new JSONObject[1];
        WebAction action = HybridActionManager.getInstance().getWebAction(null, "encryptDataRequest");
        action.onAction(Robolectric.buildActivity(Activity.class).get(),
                new JSONObject().put("url", url).put("params", new JSONObject().put("id", 7)),
                new HybridWebView.JsCallback("onData", null) {
                    @Override
                    public void call(JSONObject result) {
                        answer[0] = result;
                    }
                });
        // Up to 250 rounds of 20 ms, about five seconds, idling the main looper each round so a
        // callback posted to it can run. Returns null if no answer came.
        for (int i = 0; i < 250 && answer[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer[0];
    }

    @Test
    public void pageGetsTheContentThatTheServerAnswersToItsParams() throws Exception {
        JSONObject answer = askPage("{\"data\":{\"content\":\"x+1=2\"}}");

        // The JSON params reach the server form-encoded: {id: 7} arrives as id=7.
        assertEquals("id=7", bodies.get(0));
        assertEquals(0, answer.getInt("errNo"));
        // The page gets the string from data.content, unwrapped from the server's JSON.
        assertEquals("x+1=2", answer.getString("data"));
    }

    @Test
    public void emptyContentAndBadJsonAreErrorsForThePage() throws Exception {
        // Empty content gives -99; a body that is not JSON gives -98.
        assertEquals(-99, askPage("{\"data\":{\"content\":\"\"}}").getInt("errNo"));
        // Stopped here because askPage replaces the field, and stopServer would then stop only the
        // second server.
        server.stop(0);
        assertEquals(-98, askPage("not json").getInt("errNo"));
    }
}
