/*
 * Robolectric tests for the short-video page, its tab fragment and the live page, each run against
 * a local HTTP server that startServer opens before every test and stopServer closes after it. The
 * server logs each request into asked and wraps a path's data in an errNo 0 envelope. The feed
 * field decides what the feed path returns, so a test can empty it between two fetches. Tests
 * build pages from a scheme or an ARouter route, poll with waitFor while the main looper runs the
 * pages' async work, then check asked and the views.
 */
package com.syronix.homework.video.clip;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.homework.activity.init.Screens;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.sun.net.httpserver.HttpServer;
import com.syronix.homework.video.clip.ui.activity.ShortVideoActivity;
import com.syronix.homework.video.clip.ui.fragment.ShortVideoTabFragment;
import com.zhihu.matisse.internal.entity.Item;
import com.baidu.homework.activity.user.passport.PassportSession;
import com.baidu.homework.common.net.model.v1.common.User;
import com.syronix.homework.video.clip.ui.activity.live.LiveActivity;
import com.syronix.homework.video.clip.widget.GoodsDetailsContainer;

import java.io.File;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stats.LoginManager;

/**
 * Short videos from their scheme (two clips of /ugcstation/feed/video; a first feed with none shows the
 * error view, whose retry fetches again) and the live page of a room whose media engine cannot start
 * (the stand-in's failure): the page shows its error and its retry starts the page again; the live
 * page and the goods sheet it opens run no plain-HTTP scripts in their secure pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class ShortVideoAndLiveTest {
    /**
     * Each entry is the path, "?", the raw query and "&", then the body decoded as UTF-8, so tests
     * match a request by prefix and its parameters by substring; a request with no query logs
     * "null" there. The list is copy-on-write because the server thread appends while the test
     * thread streams over it.
     */
    private final List<String> asked = new CopyOnWriteArrayList<>();
    private HttpServer server;
    /**
     * A feed of two items whose total is 2; twoShortClipsShow expects the first item's title and
     * content to appear as one text, joined by a newline.
     */
    private static final String TWO_CLIPS = "{\"total\":2,\"list\":[" + clip("c1", "分数的意义", "认识分数") + "," + clip("c2", "勾股定理", "直角三角形") + "]}";
    /**
     * Written by the test thread and read by the server's handler thread, hence volatile; tests
     * swap it to an empty list so the next fetch brings no clips.
     */
    private volatile String feed = TWO_CLIPS;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which the server property then points the app
        // at.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            asked.add(path + "?" + exchange.getRequestURI().getRawQuery() + "&" + new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            String data = "{}";
            // Only the feed, upload and room-data paths get data; every other path is answered
            // with an empty object.
            if (path.equals("/ugcstation/feed/video")) {
                data = feed;
            } else if (path.equals("/ugcstation/content/upload")) {
                data = "{\"url\":\"https://img.example.com/up1.jpg\"}";
            } else if (path.equals("/liveshow/live/room/app/data")) {
                data = "{\"streamName\":\"s7\",\"appId\":\"a7\",\"token\":\"t7\",\"roomStatus\":2}";
            }
            // The envelope always reports errNo 0, so a failure in these tests comes from the
            // feed's content or the device side, never from an error code.
            byte[] body = ("{\"errNo\":0,\"errstr\":\"\",\"data\":" + data + "}").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The property is set before onCreateInit runs below, so the app's requests made from then
        // on go to this server.
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        // What agreeing to the privacy terms runs, then what the launch does after it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();
        // The device's player knows each clip as a four-second video.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
    }

    @After
    public void stopServer() {
        // Clears the token that aCommentIsSentWithThePicturePickedForIt sets, so later tests don't
        // start signed in with it.
        PassportSession.INSTANCE.setZybussToken("");
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
    }

    /**
     * One feed item: the vid is the id with a "v" in front, and the video URL ends in the id plus
     * ".mp4", portrait 720 by 1280.
     */
    private static String clip(String id, String title, String content) {
        return "{\"contentId\":\"" + id + "\",\"vid\":\"v" + id + "\",\"uid\":\"9\",\"uname\":\"王老师\",\"title\":\"" + title
                + "\",\"content\":\"" + content + "\",\"video\":{\"url\":\"http://localhost:1/" + id + ".mp4\",\"width\":720,\"height\":1280}}";
    }

    /**
     * Polls up to 100 times, each a 50 ms sleep then 50 ms of main-looper time, about five seconds
     * at most. It returns quietly when time runs out, so the asserts that follow it are what
     * report a timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void twoShortClipsShow() throws Exception {
        // A plain activity serves only as the context for turning the scheme into an intent.
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = SchemeIntentUtils.parseSchemeIntent(launcher, "app://imp/native/shortvideo?flowPond=home");
        ShortVideoActivity videos = (ShortVideoActivity) Robolectric.buildActivity(ShortVideoActivity.class, intent).setup().get();
        // Waits for the text as well as the count, since the adapter can hold both items before
        // the first page's views are bound.
        waitFor(() -> videos.getAdapter().getItemCount() == 2 && Screens.find(videos.getWindow().getDecorView(), "分数的意义\n认识分数") != null);
        assertTrue(asked.toString(), asked.stream().anyMatch(a -> a.startsWith("/ugcstation/feed/video")));
        assertEquals(2, videos.getAdapter().getItemCount());
        assertNotNull("the first clip shows", Screens.find(videos.getWindow().getDecorView(), "分数的意义\n认识分数"));
    }

    @Test
    public void anEmptyFirstFeedShowsItsErrorAndRetryFetchesAgain() throws Exception {
        // Emptied before the page is built, so the very first fetch returns no clips.
        feed = "{\"total\":0,\"list\":[]}";
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = SchemeIntentUtils.parseSchemeIntent(launcher, "app://imp/native/shortvideo?flowPond=home");
        ShortVideoActivity videos = (ShortVideoActivity) Robolectric.buildActivity(ShortVideoActivity.class, intent).setup().get();
        View screen = videos.getWindow().getDecorView();
        waitFor(() -> videos.getBinding().clError.getVisibility() == View.VISIBLE);
        assertTrue("the error reads its text", Screens.find(screen, "加载失败，请稍后重试").isShown());
        // Restored before the retry, so the second fetch brings the two clips.
        feed = TWO_CLIPS;
        // The tap comes after the page's guard against double taps (500 ms from the start).
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Screens.click(videos, "重试");
        waitFor(() -> videos.getAdapter().getItemCount() == 2);
        // Exactly two fetches: the first, empty one and the one the retry sends.
        assertEquals(2, asked.stream().filter(a -> a.startsWith("/ugcstation/feed/video")).count());
        assertEquals(2, videos.getAdapter().getItemCount());
    }

    @Test
    public void aPullUpLoadThatBringsNothingLetsTheClipsSwipeAgain() throws Exception {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = SchemeIntentUtils.parseSchemeIntent(launcher, "app://imp/native/shortvideo?flowPond=home");
        ShortVideoActivity videos = (ShortVideoActivity) Robolectric.buildActivity(ShortVideoActivity.class, intent).setup().get();
        waitFor(() -> videos.getAdapter().getItemCount() == 2);
        // Lets the first load settle before the feed is emptied, so the empty list only answers
        // the load started below.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        feed = "{\"total\":0,\"list\":[]}";
        // Starts a load-more, which fetches the feed a second time and gets the empty list.
        videos.getBinding().smartLayout.autoLoadMore();
        waitFor(() -> asked.stream().filter(a -> a.startsWith("/ugcstation/feed/video")).count() == 2);
        // The pager should accept swipes again once the empty load has finished.
        waitFor(() -> videos.getBinding().viewPager.isUserInputEnabled());
        assertEquals(2, asked.stream().filter(a -> a.startsWith("/ugcstation/feed/video")).count());
        assertTrue("the clips swipe again", videos.getBinding().viewPager.isUserInputEnabled());
    }

    /** The live page of room-7, from its route, with the device on a network. */
    private static LiveActivity openLiveRoom() {
        // Gives the active network the internet capability, so the page finds the device online.
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        // The route is resolved by LogisticsCenter.completion, which fills in the destination
        // class checked below; the card's extras then carry roomId and lastfrom into the intent.
        Postcard card = ARouter.getInstance().build("/native/live").withString("roomId", "room-7").withString("lastfrom", "home");
        LogisticsCenter.completion(card);
        assertEquals(LiveActivity.class, card.getDestination());
        return Robolectric.buildActivity(LiveActivity.class,
                new Intent(launcher, card.getDestination()).putExtras(card.getExtras())).setup().get();
    }

    @Test
    public void theLivePageShowsItsErrorWhenTheEngineFails() throws Exception {
        // The room data from the server has no playable stream behind it here, so the page ends on
        // its error view.
        LiveActivity live = openLiveRoom();
        waitFor(() -> live.getBinding().clError.getVisibility() == View.VISIBLE);
        // The room-data request must carry the room id, whether in its query or its body.
        assertTrue(asked.toString(), asked.stream().anyMatch(a -> a.startsWith("/liveshow/live/room/app/data") && a.contains("roomId=room-7")));
        assertEquals(View.VISIBLE, live.getBinding().clError.getVisibility());
        assertTrue(Screens.find(live.getWindow().getDecorView(), "直播加载失败，请检查网络后重试").isShown());
        // 重试 starts the page again for the same room; the tap comes after the page's guard against
        // double taps (500 ms from the start).
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Screens.click returns the intent the tap starts: a new live page for the same room,
        // while this one finishes.
        Intent again = Screens.click(live, "重试");
        assertEquals(LiveActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("room-7", again.getStringExtra("roomId"));
        assertTrue(live.isFinishing());
    }

    @Test
    public void theLivePageAndItsGoodsSheetRunNoPlainHttpScriptsInTheirSecurePages() throws Exception {
        LiveActivity live = openLiveRoom();
        // The live page's web view loads mixed content in compatibility mode, not the always-allow
        // mode.
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, live.getWebView().getSystemWebView().getSettings().getMixedContentMode());
        // The page opens a product in the half-height sheet.
        live.getWebView().handleActionUrl("hybridaction://core_live_open_halfpage?data="
                + Uri.encode("{\"url\":\"https://shop.example/goods/3\"}") + "&callback=fn");
        // Without a timeout this runs the tasks already posted to the main looper, including the
        // sheet's showing.
        ShadowLooper.idleMainLooper();
        GoodsDetailsContainer sheet = live.getBinding().goodsDetailsContainer;
        assertEquals(View.VISIBLE, sheet.getVisibility());
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, sheet.getWebView().getSystemWebView().getSettings().getMixedContentMode());
    }

    @Test
    public void aCommentIsSentWithThePicturePickedForIt() throws Exception {
        // A token, storage and media permissions and a user with uid 7 make the page treat the
        // viewer as signed in and allowed to pick pictures.
        PassportSession.INSTANCE.setZybussToken("Z-7");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        User user = new User();
        user.uid = 7;
        LoginManager.getInstance().setUser(user);
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = SchemeIntentUtils.parseSchemeIntent(launcher, "app://imp/native/shortvideo?flowPond=home");
        ShortVideoActivity videos = (ShortVideoActivity) Robolectric.buildActivity(ShortVideoActivity.class, intent).setup().get();
        View screen = videos.getWindow().getDecorView();
        // Waits until the comment prompt is both found and on screen, since it can exist before
        // the clips' page is shown.
        waitFor(() -> Screens.find(screen, "说点什么吧") != null && Screens.find(screen, "说点什么吧").isShown());
        // The tap comes after the page's guard against double taps (500 ms from the start).
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Screens.tap(Screens.find(screen, "说点什么吧"));
        assertEquals(View.VISIBLE, videos.getBinding().commentInputContainer.getVisibility());
        // The album button's tap must start an activity; its intent is kept to answer it with a
        // result below.
        Intent album = Screens.tap(videos.findViewById(com.syronix.homework.video.clip.R.id.comment_image_album));
        assertNotNull("the album button opens the album", album);

        File picture = Screens.picture("comment", 64, 48);
        // A picked album item for a small JPEG written to a file, with its path set so the page
        // can read the file for upload.
        Item picked = new Item(3, "image/jpeg", Uri.fromFile(picture), picture.length(), 0);
        picked.path = picture.getPath();
        ArrayList<Item> pictures = new ArrayList<>();
        pictures.add(picked);
        // Answers the album's request with RESULT_OK and a one-item selection under the key the
        // page reads.
        shadowOf(videos).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_selection", pictures));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        videos.getBinding().commentInputText.setText("讲得真清楚");
        Screens.tap(Screens.find(screen, "发送"));
        // The comment is sent only after the picture's upload, so this waits for the comment
        // request itself.
        waitFor(() -> asked.stream().anyMatch(a -> a.startsWith("/ugcstation/comment/add")));
        String sent = asked.stream().filter(a -> a.startsWith("/ugcstation/comment/add")).findFirst().orElse("");
        assertTrue(asked.toString(), asked.stream().anyMatch(a -> a.startsWith("/ugcstation/content/upload")));
        // The comment carries the URL the upload path returned, which shows it was taken from the
        // upload's answer; both checks decode the logged request first.
        assertTrue(sent, URLDecoder.decode(sent, "UTF-8").contains("picList=https://img.example.com/up1.jpg"));
        assertTrue(sent, URLDecoder.decode(sent, "UTF-8").contains("content=讲得真清楚"));
    }

    @Test
    public void theClipsTabComesBackFromTheBackStackWithItsClips() throws Exception {
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);
        // A bare fragment host, so the tab runs outside the short-video page.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShortVideoTabFragment tab = new ShortVideoTabFragment();
        // commitNow attaches the tab at once, so its first fetch starts here.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        waitFor(() -> tab.getAdapter() != null && tab.getAdapter().getItemCount() == 2);
        // The feed has no more clips for the load that the second clip starts.
        feed = "{\"total\":0,\"list\":[]}";
        // Moving to the second, last clip starts the next load, which the emptied feed answers
        // with nothing.
        tab.getBinding().viewPager.setCurrentItem(1, false);
        waitFor(() -> asked.stream().filter(a -> a.startsWith("/ugcstation/feed/video")).count() == 2);
        // The fetch count at this point, so the return from the back stack can be checked for a
        // refetch.
        long fetched = asked.stream().filter(a -> a.startsWith("/ugcstation/feed/video")).count();
        // Another page covers the tab and the back key brings the tab's view back.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new Fragment()).addToBackStack(null).commit();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        host.getSupportFragmentManager().popBackStack();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // No new fetch, the same adapter re-attached to the new pager, and the second clip still
        // current: the tab restores its clips instead of loading them again.
        assertEquals(fetched, asked.stream().filter(a -> a.startsWith("/ugcstation/feed/video")).count());
        assertEquals(2, tab.getAdapter().getItemCount());
        assertEquals(tab.getAdapter(), tab.getBinding().viewPager.getAdapter());
        assertEquals(1, tab.getBinding().viewPager.getCurrentItem());
    }
}
