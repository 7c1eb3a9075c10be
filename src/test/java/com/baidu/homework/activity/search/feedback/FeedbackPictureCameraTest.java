/*
 * Runs the feedback page's picture upload from start to end under Robolectric. A local HTTP server
 * logs each request. home() prepares the app with camera permission, one back camera and free
 * storage. openCamera and shoot then build each camera and crop activity from the intent that was
 * recorded for it, and pass each result back by calling onActivityResult directly. The shadowed
 * Camera focuses at once and returns a generated 400x300 JPEG. The tests cover a cancelled camera,
 * a real shot, an upload answer with an empty pid, a web page's file field, full storage and an
 * unreadable shot file. @After stops any server and clears the server address property.
 */
package com.baidu.homework.activity.search.feedback;

import static com.baidu.homework.activity.init.Screens.webView;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.camera.CameraManyQuestionsActivity;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.photo.core.ImageProcessor;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.camera.activity.PhotoCropSDKActivity;
import com.dradenor.camera.enter.CameraIntentBuilder;
import com.dradenor.camera.entity.PhotoId;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The no-result feedback's 上传问题图片: the photo camera opens with no modes named by its caller, its
 * shutter takes the picture, the crop's 确定 hands it back, and the feedback page uploads it and sends
 * the feedback that names it; the camera left with back hands nothing back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowClassUtils.class, FeedbackPictureCameraTest.CameraDevice.class},
        instrumentedPackages = "com.alibaba.android.arouter.utils")
public class FeedbackPictureCameraTest {
    // Set only by the tests that start a server. JUnit makes a new instance for each test, so in
    // the other tests this field stays null; stopServer checks for that.
    private HttpServer server;

    /** The camera device: it focuses at once, and a shot hands a JPEG of its own to the picture callback. */
    @Implements(Camera.class)
    public static class CameraDevice extends ShadowCamera {
        /**
         * Robolectric injects the Camera instance that this shadow stands behind, so the focus
         * callback receives the same camera object the app opened.
         */
        @RealObject
        private Camera device;

