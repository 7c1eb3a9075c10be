package com.baidu.homework.activity.user;

import static com.baidu.homework.activity.init.Screens.find;
import static com.baidu.homework.activity.init.Screens.tap;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.android.db.model.SearchRecordModel;
import com.baidu.android.db.table.SearchRecordTable;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.UrlUtils;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The search records page (拍题记录), which pages the records kept on this device 20 at a time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class UserAskRecordFragmentTest {
    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
    }

    /** Lets the page's database work and its answer run, until the list holds count rows. */
    private static void awaitRows(UserAskRecordFragment list, int count) throws InterruptedException {
        for (int i = 0; i < 100 && list.getItems().size() != count; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertEquals(count, list.getItems().size());
    }

    /**
     * 25 records, 第1题 deleted from the first page of 20, then the next page loaded: it
     * starts right after the 19 rows left, so 第20题 is not skipped and every record left shows once.
     */
    @Test
    public void aDeletedRecordDoesNotMakeTheNextPageSkipOne() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"errNo\":0,\"errstr\":\"\",\"data\":{}}".getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();
        List<String> kept = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            // As a text search keeps its record: no picture, type 2, the newest first.
            SearchRecordModel record = new SearchRecordModel();
            record.sid = "text-" + i;
            record.pid = "";
            record.type = 2;
            record.query = "\u7b2c" + i + "\u9898";
            record.time = 1_700_000_000_000L - 1000L * i;
            assertTrue(SearchRecordTable.insert(record));
            kept.add(record.sid);
        }
        kept.remove("text-1");
        UserAskRecordActivity page = Robolectric.buildActivity(UserAskRecordActivity.class,
                UserAskRecordActivity.createAskRecordIntent(BaseApplication.getApplication(), "APP_HOME")).setup().get();
        UserAskRecordFragment list = page.askRecordFragment;
        awaitRows(list, 20);

        // 删除 in the confirmation that 第1题's long-press menu opens.
        list.confirmDelete(list.getItems().get(1));
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "\u5220\u9664"));
        awaitRows(list, 19);

        // The next page, as the list's pull view asks for it at the list's end.
        list.onUpdate(true);
        awaitRows(list, 24);
        List<String> shown = new ArrayList<>();
        for (SearchRecordModel record : list.getItems()) {
            shown.add(record.sid);
        }
        assertEquals(kept, shown);
    }
}
