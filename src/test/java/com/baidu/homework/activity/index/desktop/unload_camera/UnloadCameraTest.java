/*
 * Drives the feedback camera end to end under Robolectric. openCamera starts a local HTTP server
 * that records every body posted to /napiv2/query/feedback and points the app's server property at
 * it. It then seeds a back camera, two album pictures and the shot's JPEG, and follows a hybrid
 * action from a web page to the camera activity. Tests tap views through real touch events, step
 * the main looper, poll with await, and build each crop or picker activity by hand from the intent
 * the camera page started. Static shadow state and the server property are reset after every test.
 */
package com.baidu.homework.activity.index.desktop.unload_camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.init.Screens;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.UrlUtils;
import com.sun.net.httpserver.HttpServer;
import com.syronix.camel.ZybCameraView;
import com.zhihu.matisse.MediaStoreStandIn;
import com.zhihu.matisse.internal.ui.widget.MediaGrid;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * The feedback camera that a page opens (zyb_user_uninstall_page): its controls show at their sizes,
 * its flash button turns the flash on and off, one shot opens one crop whose confirm shows the page's
 * hint and sends the crop to /napiv2/query/feedback; the album thumbnail opens the picker, which left
 * with back leaves the page as it was, and whose picked picture is cropped and sent the same way.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowClassUtils.class, UnloadCameraTest.CameraDevice.class}, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class UnloadCameraTest {
    // The text the page passes in its msg field; the crop's confirm dialog must show it back
    // unchanged.
    private static final String HINT = "\u6536\u5230\u5566\uff0c\u8001\u5e08\u4f1a\u5c3d\u5feb\u770b\u4f60\u62cd\u7684\u9898";
    // Bound to port 0 in openCamera, so the system picks a free port each test.
    private HttpServer server;
    // Kept so a test can drive the camera page's lifecycle, such as pause and resume, after
    // openCamera.
    private ActivityController<UnloadCameraActivity> cameraPage;

    /** The camera device: a shot is the picture that the test puts before it (Robolectric's own is empty). */
    @Implements(Camera.class)
    public static class CameraDevice extends ShadowCamera {
        /**
         * Static because Robolectric creates the shadow itself, so tests reach its state only
         * through the class.
         */
        static byte[] scene;
        /** While set, a shot is still in flight: its picture does not come. */
        static boolean busy;

        /**
         * The shutter callback always fires; the jpeg callback runs synchronously with scene and a
         * null Camera, and the raw callback is never called.
         */
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            shutter.onShutter();
            // With busy set the shot never completes, which lets a test leave the page while a
            // shot is in flight.
            if (!busy) {
                jpeg.onPictureTaken(scene, null);
            }
        }
    }

    // Static state outlives the test in the same JVM: the busy flag, the server property and the
    // camera info added in openCamera would leak into the next test.
    @After
    public void stopServer() {
        server.stop(0);
        CameraDevice.busy = false;
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
        ShadowCamera.clearCameraInfo();
    }

    // Up to 200 rounds, each sleeping 50 ms of wall time for background threads and then running
    // 50 ms of the main looper so their posted callbacks execute; about 10 s in all before the
    // final assert fails.
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    /** A finger's tap on the window, where the view is drawn. */
    private static void tap(View view) {
        // Coordinates come from the window location so the root view's hit testing picks the
        // target, as with a finger; a zero-size or covered view gets nothing.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up comes 50 ms after down, well under the long-press timeout, so it counts as a click;
        // the looper then runs a second for click handlers.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static boolean sized(View view) {
        // isShown requires the view and every ancestor to be visible; the size checks add that
        // layout actually gave it room.
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0;
    }

    /** Crops the picture of the intent and confirms: the hint shows and the crop is sent; its button closes the page. */
    private static UnloadCropActivity cropAndSend(Intent cropIntent, List<byte[]> sent) throws InterruptedException {
        // Robolectric starts no activity by itself, so the crop is built from this intent; it must
        // target the crop activity.
        assertEquals(UnloadCropActivity.class.getName(), cropIntent.getComponent().getClassName());
        UnloadCropActivity crop = Robolectric.buildActivity(UnloadCropActivity.class, cropIntent).setup().get();
        View confirm = crop.findViewById(R.id.crop_icon);
        // Ready once the picture is shown with its crop frame.
        await(() -> crop.findViewById(R.id.crop_view).isShown() && confirm.isEnabled());
        assertTrue(sized(crop.findViewById(R.id.touch_image)) && sized(confirm));
        assertTrue(crop.findViewById(R.id.title_bar).getHeight() < crop.findViewById(R.id.touch_image).getHeight());
        // Counting first lets the wait detect exactly the new upload, whatever earlier crops
        // already sent.
        int before = sent.size();
        tap(confirm);
        // Both conditions are required: the server thread has stored the body and the dialog is
        // showing.
        await(() -> sent.size() > before && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's text must equal the msg that the web page put in the action's data.
        assertEquals(HINT, ((TextView) dialog.findViewById(R.id.report_pic_status)).getText().toString());
        // The picture sent is the crop's frame of the page's picture.
        Bitmap image = image(sent.get(before));
        // cropRect's float sides are truncated to int before comparing with the decoded upload.
        assertEquals((int) crop.cropRect.width(), image.getWidth());
        assertEquals((int) crop.cropRect.height(), image.getHeight());
        // Tapping the dialog's cancel view must finish the crop activity.
        tap(dialog.findViewById(R.id.report_cancel));
        assertTrue(crop.isFinishing());
        // Returned so callers can check the crop's bitmap and frame.
        return crop;
    }

    /** The picture part of a multipart body: what follows the part's blank line. */
    private static Bitmap image(byte[] body) {
        // ISO-8859-1 maps each byte to one char, so string indexes equal byte offsets into body.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int part = text.indexOf("name=\"image\"");
        // The image part must exist and cannot sit at offset 0.
        assertTrue(part > 0);
        // Skips the 4 bytes of the first CRLF CRLF after the part's name; everything from there to
        // the body's end, trailing boundary included, goes to the decoder.
        int start = text.indexOf("\r\n\r\n", part) + 4;
        return BitmapFactory.decodeByteArray(body, start, body.length - start);
    }

    /** The page, its server keeping what is sent to /napiv2/query/feedback, opens the camera: its controls show. */
    private UnloadCameraActivity openCamera(List<byte[]> sent) throws Exception {
        // Backlog 0 leaves the queue length to the system default.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // Runs on the server's thread, so callers pass a CopyOnWriteArrayList; every path gets the
        // same reply and only feedback bodies are kept.
        server.createContext("/", exchange -> {
            byte[] request = exchange.getRequestBody().readAllBytes();
            if (exchange.getRequestURI().getPath().equals("/napiv2/query/feedback")) {
                sent.add(request);
            }
            // A fixed success body with errNo 0 and an empty msg.
            byte[] body = "{\"errNo\":0,\"errstr\":\"\",\"data\":{\"msg\":\"\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Routes the app's requests to the local server; stopServer clears it.
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Application init runs only after the server property is set.
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();
        // Camera and storage permissions are granted before the page opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        MediaStoreStandIn.withPictures("leaves.jpg", "field.jpg");
        // One back-facing camera registered at id 0 for the camera view to open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ByteArrayOutputStream shot = new ByteArrayOutputStream();
        // A blank 480x640 JPEG at quality 90 becomes every shot; the first crop test's height of
        // 640 rests on this size.
        Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, shot);
        CameraDevice.scene = shot.toByteArray();

        ZybWebActivity page = Robolectric.buildActivity(ZybWebActivity.class,
                ZybWebActivity.createIntent(RuntimeEnvironment.getApplication(), "https://example.com/stay")).setup().get();
        // The JSON is URL-encoded into the data parameter; unInstallType, cameraType and from are
        // passed as given, and msg carries HINT.
        page.webView.handleActionUrl("hybridaction://zyb_user_uninstall_page?data=" + URLEncoder.encode("{\"unInstallType\":\"2\","
                + "\"cameraType\":\"1\",\"from\":\"stay_page\",\"msg\":\"" + HINT + "\"}", "UTF-8") + "&callback=onPage");
        // getNextStartedActivity also removes the intent from the queue, so later checks see only
        // newer starts.
        Intent cameraIntent = shadowOf(page).getNextStartedActivity();
        assertEquals(UnloadCameraActivity.class.getName(), cameraIntent.getComponent().getClassName());
        // setup runs create, start and resume, and makes the activity visible.
        cameraPage = Robolectric.buildActivity(UnloadCameraActivity.class, cameraIntent).setup();
        UnloadCameraActivity camera = cameraPage.get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View shutter = camera.findViewById(R.id.take_photo_btn);
        View thumbnail = camera.findViewById(R.id.thumbnail_preview);
        // Shutter, thumbnail, close button and the prompt text must all be on screen.
        assertTrue(sized(shutter) && sized(thumbnail) && sized(camera.findViewById(R.id.close_camera)));
        assertTrue(sized(Screens.find(camera.getWindow().getDecorView(), "\u62cd\u4e0b\u4f60\u4e0d\u6ee1\u610f\u7684\u9898\u76ee\n\u5b66\u4e60\u52a9\u624b\u6765\u89e3\u51b3")));
        // The thumbnail's picture arrives after layout, so it is polled for.
        await(() -> ((ImageView) thumbnail).getDrawable() != null);
        return camera;
    }

    // Flash mode starts at 0, and each tap toggles between 0 and 1 and swaps the icon: camel_flash
    // at 1, camel_flash_off at 0.
    @Test
    public void theFlashButtonTurnsTheFlashOnAndOff() throws Exception {
        UnloadCameraActivity camera = openCamera(new CopyOnWriteArrayList<>());
        ZybCameraView cameraView = camera.findViewById(R.id.unload_camera_view);
        ImageView flash = camera.findViewById(R.id.flash_control_btn);
        assertTrue(sized(flash));
        assertEquals(0, cameraView.getFlashMode());
        tap(flash);
        assertEquals("flash mode after one tap", 1, cameraView.getFlashMode());
        assertEquals(R.drawable.camel_flash, shadowOf(flash.getDrawable()).getCreatedFromResId());
        tap(flash);
        assertEquals("flash mode after two taps", 0, cameraView.getFlashMode());
        assertEquals(R.drawable.camel_flash_off, shadowOf(flash.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aShotAndAnAlbumPictureAreCroppedAndSent() throws Exception {
        List<byte[]> sent = new CopyOnWriteArrayList<>();
        UnloadCameraActivity camera = openCamera(sent);
        ShadowActivity cameraShadow = shadowOf(camera);
        View shutter = camera.findViewById(R.id.take_photo_btn);
        View thumbnail = camera.findViewById(R.id.thumbnail_preview);

        // The screen composes the preview: its texture becomes available, and the preview starts.
        TextureView preview = ((ZybCameraView) camera.findViewById(R.id.unload_camera_view)).textureView;
        // Robolectric's TextureView has no surface texture, so one is set into the private
        // mSurface field; the listener is then told it is available at the view's size.
        ReflectionHelpers.setField(preview, "mSurface", new SurfaceTexture(false));
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(preview.getSurfaceTexture(), preview.getWidth(), preview.getHeight());

        // One shot, one crop.
        tap(shutter);
        await(() -> cameraShadow.peekNextStartedActivity() != null);
        Intent cropIntent = cameraShadow.getNextStartedActivity();
        // After 300 ms and a second of looper, no second activity may start: one shutter tap opens
        // exactly one crop.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(cameraShadow.getNextStartedActivity());
        // The shot (480x640), its sides cut to the preview's shape.
        assertEquals(640, cropAndSend(cropIntent, sent).bitmap.getHeight());

        // The picker left with back: the page stays as it was.
        tap(thumbnail);
        Intent pickerIntent = cameraShadow.getNextStartedActivity();
        assertEquals(MatisseActivity.class.getName(), pickerIntent.getComponent().getClassName());
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, pickerIntent).setup().get();
        // A full back press, down then up, must finish the picker.
        picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(picker.isFinishing());
        // Robolectric does not route results itself, so the picker's code and intent are handed to
        // the camera page by hand.
        cameraShadow.receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After a cancelled pick no crop starts and the camera page stays open.
        assertNull(cameraShadow.getNextStartedActivity());
        assertFalse(camera.isFinishing());

        // A picked picture (a while after the last tap: the album takes no double tap): cropped and sent.
        Thread.sleep(600);
        tap(thumbnail);
        pickerIntent = cameraShadow.getNextStartedActivity();
        assertEquals(MatisseActivity.class.getName(), pickerIntent.getComponent().getClassName());
        MatisseActivity album = Robolectric.buildActivity(MatisseActivity.class, pickerIntent).setup().get();
        List<MediaGrid> cells = new ArrayList<>();
        // Grid cells fill in after setup; each poll gathers MediaGrid views afresh until both
        // pictures are there.
        await(() -> {
            cells.clear();
            grids(album.getWindow().getDecorView(), cells);
            return cells.size() == 2;
        });
        // Taps the cell's last child view rather than the cell itself.
        tap(cells.get(0).getChildAt(cells.get(0).getChildCount() - 1));
        // The pick alone must already have set RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        cameraShadow.receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(album).getResultIntent());
        await(() -> cameraShadow.peekNextStartedActivity() != null);
        // The newest picture, the first cell: field.jpg, 50x60.
        assertEquals(50, cropAndSend(cameraShadow.getNextStartedActivity(), sent).bitmap.getWidth());
        // One body per crop: the shot and the picked picture.
        assertEquals(2, sent.size());
    }

    @Test
    public void aWidePictureInsideTheCropFrameIsSentWhole() throws Exception {
        List<byte[]> sent = new CopyOnWriteArrayList<>();
        UnloadCameraActivity camera = openCamera(sent);
        // The album holds one picture twice as wide as tall: shown across the page's width, its
        // height lies inside the crop frame, with room above and below it.
        MediaStoreStandIn.withPictures(Screens.picture("wide.jpg", 120, 60).getAbsolutePath());
        tap(camera.findViewById(R.id.thumbnail_preview));
        Intent pickerIntent = shadowOf(camera).getNextStartedActivity();
        MatisseActivity album = Robolectric.buildActivity(MatisseActivity.class, pickerIntent).setup().get();
        List<MediaGrid> cells = new ArrayList<>();
        await(() -> {
            cells.clear();
            grids(album.getWindow().getDecorView(), cells);
            return cells.size() == 1;
        });
        tap(cells.get(0).getChildAt(cells.get(0).getChildCount() - 1));
        shadowOf(camera).receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(album).getResultIntent());
        await(() -> shadowOf(camera).peekNextStartedActivity() != null);
        UnloadCropActivity crop = cropAndSend(shadowOf(camera).getNextStartedActivity(), sent);
        // Height and frame are both 60, so the frame takes the picture's full height and nothing
        // is cut from it.
        assertEquals(60, crop.bitmap.getHeight());
        assertEquals(60, (int) crop.cropRect.height());
    }

    @Test
    public void aShotAfterThePageWasLeftMidShotOpensItsCrop() throws Exception {
        UnloadCameraActivity camera = openCamera(new CopyOnWriteArrayList<>());
        ShadowActivity cameraShadow = shadowOf(camera);
        View shutter = camera.findViewById(R.id.take_photo_btn);
        TextureView preview = ((ZybCameraView) camera.findViewById(R.id.unload_camera_view)).textureView;
        ReflectionHelpers.setField(preview, "mSurface", new SurfaceTexture(false));
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(preview.getSurfaceTexture(), preview.getWidth(), preview.getHeight());

        // The page is left while its shot is in flight, then come back to.
        CameraDevice.busy = true;
        tap(shutter);
        cameraPage.pause().resume();
        CameraDevice.busy = false;
        // The lost shot must open no crop.
        assertNull(cameraShadow.getNextStartedActivity());

        // A new shot opens its crop.
        tap(shutter);
        await(() -> cameraShadow.peekNextStartedActivity() != null);
        assertEquals(UnloadCropActivity.class.getName(), cameraShadow.getNextStartedActivity().getComponent().getClassName());
    }

    // Depth first, the view before its children, collecting every MediaGrid, nested ones too; for
    // a non-group the loop stops at once.
    private static void grids(View view, List<MediaGrid> found) {
        if (view instanceof MediaGrid) {
            found.add((MediaGrid) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            grids(((ViewGroup) view).getChildAt(i), found);
        }
    }
}
