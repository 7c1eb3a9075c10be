/*
 * Checks the home screen's picture pop-up against a local HTTP server.
 * /parent/activity/activitylayer answers with a campaign whose picture comes from the same server
 * and whose link is a web URL; every other path gets empty data. The test signs in a user with the
 * guide flags set, starts the home activity and polls for a showing dialog that contains
 * panel_main. Tapping its picture must start a web activity and close the pop-up.
 */
package com.baidu.homework.activity.index.dialog;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;

import com.baidu.homework.R;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.activity.init.Screens;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.activity.user.passport.PassportSession;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stats.LoginManager;

/**
 * The home start's picture pop-up (/parent/activity/activitylayer): a touch on its picture opens the
 * campaign's page and closes the pop-up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class HomePictureDialogTest {
    /**
     * Created in startServer before each test and stopped after it.
     */
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // The port is read when a request arrives, by which time server is assigned and started.
        server.createContext("/", exchange -> {
            // ParentActivityActivitylayer: the campaign's picture and the page it links to.
            String data = exchange.getRequestURI().getPath().equals("/parent/activity/activitylayer")
                    ? "{\"id\":77,\"imgPop\":\"http://localhost:" + server.getAddress().getPort() + "/pop.png\","
                    + "\"linkUrlPop\":\"https://www.example.com/campaign/77\",\"urlType\":0}" : "{}";
            // Every reply wraps its data in the same errNo 0 envelope.
            byte[] body = ("{\"errNo\":0,\"errstr\":\"\",\"data\":" + data + "}").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        // Clears the saved user and token so the next test starts signed out.
        LoginManager.getInstance().saveUser(null);
        PassportSession.INSTANCE.setZybussToken("");
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
    }

    @Test
    public void aTouchOnThePictureOpensTheCampaign() throws Exception {
        // A returning user: signed in with a grade, the home's guides seen before.
        Screens.newInstall();
        // A signed-in user needs the uid and grade together with a session token.
        User user = new User();
        user.uid = 4242L;
        user.gradeId = 7;
        LoginManager.getInstance().saveUser(user);
        PassportSession.INSTANCE.setZybussToken("token-4242");
        PreferenceUtils2.setBoolean(IndexPreference.KYE_INDEX_USER_FENVIVO_GUIDE_DIALOG, true);
        PreferenceHelper.setBoolean(IndexPreference.KEY_HOMEPAGE_MAIN_GUIDE_SHOW, true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // What agreeing to the privacy terms runs, then the home start with its dialog queue.
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();
        Robolectric.buildActivity(IndexActivity.class).setup();
        Dialog popup = null;
        // Up to 200 rounds of 50 ms sleep and 100 ms of looper; only a showing dialog that holds
        // panel_main counts, and other shown dialogs are skipped.
        for (int i = 0; i < 200 && popup == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(R.id.panel_main) != null) {
                    popup = dialog;
                }
            }
        }
        assertNotNull("the pop-up shows", popup);
        // Screens.tap returns the next started intent, or null if the tap started nothing.
        Intent opened = Screens.tap(popup.findViewById(R.id.ad_img_gif));
        assertNotNull(opened);
        assertEquals(ZybWebActivity.class.getName(), opened.getComponent().getClassName());
        // The pop-up must close as the campaign opens.
        assertFalse(popup.isShowing());
    }
}
