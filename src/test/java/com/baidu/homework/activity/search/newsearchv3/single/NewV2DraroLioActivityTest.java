package com.baidu.homework.activity.search.newsearchv3.single;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.baidu.homework.activity.init.Screens.find;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.R;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.init.Screens;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.activity.search.feedback.PictureSearchResultFeedbackActivity;
import com.baidu.homework.activity.search.feedback.SearchResultFeedbackActivity;
import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView;
import com.baidu.homework.activity.search.newsearchv3.whole.NewV2PicManySearchActivity;
import com.baidu.homework.activity.search.newsearchv3.whole.NewV2SearchCorrectionLoadingActivity;
import com.baidu.homework.activity.user.passport.PassportSession;
import com.baidu.homework.activity.word.WordSearchNewActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.camera.ZybSearchCameraActivity;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.photo.PhotoShowActivity;
import com.baidu.homework.feature.home.pages.knowledge.holder.KnowledgeCameraHolder;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.camera.activity.PhotoCropSDKActivity;
import com.dradenor.camera.strategy.cameramode.DraroLioAllWithSearchCompositionCameraStrategy;
import com.sun.net.httpserver.HttpServer;
import com.syronix.design.title.template.MultipleIconButtonView;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import stats.LoginManager;

/**
 * Searching a question by its picture: the home's search entry opens the camera on its 搜题 mode; on
 * the 搜单题 sub-tab the shutter's picture goes to the crop page, and the confirmed crop opens the
 * single-question result page, which uploads the picture to /search/submit/single and hands the
 * server's answer to its result web page, whose photo opens large when tapped; its input bar asks the page
 * typed questions, takes another picture and adds the question to the error book or takes it out (an answer
 * with no AI tab shows a tab row in its place, which takes another picture), and its back arrow closes it, and
 * an English word tapped in its answer shows the word's box; on the 搜整页 sub-tab the picture goes to the
 * whole-page search, whose answer is reported on the report page; one with no AI tab shows a tab row in place
 * of the input bar, which takes another picture and adds the current question to the error book or takes it out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class NewV2DraroLioActivityTest {
    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
        PassportSession.INSTANCE.setZybussToken("");
        LoginManager.getInstance().saveUser(null);
    }

    @Test
    public void aTakenPictureIsUploadedAndItsAnswerShown() throws Exception {
        List<String> uploads = new CopyOnWriteArrayList<>();
        NewV2DraroLioActivity result = searchSingle(uploads, "{\"sid\":\"S1\",\"picture\":{\"pid\":\"P1\"},"
                + "\"answers\":{\"count\":2,\"tids\":[\"T1\",\"T2\"],\"mainPageInfo\":[\"{answer:42}\",\"{answer:7}\"]}}");
        HybridWebView answerPage = result.findViewById(R.id.search_result_webview);
        for (int i = 0; i < 250 && (answerPage == null || answerPage.getSystemWebView() == null
                || shadowOf(answerPage.getSystemWebView()).getLastEvaluatedJavascript() == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            answerPage = result.findViewById(R.id.search_result_webview);
        }

        assertEquals(1, uploads.size());
        String upload = uploads.get(0);
        int image = upload.indexOf("name=\"image\"");
        assertTrue("the picture is uploaded", image > 0 && upload.indexOf("\r\n\r\n\u00ff\u00d8", image) > 0);
        assertTrue(upload.contains("name=\"ref\"\r\n\r\n0\r\n"));
        assertTrue(shadowOf(answerPage.getSystemWebView()).getLastEvaluatedJavascript().contains("feQuestionDataChange( {answer:42})"));

        // The input bar under the answers, idle: 发送 and no 停止.
        View bar = result.findViewById(R.id.search_bottom_input_view);
        assertTrue(find(bar, "\u53d1\u9001").isShown());
        assertFalse(find(bar, "\u505c\u6b62").isShown());

        // A tap on the photo above the answers opens it large.
        View photo = result.findViewById(R.id.tiv_preview_image);
        int[] at = new int[2];
        photo.getLocationInWindow(at);
        tap(result, at[0] + photo.getWidth() / 2, at[1] + 10);
        Intent large = shadowOf(result).getNextStartedActivity();
        assertEquals(PhotoShowActivity.class.getName(), large.getComponent().getClassName());
    }

    @Test
    public void typedQuestionsAreAskedOnTheAnswerPage() throws Exception {
        NewV2DraroLioActivity result = answered();
        View page = result.getWindow().getDecorView();
        EditText field = AISearchBottomInputView.getEditTextOf(result.getBottomInputView());
        View send = find(page, "\u53d1\u9001");
        for (String question : new String[]{"\u4e3a\u4ec0\u4e48sin30\u7b49\u4e8e1/2", "\u90a3cos60\u5462"}) {
            tapCentre(page, field);
            field.setText(question);
            tapCentre(page, send);
            assertTrue(lastLoaded(result), lastLoaded(result).contains("window.inputQuestion(" + JSONObject.quote(question) + ")"));
            assertEquals("", field.getText().toString());
        }

        // 发送 with nothing typed and no suggested question sends nothing.
        String asked = lastLoaded(result);
        tapCentre(page, send);
        assertEquals(asked, lastLoaded(result));
    }

    @Test
    public void takeAgainOpensTheCamera() throws Exception {
        oneTakeAgainOpensTheCamera(answered());
    }

    @Test
    public void anAnswerWithNoAiTabTakesAgainFromItsTabRow() throws Exception {
        NewV2DraroLioActivity result = answered(",\"tinfo\":[{\"hasAiTab\":0}]");
        assertFalse("no input bar", result.getBottomInputView().isShown());
        oneTakeAgainOpensTheCamera(result);
    }

    private static void oneTakeAgainOpensTheCamera(Activity result) {
        View page = result.getWindow().getDecorView();
        ArrayList<View> takeAgain = new ArrayList<>();
        page.findViewsWithText(takeAgain, "\u518d\u62cd\u4e00\u9898", View.FIND_VIEWS_WITH_TEXT);
        takeAgain.removeIf(view -> !view.isShown());
        assertEquals(1, takeAgain.size());

        tapCentre(page, takeAgain.get(0));
        assertEquals(ZybSearchCameraActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        assertTrue(result.isFinishing());
    }

    @Test
    public void theBarTellsWhetherTheQuestionIsInTheErrorBook() throws Exception {
        // A new install: the first add's tip shows once an install.
        Screens.newInstall();
        NewV2DraroLioActivity result = answered();
        View bar = result.getBottomInputView();
        assertTrue("a fresh answer: 加入错题本", find(bar, "\u52a0\u5165\u9519\u9898\u672c").isShown());

        // A user who is logged in adds it by the error-book entry; the server gives its favorite id.
        server.createContext("/practice/favorite/add", exchange -> {
            byte[] answer = "{\"errNo\":0,\"errstr\":\"\",\"data\":{\"status\":1,\"favorId\":\"71\"}}".getBytes(UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        User user = new User();
        user.uid = 1001L;
        LoginManager.getInstance().saveUser(user);
        PassportSession.INSTANCE.setZybussToken("token-1001");
        tapCentre(result.getWindow().getDecorView(), result.findViewById(R.id.fl_error_book));
        for (int i = 0; i < 250 && find(bar, "\u5df2\u52a0\u5165\u9519\u9898\u672c") == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("with a favorite: 已加入错题本", find(bar, "\u5df2\u52a0\u5165\u9519\u9898\u672c").isShown());

        // The first add ever tells where the question went (收藏的题目); its 我知道了 closes the tip.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing() && find(tip.getWindow().getDecorView(), "\u6536\u85cf\u7684\u9898\u76ee").isShown());
        tapCentre(tip.getWindow().getDecorView(), find(tip.getWindow().getDecorView(), "\u6211\u77e5\u9053\u4e86"));
        assertFalse(tip.isShowing());

        // The bar's own entry takes the question out and adds it again, this time with no tip.
        server.createContext("/practice/favorite/del", exchange -> {
            byte[] answer = "{\"errNo\":0,\"errstr\":\"\",\"data\":{\"status\":1}}".getBytes(UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        for (String now : new String[]{"\u52a0\u5165\u9519\u9898\u672c", "\u5df2\u52a0\u5165\u9519\u9898\u672c"}) {
            // A second apart: the page takes a tap that follows the last within a second as a repeat.
            Thread.sleep(1100);
            tapCentre(result.getWindow().getDecorView(), AISearchBottomInputView.getAddTextViewOf(result.getBottomInputView()));
            for (int i = 0; i < 250 && find(bar, now) == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(now, find(bar, now).isShown());
        }
        assertTrue("no second tip", ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    @Config(qualifiers = "h780dp")
    public void anEnglishWordOnTheAnswerPageShowsItsBox() throws Exception {
        NewV2DraroLioActivity result = answered();
        List<String> sounds = new CopyOnWriteArrayList<>();
        server.createContext("/audio", exchange -> {
            sounds.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(200, 3);
            exchange.getResponseBody().write(new byte[]{1, 2, 3});
            exchange.close();
        });
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        String audio = "http://localhost:" + server.getAddress().getPort() + "/audio/";
        JSONObject word = new JSONObject().put("word", "orange").put("phonogramENG", "or(i)n(d)g").put("pronunENG", audio + "orange.mp3")
                .put("paraphrase", new JSONArray().put(new JSONObject().put("property", "n.").put("meaning", "\u6a59\u5b50")));
        JSONObject call = new JSONObject().put("x", 100).put("y", 40).put("height", 20).put("width", 360).put("showType", 1)
                .put("wordInfo", word.toString());
        WebView systemWebView = result.getCurrentWebView().getSystemWebView();
        shadowOf(systemWebView).getWebViewClient().shouldOverrideUrlLoading(systemWebView,
                "hybridaction://searchResultEnglishWordAlert?data=" + Uri.encode(call.toString()) + "&callback=onWord");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // The box shows the word, its 英 pronunciation, whose speaker plays it, and its entry.
        View page = result.getWindow().getDecorView();
        assertTrue(find(page, "orange").isShown());
        assertTrue(find(page, "\u6a59\u5b50").isShown());
        View speaker = result.findViewById(R.id.tv_pronounce_en_flag);
        assertTrue(find(page, "\u82f1[or(i)n(d)g]").isShown() && speaker.isShown());
        tapCentre(page, speaker);
        for (int i = 0; i < 250 && sounds.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[/audio/orange.mp3]", sounds.toString());
        // Its link opens the word's dictionary page, and the box closes.
        tapCentre(page, find(page, "\u67e5\u770b\u8be6\u7ec6\u91ca\u4e49"));
        Intent dictionary = shadowOf(result).getNextStartedActivity();
        assertEquals(WordSearchNewActivity.class.getName(), dictionary.getComponent().getClassName());
        assertEquals("orange", dictionary.getStringExtra("HOT_WORD"));
        assertFalse(speaker.isShown());
    }

    @Test
    public void theBackArrowClosesThePage() throws Exception {
        NewV2DraroLioActivity result = answered();
        tapCentre(result.getWindow().getDecorView(), result.findViewById(R.id.ivPhotoResultSetting));
        assertTrue(result.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    public void aPictureWithNoResultGetsFeedback() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        NewV2DraroLioActivity result = searchSingle(asked, "{\"sid\":\"S3\",\"picture\":{\"pid\":\"P3\"},"
                + "\"validatedInfo\":\"\u56fe\u7247\u6a21\u7cca\",\"answers\":{\"count\":0}}");
        server.createContext("/napi/ajax/answerfeedback", exchange -> {
            asked.add("/napi/ajax/answerfeedback " + exchange.getRequestURI().getRawQuery()
                    + " " + new String(exchange.getRequestBody().readAllBytes(), ISO_8859_1));
            byte[] answer = "{\"errNo\":0,\"errstr\":\"\",\"data\":{}}".getBytes(UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        View row = null;
        for (int i = 0; i < 250 && (row == null || !row.isShown()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            row = result.findViewById(R.id.search_no_result_feedback);
        }

        // 没有搜索结果, and a touch on its feedback row opens the feedback page.
        assertEquals("\u6ca1\u6709\u641c\u7d22\u7ed3\u679c", ((TextView) result.findViewById(R.id.comment_content)).getText().toString());
        View skeleton = result.findViewById(R.id.rl_progress_total);
        assertFalse("no loading skeleton or spinner over it", skeleton != null && skeleton.isShown());
        tapCentre(result.getWindow().getDecorView(), row);
        Intent feedbackIntent = shadowOf(result).getNextStartedActivity();
        assertEquals(SearchResultFeedbackActivity.class.getName(), feedbackIntent.getComponent().getClassName());

        // 答案有错误 sends the feedback for this search's sid.
        SearchResultFeedbackActivity feedback = Robolectric.buildActivity(SearchResultFeedbackActivity.class, feedbackIntent).setup().get();
        tapCentre(feedback.getWindow().getDecorView(), find(feedback.getWindow().getDecorView(), "\u7b54\u6848\u6709\u9519\u8bef"));
        for (int i = 0; i < 250 && asked.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(asked.toString(), asked.size() == 2 && asked.get(1).startsWith("/napi/ajax/answerfeedback ") && asked.get(1).contains("feedType=1") && asked.get(1).contains("encodeSid=S3"));
    }

    @Test
    public void aWholePagesAnswerIsReported() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        NewV2PicManySearchActivity whole = searchWhole(asked, "\"answers\":{\"count\":2,\"tids\":[\"Q1\",\"Q2\"],\"mainPageInfo\":[\"{a:1}\",\"{a:2}\"]}");
        server.createContext("/napi/ajax/answerfeedback", exchange -> {
            asked.add("/napi/ajax/answerfeedback " + exchange.getRequestURI().getRawQuery()
                    + " " + new String(exchange.getRequestBody().readAllBytes(), ISO_8859_1));
            byte[] answer = "{\"errNo\":0,\"errstr\":\"\",\"data\":{\"reportContentUrl\":\"https://www.example.com/static/report.html\"}}".getBytes(UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });

        // The title bar's report, then 答案解析错误: the server gives the report page's address.
        tapCentre(whole.getWindow().getDecorView(), first(whole.getTitleBar(), MultipleIconButtonView.class).getFirstButton());
        Dialog menu = ShadowDialog.getLatestDialog();
        tapCentre(menu.getWindow().getDecorView(), find(menu.getWindow().getDecorView(), "\u7b54\u6848\u89e3\u6790\u9519\u8bef"));
        for (int i = 0; i < 250 && shadowOf(whole).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(asked.toString(), asked.get(1).contains("feedType=14") && asked.get(1).contains("tid=Q1"));
        Intent reportIntent = shadowOf(whole).getNextStartedActivity();
        assertEquals(PictureSearchResultFeedbackActivity.class.getName(), reportIntent.getComponent().getClassName());

        // The report page's title; its 圈画标记 sheet keeps the description typed when 提交 is tapped.
        PictureSearchResultFeedbackActivity page = Robolectric.buildActivity(PictureSearchResultFeedbackActivity.class, reportIntent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue("the title bar names the page", find(page.getTitleBar(), "\u95ee\u9898\u63cf\u8ff0").isShown());
        tapCentre(page.getWindow().getDecorView(), find(page.getWindow().getDecorView(), "\u5708\u753b\u6807\u8bb0"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertFalse("one 提交", sheet.findViewById(R.id.feedback_button).isShown());
        EditText input = sheet.findViewById(R.id.search_feedback_edit);
        input.setText("\u7b2c\u4e8c\u6b65\u7b97\u9519\u4e86");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tapCentre(sheet.getWindow().getDecorView(), sheet.findViewById(R.id.search_feedback_submit_btn));
        assertEquals("\u7b2c\u4e8c\u6b65\u7b97\u9519\u4e86", page.problemDescription);
        assertTrue(!sheet.isShowing());
    }

    @Test
    public void aWholePagesAnswerWithNoAiTabKeepsItsTakeAgainAndErrorBookEntries() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        NewV2PicManySearchActivity whole = searchWhole(asked, "\"answers\":{\"count\":3,\"tids\":[\"Q1\",\"Q2\",\"Q3\"],"
                + "\"mainPageInfo\":[\"{a:1}\",\"{a:2}\",\"{a:3}\"],\"locInfo\":[{\"hasAiTab\":0},{\"hasAiTab\":0},{\"hasAiTab\":0}]}");
        View page = whole.getWindow().getDecorView();
        assertFalse("no input bar", whole.getBottomInputView().isShown());

        // A question's tab moves the pager to it; a user who is logged in adds that question by the tab
        // row's error-book entry, and takes it out.
        tapCentre(page, (View) find(page, "2").getParent());
        assertEquals(1, whole.resultPager.getCurrentItem());
        for (String path : new String[]{"/practice/favorite/add", "/practice/favorite/del"}) {
            server.createContext(path, exchange -> {
                asked.add(path + " " + exchange.getRequestURI().getRawQuery() + " " + new String(exchange.getRequestBody().readAllBytes(), ISO_8859_1));
                byte[] answer = "{\"errNo\":0,\"errstr\":\"\",\"data\":{\"status\":1,\"favorId\":\"72\"}}".getBytes(UTF_8);
                exchange.sendResponseHeaders(200, answer.length);
                exchange.getResponseBody().write(answer);
                exchange.close();
            });
        }
        User user = new User();
        user.uid = 1002L;
        LoginManager.getInstance().saveUser(user);
        PassportSession.INSTANCE.setZybussToken("token-1002");
        for (String[] step : new String[][]{{"\u52a0\u9519\u9898\u672c", "\u5df2\u6dfb\u52a0"}, {"\u5df2\u6dfb\u52a0", "\u52a0\u9519\u9898\u672c"}}) {
            Thread.sleep(1100);
            tapCentre(page, whole.findViewById(R.id.fl_error_book));
            for (int i = 0; i < 250 && find(page, step[1]) == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(step[1], find(page, step[1]).isShown());
        }
        assertTrue(asked.toString(), asked.get(1).startsWith("/practice/favorite/add ") && asked.get(1).contains("&tid=Q2&")
                && asked.get(2).startsWith("/practice/favorite/del ") && asked.get(2).contains("favorId=72"));
        oneTakeAgainOpensTheCamera(whole);
    }

    /**
     * Takes a picture on 搜单题, confirms its crop and opens the result page; the stood-in server answers
     * the upload with data and records the upload's body.
     */
    private NewV2DraroLioActivity searchSingle(List<String> uploads, String data) throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/search/submit/single", exchange -> {
            uploads.add(new String(exchange.getRequestBody().readAllBytes(), ISO_8859_1));
            byte[] answer = ("{\"errNo\":0,\"errstr\":\"\",\"data\":" + data + "}").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        ZybSearchCameraActivity camera = openSearchCamera("\u641c\u5355\u9898");
        Intent cropIntent = Screens.tap(camera.findViewById(com.dradenor.camera.R.id.camera_sdk_shutter));
        PhotoCropSDKActivity crop = Robolectric.buildActivity(PhotoCropSDKActivity.class, cropIntent).setup().get();
        Screens.tap(crop.findViewById(com.dradenor.camera.R.id.crop_confirm));
        shadowOf(camera).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        Intent resultIntent = shadowOf(camera).getNextStartedActivity();
        assertEquals(NewV2DraroLioActivity.class.getName(), resultIntent.getComponent().getClassName());
        // A search page that an earlier test left open still holds its request (its close clears it).
        NewV2DraroLioActivity.pendingRequest = null;
        return Robolectric.buildActivity(NewV2DraroLioActivity.class, resultIntent).setup().get();
    }

    /**
     * Takes a picture on 搜整页 and opens the whole-page result page; the stood-in server answers the
     * upload with a page of the given answers (the JSON "answers" member) and records the upload's body.
     */
    private NewV2PicManySearchActivity searchWhole(List<String> asked, String answers) throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/search/submit/whole", exchange -> {
            asked.add(new String(exchange.getRequestBody().readAllBytes(), ISO_8859_1));
            byte[] answer = ("{\"errNo\":0,\"errstr\":\"\",\"data\":{\"sid\":\"W1\",\"searchInfo\":{\"subjectId\":2},"
                    + "\"picture\":{\"pid\":\"WP\",\"width\":100,\"height\":80}," + answers + "}}").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        ZybSearchCameraActivity camera = openSearchCamera("\u641c\u6574\u9875");
        Intent loadingIntent = Screens.tap(camera.findViewById(com.dradenor.camera.R.id.camera_sdk_shutter));

        assertTrue(camera.isFinishing());
        Activity loading = Robolectric.buildActivity(NewV2SearchCorrectionLoadingActivity.class, loadingIntent).setup().get();
        for (int i = 0; i < 250 && shadowOf(loading).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, asked.size());
        assertTrue("the page is uploaded", asked.get(0).contains("\r\n\r\n\u00ff\u00d8"));
        Intent wholeIntent = shadowOf(loading).getNextStartedActivity();
        assertEquals(NewV2PicManySearchActivity.class.getName(), wholeIntent.getComponent().getClassName());
        NewV2PicManySearchActivity whole = Robolectric.buildActivity(NewV2PicManySearchActivity.class, wholeIntent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return whole;
    }

    /** A picture of one question searched from the home's camera, its answers on the result page. */
    private NewV2DraroLioActivity answered() throws Exception {
        return answered("");
    }

    /** As answered(), the answers' data followed by more (such as its tinfo). */
    private NewV2DraroLioActivity answered(String more) throws Exception {
        NewV2DraroLioActivity result = searchSingle(new CopyOnWriteArrayList<>(), "{\"sid\":\"S2\",\"picture\":{\"pid\":\"P2\"},"
                + "\"answers\":{\"count\":1,\"tids\":[\"T5\"],\"mainPageInfo\":[\"{answer:5}\"]" + more + "}}");
        HybridWebView answerPage = null;
        for (int i = 0; i < 250 && (answerPage == null || answerPage.getSystemWebView() == null
                || shadowOf(answerPage.getSystemWebView()).getLastEvaluatedJavascript() == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            answerPage = result.findViewById(R.id.search_result_webview);
        }
        return result;
    }

    private static String lastLoaded(NewV2DraroLioActivity result) {
        return shadowOf(result.getCurrentWebView().getSystemWebView()).getLastLoadedUrl();
    }

    /** A finger's tap at the window point (x, y) of the page, let run until its click is confirmed. */
    private static void tap(Activity page, float x, float y) {
        tap(page.getWindow().getDecorView(), x, y);
    }

    /** A finger's tap at the middle of view, through the window (its decor view) where it is drawn. */
    private static void tapCentre(View window, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        tap(window, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    private static void tap(View window, float x, float y) {
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The home's search entry opens the camera on its 搜题 mode; the sub-tab of that text is chosen. */
    static ZybSearchCameraActivity openSearchCamera(String subTab) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // What the launch does once the privacy terms are agreed to (it also sets the camera's delegates).
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();
        Activity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent cameraIntent = clickSearchIcon(home.getWindow().getDecorView());
        ZybSearchCameraActivity camera = Robolectric.buildActivity(ZybSearchCameraActivity.class, cameraIntent).setup().get();
        assertTrue(camera.currentStrategy instanceof DraroLioAllWithSearchCompositionCameraStrategy);
        Screens.tap(find(camera.getWindow().getDecorView(), subTab));
        return camera;
    }

    /** Taps the home's big 搜题 icon (search icon 1, a picture with no text) and returns the page it opens. */
    private static Intent clickSearchIcon(View view) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
                if (holder instanceof KnowledgeCameraHolder && ((KnowledgeCameraHolder) holder).getItem().id == 1) {
                    return Screens.tap(holder.itemView);
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Intent opened = clickSearchIcon(((ViewGroup) view).getChildAt(i));
            if (opened != null) {
                return opened;
            }
        }
        return null;
    }
}
