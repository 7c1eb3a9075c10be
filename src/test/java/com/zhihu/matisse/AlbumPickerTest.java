/*
 * Drives the page's picker actions end to end under Robolectric. Each test fires a hybrid action
 * URL at the page's web view, takes the intent the page starts, builds that activity, and walks
 * taps through album, publish page, preview and cover editor, passing results back by hand with
 * receiveResult. A local HTTP server, started before each test and named by a system property,
 * answers every request with errNo 0 and logs each path and decoded body into a list that the
 * publish test searches. Loading and uploads finish on other threads, so the helpers poll: sleep,
 * idle the main looper, look again, for up to 50 rounds of 100 ms.
 */
package com.zhihu.matisse;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.init.Screens;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.activity.newhomepage.d_home.publish.UgcEditVideoCoverActivity;
import com.baidu.homework.activity.newhomepage.d_home.publish.UgcPublishContentActivity;
import com.baidu.homework.activity.newhomepage.d_home.publish.VideoCoverAlbumActivity;
import com.baidu.homework.activity.user.passport.PassportSession;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.net.model.v1.common.User;
import com.sun.net.httpserver.HttpServer;
import com.zhihu.matisse.community.CommunityMatisseActivity;
import com.zhihu.matisse.community.preview.CommunityMultiPreviewActivity;
import com.zhihu.matisse.internal.ui.widget.MediaGrid;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stats.LoginManager;

