/*
 * Checks that the AI answer page loads the URL from its config, holds the question and search data
 * until its script reports "aiPageLoadCompletedAction", and then hands both over in one JavaScript
 * call. The bridge call is simulated through the web view client's URL handler, and the last
 * evaluated script is read from the shadow.
 */
package com.baidu.homework.activity.search.newsearchv3.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.baidu.homework.R;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.ui.widget.HybridWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/**
 * The AI answer page with a question and its search data: the page is handed them only once its
 * script reports "aiPageLoadCompletedAction", with the config's result index.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class ResultAiActivityTest {

    @Test
    public void theHeldQuestionGoesToThePageOnceItHasLoaded() {
        // Only the base parameters are set up; this page does not need the fuller application init
        // that the other tests run.
        BaseApplication.mInitApplication.initBaseParameters();
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        String search = "{\"query\":\"x+3=7\",\"grade\":7}";
        String question = "{\"items\":[\"x+3=7\",\"2x=10\"]}";
        Intent intent = ResultAiActivity.createIntent(launcher,
                new AiConfigModel("https://ai.example/answer.html", 1), search, question);
        ResultAiActivity page = Robolectric.buildActivity(ResultAiActivity.class, intent).setup().get();
        // The shadow of the platform WebView inside the page's HybridWebView records the URLs it
        // loaded and the scripts it ran.
        WebView systemWebView = ((HybridWebView) page.findViewById(R.id.ai_bottom_question_webview)).getSystemWebView();
        ShadowWebView shadow = shadowOf(systemWebView);
        assertEquals("https://ai.example/answer.html", shadow.getLastLoadedUrl());
        // Checks that no script has run yet, before the load-complete call.
        assertNull("nothing goes to a page that has not loaded", shadow.getLastEvaluatedJavascript());

        // The bridge call arrives as a hybridaction URL that the web view client intercepts.
        shadow.getWebViewClient().shouldOverrideUrlLoading(systemWebView,
                "hybridaction://aiPageLoadCompletedAction?data={}&callback=onLoaded");

        // The question and search JSON are inserted unquoted as object literals. The index 1 is
        // the second value given to AiConfigModel.
        assertEquals("javascript:if(window&&window.inputTopicData){window.inputTopicData({questionData:" + question
                + ", searchCommonData:" + search + ", index:1});}", shadow.getLastEvaluatedJavascript());
    }
}
