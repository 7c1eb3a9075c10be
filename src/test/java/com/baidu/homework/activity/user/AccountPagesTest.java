/*
 * Exercises the account screens of a signed-in user against one local HttpServer that handles
 * every path. Each request is logged in `asked`, and `answer` picks the reply data. The error code
 * is chosen from the path whenever `answer` yields null, and `appealStatusFails` switches the
 * appeal-status reply mid-test. `startSignedIn` starts the server, points the app at it,
 * initialises the application, saves a user with a known phone and opens the home page.
 * `stopServer` undoes the server, the property and the login. The helpers drive the UI with real
 * touch events, find views by text, poll the looper until a condition holds and open the activity
 * a page started.
 */
package com.baidu.homework.activity.user;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.init.Screens;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.activity.user.newpassport.BindAccountLoginActivity;
import com.baidu.homework.activity.user.newpassport.BindAccountModeFragment;
import com.baidu.homework.activity.user.newpassport.BindAccountPassportActivity;
import com.baidu.homework.activity.user.newpassport.UserVerifyCodeNewFragment;
import com.baidu.homework.activity.user.passport.CheckIdentityActivity;
import com.baidu.homework.activity.user.passport.ModifyPhoneActivity;
import com.baidu.homework.activity.user.passport.ModifyPhoneIndexActivity;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stats.LoginManager;