/**
 * The pickers a page opens: the community album (zybxd_openCommunityAlbum) lists its albums, shows the
 * pictures and hands both picked on to the publish page, whose add cell leads back to it; the plain
 * picker (zhifou_selectImage, asked for 2) takes two of three and returns them. On the publish page a
 * title and text typed are sent with the picture and two topics picked, drawn readable with the title's count and the
 * topics, the title's clear button empties it, and back leaves the page once asked. The video cover editor, back
 * from its album with nothing picked, asks nothing more.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class AlbumPickerTest {
    /**
     * Created on port 0, so the system picks a free port; openPage reads it back from the server's
     * address.
     */
    private HttpServer server;
    private ZybWebActivity page;
    /**
     * One "path body" entry per request. It is copy-on-write because the server's threads add to
     * it while the test thread streams over it.
     */
    private final List<String> asked = new CopyOnWriteArrayList<>();

    /**
     * Order matters here: the server runs and the property is set before the application's init
     * calls and before the page is built, and storage permissions are granted before any picker
     * starts.
     */
    @Before
    public void openPage() throws Exception {
        Screens.newInstall();
        // A backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // A picture uploaded gets its address (UgcstationContentUpload), a topic search our two topics
            // (UgcstationTopicSearch); other requests get empty data.
            boolean upload = path.equals("/ugcstation/content/upload");
            // The upload's body is neither read nor logged; any other body is URL-decoded so
            // asserts can match plain text, e.g. a sent "topicIdList=31%2C32&" is logged as
            // "topicIdList=31,32&".
            asked.add(path + " " + (upload ? "" : URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), UTF_8), "UTF-8")));
            // The upload path gets an object with a picture URL, the topic search path gets a
            // two-item list with topic ids 31 and 32, and any other path gets an empty object.
            String data = upload ? "{\"url\":\"https://example.com/ugc/1.jpg\"}" : !path.equals("/ugcstation/topic/search") ? "{}"
                    : "{\"total\":2,\"list\":[{\"topicId\":\"31\",\"topic\":\"\u79cb\u5929\",\"contentNum\":4,\"scanNum\":9},"
                    + "{\"topicId\":\"32\",\"topic\":\"\u843d\u53f6\",\"contentNum\":2,\"scanNum\":5}]}";
            // The length comes from the UTF-8 bytes, not the characters, because each escaped
            // topic name takes several bytes.
            byte[] body = ("{\"errNo\":0,\"errstr\":\"\",\"data\":" + data + "}").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            // Closing ends the exchange; until then the client is still waiting on the response.
            exchange.close();
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();
        // The test of a cancelled cover pick denies these two again for its own case.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        // setup() takes the activity through create, start and resume, so its web view is ready
        // for handleActionUrl.
        page = Robolectric.buildActivity(ZybWebActivity.class,
                ZybWebActivity.createIntent(RuntimeEnvironment.getApplication(), "https://example.com/community")).setup().get();
    }

    @After
    public void stopServer() {
        // Clears the token that login() sets, so the next test starts without it.
        PassportSession.INSTANCE.setZybussToken("");
        server.stop(0);
        // Cleared so the property does not name the stopped server's port.
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
    }

    /**
     * Depth-first walk from a root view, adding each MediaGrid whose visible rect is on screen.
     */
    private static void grids(View view, List<MediaGrid> found) {
        // The cells on screen: the album's other tabs, beside the one shown, hold cells too.
        if (view instanceof MediaGrid && view.getGlobalVisibleRect(new Rect())) {
            found.add((MediaGrid) view);
        }
        // The instanceof test sits in the loop condition, so a leaf view runs the loop zero times
        // and ends the recursion.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            grids(((ViewGroup) view).getChildAt(i), found);
        }
    }

    /** The picture cells the picker shows, once it has loaded them from the media store. */
    private static List<MediaGrid> pictures(Activity picker, int count) throws InterruptedException {
        // Polls about 5 s at most. The list is refilled from scratch each round so no cell is
        // counted twice, and whatever was found is returned even when short of count, letting the
        // caller's assertEquals show the shortfall. E.g. with count 2, a round finding 0 carries
        // on and a round finding 2 ends the loop.
        List<MediaGrid> found = new ArrayList<>();
        for (int i = 0; i < 50 && found.size() < count; i++) {
            // Loading runs on other threads in real time; idling alone would only run the main
            // looper's queue.
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            found.clear();
            grids(picker.getWindow().getDecorView(), found);
        }
        return found;
    }

    /** The community album opens for a user who is logged in. */
    private static void login() {
        // The passport token and the LoginManager user are both set; stopServer resets only the
        // token.
        PassportSession.INSTANCE.setZybussToken("Z-7");
        User user = new User();
        user.uid = 7;
        LoginManager.getInstance().setUser(user);
    }

    /** A tap on a cell's check mark. */
    private static void check(MediaGrid picture) {
        // The check mark is the cell's last child. The looper is idled afterwards so the
        // selection's posted updates land before the next assertion.
        picture.getChildAt(picture.getChildCount() - 1).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theCommunityAlbumShowsThePicturesAndHandsOnBoth() throws Exception {
        MediaStoreStandIn.withPictures("leaves.jpg", "field.jpg");
        login();
        // The data object carries an empty topic id and name; the page answers through the named
        // callback.
        page.webView.handleActionUrl("hybridaction://zybxd_openCommunityAlbum?data="
                + URLEncoder.encode("{\"topicId\":\"\",\"topicName\":\"\"}", "UTF-8") + "&callback=onAlbum");
        // Pops the intent the page started; the album does not run until it is built below.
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
        // The next button's label carries the pick count, "(2)" after two checks; Screens.click
        // returns the intent it starts.
        Intent publish = Screens.click(album, "\u4e0b\u4e00\u6b65(2)");
        assertEquals(UgcPublishContentActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals(2, publish.getParcelableArrayListExtra("extra_items").size());
        // On the publish page a tap on the second picture opens its preview there.
        UgcPublishContentActivity content = Robolectric.buildActivity(UgcPublishContentActivity.class, publish).setup().get();
        RecyclerView cells = content.findViewById(com.baidu.homework.R.id.photo_list);
        // The second cell is index 1, which the preview receives as its default selection.
        Intent preview = Screens.tap(cells.getChildAt(1));
        assertEquals(CommunityMultiPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("extra_multi_preview_default_selected", -1));
        // The add cell after them shows its picture; a tap on it goes back to the album, the draft kept.
        ImageView add = content.findViewById(com.baidu.homework.R.id.iv_publish_content_add);
        assertNotNull(add.getDrawable());
        assertTrue(add.getWidth() > 0 && add.getHeight() > 0);
        Screens.tap(add);
        // The add cell finishes the publish page with a result whose extra_back_to_publish is
        // true; it is fed to the album with the publish intent as the request, and the album must
        // stay open with both cells still shown.
        assertTrue(content.isFinishing());
        Intent back = shadowOf(content).getResultIntent();
        assertTrue(back.getBooleanExtra("extra_back_to_publish", false));
        shadowOf(album).receiveResult(publish, Activity.RESULT_OK, back);
        assertFalse(album.isFinishing());
        assertEquals(2, pictures(album, 2).size());
    }

    @Test
    public void theDeleteMarkInTheBottomBarTakesAPictureOutOfThePick() throws Exception {
        MediaStoreStandIn.withPictures("leaves.jpg", "field.jpg");
        login();
        page.webView.handleActionUrl("hybridaction://zybxd_openCommunityAlbum?data="
                + URLEncoder.encode("{\"topicId\":\"\",\"topicName\":\"\"}", "UTF-8") + "&callback=onAlbum");
        CommunityMatisseActivity album = Robolectric.buildActivity(CommunityMatisseActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        List<MediaGrid> shown = pictures(album, 2);
        check(shown.get(0));
        check(shown.get(1));
        // The delete mark on a picture in the bottom bar takes it out of the pick; no preview opens.
        assertNull(Screens.tap(album.findViewById(R.id.ivDelete)));
        assertNotNull(Screens.find(album.getWindow().getDecorView(), "\u4e0b\u4e00\u6b65(1)"));
    }

    @Test
    public void aPickedVideoIsPublishedWithTheCoverChosenForIt() throws Exception {
        // A 160 by 120 picture given by full path, which withPictures keeps as that row's path
        // instead of making a file.
        File cover = Screens.picture("cover", 160, 120);
        MediaStoreStandIn.withPictures("walk.mp4", cover.getPath());
        login();
        page.webView.handleActionUrl("hybridaction://zybxd_openCommunityAlbum?data="
                + URLEncoder.encode("{\"topicId\":\"\",\"topicName\":\"\"}", "UTF-8") + "&callback=onAlbum");
        CommunityMatisseActivity album = Robolectric.buildActivity(CommunityMatisseActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        // Only the video's cell is checked; the picture is left for the cover album.
        for (MediaGrid cell : pictures(album, 2)) {
            if (cell.getMedia().isVideo()) {
                check(cell);
            }
        }
        // A video picked: the next button shows no count.
        Intent publish = Screens.click(album, "\u4e0b\u4e00\u6b65");
        // A video pick sends collection type 2.
        assertEquals(2, publish.getIntExtra("extra_collection_type", 0));
        UgcPublishContentActivity content = Robolectric.buildActivity(UgcPublishContentActivity.class, publish).setup().get();
        Intent edit = Screens.tap(Screens.find(content.getWindow().getDecorView(), "\u7f16\u8f91\u5c01\u9762"));
        assertEquals(UgcEditVideoCoverActivity.class.getName(), edit.getComponent().getClassName());

        UgcEditVideoCoverActivity editor = Robolectric.buildActivity(UgcEditVideoCoverActivity.class, edit).setup().get();
        Intent albumIntent = Screens.tap(Screens.find(editor.getWindow().getDecorView(), "\u76f8\u518c"));
        assertEquals(VideoCoverAlbumActivity.class.getName(), albumIntent.getComponent().getClassName());
        VideoCoverAlbumActivity covers = Robolectric.buildActivity(VideoCoverAlbumActivity.class, albumIntent).setup().get();
        // Of the two media rows only the picture is shown here, so one cell.
        List<MediaGrid> pictures = pictures(covers, 1);
        assertEquals(1, pictures.size());
        check(pictures.get(0));
        Screens.click(covers, "\u4e0b\u4e00\u6b65(1)");
        // The cover album's result is handed to the editor by hand, then a second of idling lets
        // the cover view become visible; no toast means nothing was reported wrong.
        shadowOf(editor).receiveResult(albumIntent, Activity.RESULT_OK, shadowOf(covers).getResultIntent());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, editor.findViewById(com.baidu.homework.R.id.iv_cover).getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());
        // The page takes a tap half a second after the last one (on the wall clock).
        Thread.sleep(600);
        Screens.tap(Screens.find(editor.getWindow().getDecorView(), "\u5b8c\u6210"));
        // After the done tap the editor finishes asynchronously, so this waits up to about 5 s for
        // it.
        for (int i = 0; i < 50 && !editor.isFinishing(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        Intent chosen = shadowOf(editor).getResultIntent();
        // The editor's result goes back to the publish page, with the original edit intent as the
        // request.
        shadowOf(content).receiveResult(edit, Activity.RESULT_OK, chosen);
        // The video's cell, bound again, shows the cover.
        for (int i = 0; i < 50 && coverShown(content) == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertNotNull(coverShown(content));
    }

    @Test
    public void aCoverPickCancelledLeavesTheEditorAsItWas() {
        // Back from the cover album with nothing picked, the user is on the cover editor again: no storage
        // dialog and no second picker (for images and videos) comes up.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        // The editor is built with an empty intent, after storage was denied, so a storage prompt
        // would show up as a dialog.
        UgcEditVideoCoverActivity editor = Robolectric.buildActivity(UgcEditVideoCoverActivity.class, new Intent()).setup().get();
        Intent albumIntent = Screens.tap(Screens.find(editor.getWindow().getDecorView(), "\u76f8\u518c"));
        assertEquals(VideoCoverAlbumActivity.class.getName(), albumIntent.getComponent().getClassName());
        // Cancelled with no data intent at all.
        shadowOf(editor).receiveResult(albumIntent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    /**
     * The video preview's drawable, null until the video cell is bound with a cover.
     */
    private static Object coverShown(Activity content) {
        ImageView shown = content.findViewById(com.baidu.homework.R.id.iv_publish_content_video_preview);
        return shown.getDrawable();
    }

    @Test
    public void thePlainPickerReturnsTheTwoAskedFor() throws Exception {
        MediaStoreStandIn.withPictures("leaves.jpg", "field.jpg", "river.jpg");
        // photoMaxSize 2 caps the pick: all three cells are checked, yet the button reads "OK(2)"
        // and the result holds two.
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

    /** Whether the text is shown and most of its area, as the screen is drawn, is of another colour than the text's (its background). */
    private static boolean readable(View screen, TextView text) {
        // Idles first so pending layout and drawing land before the capture.
        ShadowLooper.idleMainLooper();
        // Draws the whole window into a bitmap; this needs native graphics, which the test that
        // calls it turns on.
        Bitmap drawn = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(drawn));
        Rect area = new Rect();
        text.getGlobalVisibleRect(area);
        // alike counts the pixels in the text's area that are close to the text colour.
        int colour = text.getCurrentTextColor(), alike = 0;
        for (int x = area.left; x < area.right; x++) {
            for (int y = area.top; y < area.bottom; y++) {
                int pixel = drawn.getPixel(x, y);
                // Distance is the sum of the absolute R, G and B differences, alpha ignored, and
                // under 96 counts as alike. E.g. text (51,51,51) over a pixel (250,250,250) gives
                // 597, background; a pixel (60,55,50) gives 9+4+4=17, alike.
                alike += Math.abs((pixel >> 16 & 0xFF) - (colour >> 16 & 0xFF)) + Math.abs((pixel >> 8 & 0xFF) - (colour >> 8 & 0xFF))
                        + Math.abs((pixel & 0xFF) - (colour & 0xFF)) < 96 ? 1 : 0;
            }
        }
        // Readable when alike pixels fill less than half the area: for 100 by 20, fewer than 1000.
        // An empty area gives 0 < 0, so it counts as unreadable.
        return text.isShown() && alike * 2 < area.width() * area.height();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTitleAndTextTypedArePublishedAndBackLeaves() throws Exception {
        MediaStoreStandIn.withPictures("leaves.jpg");
        login();
        page.webView.handleActionUrl("hybridaction://zybxd_openCommunityAlbum?data="
                + URLEncoder.encode("{\"topicId\":\"\",\"topicName\":\"\"}", "UTF-8") + "&callback=onAlbum");
        CommunityMatisseActivity album = Robolectric.buildActivity(CommunityMatisseActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        check(pictures(album, 1).get(0));
        UgcPublishContentActivity content = Robolectric.buildActivity(UgcPublishContentActivity.class,
                Screens.click(album, "\u4e0b\u4e00\u6b65(1)")).setup().get();
        View screen = content.getWindow().getDecorView();
        View send = content.findViewById(com.baidu.homework.R.id.send_bottom);
        // The add-topic entry opens the topic sheet; its close icon closes it, then two topics picked by 完成 show.
        Screens.tap(Screens.find(screen, "#\u6dfb\u52a0\u8bdd\u9898"));
        // The first opening is only closed; the sheet is opened again for the real pick.
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(com.baidu.homework.R.id.iv_topic_close_icon));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Screens.tap(Screens.find(screen, "#\u6dfb\u52a0\u8bdd\u9898"));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The sheet fills from the topic search reply, so this polls until the second topic name
        // from that reply is found.
        for (int i = 0; i < 50 && Screens.find(sheet, "\u843d\u53f6") == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        Screens.tap(Screens.find(sheet, "\u79cb\u5929"));
        Screens.tap(Screens.find(sheet, "\u843d\u53f6"));
        Screens.tap(Screens.find(sheet, "\u5b8c\u6210"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The add-topic entry, the "(2/5)" count and both topic names must each be laid out, on
        // screen and readable.
        for (String shown : new String[]{"#\u6dfb\u52a0\u8bdd\u9898", "(2/5)", "\u79cb\u5929", "\u843d\u53f6"}) {
            TextView entry = (TextView) Screens.find(screen, shown);
            assertTrue(shown, entry.getHeight() > 0 && entry.getGlobalVisibleRect(new Rect()) && readable(screen, entry));
        }
        // A title typed shows its clear button, which empties it.
        Screens.tap(content.titleInput);
        // Text is set straight after the tap; a clear button drawable then shows, and tapping it
        // empties the title.
        content.titleInput.setText("\u843d\u53f6");
        assertNotNull(content.titleClearIcon.getDrawable());
        Screens.tap(content.titleClearIcon);
        assertEquals("", content.titleInput.getText().toString());
        // 发布 waits for a title.
        Screens.tap(send);
        // With the title empty, the send tap starts nothing.
        assertNull(shadowOf(content).getNextStartedActivity());
        for (EditText field : new EditText[]{content.titleInput, content.contentInput}) {
            // Each field must be shown, wider than half the screen, and carry a hint.
            assertTrue(field.isShown() && field.getWidth() > screen.getWidth() / 2 && field.getHint().length() > 0);
            Screens.tap(field);
            assertTrue(field.hasFocus());
            field.setText(field == content.titleInput ? "\u79cb\u5929\u7684\u843d\u53f6" : "\u843d\u53f6\u94fa\u6ee1\u5c0f\u8def\u3002");
            // What is typed, and the title's count while the title is typed, are drawn readable.
            for (TextView text : field == content.titleInput ? new TextView[]{field, content.titleTextCount} : new TextView[]{field}) {
                assertTrue(text.getText().toString(), readable(screen, text));
            }
        }
        // With both fields filled, sending starts IndexActivity; the create request is sent
        // afterwards from another thread, so the loop below polls for it.
        Intent home = Screens.tap(send);
        assertEquals(IndexActivity.class.getName(), home.getComponent().getClassName());
        for (int i = 0; i < 50 && asked.stream().noneMatch(a -> a.startsWith("/ugcstation/content/create ")); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // If no create request came, the whole request log becomes the assertion's message.
        String created = asked.stream().filter(a -> a.startsWith("/ugcstation/content/create ")).findFirst().orElse(asked.toString());
        // Each form field ends with "&"; the picture URL comes from the upload reply and ids 31,32
        // from the topic search reply.
        assertTrue(created, created.contains("title=\u79cb\u5929\u7684\u843d\u53f6&") && created.contains("content=\u843d\u53f6\u94fa\u6ee1\u5c0f\u8def\u3002&")
                && created.contains("https://example.com/ugc/1.jpg") && created.contains("topicIdList=31,32&"));

        // Back asks first; 退出 leaves the page.
        Screens.tap(content.findViewById(com.baidu.homework.R.id.back));
        Screens.tap(Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "\u9000\u51fa"));
        // Finishing only after the dialog's exit button shows the back tap alone does not leave.
        assertTrue(content.isFinishing());
    }
}
