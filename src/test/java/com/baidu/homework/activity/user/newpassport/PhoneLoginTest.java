/*
 * Drives one phone sign-in through Robolectric against a local HttpServer that answers the app's
 * requests, logging each in asked and filling its data from answer inside an errNo/errstr/data
 * envelope. The single test walks the pages in a fixed order: user tab, phone page, code page,
 * back to the tab, bind-phone page, then the settings web page. Each started Intent is handed by
 * hand to the next built activity. Replies come back on server threads, so the test polls with
 * idle between steps. grade is shared by the server thread and the test, so a grade update the
 * server receives changes what the next user-info reply carries.
 */
package com.baidu.homework.activity.user.newpassport;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.init.Screens;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.activity.user.UserBindPhoneNumberActivity;
import com.baidu.homework.activity.user.UserBindVerificationCodeActivity;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stats.LoginManager;

/**
 * A phone login from the user tab's "点击登录/注册": the phone page asks for the agreed terms, the code
 * page keeps a wrong code's message, a right code signs the user in and the tab shows the user's name,
 * school and grade; the settings page's grade choice changes the grade, the bind-phone page asks a
 * code for a new number, and the settings page's log-out returns the tab to "点击登录/注册".
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class PhoneLoginTest {
    /**
     * Created inside the test on a port the system picks (port 0), and stopped by stopServer.
     */
    private HttpServer server;
    /**
     * Each request is kept as "path form&". Server threads append to it while the test thread
     * reads it, hence a copy-on-write list.
     */
    private final List<String> asked = new CopyOnWriteArrayList<>();
    /**
     * The gradeId that every user-info reply carries. It starts at 3 and is overwritten on a
     * server thread by a gradeupdate request, so volatile lets the test's polling loop see the
     * change.
     */
    private volatile int grade = 3;

    /**
     * Stops the server at once and removes the server-URL property, so later tests in the same JVM
     * build their URLs without this port.
     */
    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
    }

    /**
     * Each round sleeps 100 ms so server threads can answer, then runs the main-looper work due
     * within the next 100 ms; idle(10) therefore gives about one second of real time and of looper
     * time.
     */
    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Matching the path plus a space keeps "/session/submit/tokenlogin" from also matching a
     * "/session/submit/tokenlogingettoken" entry.
     */
    private boolean wasAsked(String path) {
        return asked.stream().anyMatch(a -> a.startsWith(path + " "));
    }

    /** The data each reply carries, written from the models that parse them; null answers errNo 11008 (wrong code). */
    private String answer(String path, String form) {
        switch (path) {
            case "/session/submit/checkphonestatus":
                return "{\"showEntry\":0,\"loginType\":2,\"antispam\":{\"spamType\":0,\"spamUrl\":\"\"}}";
            case "/session/submit/tokenlogin":
                // Only randtoken=2468 succeeds; the handler's trailing "&" keeps a longer code
                // such as 24680 from matching. Any other code gets null, which the handler turns
                // into errNo 11008.
                return form.contains("randtoken=2468&") ? "{\"zybuss\":\"Z-2468\",\"isNewUser\":0}" : null;
            case "/napi/user/userinfo":
                // The reply carries the phone number Base64-encoded from its UTF-8 bytes.
                String phone = Base64.getEncoder().encodeToString("13955551234".getBytes(UTF_8));
                // grade is read when the reply is built, so after a gradeupdate the next userinfo
                // reports the new grade.
                return "{\"user\":{\"uid\":42,\"uname\":\"\u674e\u96f7\",\"schoolName\":\"\u80b2\u624d\u4e2d\u5b66\",\"gradeId\":"
                        + grade + ",\"phone\":\"" + phone + "\"}}";
            case "/napi/user/gradeupdate":
                // The regex keeps only the digits after gradeId=; for example, the form
                // "gradeId=4&x=1&" gives 4.
                grade = Integer.parseInt(form.replaceAll(".*gradeId=(\\d+).*", "$1"));
                return "{\"gradeCid\":1}";
            default:
                // Any other path succeeds with an empty data object.
                return "{}";
        }
    }

    @Test
    public void aPhoneLoginIsKeptAndShownUntilLogOut() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The body is URL-decoded and gets a trailing "&", so checks such as "randtoken=2468&"
            // and "phone=13700001111&" match only whole values.
            String form = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), UTF_8), "UTF-8") + "&";
            asked.add(path + " " + form);
            // The edu-system list always gets null data, so it is answered with errNo 1 and an
            // empty data object.
            String data = path.equals("/napiv2/user/getedusystemlist") ? null : answer(path, form);
            // errNo is 0 when there is data, 11008 only for tokenlogin's wrong code, and 1 for any
            // other null.
            int errNo = data != null ? 0 : path.equals("/session/submit/tokenlogin") ? 11008 : 1;
            // For example, a wrong code gives {"errNo":11008,"errstr":"","data":{}}.
            byte[] body = ("{\"errNo\":" + errNo + ",\"errstr\":\"\",\"data\":" + (data != null ? data : "{}") + "}").getBytes(UTF_8);
            // The length comes from the UTF-8 bytes rather than the string, because the names are
            // multi-byte.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Set before the app's init below runs, so its requests go to this server.
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // What agreeing to the privacy terms runs, then what the launch does after it.
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();
        // setup runs create, start and resume. The controller is kept so home can be moved through
        // stop and restart later.
        ActivityController<IndexActivity> homeController = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity home = homeController.get();
        // tab is looked up once and reused after every restart of home.
        home.findViewById(R.id.tab_my_layout).performClick();
        idle(10);
        View tab = home.findViewById(R.id.realtabcontent);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.login_view).getVisibility());

        // Returns the Intent that tapping this text starts.
        Intent login = Screens.click(home, "\u70b9\u51fb\u767b\u5f55/\u6ce8\u518c");
        assertEquals(ChoiceLoginModeNewActivity.class.getName(), login.getComponent().getClassName());
        // Home is paused and stopped while the login pages are in front, so restart().resume()
        // later runs its return path.
        homeController.pause().stop();
        ChoiceLoginModeNewActivity phonePage = Robolectric.buildActivity(ChoiceLoginModeNewActivity.class, login).setup().get();
        PhonePasswordLoginFragment phone = phonePage.modeFragment;
        phone.phoneInput.setText("139555");
        // A six-digit number leaves the button disabled.
        assertFalse("a short number asks no code", phone.nextButton.isEnabled());
        phone.phoneInput.setText("13955551234");
        // With the terms not yet agreed, this click only shows the toast checked below.
        phone.nextButton.performClick();
        assertEquals("\u540c\u610f\u4e0b\u65b9\u534f\u8bae\u624d\u53ef\u7ee7\u7eed\u767b\u5f55\u54e6~", ShadowToast.getTextOfLatestToast());
        phone.agreementCheckBox.performClick();
        phone.nextButton.performClick();
        Intent codeIntent = null;
        // Polls for up to 50 rounds, about five seconds, for the code page's Intent.
        for (int i = 0; i < 50 && codeIntent == null; i++) {
            idle(1);
            codeIntent = shadowOf(phonePage).getNextStartedActivity();
        }
        assertEquals(UserPassportNewActivity.class.getName(), codeIntent.getComponent().getClassName());
        UserPassportNewActivity codePage = Robolectric.buildActivity(UserPassportNewActivity.class, codeIntent).setup().get();
        UserVerifyCodeNewFragment code = (UserVerifyCodeNewFragment) codePage.getSupportFragmentManager().findFragmentById(R.id.container);
        idle(5);
        // The code page asks for a token by itself once it opens; if the check fails, the message
        // lists every request.
        assertTrue(asked.toString(), wasAsked("/session/submit/tokenlogingettoken"));

        // "1111" lacks "randtoken=2468&", so the reply is errNo 11008 and the page must stay open
        // with its toast.
        code.codeInput.setText("1111");
        for (int i = 0; i < 50 && !"\u9a8c\u8bc1\u7801\u9519\u8bef".equals(ShadowToast.getTextOfLatestToast()); i++) {
            idle(1);
        }
        assertEquals("\u9a8c\u8bc1\u7801\u9519\u8bef", ShadowToast.getTextOfLatestToast());
        assertFalse(codePage.isFinishing());
        // With the right code the page finishes with result code 202.
        code.codeInput.setText("2468");
        for (int i = 0; i < 50 && !codePage.isFinishing(); i++) {
            idle(1);
        }
        assertEquals(202, shadowOf(codePage).getResultCode());
        // The code page's result is handed to the phone page by hand, and the phone page finishes
        // with the same 202.
        shadowOf(phonePage).receiveResult(codeIntent, 202, null);
        assertTrue(phonePage.isFinishing());
        assertEquals(202, shadowOf(phonePage).getResultCode());
        // Two LoginManager classes are checked: the imported one for the signed-in state, the
        // fully named one for the user record.
        assertTrue(LoginManager.getInstance().isLoggedIn());
        assertEquals("\u674e\u96f7", com.baidu.homework.common.login.LoginManager.getInstance().getUser().uname);

        // The 202 from the phone page is passed on to home, then home comes back to the front to
        // redraw the tab.
        shadowOf(home).receiveResult(login, 202, null);
        homeController.restart().resume();
        idle(5);
        assertEquals(View.GONE, tab.findViewById(R.id.login_view).getVisibility());
        assertEquals("\u674e\u96f7", ((TextView) tab.findViewById(R.id.user_name_text_view)).getText().toString());
        assertEquals("\u80b2\u624d\u4e2d\u5b66", ((TextView) tab.findViewById(R.id.school_info_text_view)).getText().toString());
        // Ends with the label expected for gradeId 3, the value grade still holds here.
        assertTrue(((TextView) tab.findViewById(R.id.grade_text_view)).getText().toString().endsWith("\u521d\u4e8c"));

        // The bind-phone page opens for the signed-in user and asks a code for a new number.
        Activity bind = Robolectric.buildActivity(UserBindPhoneNumberActivity.class).setup().get();
        // The page stays open because the user is now signed in.
        assertFalse(bind.isFinishing());
        ((TextView) bind.findViewById(R.id.user_et_phone_number)).setText("13700001111");
        bind.findViewById(R.id.user_bt_phone_number_send_verify_message).performClick();
        for (int i = 0; i < 50 && !wasAsked("/napi/user/phonevcode"); i++) {
            idle(1);
        }
        // The trailing "&" makes the check match only the whole new number.
        assertTrue(asked.toString(), asked.stream().anyMatch(a -> a.startsWith("/napi/user/phonevcode ") && a.contains("phone=13700001111&")));
        Intent bindCode = null;
        for (int i = 0; i < 50 && bindCode == null; i++) {
            idle(1);
            bindCode = shadowOf(bind).getNextStartedActivity();
        }
        assertEquals(UserBindVerificationCodeActivity.class.getName(), bindCode.getComponent().getClassName());

        // The settings page: its grade choice, then its log-out.
        // Only the page that the tap starts: what the home started meanwhile is not the settings page.
        shadowOf(home.getApplication()).clearNextStartedActivities();
        Intent settingsIntent = Screens.click(home, "\u8bbe\u7f6e");
        assertEquals(ZybWebActivity.class.getName(), settingsIntent.getComponent().getClassName());
        homeController.pause().stop();
        HybridWebView webView = Robolectric.buildActivity(ZybWebActivity.class, settingsIntent).setup().get().webView;
        // Calls the page's hybrid action directly, with onGrade as the callback name.
        webView.handleActionUrl("hybridaction://zybUserGradeChoose?data={}&callback=onGrade");
        View sheet = null;
        for (int i = 0; i < 50 && sheet == null; i++) {
            idle(1);
            // Searches the latest dialog's views for the label whose tap sends gradeId 4.
            sheet = ShadowDialog.getLatestDialog() == null ? null : Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "\u521d\u4e09");
        }
        sheet.performClick();
        // Waits until the server thread has stored gradeId 4 from the gradeupdate form.
        for (int i = 0; i < 50 && grade != 4; i++) {
            idle(1);
        }
        idle(5);
        // Restarting home redraws the tab with the user-info reply, which now carries grade 4.
        homeController.restart().resume();
        idle(5);
        assertTrue(((TextView) tab.findViewById(R.id.grade_text_view)).getText().toString().endsWith("\u521d\u4e09"));

        homeController.pause().stop();
        // Home is stopped first, so its restart below shows the signed-out tab.
        webView.handleActionUrl("hybridaction://loginOut?data={}&callback=onLogout");
        idle(5);
        homeController.restart().resume();
        idle(5);
        assertTrue(asked.toString(), wasAsked("/session/submit/logout"));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.login_view).getVisibility());
        assertFalse(LoginManager.getInstance().isLoggedIn());
        assertNull(LoginManager.getInstance().getUser());
        // After log-out the stored phone number is an empty string, not null.
        assertEquals("", LoginManager.getInstance().getPhoneNumber());
    }
}
