package com.baidu.homework.activity.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.activity.papers.PaperDetailActivity;
import com.baidu.homework.activity.papers.PaperEntryHelper;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.practice.paper.PaperDetailActivityNew;
import com.dradenor.practice.wrapper.bean.PaperDataBean;

import app.async.AudioControlUtils;
import app.prirobex.AudioFloatManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.concurrent.TimeUnit;

/**
 * A tool's web page calls the listening window's, the course paper's and the ad unlock's actions: the
 * window is answered absent, then present once zyb_openAudioFloating opened it, and the page's data goes
 * to the window's page; a course paper opens the paper page of its exam; each page is answered whether a
 * reward video unlocks it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class ToolPageActionsTest {
    private Activity page;
    private HybridWebView webView;

    @Before
    public void openPage() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();
        ZybWebActivity web = Robolectric.buildActivity(ZybWebActivity.class,
                ZybWebActivity.createIntent(BaseApplication.getApplication(), "https://tool.example/listen.html")).setup().get();
        page = web;
        webView = web.webView;
    }

    @After
    public void closeWindow() {
        AudioControlUtils.dismiss(null, true);
    }

    /** The page's call as it sends it; returns what the page was told. */
    private String call(String action, String json, String callback) {
        webView.handleActionUrl("hybridaction://" + action + "?data=" + Uri.encode(json) + "&callback=" + callback);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return shadowOf(webView.getSystemWebView()).getLastLoadedUrl();
    }

    @Test
    public void theListeningWindowIsAnsweredBeforeAndAfterItOpensAndTakesThePagesData() {
        assertTrue(call("zyb_floatingIsExist", "{}", "onExist").contains("onExist({'result':0})"));
        assertTrue(call("zyb_audioFloatingTransferBridge", "{\"play\":\"unit1\"}", "onListen").contains("onListen({'result':1})"));

        ShadowSettings.setCanDrawOverlays(true);
        call("zyb_openAudioFloating", "{\"url\":\"https://tool.example/float.html\",\"width\":300,\"height\":90,\"color\":\"#3366FF\"}", "onOpen");
        assertTrue(AudioFloatManager.cachedWebView.isShown());
        assertTrue(call("zyb_floatingIsExist", "{\"from\":\"unit2\"}", "onExist").contains("onExist({'result':1})"));

        assertTrue(call("zyb_audioFloatingTransferBridge", "{\"play\":\"unit2\"}", "onListen").contains("onListen({'result':0})"));
        assertTrue(shadowOf(AudioFloatManager.cachedWebView.getSystemWebView()).getLastLoadedUrl().contains("onListen({\"play\":\"unit2\"})"));
        call("zyb_audioFloatingTransferBridge", "{\"pause\":true}", "onListen");
        assertTrue(shadowOf(AudioFloatManager.cachedWebView.getSystemWebView()).getLastLoadedUrl().contains("onListen({\"pause\":true})"));
    }

    @Test
    public void aCoursePaperOpensThePaperPageOfItsExam() throws Exception {
        // The double-tap guard keeps the time of a paper that an earlier test in the run opened, on that test's clock.
        PaperEntryHelper.canJumpNow = 0L;
        call("openTestCoursePage", "{\"examId\":\"E41\",\"comeFrom\":\"course\"}", "onPaper");
        Intent old = shadowOf(page).getNextStartedActivity();
        assertEquals(PaperDetailActivity.class.getName(), old.getComponent().getClassName());
        assertTrue(old.toUri(0).contains("E41"));
        assertEquals("course", old.getStringExtra("INPUT_FE_COME_FROM"));
        // A second paper within a second is taken for a double tap.
        Thread.sleep(1100);
        call("openTestCoursePage", "{\"examId\":\"E42\",\"useTestPaper\":1,\"paperType\":3}", "onPaper");
        Intent testPaper = shadowOf(page).getNextStartedActivity();
        assertEquals(PaperDetailActivityNew.class.getName(), testPaper.getComponent().getClassName());
        PaperDataBean paper = (PaperDataBean) testPaper.getSerializableExtra("PAPER_DATA_BEAN");
        assertEquals("E42", paper.getExamId());
        assertEquals(3, paper.getmType());
    }

    @Test
    public void aSaleClosesTheLastPagesItCounts() {
        // Two more pages open over the tool page; the app's lifecycle tracker records each one.
        Activity offer = Robolectric.buildActivity(ZybWebActivity.class,
                ZybWebActivity.createIntent(BaseApplication.getApplication(), "https://tool.example/offer.html")).setup().get();
        Activity pay = Robolectric.buildActivity(ZybWebActivity.class,
                ZybWebActivity.createIntent(BaseApplication.getApplication(), "https://tool.example/pay.html")).setup().get();
        call("saleDestroyPage", "{\"count\":2}", "onDestroyPage");
        // The two newest pages close; the page under them stays.
        assertTrue(offer.isFinishing());
        assertTrue(pay.isFinishing());
        assertFalse(page.isFinishing());
    }

    @Test
    public void eachPageIsAnsweredWhetherAnAdUnlocksIt() {
        // A new user has no ad configuration from the ad server: no reward video unlocks a page.
        assertTrue(call("checkAdUnlockSupport", "{\"page\":\"snapSearch\"}", "onSupport").contains("onSupport({'status':false})"));
        assertTrue(call("checkAdUnlockSupport", "{\"page\":\"videoPreview\"}", "onSupport").contains("onSupport({'status':false})"));
    }
}
