package com.baidu.homework.common.camera;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.baidu.homework.activity.init.Screens.click;
import static com.baidu.homework.activity.init.Screens.find;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.homework.R;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.dradenor.camera.activity.PhotoCropSDKActivity;
import com.dradenor.camera.enter.CameraDelegateManager;
import com.dradenor.camera.enter.CameraIntentBuilder;
import com.sun.net.httpserver.HttpServer;
import com.syronix.lib_correct.activity.CorrectResultActivity;
import com.zhihu.matisse.MediaStoreStandIn;
import com.zhihu.matisse.internal.ui.widget.MediaGrid;
import com.zhihu.matisse.ui.MatisseActivity;

import java.net.InetSocketAddress;
import java.util.ArrayList;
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
import org.robolectric.shadows.ShadowStatFs;

/**
 * The camera's album entry, from the home's 搜题 camera with two pictures in the album: the gallery
 * button shows the newest; a picker left with back leaves the camera as it was; on 搜单题 a picked
 * picture goes through the crop to the answer page, which asks /search/submit/single for it; in
 * 作文批改 two picked pictures go to the correction; a camera built without the gallery shows no entry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class CameraAlbumTest {
    private HttpServer server;

    @After
    public void stopServer() {
        // The essay pages stay kept (in the app until a mode change drops them): later tests start with none.
        CameraDelegateManager.Companion.getInstance().getSdkDelegate().clearAllMultiple();
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
    }

    /** A finger's tap on the window where view is drawn; returns the page it opened. */
    private static Intent tap(Activity activity, View view) {
        Rect drawn = new Rect();
        assertTrue(view.getGlobalVisibleRect(drawn));
        long now = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, drawn.centerX(), drawn.centerY(), 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, drawn.centerX(), drawn.centerY(), 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void grids(View view, List<MediaGrid> found) {
        if (view instanceof MediaGrid && view.getGlobalVisibleRect(new Rect())) {
            found.add((MediaGrid) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            grids(((ViewGroup) view).getChildAt(i), found);
        }
    }

    /**
     * The gallery button opens the album; the newest count pictures are checked and apply is tapped
     * (none: a one-picture album answers at the check, an untouched one is left with back), and the
     * camera gets the album's answer.
     */
    private static void pick(ZybSearchCameraActivity camera, int count, String apply) throws InterruptedException {
        Intent pickerIntent = tap(camera, camera.mBottomOperationView.getGalleryView());
        assertEquals(MatisseActivity.class.getName(), pickerIntent.getComponent().getClassName());
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, pickerIntent).setup().get();
        List<MediaGrid> shown = new ArrayList<>();
        for (int i = 0; i < 50 && shown.size() < 2; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            shown.clear();
            grids(picker.getWindow().getDecorView(), shown);
        }
        for (MediaGrid picture : shown.subList(0, count)) {
            picture.getChildAt(picture.getChildCount() - 1).performClick();
            ShadowLooper.idleMainLooper();
        }
        if (apply != null) {
            click(picker, apply);
        } else if (count == 0) {
            picker.onBackPressed();
        }
        shadowOf(camera).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The page the camera opens next, once its background work is done. */
    private static Intent next(Activity camera) throws InterruptedException {
        Intent started = null;
        for (int i = 0; i < 250 && started == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            started = shadowOf(camera).getNextStartedActivity();
        }
        return started;
    }

    @Test
    public void pickedPicturesGoWhereShotsGo() throws Exception {
        List<String> uploads = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // The single search's answer (its sid, picture and answers) and the essay upload's stored
            // images; other requests get empty data.
            String path = exchange.getRequestURI().getPath();
            String data = "{}";
            if (path.equals("/search/submit/single") || path.equals("/aiwriting/common/cos/upload")) {
                uploads.add(path + " " + new String(exchange.getRequestBody().readAllBytes(), ISO_8859_1));
                data = path.equals("/search/submit/single")
                        ? "{\"sid\":\"S2\",\"picture\":{\"pid\":\"P2\"},\"answers\":{\"count\":1,\"tids\":[\"T2\"],\"mainPageInfo\":[\"{answer:7}\"]}}"
                        : "{\"files\":[{\"pid\":\"E1\",\"url\":\"https://cos.example/e1.jpg\"}]}";
            }
            byte[] body = ("{\"errNo\":0,\"errstr\":\"\",\"data\":" + data + "}").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        // The album: two pictures, the later one (50 px wide) the newest.
        MediaStoreStandIn.withPictures("board.jpg", "notes.jpg");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The default grade (its icons): no grade cached by an earlier test's application.
        PreferenceHelper.preferencesCache.clear();
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();
        // The essay's copy checks the free space of the image folder, which Robolectric reports as none.
        ShadowStatFs.registerStats(DirectoryManager.getDirectory(DirectoryManager.DirType.IMAGE), 1000, 1000, 1000);
        Activity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((ViewGroup) home.findViewById(R.id.knowledge_icon_list)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent cameraIntent = shadowOf(home.getApplication()).getNextStartedActivity();
        ZybSearchCameraActivity camera = Robolectric.buildActivity(ZybSearchCameraActivity.class, cameraIntent).setup().get();
        ImageView gallery = camera.mBottomOperationView.getGalleryView();
        for (int i = 0; i < 50 && gallery.getDrawable().getIntrinsicWidth() != 50; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertEquals(50, gallery.getDrawable().getIntrinsicWidth());

        // 搜单题: the album left with back leaves the camera as it was; a picked picture goes to the
        // crop page, not as the camera's, and the crop to the answer page.
        click(camera, "\u641c\u5355\u9898");
        pick(camera, 0, null);
        assertNull(shadowOf(camera).getNextStartedActivity());
        assertFalse(camera.isFinishing());
        pick(camera, 1, null);
        Intent cropIntent = shadowOf(camera).getNextStartedActivity();
        assertEquals(PhotoCropSDKActivity.class.getName(), cropIntent.getComponent().getClassName());
        assertFalse(cropIntent.getBooleanExtra("INPUT_IS_CAMERA", true));
        PhotoCropSDKActivity crop = Robolectric.buildActivity(PhotoCropSDKActivity.class, cropIntent).setup().get();
        crop.findViewById(com.dradenor.camera.R.id.crop_confirm).performClick();
        shadowOf(camera).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        Intent resultIntent = shadowOf(camera).getNextStartedActivity();
        assertEquals(NewV2DraroLioActivity.class.getName(), resultIntent.getComponent().getClassName());
        // A search page that an earlier test left open still holds its request (its close clears it).
        NewV2DraroLioActivity.pendingRequest = null;
        Robolectric.buildActivity(NewV2DraroLioActivity.class, resultIntent).setup();
        for (int i = 0; i < 250 && uploads.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertEquals(1, uploads.size());
        assertTrue("the picture is uploaded", uploads.get(0).startsWith("/search/submit/single ") && uploads.get(0).contains("\r\n\r\n\u00ff\u00d8"));

        // 作文批改: two picked pictures and the album's 去批改 upload both and open the correction.
        find((ViewGroup) camera.mBottomOperationView.getScrollPickView().getChildAt(0), "\u4f5c\u6587\u6279\u6539").performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        pick(camera, 2, "\u53bb\u6279\u6539(2)");
        assertEquals(CorrectResultActivity.class.getName(), next(camera).getComponent().getClassName());
        assertEquals(2, uploads.size());
        assertTrue(uploads.get(1), uploads.get(1).startsWith("/aiwriting/common/cos/upload ") && uploads.get(1).contains("name=\"fields\"\r\n\r\nimage0,image1\r\n"));

        // A camera built without the gallery shows no entry.
        ZybSearchCameraActivity noGallery = Robolectric.buildActivity(ZybSearchCameraActivity.class,
                new CameraIntentBuilder(home, ZybSearchCameraActivity.class).showGallery(false).build()).setup().get();
        assertFalse(noGallery.mBottomOperationView.getGalleryView().isShown());
    }
}
