/*
 * Opens the study-coin page the way a pay page's hybrid call does, and checks the charge options
 * it lays out from a local server. Every path gets an empty-data success, except /support/coin/my,
 * which returns a balance of 12 and three options. The test then waits for the options to draw,
 * checks that the preselected amount is the one covering 30 coins, taps another option and checks
 * the price and the charge URL.
 */
package com.baidu.homework.activity.user;

import static com.baidu.homework.activity.init.Screens.webView;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.baidu.homework.activity.init.Screens.find;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * A pay page's "liveFePayRecharge" call for 30 study coins: the study coin page shows the balance and
 * the charge options of /support/coin/my, picks the first one that covers the 30 coins, and a tapped
 * option is the one the pay button charges.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class StudyCoinPayInfoActivityTest {
    /**
     * Set by the test and stopped after it.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
        // Cleared so no later test sends requests to this port.
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
    }


    @Test
    public void theBalanceAndTheChargeOptionsShowAndOneIsPicked() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // One handler for every path, so requests the page makes on the way succeed with empty
        // data.
        server.createContext("/", exchange -> {
            // CoinMy: the balance and the charge options (fee in fen).
            String data = !exchange.getRequestURI().getPath().equals("/support/coin/my") ? "{}"
                    : "{\"coin\":12,\"cashier\":\"\",\"chargeList\":[{\"serviceId\":7,\"itemId\":71,\"coin\":10,\"fee\":100},"
                    + "{\"serviceId\":7,\"itemId\":72,\"coin\":50,\"fee\":500},{\"serviceId\":7,\"itemId\":73,\"coin\":100,\"fee\":980}]}";
            // Every reply is wrapped in the same success envelope.
            byte[] body = ("{\"errNo\":0,\"errstr\":\"\",\"data\":" + data + "}").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        // What the launch does once the privacy terms are agreed to.
        BaseApplication.mInitApplication.initBaseParameters();
        // A bare activity serves as the context that starts the web page.
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        Activity pay = Robolectric.buildActivity(ZybWebActivity.class,
                ZybWebActivity.createIntent(launcher, "https://pay.example/live.html")).setup().get();
        // Asks for 30 coins. A response to it goes to the JavaScript callback onPay.
        webView(pay.getWindow().getDecorView()).handleActionUrl("hybridaction://liveFePayRecharge?data={\"studyCoin\":30}&callback=onPay");
        // Runs the main-thread work that starts the coin page.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(StudyCoinPayInfoActivity.class.getName(), next.getComponent().getClassName());

        Activity coins = Robolectric.buildActivity(StudyCoinPayInfoActivity.class, next).setup().get();
        View root = coins.getWindow().getDecorView();
        // Waits up to 50 rounds of 50 ms until the third option's label is drawn, meaning the
        // options have loaded.
        for (int i = 0; i < 50 && find(root, "100\u5b66\u5e01") == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertNotNull("the balance shows", find(root, "12"));
        assertNotNull(find(root, "10\u5b66\u5e01"));
        assertNotNull(find(root, "50\u5b66\u5e01"));
        // 10 coins are fewer than 30, so the first covering option is 50 coins at 500 fen, shown
        // as ¥ 5.00元.
        assertEquals("\u00a5 5.00\u5143", ((TextView) coins.findViewById(R.id.amount_value)).getText().toString());
        // The label's parent is taken as the clickable option.
        View option = (View) find(root, "100\u5b66\u5e01").getParent();
        assertTrue("the option shows", option.getHeight() > 0 && option.isShown());
        option.performClick();
        // 980 fen gives ¥ 9.80元 once the 100-coin option is picked.
        assertEquals("\u00a5 9.80\u5143", ((TextView) coins.findViewById(R.id.amount_value)).getText().toString());
        coins.findViewById(R.id.pay_vip).performClick();
        Intent charge = shadowOf(coins).getNextStartedActivity();
        // The charge URL names the picked option's service 7 and item 73.
        assertTrue(charge.getStringExtra("url"), charge.getStringExtra("url").contains("?serviceID=7&itemID=73&"));
    }
}
