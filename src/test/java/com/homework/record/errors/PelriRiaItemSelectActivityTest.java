/*
 * Walks the mistake-recording flow. openSelectPage starts a local server that answers
 * /practice/mistake/picwhole with a Base64 page picture and two framed questions. It then signs a
 * user in, taps the home entry, presses the camera shutter, waits for the loading screen to start
 * the select screen, and draws the window once. Taps are sent as DOWN/UP pairs to the fragment's
 * touchImageView, after picture coordinates are mapped to view coordinates through its image
 * matrix. One test selects both frames and reads the multipart addbatch request the server
 * recorded. The other double-taps and compares the matrix scale before and after.
 */
package com.homework.record.errors;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.baidu.homework.activity.init.Screens.click;
import static com.baidu.homework.activity.init.Screens.picture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.activity.user.passport.PassportSession;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.camera.ZybSearchCameraActivity;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.net.model.v1.common.User;
import com.homework.record.errors.view.WrongBubble;
import com.sun.net.httpserver.HttpServer;

import app.pathanim.MistakeFilterPicker;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stats.LoginManager;

/**
 * The home's "录错题": the taken page goes to /practice/mistake/picwhole, whose framed questions the
 * select page shows; the two tapped frames are saved to /practice/mistake/addbatch, each question's
 * id under tids and its frame under locs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class PelriRiaItemSelectActivityTest {
    /**
     * Assigned by openSelectPage, which both tests call before anything else.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
        // The session token and the saved user are reset too, so the next test does not start
        // signed in.
        PassportSession.INSTANCE.setZybussToken("");
        LoginManager.getInstance().saveUser(null);
    }

    /**
     * Each round is a 20 ms real sleep plus 20 ms of main-looper time.
     */
    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    /** A tap, as a finger gives it, on the middle of the bubble's frame as the page shows it. */
    private static void tap(PelriRiaSelectFragment page, WrongBubble bubble) {
        // The rectangle is copied so that mapRect does not change the bubble's own pathRectF.
        RectF frame = new RectF(bubble.pathRectF);
        // Converts the frame from picture coordinates to view coordinates. Taps land on the view,
        // not on the picture.
        page.touchImageView.getImageMatrix().mapRect(frame);
        tap(page, frame.centerX(), frame.centerY());
    }

    private static void tap(PelriRiaSelectFragment page, float x, float y) {
        // Both events share one downTime, and the UP comes 50 ms later at the same point.
        long now = SystemClock.uptimeMillis();
        page.touchImageView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        page.touchImageView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The taken page through the camera and the loading screen to the select page, drawn once. */
    private PelriRiaItemSelectActivity openSelectPage(List<String> asked) throws Exception {
        // NO_WRAP keeps the Base64 on one line, so it can sit inside a JSON string without
        // newlines.
        String page = Base64.encodeToString(Files.readAllBytes(picture("page", 400, 600).toPath()), Base64.NO_WRAP);
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // ISO-8859-1 maps each byte to one char, so the multipart text of the save request can
            // be searched as it was sent.
            asked.add(path + " " + new String(exchange.getRequestBody().readAllBytes(), ISO_8859_1));
            // PelriRiaImageModel: the page (as it is and without handwriting) and its two framed questions.
            String data = !path.equals("/practice/mistake/picwhole") ? "{}"
                    : "{\"originImage\":\"" + page + "\",\"highImage\":\"" + page + "\",\"courseId\":\"2\",\"encodeSid\":\"S7\","
                    + "\"locsinfoList\":[{\"tid\":\"Q1\",\"locs\":\"40@40@40@200@360@200@360@40\",\"ocrQuestionType\":1},"
                    + "{\"tid\":\"Q2\",\"locs\":\"40@300@40@500@360@500@360@300\",\"ocrQuestionType\":1}]}";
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
        // A user and a token are saved before the home screen is built, so the flow runs signed
        // in.
        User user = new User();
        user.uid = 1001L;
        LoginManager.getInstance().saveUser(user);
        PassportSession.INSTANCE.setZybussToken("token-1001");
        Activity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Screens.click returns the intent the tap started, which is the camera here.
        Intent cameraIntent = click(home, "\u5f55\u9519\u9898");
        ZybSearchCameraActivity camera = Robolectric.buildActivity(ZybSearchCameraActivity.class, cameraIntent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // The shutter (the camera device's stand-in gives a plain frame).
        camera.findViewById(com.dradenor.camera.R.id.camera_sdk_shutter).performClick();
        Intent loadingIntent = shadowOf(camera).getNextStartedActivity();
        assertEquals(PelriRiaLoadingActivity.class.getName(), loadingIntent.getComponent().getClassName());
        PelriRiaLoadingActivity loading = Robolectric.buildActivity(PelriRiaLoadingActivity.class, loadingIntent).setup().get();
        // Polls at most 250 rounds of idle(1) until the loading screen has started the select
        // screen.
        Intent selectIntent = null;
        for (int i = 0; i < 250 && selectIntent == null; i++) {
            idle(1);
            selectIntent = shadowOf(loading).getNextStartedActivity();
        }
        assertNotNull(asked.toString(), selectIntent);
        // visible() attaches the window so its views get a real size, which the draw below needs.
        PelriRiaItemSelectActivity select = Robolectric.buildActivity(PelriRiaItemSelectActivity.class, selectIntent).setup().visible().get();
        idle(10);
        // The page as the screen draws it (the frames follow the picture's place).
        View screen = select.getWindow().getDecorView();
        // Drawing once into a window-sized bitmap runs the draw pass that places the frames over
        // the picture, which the taps rely on.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        return select;
    }

    @Test
    public void twoTappedQuestionsAreSavedWithTheirIdsAndFrames() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        PelriRiaItemSelectActivity select = openSelectPage(asked);

        // Saving before any question is picked is refused.
        select.saveButton.performClick();
        assertEquals("\u8bf7\u5148\u6dfb\u52a0\u9519\u9898", ShadowToast.getTextOfLatestToast());
        // The fragment the adapter currently shows holds the bubbles and the image view.
        PelriRiaSelectFragment shown = select.selectAdapter.currentFragment;
        assertEquals(2, shown.bubbles.size());
        tap(shown, shown.bubbles.get(0));
        tap(shown, shown.bubbles.get(1));
        // Gives the selection changes time to settle before both bubbles are checked.
        idle(30);
        assertTrue(shown.bubbles.get(0).isSelected() && shown.bubbles.get(1).isSelected());
        select.saveButton.performClick();
        // The subject, grade and term are confirmed as the picker offers them.
        MistakeFilterPicker.pickerPopup.confirmView.performClick();
        String saved = "";
        // Polls at most 250 rounds for the first addbatch request to appear among the recorded
        // requests.
        for (int i = 0; i < 250 && saved.isEmpty(); i++) {
            idle(1);
            saved = asked.stream().filter(a -> a.startsWith("/practice/mistake/addbatch ")).findFirst().orElse("");
        }
        // In the multipart body, each part's name is followed by a blank CRLF line and then its
        // value. The values are keyed image0 and image1 in tap order.
        assertTrue(saved, saved.contains("name=\"tids\"\r\n\r\n{\"image0\":\"Q1\",\"image1\":\"Q2\"}"));
        assertTrue(saved, saved.contains("name=\"locs\"\r\n\r\n{\"image0\":\"40@40@40@200@360@200@360@40\",\"image1\":\"40@300@40@500@360@500@360@300\"}"));
    }

    @Test
    public void aDoubleTapOnThePageZoomsIn() throws Exception {
        PelriRiaSelectFragment shown = openSelectPage(new CopyOnWriteArrayList<>()).selectAdapter.currentFragment;
        // Index 0 of the matrix values is the x scale, which the test compares at the end.
        float[] before = new float[9];
        shown.touchImageView.getImageMatrix().getValues(before);
        // Two quick taps on the page between its two framed questions.
        float[] point = {200, 250};
        shown.touchImageView.getImageMatrix().mapPoints(point);
        tap(shown, point[0], point[1]);
        // 100 ms of looper time between the taps keeps them close enough together to count as a
        // double tap.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        tap(shown, point[0], point[1]);
        idle(10);
        float[] after = new float[9];
        shown.touchImageView.getImageMatrix().getValues(after);
        assertTrue("scale " + before[0] + " -> " + after[0], after[0] > before[0]);
    }
}
