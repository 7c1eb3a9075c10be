/*
 * Exercises the print flow started from the wrong-question book's web view through a hybrid
 * action. @Before starts a local server that plays both the vendor's API and the app's API, signs
 * a user in, and opens the book. print() fires the startPrinterUISdkPreview action and returns the
 * next started intent. That intent is the about page when no printer has been connected before, or
 * the preview page once PreferenceUtils.setHasConnected has been called. The paperMayCome latch
 * holds only the printerv2 reply, which lets the preview test make the paper arrive after the page
 * reports ready. waitFor drives the Robolectric main looper while real server threads answer.
 */
package com.baidu.homework.activity.printer;

import static com.baidu.homework.activity.init.Screens.webView;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.baidu.homework.activity.init.Screens.find;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.baidu.homework.activity.init.Screens;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.activity.notebook.NoteBookCollectActivity;
import com.baidu.homework.activity.user.passport.PassportSession;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.baidu.homework.printer.api.LanlavoPrinterDevice;
import com.lanlavo.libprint.R;
import com.lanlavo.libprint.ui.hybrid.js.NativeJsBridge;
import com.lanlavo.libprint.ui.module.device.DeviceActivity;
import com.lanlavo.libprint.ui.module.device.model.ConnectSuccessDeviceInfo;
import com.lanlavo.libprint.ui.module.preview.PrintPreviewActivity;
import com.lanlavo.libprint.ui.preference.PreferenceUtils;
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager;
import com.lanlavo.sdk.device.DeviceInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stats.LoginManager;

