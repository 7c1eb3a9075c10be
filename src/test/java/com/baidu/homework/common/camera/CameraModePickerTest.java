package com.baidu.homework.common.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.baidu.homework.activity.init.Screens.find;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.R;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.activity.search.newsearchv3.correct.CorrectV2CorrectionLoadingActivity;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.dradenor.camera.camera2.CameraPreview2Imp;
import com.dradenor.camera.strategy.cameramode.DraroLioAllWithSearchCompositionCameraStrategy;
import com.dradenor.camera.view.HorizontalScrollPickView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.homework.aidiagnose.activity.WelneRixActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The camera's mode picker, from the home's 搜题 camera: it shows the page's modes by name; a picked
 * mode takes over the page (the book-scan frame shows in the scan mode alone), and so does the mode
 * that a scroll leaves in the middle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class CameraModePickerTest {

    @After
    public void clearScene() {
        CameraPreview2Imp.scene = null;
    }

    /** Taps the picker's mode of that name, as a finger does. */
    private static void pick(ViewGroup modes, String name) {
        find(modes, name).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void aPickedModeTakesOverThePage() throws Exception {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The default grade (its icons): no grade cached by an earlier test's application.
        PreferenceHelper.preferencesCache.clear();
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();
        Activity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The big 搜题 icon: the second of the two camera icons for a primary-school grade.
        ((ViewGroup) home.findViewById(R.id.knowledge_icon_list)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent cameraIntent = shadowOf(home.getApplication()).getNextStartedActivity();
        ZybSearchCameraActivity camera = Robolectric.buildActivity(ZybSearchCameraActivity.class, cameraIntent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(camera.currentStrategy instanceof DraroLioAllWithSearchCompositionCameraStrategy);
        HorizontalScrollPickView picker = camera.mBottomOperationView.getScrollPickView();
        ViewGroup modes = (ViewGroup) picker.getChildAt(0);
        assertEquals(cameraIntent.getIntArrayExtra("INPUT_SEARCH_MODES").length, modes.getChildCount());
        View frame = camera.findViewById(com.dradenor.camera.R.id.camera_search_overlay_container);
        assertFalse(frame.isShown());

        // 扫码搜书 before a book's ISBN (its check digit added by the writer): the frame shows, the book's result page opens.
        BitMatrix code = new EAN13Writer().encode("978730012345", BarcodeFormat.EAN_13, 300, 80);
        Bitmap scene = Bitmap.createBitmap(code.getWidth(), code.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < code.getWidth(); x++) {
            for (int y = 0; y < code.getHeight(); y++) {
                scene.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        CameraPreview2Imp.scene = scene;
        pick(modes, "\u626b\u7801\u641c\u4e66");
        assertTrue(frame.isShown());
        Intent book = shadowOf(camera).getNextStartedActivity();
        assertEquals(ZybWebActivity.class.getName(), book.getComponent().getClassName());
        assertTrue(book.getStringExtra("url"), book.getStringExtra("url").startsWith("zyb://tools-vue/page/barcode-result?barcode=9787300123455&"));
        CameraPreview2Imp.scene = null;

        // A scroll that leaves 翻译 in the middle switches to it.
        View translate = find(modes, "\u7ffb\u8bd1");
        picker.scrollTo(translate.getLeft() + translate.getWidth() / 2 - picker.getWidth() / 2, 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("\u7ffb\u8bd1", camera.currentStrategy.getModeItem().getName());
        assertFalse(frame.isShown());

        // AI诊断: no frame, and the shutter's page goes to the diagnosis.
        pick(modes, "AI\u8bca\u65ad");
        assertFalse(frame.isShown());
        camera.findViewById(com.dradenor.camera.R.id.camera_sdk_shutter).performClick();
        assertEquals(WelneRixActivity.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());

        // The camera again, 作业批改: no frame, and the shutter's page goes to the check.
        camera = Robolectric.buildActivity(ZybSearchCameraActivity.class, cameraIntent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        modes = (ViewGroup) camera.mBottomOperationView.getScrollPickView().getChildAt(0);
        frame = camera.findViewById(com.dradenor.camera.R.id.camera_search_overlay_container);
        pick(modes, "\u4f5c\u4e1a\u6279\u6539");
        assertFalse(frame.isShown());
        camera.findViewById(com.dradenor.camera.R.id.camera_sdk_shutter).performClick();
        assertEquals(CorrectV2CorrectionLoadingActivity.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
    }
}
