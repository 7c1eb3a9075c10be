package com.baidu.homework.activity.web.actions;

import static com.baidu.homework.activity.init.Screens.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.ui.widget.HybridWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import pay.PaySdk;
import pay2.PayStatus;

/**
 * A page's payment call ("backup_FIRE") once the launch has readied the pay SDK: on the Alipay and the
 * WeChat channel (neither wallet is on this device: Alipay's stand-in answers not paid, WeChat is not
 * installed) the page is answered with the unpaid status, and no payment is left in progress.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class BackUpCorePayActionTest {


    /** The page's call as it sends it, through the web view's client; returns what the page was last called back with. */
    private static JSONObject pay(WebView page, String data) throws Exception {
        String before = shadowOf(page).getLastLoadedUrl();
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "hybridaction://backup_FIRE?data=" + Uri.encode(data) + "&callback=paid");
        for (int i = 0; i < 80 && String.valueOf(before).equals(shadowOf(page).getLastLoadedUrl()); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
        }
        ShadowLooper.idleMainLooper();
        return new JSONObject(shadowOf(page).getLastLoadedUrl().replaceAll("^javascript:if\\(window.paid\\)\\{window.paid\\((.*)\\)\\}void\\(0\\);$", "$1"));
    }

    @Test
    public void aPaymentOnTwoChannelsAnswersUnpaidAndEnds() throws Exception {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // What the launch does once the privacy terms are agreed to; the pay SDK is readied in the background.
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();
        Activity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        for (int i = 0; i < 80 && !PaySdk.initialized; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
        }
        Activity vip = Robolectric.buildActivity(ZybWebActivity.class,
                ZybWebActivity.createIntent(home, "https://pay.example/vip.html")).setup().get();
        WebView page = webView(vip.getWindow().getDecorView()).getSystemWebView();

        JSONObject answer = pay(page, "{\"channel\":1,\"source\":1,\"info\":\"app_id=2021&biz_content={\\\"out_trade_no\\\":\\\"T-31\\\"}\"}");
        assertEquals(200, answer.getInt("code"));
        assertEquals(PayStatus.PAY_FAIL.getPos(), answer.getJSONObject("data").getInt("status"));
        assertFalse("no payment in progress", PaySdk.paying);

        answer = pay(page, "{\"channel\":2,\"source\":1,\"info\":\"{\\\"appid\\\":\\\"wx7\\\",\\\"partnerid\\\":\\\"p8\\\",\\\"prepayid\\\":\\\"pre9\\\","
                + "\\\"package\\\":\\\"Sign=WXPay\\\",\\\"noncestr\\\":\\\"n1\\\",\\\"timestamp\\\":\\\"1700000000\\\",\\\"sign\\\":\\\"s2\\\"}\"}");
        assertEquals(200, answer.getInt("code"));
        assertEquals(PayStatus.PAY_FAIL_CLIENT_NO_INSTALL.getPos(), answer.getJSONObject("data").getInt("status"));
        assertFalse("no payment in progress", PaySdk.paying);
    }
}
