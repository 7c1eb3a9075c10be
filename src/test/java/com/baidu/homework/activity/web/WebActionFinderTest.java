package com.baidu.homework.activity.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.base.BaseApplication;
import com.dradenor.jump.JumpIndexActivity;
import com.dradenor.jump.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A page's call reaches an action that a module's finder lists (ActionRegistry.finderKey): rope
 * skipping's "zyb_startJumpRope" in the time mode opens the rope-skipping page for the page's time,
 * a count given with it dropped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class WebActionFinderTest {

    @Test
    public void aRopeSkippingCallOpensTheRopeSkippingPage() {
        // What agreeing to the privacy terms runs, then what the launch does after it.
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        ZybWebActivity page = Robolectric.buildActivity(ZybWebActivity.class,
                ZybWebActivity.createIntent(launcher, "https://sport.example/rope.html")).setup().get();
        WebView systemWebView = page.webView.getSystemWebView();
        shadowOf(systemWebView).getWebViewClient().shouldOverrideUrlLoading(systemWebView, "hybridaction://zyb_startJumpRope?data="
                + Uri.encode("{\"type\":1,\"time\":2,\"count\":50,\"gttaskId\":\"task9\"}") + "&callback=onRope");

        Intent rope = shadowOf(page).getNextStartedActivity();
        assertEquals(JumpIndexActivity.class.getName(), rope.getComponent().getClassName());
        assertEquals(1, rope.getIntExtra("type", -1));
        assertEquals(2, rope.getIntExtra("time", -1));
        assertEquals(0, rope.getIntExtra("count", -1));
        assertEquals("task9", rope.getStringExtra("gttaskId"));
        Activity ropePage = Robolectric.buildActivity(JumpIndexActivity.class, rope).setup().get();
        assertTrue("the rope-skipping page shows its camera", ropePage.findViewById(R.id.camera_view).isShown());
    }
}
