/*
 * Opens the camera through the scheme route for the scan mode. A drawn EAN-13 barcode bitmap is
 * first set as the static CameraPreview2Imp.scene. The test checks that building the camera alone
 * starts the book result page, with the scanned code in its url extra.
 */
package com.baidu.homework.common.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.activity.search.book.SearchBookResultActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.dradenor.camera.camera2.CameraPreview2Imp;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The scan mode (route app://homework/cameraSearch/askinput?type=90): the book's code before the
 * camera is read and its result page opens for that code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class CameraScanCodeTest {

    @After
    public void clearScene() {
        // The scene is static, so clearing it keeps cameras in later tests from reading this
        // barcode.
        CameraPreview2Imp.scene = null;
    }

    @Test
    public void aScannedBookCodeOpensItsResult() throws Exception {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();
        Activity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        Intent cameraIntent = SchemeIntentUtils.parseSchemeIntent(home, "app://homework/cameraSearch/askinput?type=90");
        // A book's ISBN (its check digit added by the writer) before the camera.
        BitMatrix code = new EAN13Writer().encode("978710718018", BarcodeFormat.EAN_13, 300, 80);
        // One bitmap pixel per matrix cell, set cells black and the rest white, so the decoder
        // gets a sharp code of the writer's size.
        Bitmap scene = Bitmap.createBitmap(code.getWidth(), code.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < code.getWidth(); x++) {
            for (int y = 0; y < code.getHeight(); y++) {
                scene.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // It must be set before the camera is built, because the result page is read straight
        // after setup, with no looper idling in between.
        CameraPreview2Imp.scene = scene;

        ZybSearchCameraActivity camera = Robolectric.buildActivity(ZybSearchCameraActivity.class, cameraIntent).setup().get();

        Intent result = shadowOf(camera).getNextStartedActivity();
        assertEquals(SearchBookResultActivity.class.getName(), result.getComponent().getClassName());
        // The check digit comes from the twelve digits weighted 1,3,1,3…. The weighted sum is 103,
        // so the check digit is (10 − 3) % 10 = 7, giving 9787107180187.
        assertTrue(result.getStringExtra("url"), result.getStringExtra("url").contains("barcode=9787107180187"));
    }
}
