package com.baidu.homework.activity.shopmall.coupon;

import static com.baidu.homework.activity.init.Screens.find;
import static com.baidu.homework.activity.init.Screens.tap;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.baidu.homework.activity.init.Screens;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.activity.shopmall.model.MallCouponInvalidList;
import com.baidu.homework.common.net.UrlUtils;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The used and expired coupons (已失效优惠券): the used tab shows its first page of coupons, a pull-up
 * past them asks for the next page, and when that page fails the list offers to ask for it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class MallInvalidCouponActivityTest {
    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void aFailedPageIsAskedForAgain() throws Exception {
        List<String> pages = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/mall/coupon/invalid/list", exchange -> {
            String asked = exchange.getRequestURI().getRawQuery() + "&" + new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            String page = asked.replaceAll(".*pageNo=(\\d+).*", "$1");
            if (asked.contains("status=101643")) {
                pages.add(page);
            }
            StringBuilder coupons = new StringBuilder();
            for (int i = 1; i <= 10; i++) {
                coupons.append(i > 1 ? "," : "").append("{\"name\":\"\u5238").append(page).append('-').append(i)
                        .append("\",\"describe\":\"\u6ee1100\u53ef\u7528\",\"freeMoney\":5,\"status\":3}");
            }
            // Two pages; the second fails the first time it is asked for.
            String answer = page.equals("2") && pages.indexOf("2") == pages.size() - 1
                    ? "{\"errNo\":500,\"errstr\":\"busy\",\"data\":{}}"
                    : "{\"errNo\":0,\"errstr\":\"\",\"data\":{\"hasMore\":" + (page.equals("1") ? 1 : 0) + ",\"couponList\":[" + coupons + "]}}";
            byte[] bytes = answer.getBytes(UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        MallInvalidCouponActivity page = Robolectric.buildActivity(MallInvalidCouponActivity.class,
                MallInvalidCouponActivity.createIntent(Screens.home())).setup().get();
        idle();
        ListView list = ((MallInvalidCouponFragment) page.getSupportFragmentManager().getFragments().get(0)).listPullView.getListView();

        // Past the first page's last coupon: the next page is asked for, and fails.
        list.setSelection(list.getCount() - 1);
        idle();
        assertEquals("[1, 2]", pages.toString());

        // The list's 加载失败，点击重试 asks for that page again, and its coupons follow the first ten.
        tap(find(page.getWindow().getDecorView(), "\u52a0\u8f7d\u5931\u8d25\uff0c\u70b9\u51fb\u91cd\u8bd5"));
        idle();
        assertEquals("[1, 2, 2]", pages.toString());
        assertEquals("\u52382-1", ((MallCouponInvalidList.CouponListItem) list.getAdapter().getItem(10)).name);
    }
}