/**
 * The account pages of a signed-in user: choosing and binding a school in an area picked by hand,
 * changing the phone after the old number is checked, binding an account by a phone code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class AccountPagesTest {
    /** The stand-in server's schools: name, province, district, id. */
    private static final String[][] SCHOOLS = {
            {"朝阳实验小学", "北京市", "朝阳区", "301"}, {"朝阳外国语学校", "北京市", "朝阳区", "302"},
            {"育才中学朝阳分校", "北京市", "朝阳区", "303"}, {"徐汇实验小学", "上海市", "徐汇区", "304"}};
    /**
     * Started fresh before each test and stopped after it.
     */
    private HttpServer server;
    /**
     * Written on the server's thread and read on the test thread, hence copy-on-write. Each entry
     * is the path, a space and the decoded form.
     */
    private final List<String> asked = new CopyOnWriteArrayList<>();
    /**
     * Volatile because the server thread reads it after the test thread changes it.
     */
    private volatile boolean appealStatusFails = true;
    /**
     * The page that routes and navigations start from.
     */
    private IndexActivity home;

    @Before
    public void startSignedIn() throws Exception {
        // The server starts and the property is set before the application is initialised, so the
        // initialisation already targets this server.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Query and body are joined and decoded, with `&` at both ends. A field then matches
            // as `&name=value&` without also matching a longer value. A request with no query adds
            // the text null as one more field, which no lookup names.
            String form = "&" + URLDecoder.decode(exchange.getRequestURI().getRawQuery() + "&"
                    + new String(exchange.getRequestBody().readAllBytes(), UTF_8), "UTF-8") + "&";
            asked.add(path + " " + form);
            String data = answer(path, form);
            boolean phone = path.equals("/session/user/phonecheck");
            // Reply data means errNo 0. Otherwise the code depends on the path: 900004 for the
            // code check, 300014 for the phone check, 2 for anything else.
            int errNo = data != null ? 0 : path.equals("/ksnapi/authaccount/validmsgcode") ? 900004 : phone ? 300014 : 2;
            // Only the phone check carries an errstr. That message is the toast the identity test
            // waits for.
            byte[] body = ("{\"errNo\":" + errNo + ",\"errstr\":\"" + (phone ? "手机号与账号不符" : "")
                    + "\",\"data\":" + (data != null ? data : "{}") + "}").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        // Lets the looper work that earlier setup posted run before the application is
        // initialised.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();
        User user = new User();
        user.uid = 42L;
        user.uname = "李雷";
        user.schoolName = "旧学校";
        user.phone = "13700001111";
        // Phone 13700001111 is the number the phone and code checks below accept.
        LoginManager.getInstance().saveUser(user);
        home = Robolectric.buildActivity(IndexActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
        // Saving null signs the user out, so a later test starts without this user.
        LoginManager.getInstance().saveUser(null);
    }

    /** The data of each reply, written from the models that parse them; null is an error. */
    private String answer(String path, String form) {
        // Paths with no case get empty data and errNo 0.
        switch (path) {
            case "/napi/ajax/schoolsearch":
                StringBuilder schools = new StringBuilder();
                for (String[] school : SCHOOLS) {
                    // A school matches when its name contains the searched name and its district
                    // is the form's aName. An absent name gives "", which every name contains. For
                    // example, name=实验 with aName=朝阳区 keeps only 301, since 304 is in 徐汇区.
                    if (school[0].contains(value(form, "name")) && form.contains("&aName=" + school[2] + "&")) {
                        // Commas go between entries only, so the list is valid JSON even with one
                        // or zero schools.
                        schools.append(schools.length() == 0 ? "" : ",").append("{\"schoolId\":").append(school[3])
                                .append(",\"schoolName\":\"").append(school[0]).append("\",\"schoolArea\":\"")
                                .append(school[1]).append(school[2]).append("\"}");
                    }
                }
                return "{\"freqCtrl\":0,\"schoolInfo\":[" + schools + "]}";
            case "/napi/user/schoolbind":
                return "{\"wealth\":5,\"schoolCid\":" + value(form, "schoolId") + "}";
            case "/session/user/appealstatus":
                // While the flag is set the reply has no data, so the server answers errNo 2.
                return appealStatusFails ? null : "{\"appealStatus\":0,\"appealId\":\"a-1\"}";
            case "/session/user/phonecheck":
                return form.contains("&phone=13700001111&") ? "{}" : null;
            case "/ksnapi/authaccount/validmsgcode":
                return form.contains("&code=2468&") ? "{}" : null;
            default:
                return "{}";
        }
    }

    /**
     * For form "&schoolId=302&": at is 0, the value starts at 0 + 8 + 2 = 10 and ends at the next
     * `&`, giving "302". A name not present gives "".
     */
    private static String value(String form, String name) {
        int at = form.indexOf("&" + name + "=");
        return at < 0 ? "" : form.substring(at + name.length() + 2, form.indexOf('&', at + 1));
    }

    private boolean wasAsked(String path, String form) {
        // Matches the path exactly, through the trailing space, and the field anywhere in the
        // decoded form.
        return asked.stream().anyMatch(a -> a.startsWith(path + " ") && a.contains(form));
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 50 rounds of 100 ms sleep and 100 ms of looper time, so about 5 s in all. It
        // stops early once the condition holds.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** A finger's tap on the window at the middle of the view, wherever the view is drawn. */
    private static void tap(View view) throws InterruptedException {
        // Refuses views that are hidden or not laid out, since a touch at their middle would reach
        // something else.
        assertTrue(view + " is drawn", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Sent to the root view at window coordinates, so whatever is drawn on top receives the
        // touch, as with a real finger. Both events share one down time, and the release comes 50
        // ms later.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A condition that never holds, so every tap waits all 50 rounds for the work it started.
        idleUntil(() -> false);
    }

    private static View find(Activity page, String text) {
        View view = Screens.find(page.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        return view;
    }

    private static boolean spinnerShows() {
        // Only the most recent dialog is checked, and any dialog that still shows counts.
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != null && latest.isShowing();
    }

    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // Takes the started Intent off the queue, so a second call sees the next one.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The schools the list shows: each row's name, where the row is drawn. */
    private static List<String> rows(UserSchoolChooseActivity page) {
        List<String> names = new ArrayList<>();
        // Only the rows the ListView currently holds as children are read.
        for (int i = 0; i < page.schoolListView.getChildCount(); i++) {
            View row = page.schoolListView.getChildAt(i).findViewById(R.id.more);
            // A child with no such view, or one not drawn, is skipped.
            if (row != null && row.isShown() && row.getHeight() > 0) {
                names.add(((TextView) row.findViewById(R.id.item_school_name)).getText().toString());
            }
        }
        return names;
    }

    @Test
    public void aSchoolOfThePickedAreaIsFoundAndBound() throws Exception {
        // Builds the page from the app's route, as a link to it would.
        Intent route = SchemeIntentUtils.parseIntent(home, "zyb://homework/user/schoolChoose");
        UserSchoolChooseActivity page = Robolectric.buildActivity(UserSchoolChooseActivity.class, route).setup().get();
        idleUntil(() -> false);
        assertTrue(page.messageText.isShown());
        assertEquals("开启定位权限或手动选择学校所在地", page.messageText.getText().toString());

        // The area picker lists the asset's provinces; 北京市, 朝阳区 and 确定 narrow the search to it.
        tap(find(page, "手动选择"));
        // Waits until the area list has loaded.
        idleUntil(() -> Screens.find(page.getWindow().getDecorView(), "广东省") != null);
        tap(find(page, "北京市"));
        tap(find(page, "朝阳区"));
        tap(find(page, "确定"));
        // Three rows means the search for 朝阳区 has answered.
        idleUntil(() -> rows(page).size() == 3);
        assertEquals("北京市 北京市 朝阳区", page.selectedAreaText.getText().toString());
        assertTrue(asked.toString(), wasAsked("/napi/ajax/schoolsearch", "&pName=北京市&"));
        assertEquals(List.of("朝阳实验小学", "朝阳外国语学校", "育才中学朝阳分校"), rows(page));
        assertFalse(page.messageText.isShown());

        // Each text change searches again with that name. 火星 matches no school, so the empty-area
        // message shows.
        page.searchEditText.setText("实验");
        idleUntil(() -> rows(page).size() == 1);
        assertEquals(List.of("朝阳实验小学"), rows(page));
        page.searchEditText.setText("朝阳");
        idleUntil(() -> rows(page).size() == 3);
        assertEquals(List.of("朝阳实验小学", "朝阳外国语学校", "育才中学朝阳分校"), rows(page));
        page.searchEditText.setText("火星");
        idleUntil(() -> page.messageText.isShown());
        assertEquals("该地区暂无信息，请手动修改学校所在地", page.messageText.getText().toString());
        page.searchEditText.setText("外国语");
        idleUntil(() -> rows(page).size() == 1);
        assertEquals(List.of("朝阳外国语学校"), rows(page));

        tap(find(page, "登记学校"));
        // Registering a school opens the set page with the chosen district.
        Intent set = shadowOf(page).getNextStartedActivity();
        assertEquals(UserSchoolSetActivity.class.getName(), set.getComponent().getClassName());
        assertEquals("朝阳区", set.getStringExtra("SCHOOL_SET_DISTRICT"));
        assertFalse(Robolectric.buildActivity(UserSchoolSetActivity.class, set).setup().get().isFinishing());

        tap(find(page, "朝阳外国语学校"));
        // Tapping a row binds it. The page finishes with RESULT_OK, and the saved user now carries
        // the new school name.
        idleUntil(page::isFinishing);
        assertTrue(asked.toString(), wasAsked("/napi/user/schoolbind", "&schoolId=302&"));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("朝阳外国语学校", LoginManager.getInstance().getUser().schoolName);
        assertFalse(spinnerShows());
    }

    @Test
    public void thePhoneIsChangedOnceTheOldNumberIsChecked() throws Exception {
        ModifyPhoneIndexActivity.getPostcard(home).navigation(home);
        ModifyPhoneIndexActivity entry = open(home, ModifyPhoneIndexActivity.class);
        // Waits for the first request's reply and for its dialog to close.
        idleUntil(() -> asked.size() > 0 && !spinnerShows());
        // The appeal status could not be read: both buttons are off and 重试 asks again.
        assertEquals("更换手机号", entry.primaryButton.getText().toString());
        assertFalse(entry.primaryButton.isEnabled());
        // From here on the appeal status answers with data, so the retry can enable the button.
        appealStatusFails = false;
        tap(find(entry, "重试"));
        idleUntil(() -> entry.primaryButton.isEnabled());
        assertFalse(entry.retryText.isShown());

        tap(entry.primaryButton);
        CheckIdentityActivity check = open(entry, CheckIdentityActivity.class);
        // A number other than the saved one. The phone check fails and its errstr shows as a
        // toast.
        check.phoneEditText.setText("13600002222");
        tap(check.nextButton);
        idleUntil(() -> "手机号与账号不符".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("手机号与账号不符", ShadowToast.getTextOfLatestToast());
        assertFalse(spinnerShows());
        // The saved number passes the check and the next page opens.
        check.phoneEditText.setText("13700001111");
        tap(check.nextButton);
        idleUntil(() -> shadowOf(check).peekNextStartedActivity() != null);
        open(check, ModifyPhoneActivity.class);
        assertFalse(spinnerShows());
    }

    @Test
    public void anAccountIsBoundByItsPhoneCode() throws Exception {
        ZybWebActivity web = Robolectric.buildActivity(ZybWebActivity.class,
                ZybWebActivity.createIntent(home, "https://page.example/bind.html")).setup().get();
        // The hybrid action a web page sends to open the binding flow.
        web.webView.handleActionUrl("hybridaction://zybxd_openZYBBindAccountPage?data={}&callback=onBind");
        BindAccountLoginActivity login = open(web, BindAccountLoginActivity.class);
        BindAccountModeFragment phone = login.accountFragment;
        phone.phoneInput.setText("13700001111");
        // The agreement is ticked before next is tapped.
        tap(phone.agreementCheckBox);
        tap(phone.nextButton);
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        // The code request is sent with the typed phone.
        assertTrue(asked.toString(), wasAsked("/ksnapi/authaccount/sendmsgcode", "&phone=13700001111&"));
        BindAccountPassportActivity codePage = open(login, BindAccountPassportActivity.class);
        UserVerifyCodeNewFragment code = (UserVerifyCodeNewFragment) codePage.getSupportFragmentManager()
                .findFragmentById(R.id.container);
        // Once the minute is up, 重新获取 asks the server for a second code.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        tap(find(codePage, "重新获取"));
        // The count includes the first request, so exactly one more was sent.
        assertEquals(2, asked.stream().filter(a -> a.startsWith("/ksnapi/authaccount/sendmsgcode ")).count());

        // Only code 2468 gets data from the server. 1357 is answered with errNo 900004, and the
        // page stays open after its toast.
        code.codeInput.setText("1357");
        idleUntil(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(spinnerShows());
        assertFalse(codePage.isFinishing());
        code.codeInput.setText("2468");
        idleUntil(codePage::isFinishing);
        assertTrue(wasAsked("/ksnapi/authaccount/validmsgcode", "&code=2468&"));
        // The result code the code page finishes with after a valid code.
        assertEquals(204, shadowOf(codePage).getResultCode());
        assertFalse(spinnerShows());
    }
}
