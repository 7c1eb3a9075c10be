/*
 * Tests the picture preview opened by a web page's hybrid imgPreview action, under
 * ShadowClassUtils with the ARouter utils package instrumented. The preview helper sends the
 * action into the page's HybridWebView, checks that ImagePreviewActivity was started, and builds
 * it from that intent. The same page is used twice: once with an empty list, which must show the
 * list's empty text without closing, and once with two pictures. The second preview is swiped with
 * hand-built touch events sent through its window, and the counter must move from the first
 * picture to the second.
 */
package com.baidu.homework.activity.img.preview;

import static com.baidu.homework.activity.init.Screens.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.ui.widget.HybridWebView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * A page's "imgPreview" call: its pictures open in the preview, which counts them as a finger swipes
 * from one to the next; a page that sends an empty list gets the preview's empty state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class ImagePreviewActivityTest {


    /** The page's call, and the preview it opens. */
    private static Activity preview(Activity page, String data) {
        // The data JSON goes into the action URL unencoded.
        webView(page.getWindow().getDecorView()).handleActionUrl("hybridaction://imgPreview?data=" + data + "&callback=onPreview");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), next.getComponent().getClassName());
        // Built from the recorded intent so the preview gets the picture list and starting index
        // as its extras.
        return Robolectric.buildActivity(ImagePreviewActivity.class, next).setup().get();
    }

    @Test
    public void aPagesPicturesArePreviewedOneByOne() throws Exception {
        // What the launch does once the privacy terms are agreed to.
        BaseApplication.mInitApplication.initBaseParameters();
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        Activity page = Robolectric.buildActivity(ZybWebActivity.class,
                ZybWebActivity.createIntent(launcher, "https://www.example.com/static/answer.html")).setup().get();

        // An empty imageUrlArr must still open the preview, which stays open.
        Activity empty = preview(page, "{\"imageUrlArr\":[]}");
        assertFalse(empty.isFinishing());
        TextView emptyText = empty.findViewById(R.id.common_list_state_big_text);
        assertEquals(empty.getString(R.string.common_list_empty), emptyText.getText().toString());
        // A width above zero shows the empty text was really laid out.
        assertTrue(emptyText.isShown() && emptyText.getWidth() > 0);

        Activity shown = preview(page, "{\"imageUrlArr\":[\"https://img.example/p1.jpg\",\"https://img.example/p2.jpg\"],\"index\":0}");
        TextView index = shown.findViewById(R.id.view_pager_index_text);
        // Index 0 of two pictures reads "1/2", since the counter shows the position counted from 1
        // over the total.
        assertEquals("1/2", index.getText().toString());
        assertTrue(index.isShown() && index.getWidth() > 0);
        View pager = shown.findViewById(R.id.host_photo_view_pager);
        int[] at = new int[2];
        // Window coordinates, because the events are sent to the decor view; y is the pager's
        // vertical middle.
        pager.getLocationInWindow(at);
        float y = at[1] + pager.getHeight() / 2f;
        View window = shown.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // The finger goes down at 90% of the pager's width.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + pager.getWidth() * 0.9f, y, 0));
        // Eight moves 10 ms apart, each 10% of the width further left: 80%, 70% and so on down to
        // 10% at i = 8.
        for (int i = 1; i <= 8; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, at[0] + pager.getWidth() * (0.9f - i * 0.1f), y, 0));
        }
        // Lifting at 10% after 90 ms makes a leftward drag of 80% of the width, which should turn
        // to the next page.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 90, MotionEvent.ACTION_UP, at[0] + pager.getWidth() * 0.1f, y, 0));
        // Lets the pager settle onto its new page and update the counter before it is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("2/2", index.getText().toString());
    }
}