/**
 * The wrong-question book's print (the page's startPrinterUISdkPreview) of a signed-in user. With no
 * printer ever connected it opens the about-printer page, which carries where the print came from
 * and opens the connect page; its search finds no printer (the device's stand-in reaches none), shows its empty
 * state, and searches again once the Bluetooth the user switched off is on. With a printer connected
 * before, the print preview asks the printer vendor's server (here on this machine) for its page and
 * the app's server for the paper, and hands the paper to the page once the page is ready; its font
 * size sheet closes by its 完成. A printer of several paper widths that connects asks for its width,
 * then tells its notice, before the connect page is done.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class WrongBookPrintTest {
    private HttpServer server;
    /**
     * JUnit 4 creates a new test instance for each test, so this list and the latch start fresh in
     * every test.
     */
    private final List<String> asked = new CopyOnWriteArrayList<>();
    /**
     * Counted down only in the preview test; in any other test a printerv2 request would wait the
     * full 5 seconds before getting its reply.
     */
    private final CountDownLatch paperMayCome = new CountDownLatch(1);
    private NoteBookCollectActivity book;

    @Before
    public void openTheBook() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The raw query and the body are both recorded, so checks such as e-101 and
            // print-view-zyb-1 match wherever the value was sent.
            asked.add(path + " " + exchange.getRequestURI().getRawQuery() + " " + new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            try {
                // The paper comes once the test lets it (after the preview page is ready).
                paperMayCome.await(path.equals("/practice/newexam/printerv2") ? 5 : 0, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // The vendor's TokenResponse, NamesResponse and GetUrlResponse; the app's Practice_newexam_printerv2.
            String data = path.equals("/api/oauth/token") ? "{\"accessToken\":\"at-7\",\"expiresIn\":7200}"
                    : path.equals("/api/device/names") ? "{\"list\":[\"P1\",\"BS1\"]}"
                    : path.equals("/api/config/geturlbyname") ? "{\"url\":\"http://localhost:" + server.getAddress().getPort() + "/print-view.html\"}"
                    : path.equals("/practice/newexam/printerv2") ? "{\"encrypted\":0,\"printData\":\"{\\\"pages\\\":[\\\"q1\\\",\\\"q2\\\"]}\"}"
                    : path.equals("/practice/favorite/listv3") ? "{\"hasMore\":0,\"pdf\":0,\"content\":\"<html><body>q1 q2</body></html>\"}" : "{}";
            byte[] body = ("{\"errNo\":0,\"errstr\":\"\",\"data\":" + data + "}").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();
        User user = new User();
        user.uid = 1001L;
        LoginManager.getInstance().saveUser(user);
        PassportSession.INSTANCE.setZybussToken("token-1001");
        // The rectify route resolves to NoteBookCollectActivity, which the cast relies on.
        Intent route = SchemeIntentUtils.parseIntent(BaseApplication.getApplication(), "app://homework/practice/rectify");
        book = (NoteBookCollectActivity) Robolectric.buildActivity(NoteBookCollectActivity.class, route).setup().get();
        // isFirstPage turns false once the book's first listv3 page has loaded, so the web view is
        // ready for print().
        waitFor(() -> !book.isFirstPage);
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
        PassportSession.INSTANCE.setZybussToken("");
        LoginManager.getInstance().saveUser(null);
    }

    /**
     * Runs at most 50 rounds of 100 ms sleep plus 100 ms idle and returns silently on timeout, so
     * every caller must assert the condition itself.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private Intent print() {
        // The data parameter is URL-encoded JSON. Its from value, wrongbook, must reappear in the
        // about page's url extra, and its printParams carry the examId that the printerv2 request
        // is checked for.
        book.webView.handleActionUrl("hybridaction://startPrinterUISdkPreview?data=" + Uri.encode(
                "{\"printParams\":\"{examId:e-101}\",\"url\":\"paper\",\"from\":\"wrongbook\"}") + "&callback=onPrint");
        // Idling lets the action start its activity; the result is null if nothing was started.
        ShadowLooper.idleMainLooper();
        return shadowOf(book).getNextStartedActivity();
    }


    private static boolean shown(Activity page, int id) {
        // Checks only this view's own visibility, not whether its parents are shown.
        return page.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void theConnectPageFindsNoPrinterAndSearchesAgain() throws Exception {
        Intent about = print();
        assertEquals(ZybWebActivity.class.getName(), about.getComponent().getClassName());
        // The about page URL carries hideNativeTitleBar=1 and the from value of the print action.
        assertEquals("app://base-vue.example/page/print-simple?hideNativeTitleBar=1&from=wrongbook", about.getStringExtra("url"));

        // The Bluetooth permissions are granted and the adapter is enabled before the connect page
        // opens, so its first search can start.
        shadowOf(BaseApplication.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The about page's "my printer" opens the connect page.
        Activity aboutPage = Robolectric.buildActivity(ZybWebActivity.class, about).setup().get();
        webView(aboutPage.getWindow().getDecorView()).handleActionUrl("hybridaction://appSettingJump?data=" + Uri.encode("{\"operName\":\"myPrinter\"}"));
        Intent connectIntent = shadowOf(aboutPage).getNextStartedActivity();
        assertEquals(DeviceActivity.class.getName(), connectIntent.getComponent().getClassName());
        Activity connect = Robolectric.buildActivity(DeviceActivity.class, connectIntent).setup().get();
        // The first search finds no device and ends in the empty state.
        waitFor(() -> shown(connect, R.id.view_device_empty));
        View root = connect.getWindow().getDecorView();
        assertTrue(shown(connect, R.id.view_device_empty));
        assertFalse(shown(connect, R.id.view_search_device));
        assertFalse(shown(connect, R.id.view_progress));
        // Besides the empty view, its fixed count text and the two string resources must be on
        // screen.
        assertNotNull(find(root, "\u53d1\u73b00\u53f0\u8bbe\u5907"));
        assertNotNull(find(root, connect.getString(R.string.print_search_none_title)));
        assertNotNull(find(root, connect.getString(R.string.app_know_about_printer)));
        // The empty state also opens a dialog, which is dismissed so that the later
        // getLatestDialog calls see only new dialogs.
        ShadowDialog.getLatestDialog().dismiss();

        // Search again switches at once to the searching view, and it ends again in the empty
        // state with a new dialog.
        find(root, connect.getString(R.string.app_search_again)).performClick();
        assertTrue(shown(connect, R.id.view_search_device));
        assertNotNull(find(root, connect.getString(R.string.app_device_searching)));
        waitFor(() -> shown(connect, R.id.view_device_empty));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // Bluetooth switched off: search again asks to switch it on, and searches once it is.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        find(root, connect.getString(R.string.app_search_again)).performClick();
        ShadowLooper.idleMainLooper();
        View prompt = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(prompt, connect.getString(R.string.print_open_bt_title2)));
        assertFalse(shown(connect, R.id.view_search_device));
        find(prompt, connect.getString(R.string.print_open_yes)).performClick();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The test enables the adapter, then answers the enable request the page started with
        // RESULT_OK; only then does the page search again.
        shadowOf(connect).receiveResult(shadowOf(connect).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertTrue(shown(connect, R.id.view_search_device));
        waitFor(() -> shown(connect, R.id.view_device_empty));
        assertTrue(shown(connect, R.id.view_device_empty));
    }

    @Test
    public void thePreviewAsksForThePapersPagesAndShowsThem() throws Exception {
        // What a printer connected before leaves.
        PreferenceUtils.setHasConnected(book);
        Intent intent = print();
        assertEquals(PrintPreviewActivity.class.getName(), intent.getComponent().getClassName());
        Activity preview = Robolectric.buildActivity(PrintPreviewActivity.class, intent).setup().get();
        android.webkit.WebView page = preview.findViewById(R.id.commonWebView);
        waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals("http://localhost:" + server.getAddress().getPort() + "/print-view.html", shadowOf(page).getLastLoadedUrl());
        // The URL lookup must name print-view-zyb-1 in its query or body.
        assertTrue(asked.toString(), asked.stream().anyMatch(a -> a.startsWith("/api/config/geturlbyname ") && a.contains("print-view-zyb-1")));
        assertFalse(shown(preview, R.id.view_error_netWork));

        // The page has loaded and says it is ready; then the paper comes and is handed to it.
        ((NativeJsBridge) shadowOf(page).getJavascriptInterface("LanlavoNative")).postMessage("{\"invoke\":\"renderPrintPageReady\",\"callbackId\":\"c1\"}");
        ShadowLooper.idleMainLooper();
        // Released only after ready, so the paper's arrival shows that it is handed over after the
        // page is ready and not before.
        paperMayCome.countDown();
        waitFor(() -> shadowOf(page).getLastEvaluatedJavascript().contains("renderPrintPage\""));
        assertTrue(asked.toString(), asked.stream().anyMatch(a -> a.startsWith("/practice/newexam/printerv2 ") && a.contains("e-101")));
        String shown = shadowOf(page).getLastEvaluatedJavascript();
        // The last script calls renderPrintPage, and its final argument is printData as a parsed
        // object literal.
        assertTrue(shown, shown.contains("\"renderPrintPage\"") && shown.endsWith(",{\"pages\":[\"q1\",\"q2\"]})"));
    }

    /** The connect page, reached as a user reaches it: the print's about page, then its "my printer". */
    private Activity connectPage() throws Exception {
        shadowOf(BaseApplication.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Activity aboutPage = Robolectric.buildActivity(ZybWebActivity.class, print()).setup().get();
        webView(aboutPage.getWindow().getDecorView()).handleActionUrl("hybridaction://appSettingJump?data=" + Uri.encode("{\"operName\":\"myPrinter\"}"));
        return Robolectric.buildActivity(DeviceActivity.class, shadowOf(aboutPage).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aConnectedPrintersPaperWidthIsChosen() throws Exception {
        DeviceActivity connect = (DeviceActivity) connectPage();
        waitFor(() -> shown(connect, R.id.view_device_empty));
        ShadowDialog.getLatestDialog().dismiss();
        // A printer of three paper widths connects: the device's stand-in reaches none, so this one stands for it.
        DeviceInfo printer = new DeviceInfo("P1", "00:11:22:33:44:55");
        printer.setDevSupportPaperWidthList(new int[]{57, 79, 110});
        // Replaces the BluetoothManager singleton's static instance with a subclass that reports
        // this printer; the finally block resets it to null so later tests do not get it.
        ReflectionHelpers.setStaticField(BluetoothManager.class, "instance", new BluetoothManager() {
            @Override
            public DeviceInfo getDeviceInfo() {
                return printer;
            }
        });
        try {
            // connectSuccess is called directly with the printer, as a successful connect would
            // report it.
            connect.connectSuccess(new ConnectSuccessDeviceInfo(printer, new LanlavoPrinterDevice("P1", "00:11:22:33:44:55", -50)));
            ShadowLooper.idleMainLooper();
            View widths = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            // The width dialog lists one option per supported width; the assertion below expects
            // the tapped option to record 79, the middle of the three.
            Screens.tap(find(widths, "3\u82f1\u5bf8"));
            View ok = find(widths, "\u786e\u5b9a");
            // The confirm button must be shown and laid out with a height, not only present in the
            // tree.
            assertTrue(ok.isShown() && ok.getHeight() > 0);
            Screens.tap(ok);
            assertEquals(79, printer.getDevPaperWidth());
            // The notice after it: 不再提示 kept, 确定 goes on.
            View notice = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            Screens.tap(find(notice, "\u4e0d\u518d\u63d0\u793a"));
            Screens.tap(find(notice, "\u786e\u5b9a"));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // Ticking the notice's check option before confirming must persist the never-show
            // flag.
            assertTrue(PreferenceUtils.getCardMoveNeverShow(connect));
            // After both dialogs the connect page ends with RESULT_OK.
            assertEquals(Activity.RESULT_OK, shadowOf(connect).getResultCode());
        } finally {
            ReflectionHelpers.setStaticField(BluetoothManager.class, "instance", null);
        }
    }

    @Test
    public void aSecondPrinterTriedIsTheOneReported() throws Exception {
        DeviceActivity connect = (DeviceActivity) connectPage();
        waitFor(() -> shown(connect, R.id.view_device_empty));
        ShadowDialog.getLatestDialog().dismiss();
        // The search finds two printers: the device's stand-in finds none, so these stand for them.
        List<LanlavoPrinterDevice> found = new java.util.ArrayList<>();
        // Two devices with distinct addresses and names; the shadow device takes the name that the
        // row text and the find below rely on.
        for (String[] p : new String[][]{{"Lanlavo_P2", "00:11:22:33:44:55"}, {"Lanlavo_C1", "00:11:22:33:44:66"}}) {
            android.bluetooth.BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(p[1]);
            shadowOf(device).setName(p[0]);
            found.add(new LanlavoPrinterDevice(device, -50));
        }
        // The found list is fed straight into the page as a search result.
        connect.refreshDeviceList(found);
        ShadowLooper.idleMainLooper();
        View root = connect.getWindow().getDecorView();
        androidx.recyclerview.widget.RecyclerView list = connect.findViewById(R.id.rv_device);
        // P2's connect, which fails, then C1's, which fails too: C1's row says so.
        for (int row = 0; row < 2; row++) {
            ((com.lanlavo.libprint.ui.module.base.adapter.BaseAdapter<?, ?>) list.getAdapter()).onItemChildClick(connect.findViewById(R.id.tv_device_connect), row);
            ShadowLooper.idleMainLooper();
            // Each failed connect leaves a dialog, which is dismissed before the next try.
            ShadowDialog.getLatestDialog().dismiss();
        }
        // The name text's parent is the row, which holds that row's failed-connect marker.
        View c1 = (View) find(root, "Lanlavo_C1").getParent();
        assertTrue("C1's row does not show its failed connect", c1.findViewById(R.id.viewConnectFailed).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theFontSizeSheetClosesByItsButton() throws Exception {
        PreferenceUtils.setHasConnected(book);
        Activity preview = Robolectric.buildActivity(PrintPreviewActivity.class, print()).setup().get();
        // The sheet opened by the font size control must close when its confirm label is tapped.
        Screens.tap(preview.findViewById(R.id.lib_view_font_size));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        Screens.tap(find(sheet.getWindow().getDecorView(), "完成"));
        assertFalse(sheet.isShowing());
    }
}
