/*
 * Runs the book detail activity against a local HttpServer. serve() starts the server, points the
 * app at it through the UrlUtils system property and runs the base parameter setup, so it must
 * come before open(). open() routes a scheme URL from a plain activity and builds MidaRioActivity
 * from the intent that routing recorded. Replies arrive on other threads, so await() alternates
 * short sleeps with draining the main looper. Every bookId the server is asked for is appended to
 * a shared list in order, and stopServer() undoes the server and the property after each test.
 */
package com.baidu.homework.activity.midario;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.baidu.homework.R;
import com.baidu.homework.activity.init.Screens;
import com.baidu.homework.activity.midario.utils.BookProgressManager;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A textbook's detail page, opened by its route: the server's answer pages fill the page viewer, a
 * swipe turns the page, the page reached is read back on the next visit; an empty bookId is refused
 * by the server and the page keeps its retry view.
 */
@RunWith(RobolectricTestRunner.class)
public class MidaRioActivityTest {
    /**
     * Set by serve(); stopServer() calls stop on it, so each test calls serve() before anything
     * else can fail.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
        // Clearing the property keeps later tests in the same JVM from sending requests to this
        // test's closed port.
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms, about five seconds; on timeout it returns quietly and the
        // following assertion reports the failure. The condition is checked before each sleep, so
        // an already true condition costs nothing.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // The sleep lets the network threads finish; idle() then runs the callbacks they
            // posted to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static ActivityController<MidaRioActivity> open(Activity from, String bookId) {
        // An empty bookId gives "bookId=&pageFrom=test", which is how the third visit sends an
        // empty id.
        SchemeIntentUtils.startSchemeActivity(from, "app://homework/book/detail?bookId=" + bookId + "&pageFrom=test");
        // Robolectric records a started activity instead of launching it; this takes that intent
        // off the queue, so each call sees only its own.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(MidaRioActivity.class, intent).setup();
    }

    /** The server's book details, whose answer pages are pictures at /pic/BOOKID-N.jpg, which it answers with a small JPEG. */
    private void serve(List<String> asked) throws Exception {
        // Port 0 lets the system choose a free port, which is read back from getAddress() wherever
        // the URL is built.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/toolcenterv2/searchbook/bookdetailv2", exchange -> {
            // Query and body are joined with "&" so bookId is found whichever one the client used;
            // with no query the text starts with "null&", which is harmless because the pattern
            // needs "?" or "&" before bookId.
            String request = URLDecoder.decode(exchange.getRequestURI().getRawQuery() + "&"
                    + new String(exchange.getRequestBody().readAllBytes(), UTF_8), "UTF-8");
            // The greedy leading .* makes the last bookId win, and (?s) lets it cross line breaks;
            // for "null&bookId=b100&x=1" the result is "b100", and for "bookId=&..." it is "".
            String bookId = request.replaceAll("(?s).*[?&]bookId=([^&]*).*", "$1");
            asked.add(bookId);
            String pic = "http://localhost:" + server.getAddress().getPort() + "/pic/" + bookId;
            // An empty id gets errNo 1 with empty data, which the test expects to leave the retry
            // view up. Any other id gets errNo 0 and three answer pictures, pic-1.jpg to
            // pic-3.jpg, with answerListTotal 3.
            byte[] answer = (bookId.isEmpty() ? "{\"errNo\":1,\"errstr\":\"bookId is empty\",\"data\":{}}"
                    : "{\"errNo\":0,\"errstr\":\"\",\"data\":{\"decryptdata\":{\"bookId\":\"" + bookId + "\",\"name\":\"数学练习册\","
                    + "\"subject\":\"数学\",\"grade\":\"三年级\",\"isOnline\":1,\"answerListTotal\":3,\"answerList\":["
                    + "{\"origin\":\"" + pic + "-1.jpg\"},{\"origin\":\"" + pic + "-2.jpg\"},{\"origin\":\"" + pic + "-3.jpg\"}]}}}")
                    .getBytes(UTF_8);
            // The length is the exact byte count of the UTF-8 reply, so the Chinese text must be
            // measured after encoding and not by its character count.
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        // One 60 by 80 picture is read once and served for every picture path, so all pages show
        // the same image.
        byte[] jpeg = Files.readAllBytes(Screens.picture("page", 60, 80).toPath());
        // The "/pic/" context matches by prefix and so answers every page picture URL.
        server.createContext("/pic/", exchange -> {
            exchange.sendResponseHeaders(200, jpeg.length);
            exchange.getResponseBody().write(jpeg);
            exchange.close();
        });
        server.start();
        // The property is set only after start(), because the port is not known until then.
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        // What the launch does once the privacy terms are agreed to.
        BaseApplication.mInitApplication.initBaseParameters();
    }

