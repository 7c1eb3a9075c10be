package com.baidu.homework.activity.web;

import static com.baidu.homework.activity.init.Screens.find;
import static com.baidu.homework.activity.init.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.baidu.homework.activity.init.Screens;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.base.BaseApplication;
import com.dradenor.jump.JumpBaseActivity;
import com.dradenor.jump.JumpIndexActivity;
import com.dradenor.jump.JumpOrientationDetectActivity;
import com.dradenor.jump.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A page's call reaches an action that a module's finder lists (ActionRegistry.finderKey): rope
 * skipping's "zyb_startJumpRope" in the time mode opens the rope-skipping page for the page's time,
 * a count given with it dropped. Once a rope page detects, the phone's first reading of its
 * orientation: held the wrong way round (the timed rope on its side, touch-ball upright) it opens
 * the orientation page, held right it opens nothing and the camera preview goes on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class WebActionFinderTest {
    private static final float[] UPRIGHT = {0.3f, 9.7f, 1.1f}, SIDEWAYS = {9.6f, -0.4f, 1.5f};
    private ZybWebActivity page;

    @Test
    public void aRopeSkippingCallOpensTheRopeSkippingPage() throws Exception {
        openPage();
        Intent rope = call("{\"type\":1,\"time\":2,\"count\":50,\"gttaskId\":\"task9\"}");

        assertEquals(JumpIndexActivity.class.getName(), rope.getComponent().getClassName());
        assertEquals(1, rope.getIntExtra("type", -1));
        assertEquals(2, rope.getIntExtra("time", -1));
        assertEquals(0, rope.getIntExtra("count", -1));
        assertEquals("task9", rope.getStringExtra("gttaskId"));
        JumpBaseActivity ropePage = detecting(rope);
        assertTrue("the rope-skipping page shows its camera", ropePage.findViewById(R.id.camera_view).isShown());
        assertNull(hold(ropePage, UPRIGHT));
        assertTrue("the preview goes on", ((AtomicBoolean) ReflectionHelpers.getField(ropePage.jumpRopeCounter, "previewEnabled")).get());
        assertOrientationPage(hold(detecting(call("{\"type\":1,\"time\":1}")), SIDEWAYS));

        ropePage = detecting(call("{\"type\":12,\"jumpfrom\":\"sportTab\"}"));
        assertNull(hold(ropePage, SIDEWAYS));
        assertTrue("the preview goes on", ((AtomicBoolean) ReflectionHelpers.getField(ropePage.jumpRopeCounter, "previewEnabled")).get());
        assertOrientationPage(hold(detecting(call("{\"type\":12}")), UPRIGHT));
    }

    /**
     * Past the guide, rope skipping, touch-ball and 口算摸球 detect the user: the hint, the guide icon
     * (and rope skipping's camera switch) and the progress bar show, the bar staying once the hint
     * hides at 5 s; the touch-ball pages lie in landscape. Back asks first: 继续运动 goes on
     * detecting, 退出 with a reason closes the page. A type that no counter serves closes with a toast.
     */
    @Test
    public void aRopeSessionDetectsPastItsGuide() throws Exception {
        openPage();
        JumpBaseActivity ropePage = null;
        for (int type : new int[] {12, 45, 1}) {
            ropePage = detecting(call("{\"type\":" + type + "}"));
            assertTrue("the hint shows", ropePage.findViewById(R.id.big_text).isShown());
            assertTrue("the guide icon shows", ((ImageView) ropePage.findViewById(R.id.iv_show_guide)).getDrawable() != null && ropePage.findViewById(R.id.iv_show_guide).isShown());
            View window = ropePage.getWindow().getDecorView();
            assertEquals("the touch-ball pages lie in landscape", type != 1, window.getWidth() > window.getHeight());
            ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
            assertFalse("the hint hides at 5 s", ropePage.findViewById(R.id.big_text).isShown());
            assertTrue("the progress bar stays", ropePage.findViewById(R.id.detect_progress_view).isShown());
        }
        assertTrue("the camera switch shows", ((ImageView) ropePage.findViewById(R.id.jump_btn_capture)).getDrawable() != null && ropePage.findViewById(R.id.jump_btn_capture).isShown());
        AtomicBoolean previewEnabled = ReflectionHelpers.getField(ropePage.jumpRopeCounter, "previewEnabled");
        tap(ropePage.findViewById(R.id.jump_btn_back));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(find(dialog, "\u8fd0\u52a8\u8fd8\u6ca1\u6709\u7ed3\u675f\uff0c\u786e\u5b9a\u8981\u9000\u51fa\u5417\uff1f").isShown());
        assertFalse(previewEnabled.get());
        tap(find(dialog, "\u7ee7\u7eed\u8fd0\u52a8"));
        assertTrue(previewEnabled.get() && !ropePage.isFinishing());
        tap(ropePage.findViewById(R.id.jump_btn_back));
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "\u9000\u51fa"));
        assertFalse(ropePage.isFinishing());
        tap(find(ropePage.backBuilder.getContentView(), "\u968f\u4fbf\u770b\u770b"));
        assertTrue(ropePage.isFinishing());

        assertTrue(detecting(call("{\"type\":99}")).isFinishing());
        assertNotNull(find(ShadowToast.getLatestToast().getView(), "\u6570\u636e\u9519\u8bef\uff0c\u8bf7\u91cd\u8bd5"));
    }

    @After
    public void removeCameras() {
        ShadowCamera.clearCameraInfo();
    }

    private void openPage() {
        Screens.newInstall();
        // What agreeing to the privacy terms runs, then what the launch does after it.
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();
        // A phone with an accelerometer and a back and a front camera, its camera, storage and
        // microphone allowed.
        for (int facing : new int[] {Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            Camera.CameraInfo camera = new Camera.CameraInfo();
            camera.facing = facing;
            ShadowCamera.addCameraInfo(facing, camera);
        }
        shadowOf(BaseApplication.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        shadowOf((SensorManager) BaseApplication.getApplication().getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        page = Robolectric.buildActivity(ZybWebActivity.class,
                ZybWebActivity.createIntent(launcher, "https://sport.example/rope.html")).setup().get();
    }

    private Intent call(String data) {
        WebView systemWebView = page.webView.getSystemWebView();
        shadowOf(systemWebView).getWebViewClient().shouldOverrideUrlLoading(systemWebView,
                "hybridaction://zyb_startJumpRope?data=" + Uri.encode(data) + "&callback=onRope");
        return shadowOf(page).getNextStartedActivity();
    }

    /**
     * The rope page opened in the orientation that its manifest entry holds (the system turns the screen
     * to it), its guide closed, two seconds into detecting the user.
     */
    private static JumpBaseActivity detecting(Intent rope) throws Exception {
        boolean landscape = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(rope.getComponent(), 0)
                .screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        RuntimeEnvironment.setQualifiers(landscape ? "+land" : "+port");
        JumpBaseActivity ropePage = Robolectric.buildActivity(Class.forName(rope.getComponent().getClassName())
                .asSubclass(JumpBaseActivity.class), rope).setup().get();
        shadowOf(ropePage).receiveResult(shadowOf(ropePage).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        shadowOf(ropePage).clearNextStartedActivities();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return ropePage;
    }

    /** The accelerometer's reading of gravity as the phone is held, and what the rope page opens on it. */
    private static IntentForResult hold(JumpBaseActivity ropePage, float[] gravity) {
        SensorManager sensors = (SensorManager) ropePage.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                .setTimestamp(SystemClock.elapsedRealtimeNanos()).setValues(gravity).build());
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(ropePage).getNextStartedActivityForResult();
    }

    private static void assertOrientationPage(IntentForResult opened) {
        assertEquals(JumpOrientationDetectActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(JumpBaseActivity.REQUEST_CODE_LAND_DETECT_ORIENTATION, opened.requestCode);
    }
}
