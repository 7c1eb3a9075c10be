/*
 * Tests the textbook selector and the knowledge tree page against a local HttpServer whose handler
 * gives data only for the textbook paths each test uses. All other paths get an empty data object.
 * waitFor polls the activity's window for a view with the given text, so each step can wait for a
 * reply's list to render before tapping. The first test switches versions in the left list, checks
 * that the right list follows, and expects the picked book's id back as the result. The second
 * opens the tree through the app's link for subject 2 and expects a book with an empty node list
 * to keep the page open.
 */
package com.baidu.homework.activity.exercises;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.baidu.homework.activity.init.Screens.find;

import android.app.Activity;
import android.view.View;

import com.baidu.homework.R;
import com.baidu.homework.activity.exercises.newpager.KnowledgeNewActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The knowledge tree's change-book page: /practice/textbook/pracbookselector gives two versions, the
 * left list shows them and the right one the chosen version's books; a guest's tap on a book hands it
 * back to the caller. The tree's page opened by the app's link shows a book whose tree has no
 * chapters yet.
 */
@RunWith(RobolectricTestRunner.class)
public class TextbookNewChoiceActivityTest {
    /**
     * Assigned by each test; stopServer expects it to be set.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
    }

    /**
     * Up to 50 rounds of a 50 ms sleep plus 50 ms of looper time, about 5 seconds; returns the
     * matching view, or null if none turned up in that time.
     */
    private static View waitFor(Activity activity, String text) throws InterruptedException {
        for (int i = 0; i < 50 && find(activity.getWindow().getDecorView(), text) == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        return find(activity.getWindow().getDecorView(), text);
    }

    @Test
    public void theBooksOfAVersionAreListedAndOneIsPicked() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // PracBookSelector: the versions with their books, and the one the user has.
            String data = !exchange.getRequestURI().getPath().equals("/practice/textbook/pracbookselector") ? "{}"
                    : "{\"selected\":{\"versionId\":\"v1\",\"bookId\":\"b7a\"},\"result\":["
                    + "{\"versionId\":\"v1\",\"versionName\":\"\u4eba\u6559\u7248\",\"items\":[{\"bookId\":\"b7a\",\"bookName\":\"\u4e03\u5e74\u7ea7\u4e0a\u518c\"},"
                    + "{\"bookId\":\"b7b\",\"bookName\":\"\u4e03\u5e74\u7ea7\u4e0b\u518c\"}]},"
                    + "{\"versionId\":\"v2\",\"versionName\":\"\u5317\u5e08\u5927\u7248\",\"items\":[{\"bookId\":\"n8a\",\"bookName\":\"\u516b\u5e74\u7ea7\u4e0a\u518c\"}]}]}";
            byte[] body = ("{\"errNo\":0,\"errstr\":\"\",\"data\":" + data + "}").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        // What the launch does once the privacy terms are agreed to.
        BaseApplication.mInitApplication.initBaseParameters();
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        Activity page = Robolectric.buildActivity(TextbookNewChoiceActivity.class,
                TextbookNewChoiceActivity.createIntent(launcher, 2)).setup().get();

        // With v1 selected, its books fill the right list as soon as the reply is applied.
        assertNotNull("the first version's books are listed", waitFor(page, "\u4e03\u5e74\u7ea7\u4e0a\u518c"));
        ((View) find(page.getWindow().getDecorView(), "\u5317\u5e08\u5927\u7248").getParent()).performClick();
        assertNotNull(waitFor(page, "\u516b\u5e74\u7ea7\u4e0a\u518c"));
        // After switching to v2, v1's second book must no longer be in the window.
        assertNull(find(page.getWindow().getDecorView(), "\u4e03\u5e74\u7ea7\u4e0b\u518c"));
        ((View) find(page.getWindow().getDecorView(), "\u4eba\u6559\u7248").getParent()).performClick();
        // Going back to v1 must list its books again before one is tapped.
        View book = (View) waitFor(page, "\u4e03\u5e74\u7ea7\u4e0b\u518c").getParent();
        assertTrue("the book shows", book.getHeight() > 0 && book.isShown());
        book.performClick();

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The tapped book's id, not the one marked as selected in the reply, comes back under
        // RESULT_BOOK_ID.
        assertEquals("b7b", shadowOf(page).getResultIntent().getStringExtra("RESULT_BOOK_ID"));
    }

    @Test
    public void aBookWithNoChaptersYetShowsItsHeader() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // Coursev1: the grade's one subject; Booktreev2: its book, whose tree has no nodes yet.
            String path = exchange.getRequestURI().getPath();
            // coursev1 gives one subject with id 2 and an empty url; booktreev2 gives a book
            // header with an empty nodeList.
            String data = path.equals("/practice/textbook/coursev1") ? "{\"courses\":[{\"id\":2,\"name\":\"\u6570\u5b66\"}],\"url\":\"\"}"
                    : !path.equals("/practice/textbook/booktreev2") ? "{}"
                    : "{\"profile\":{\"summary\":\"\u4e03\u5e74\u7ea7\u4e0a\u518c\",\"book\":{\"id\":\"b7a\"}},\"nodeList\":[]}";
            byte[] body = ("{\"errNo\":0,\"errstr\":\"\",\"data\":" + data + "}").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        BaseApplication.mInitApplication.initBaseParameters();
        // The app's link to the practice's knowledge tree, for math.
        Activity page = Robolectric.buildActivity(KnowledgeNewActivity.class, SchemeIntentUtils.parseIntent(
                BaseApplication.getApplication(), "app://homework/practice/home?subjectId=2")).setup().get();

        // The header's summary text appears even though the tree has no nodes.
        View book = waitFor(page, "\u4e03\u5e74\u7ea7\u4e0a\u518c");
        assertTrue("the book's name shows", book != null && book.isShown() && book.getHeight() > 0);
        // An extra sleep and second of looper time let any late callback run before checking that
        // the empty tree did not close the page or hide its list.
        Thread.sleep(100);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(!page.isFinishing() && page.findViewById(R.id.study_knowledge_list).isShown());
    }
}