    @Test
    public void theAnswerPagesShowAndTheReadPageIsKept() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        serve(asked);
        // A bare Activity is enough as the launcher, since only the intent it starts is used.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();

        ActivityController<MidaRioActivity> first = open(home, "b100");
        MidaRioActivity page = first.get();
        await(() -> page.getPagerAdapter().getCount() > 0);
        // Three pages follow from the three entries in answerList, and the index text starts at
        // "1/3".
        assertEquals(3, page.getPagerAdapter().getCount());
        assertEquals("1/3", page.getPageIndexText().getText().toString());
        assertNotNull(Screens.find(page.getWindow().getDecorView(), "教辅详情页"));
        // A swipe to the left, as a finger makes it.
        View pager = page.getViewPager();
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        // The finger goes down at 90% of the width and moves left in eight 10 ms steps of 10%
        // each, lifting at 10% after 90 ms; that is 80% of the width in under a tenth of a second.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pager.getWidth() * 0.9f, y, 0));
        for (int i = 1; i <= 8; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, pager.getWidth() * (0.9f - i * 0.1f), y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, pager.getWidth() * 0.1f, y, 0));
        // Idling runs the pager's settle so the index text has changed before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/3", page.getPageIndexText().getText().toString());
        // Leaving the page saves the page reached; the next visit opens there.
        first.pause().stop().destroy();
        // The record may be written after destroy() returns, so the test polls until one can be
        // loaded.
        await(() -> BookProgressManager.INSTANCE.loadBookRecord() != null);
        MidaRioActivity again = open(home, "b100").get();
        // Item 1 is the second page counting from 0; the wait covers both the reply and the
        // restore of the saved position.
        await(() -> again.getPagerAdapter().getCount() > 0 && again.getViewPager().getCurrentItem() == 1);
        assertEquals(1, again.getViewPager().getCurrentItem());
        assertEquals("2/3", again.getPageIndexText().getText().toString());

        MidaRioActivity empty = open(home, "").get();
        // Waiting for the third request only shows it was sent; the 200 ms sleep and idle let the
        // error reply reach the page before the checks.
        await(() -> asked.size() == 3);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // The empty third id prints as nothing after the last comma.
        assertEquals("[b100, b100, ]", asked.toString());
        assertEquals(0, empty.getPagerAdapter().getCount());
        assertTrue(empty.findViewById(R.id.btn_retry).isShown());
    }

    @Test
    public void theCurrentPagePictureShows() throws Exception {
        serve(new CopyOnWriteArrayList<>());
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();

        MidaRioActivity page = open(home, "b200").get();
        await(() -> page.getPagerAdapter().getCount() > 0);
        // Takes the fragment of the page now on screen and looks up the picture view in that
        // fragment's view.
        ImageView picture = page.getPagerAdapter().getItem(page.getViewPager().getCurrentItem()).requireView()
                .findViewById(R.id.book_detail_picture_view);
        // The picture is fetched from the local server after the pages arrive, so the test waits
        // until it is both visible and has a drawable.
        await(() -> picture.isShown() && picture.getDrawable() != null);
        assertTrue("the page picture is hidden", picture.isShown());
        assertNotNull("the page picture is empty", picture.getDrawable());
    }
}