        @Implementation
        protected void autoFocus(Camera.AutoFocusCallback callback) {
            // Focus reports success synchronously, inside the autoFocus call itself, so the camera
            // code that waits for focus continues without any looper step.
            callback.onAutoFocus(true, device);
        }

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Encodes a blank 400x300 ARGB bitmap as a JPEG at quality 90. These are the same
            // width and height that the first test's server reports back for the uploaded picture.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            // Only the jpeg callback runs, and it runs synchronously with a null camera argument;
            // the shutter and raw callbacks passed in are never called.
            jpeg.onPictureTaken(out.toByteArray(), null);
        }
    }

    @After
    public void stopServer() {
        // The web-page, no-room and unreadable-shot tests never create a server, so without this
        // check they would throw here.
        if (server != null) {
            server.stop(0);
        }
        // Clears the property so that a later test in the same JVM does not send requests to a
        // port that is now closed.
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
    }

    // Runs 15 rounds of a real 100 ms sleep followed by advancing the main looper 100 ms, about
    // 1.5 s in all. The sleep gives the HTTP server and background threads time to answer and post
    // back; the looper step then runs what they posted plus any delayed tasks that fall due.
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** A finger's tap on the middle of the view, given to its window. */
    private static void tap(View view) throws InterruptedException {
        // Window coordinates fit dispatch through the root view. For example, a 200x80 view at
        // (40, 100) gets its tap at (140, 140).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up land on the same point 50 ms apart, which is well under the platform's
        // long-press timeout, so the view treats it as a click.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Lets the click handler, and anything it posts or starts in the background, run before
        // the caller checks the outcome.
        idle();
    }


    /** The app started (privacy agreed), with a back camera that it may use and room to save a picture. */
    private static Activity home() {
        // Runs the tasks already queued on the main looper before the application's init methods
        // are called.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The same init calls the javadoc's "privacy agreed" stands for; they come before
        // IndexActivity is built.
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();
        Activity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Granted on the application shadow, so the camera activity's permission check passes
        // without a prompt.
        shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers one back-facing camera with id 0, so the camera activity has a device to open.
        ShadowCamera.addCameraInfo(0, back);
        // Registers the external storage directory with 100000 total, free and available blocks.
        // The no-room test later sets free and available to 0 for the same path.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        return home;
    }

    /** The camera that the page started for its request. */
    private static CameraManyQuestionsActivity openCamera(Activity caller, int requestCode) throws InterruptedException {
        // Robolectric only records started activities. This call takes the next recorded request,
        // checks its code, and the test then builds the camera itself from that intent.
        ShadowActivity.IntentForResult camera = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(requestCode, camera.requestCode);
        CameraManyQuestionsActivity page = Robolectric.buildActivity(CameraManyQuestionsActivity.class, camera.intent).setup().get();
        idle();
        return page;
    }

    /** The shutter, then the crop's 确定: the camera finishes with its picture for its caller. */
    private static void shoot(CameraManyQuestionsActivity camera) throws InterruptedException {
        // Because the shadow camera calls back synchronously, this tap alone produces the JPEG and
        // starts the crop activity.
        tap(camera.findViewById(com.baidu.homework.R.id.iv_camera_take_btn));
        ShadowActivity.IntentForResult crop = shadowOf(camera).getNextStartedActivityForResult();
        // 1002 is the request code the camera uses for its crop step; a different code fails here
        // before the crop page is built.
        assertEquals(1002, crop.requestCode);
        PhotoCropSDKActivity cropPage = Robolectric.buildActivity(PhotoCropSDKActivity.class, crop.intent).setup().get();
        idle();
        tap(cropPage.findViewById(com.dradenor.camera.R.id.crop_confirm));
        // The crop's result code and intent are forwarded by hand because Robolectric does not
        // deliver results between activities that were built separately.
        camera.onActivityResult(1002, shadowOf(cropPage).getResultCode(), shadowOf(cropPage).getResultIntent());
        // The camera finishes once it has the crop's result; its own result for its caller is then
        // read by the tests from its shadow.
        assertTrue(camera.isFinishing());
    }

    @Test
    public void theFeedbackPictureIsTakenCroppedAndSent() throws Exception {
        // Written from the server's handler thread and read on the test thread, so the list must
        // be safe under concurrent use.
        List<String> asked = new CopyOnWriteArrayList<>();
        // Port 0 lets the OS choose a free port; a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            // A multipart body that has an image field is logged as the word "picture" rather than
            // its bytes. An upload is therefore recorded as "/napi/ajax/picture picture", and any
            // other request as its path plus its form body.
            asked.add(path + " " + (body.contains("name=\"image\"") ? "picture" : body));
            // Only the picture path answers with a pid (fb-pic-9). Every other path answers with
            // an empty data object.
            String data = path.equals("/napi/ajax/picture") ? "{\"pid\":\"fb-pic-9\",\"width\":400,\"height\":300}" : "{}";
            byte[] answer = ("{\"errNo\":0,\"errstr\":\"\",\"data\":" + data + "}").getBytes(UTF_8);
            // The exact byte length is sent, so the response has a fixed length rather than a
            // chunked one.
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        // The real port is read back from the server because port 0 was requested.
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        Activity home = home();
        // The answer page's no-result feedback, for its search.
        SearchResultFeedbackActivity feedback = Robolectric.buildActivity(SearchResultFeedbackActivity.class,
                SearchResultFeedbackActivity.createEmptyResultIntent(home, "sid-77")).setup().get();

        // Back from the camera hands nothing back: the page stays, nothing is sent.
        View upload = feedback.findViewById(com.syronix.knowledge.R.id.feedback_picture_layout);
        // Tapping the picture area must start the camera for request code 1000, which openCamera
        // asserts.
        tap(upload);
        CameraManyQuestionsActivity camera = openCamera(feedback, 1000);
        // Back on the camera sets RESULT_CANCELED; the test passes that result to the feedback
        // page by hand.
        camera.onBackPressed();
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
        feedback.onActivityResult(1000, Activity.RESULT_CANCELED, shadowOf(camera).getResultIntent());
        idle();
        assertFalse(feedback.isFinishing());
        // Only /napi/ajax/ requests are ruled out, because init may send requests on other paths.
        // On failure, the whole request log is shown.
        assertTrue(asked.toString(), asked.stream().noneMatch(a -> a.startsWith("/napi/ajax/")));

        // The shutter, then the crop's 确定.
        tap(upload);
        // A second tap starts a new camera; the earlier instance has already finished.
        camera = openCamera(feedback, 1000);
        shoot(camera);
        feedback.onActivityResult(1000, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        idle();
        // This is the exact entry the handler logs for a multipart image upload.
        assertTrue(asked.toString(), asked.contains("/napi/ajax/picture picture"));
        // The feedback request must carry the pid from the picture answer, which ties the two
        // requests together in order.
        assertTrue(asked.toString(), asked.stream().anyMatch(a -> a.startsWith("/napi/ajax/answerfeedback ") && a.contains("fb-pic-9")));
    }

    @Test
    public void anUploadThatGivesNoPictureIdClosesTheWaitingDialog() throws Exception {
        // Every path gets the same answer, errNo 0 with an empty pid, so the upload succeeds at
        // the HTTP level but yields no picture id.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            byte[] answer = "{\"errNo\":0,\"errstr\":\"\",\"data\":{\"pid\":\"\"}}".getBytes(UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        SearchResultFeedbackActivity feedback = Robolectric.buildActivity(SearchResultFeedbackActivity.class,
                SearchResultFeedbackActivity.createEmptyResultIntent(home(), "sid-79")).setup().get();
        tap(feedback.findViewById(com.syronix.knowledge.R.id.feedback_picture_layout));
        CameraManyQuestionsActivity camera = openCamera(feedback, 1000);
        shoot(camera);
        feedback.onActivityResult(1000, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // Gives the upload time to come back before the dialog state is checked.
        idle();
        // The upload came back without a picture id: the page is free again for another picture.
        assertFalse(feedback.loadingDialog.isShowing());
    }

    @Test
    public void aWebPagesPictureFieldGetsTheShot() throws Exception {
        // No server is started; this test never reaches the network.
        Activity home = home();
        ZybWebActivity page = Robolectric.buildActivity(ZybWebActivity.class,
                ZybWebActivity.createIntent(home, "https://page.example/ask.html")).setup().get();
        // Screens.webView finds the HybridWebView in the decor. The platform WebView inside it
        // holds the chrome client that the page installed.
        WebView system = webView(page.getWindow().getDecorView()).getSystemWebView();
        // Each chooser callback adds its value here: index 0 is from the cancelled attempt, index
        // 1 from the shot.
        List<Uri[]> chosen = new ArrayList<>();
        // A one-file image request with capture disabled; only the three mode and type values are
        // non-null.
        WebChromeClient.FileChooserParams picture = new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        };

        // Left with back: the field is told no file was chosen.
        shadowOf(system).getWebChromeClient().onShowFileChooser(system, chosen::add, picture);
        // openCamera asserts that the chooser started the camera with the web view's file-chooser
        // request code.
        CameraManyQuestionsActivity camera = openCamera(page, HybridWebView.REQUEST_CODE_OPENFILECHOOSER);
        camera.onBackPressed();
        page.onActivityResult(HybridWebView.REQUEST_CODE_OPENFILECHOOSER, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // On cancel, the callback receives a null array rather than an empty one.
        assertNull(chosen.get(0));

        // A shot: the field gets the picture's file.
        shadowOf(system).getWebChromeClient().onShowFileChooser(system, chosen::add, picture);
        camera = openCamera(page, HybridWebView.REQUEST_CODE_OPENFILECHOOSER);
        shoot(camera);
        page.onActivityResult(HybridWebView.REQUEST_CODE_OPENFILECHOOSER, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // Takes the path of the first Uri delivered for the shot.
        File file = new File(chosen.get(1)[0].getPath());
        // The file must start with WEBVIEW and be non-empty, which shows the shot was written to a
        // file the page can read.
        assertTrue(file.getName(), file.getName().startsWith("WEBVIEW") && file.length() > 0);
    }

    @Test
    public void aShotWithNoRoomShowsTheSdTipAndTheShutterWorksOnceThereIsRoom() throws Exception {
        // This test builds no server, so only local camera and storage behaviour is checked.
        Activity home = home();
        SearchResultFeedbackActivity feedback = Robolectric.buildActivity(SearchResultFeedbackActivity.class,
                SearchResultFeedbackActivity.createEmptyResultIntent(home, "sid-78")).setup().get();
        tap(feedback.findViewById(com.syronix.knowledge.R.id.feedback_picture_layout));
        CameraManyQuestionsActivity camera = openCamera(feedback, 1000);

        // No room for the picture: the shutter shows the SD tip and no crop starts.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 0, 0);
        // The storage stats were just set to 0 free and available blocks, so this press meets no
        // room for a picture.
        tap(camera.findViewById(com.baidu.homework.R.id.iv_camera_take_btn));
        assertTrue(camera.tipTextView.isShown());
        assertEquals("手机SD卡故障，暂时无法使用拍照功能", camera.tipTextView.getText().toString());
        // A null next request shows that the shutter press started no crop activity.
        assertNull(shadowOf(camera).getNextStartedActivityForResult());

        // Room again: the next press takes the picture and the crop's 确定 hands it back.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        // Storage is full again, so shoot's own shutter tap on the same camera must now start the
        // crop with 1002.
        shoot(camera);
    }

    // Native graphics decode the file's real bytes, so the text written below genuinely fails to
    // decode as an image.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aWholePageShotThatCannotBeReadClosesTheCameraWithoutASearch() throws Exception {
        Activity home = home();
        // The camera is built straight from its builder with PhotoId.ASK and search type 1,
        // without going through a caller page.
        CameraManyQuestionsActivity camera = Robolectric.buildActivity(CameraManyQuestionsActivity.class,
                new CameraIntentBuilder(home).photoId(PhotoId.ASK).searchType(1).build()).setup().get();
        idle();
        // The shot's file holds no picture; the preview hands it over as after a shot.
        File shot = ImageProcessor.getPhotoFile(PhotoId.ASK);
        Files.write(shot.toPath(), "not a picture".getBytes(UTF_8));
        // Calls the preview's picture hook directly with the file's path, skipping the shutter and
        // the device.
        camera.onPictureTaken(shot.getAbsolutePath());
        idle();
        assertTrue(camera.isFinishing());
        // getNextStartedActivity checks every kind of start, not just starts for a result, so no
        // search or crop page was opened.
        assertNull(shadowOf(camera).getNextStartedActivity());
    }
}
