package com.zhihu.matisse;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.baidu.homework.activity.init.Screens;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.activity.newhomepage.d_home.publish.UgcPublishContentActivity;
import com.baidu.homework.activity.user.passport.PassportSession;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.net.model.v1.common.User;
import com.sun.net.httpserver.HttpServer;
import com.zhihu.matisse.community.CommunityMatisseActivity;
import com.zhihu.matisse.internal.ui.widget.MediaGrid;
import com.zhihu.matisse.ui.MatisseActivity;

import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stats.LoginManager;

/**
 * The pickers a page opens: the community album (zybxd_openCommunityAlbum) lists its albums, shows the
 * pictures and hands both picked on to the publish page; the plain picker (zhifou_selectImage, asked
 * for 2) takes two of three and returns them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class AlbumPickerTest {
    private HttpServer server;
    private ZybWebActivity page;

    @Before
    public void openPage() throws Exception {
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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        page = Robolectric.buildActivity(ZybWebActivity.class,
                ZybWebActivity.createIntent(RuntimeEnvironment.getApplication(), "https://example.com/community")).setup().get();
    }

    @After
    public void stopServer() {
        PassportSession.INSTANCE.setZybussToken("");
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
    }

    private static void grids(View view, List<MediaGrid> found) {
        // The cells on screen: the album's other tabs, beside the one shown, hold cells too.
        if (view instanceof MediaGrid && view.getGlobalVisibleRect(new Rect())) {
            found.add((MediaGrid) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            grids(((ViewGroup) view).getChildAt(i), found);
        }
    }

    /** The picture cells the picker shows, once it has loaded them from the media store. */
    private static List<MediaGrid> pictures(Activity picker, int count) throws InterruptedException {
        List<MediaGrid> found = new ArrayList<>();
        for (int i = 0; i < 50 && found.size() < count; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            found.clear();
            grids(picker.getWindow().getDecorView(), found);
        }
        return found;
    }

    /** A tap on a cell's check mark. */
    private static void check(MediaGrid picture) {
        picture.getChildAt(picture.getChildCount() - 1).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theCommunityAlbumShowsThePicturesAndHandsOnBoth() throws Exception {
        MediaStoreStandIn.withPictures("leaves.jpg", "field.jpg");
        PassportSession.INSTANCE.setZybussToken("Z-7");
        User user = new User();
        user.uid = 7;
        LoginManager.getInstance().setUser(user);
        page.webView.handleActionUrl("hybridaction://zybxd_openCommunityAlbum?data="
                + URLEncoder.encode("{\"topicId\":\"\",\"topicName\":\"\"}", "UTF-8") + "&callback=onAlbum");
        Intent albumIntent = shadowOf(page).getNextStartedActivity();
        assertEquals(CommunityMatisseActivity.class.getName(), albumIntent.getComponent().getClassName());

        CommunityMatisseActivity album = Robolectric.buildActivity(CommunityMatisseActivity.class, albumIntent).setup().get();
        List<MediaGrid> shown = pictures(album, 2);
        assertEquals(2, shown.size());
        // All pictures, then the one album they are in.
        ListView albums = album.findViewById(R.id.list_albums);
        assertEquals(2, albums.getAdapter().getCount());
        check(shown.get(0));
        check(shown.get(1));
        Intent publish = Screens.click(album, "\u4e0b\u4e00\u6b65(2)");
        assertEquals(UgcPublishContentActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals(2, publish.getParcelableArrayListExtra("extra_items").size());
    }

    @Test
    public void thePlainPickerReturnsTheTwoAskedFor() throws Exception {
        MediaStoreStandIn.withPictures("leaves.jpg", "field.jpg", "river.jpg");
        page.webView.handleActionUrl("hybridaction://zhifou_selectImage?data="
                + URLEncoder.encode("{\"photoMaxSize\":2,\"photoEdit\":false}", "UTF-8") + "&callback=onImages");
        Intent pickerIntent = shadowOf(page).getNextStartedActivity();
        assertEquals(MatisseActivity.class.getName(), pickerIntent.getComponent().getClassName());

        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, pickerIntent).setup().get();
        List<MediaGrid> shown = pictures(picker, 3);
        assertEquals(3, shown.size());
        for (MediaGrid picture : shown) {
            check(picture);
        }
        Screens.click(picker, "OK(2)");
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(2, Matisse.obtainResult(shadowOf(picker).getResultIntent()).size());
    }
}
