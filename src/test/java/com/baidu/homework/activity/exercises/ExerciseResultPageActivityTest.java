/*
 * Checks the hand-off from a web paper page to the exercise result page, with no network server. A
 * hybrid action is fed into the paper's HybridWebView and must start ExerciseResultPageActivity.
 * That activity is built from the same intent and inspected. Its web content is checked only
 * through the URL last loaded into its system WebView. The run uses ShadowClassUtils, and the
 * ARouter utils package is instrumented so the shadow can apply there. The final tap must finish
 * the page with RESULT_OK and returnPage 0.
 */
package com.baidu.homework.activity.exercises;

import static com.baidu.homework.activity.init.Screens.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.baidu.homework.activity.init.Screens.find;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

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
 * A paper page's "exerciseRecordResult" call with its result page's address (type 0, the submitted
 * paper): the exercise result page opens and shows that page, with the ability analysis button and,
 * as not every answer was right, the one that goes back to the analysis.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class ExerciseResultPageActivityTest {


    @Test
    public void theSubmittedPaperShowsItsResultPage() throws Exception {
        // What the launch does once the privacy terms are agreed to.
        BaseApplication.mInitApplication.initBaseParameters();
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        Activity paper = Robolectric.buildActivity(ZybWebActivity.class,
                ZybWebActivity.createIntent(launcher, "https://paper.example/exam.html?examId=e31")).setup().get();
        // The action URL is handed straight to handleActionUrl, as the page's script would send
        // it; the data JSON is passed unencoded.
        webView(paper.getWindow().getDecorView()).handleActionUrl("hybridaction://exerciseRecordResult?data="
                + "{\"type\":0,\"examId\":\"e31\",\"displayUrl\":\"https://paper.example/result.html?examId=e31\"}&callback=onResult");
        // Gives the action's work posted to the main looper time to run and start the next
        // activity.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(paper).getNextStartedActivity();
        assertEquals(ExerciseResultPageActivity.class.getName(), next.getComponent().getClassName());

        // Building from the recorded intent carries its extras, including the display address,
        // into the result page.
        Activity result = Robolectric.buildActivity(ExerciseResultPageActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View content = result.findViewById(R.id.scroll_content);
        HybridWebView shown = webView(content);
        // A height above zero proves the web view was laid out inside scroll_content.
        assertTrue("the result page is laid out", shown.getHeight() > 0 && shown.isShown());
        String loaded = shadowOf(shown.getSystemWebView()).getLastLoadedUrl();
        // Checked by prefix, so anything the page appends after the given address still passes.
        assertTrue(loaded, loaded.startsWith("https://paper.example/result.html?examId=e31"));
        // The ability analysis label must sit on the action_button view itself, not on some other
        // view with the same text.
        assertEquals(R.id.action_button, ((View) find(result.getWindow().getDecorView(), "\u80fd\u529b\u5206\u6790")).getId());
        find(result.getWindow().getDecorView(), "\u67e5\u770b\u89e3\u6790").performClick();
        assertTrue(result.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(result).getResultCode());
        // -1 is the default, so a missing returnPage extra fails the check rather than reading as
        // 0.
        assertEquals(0, shadowOf(result).getResultIntent().getIntExtra("returnPage", -1));
    }
}
