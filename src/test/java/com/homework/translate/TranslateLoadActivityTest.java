package com.homework.translate;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.baidu.homework.activity.init.Screens.find;
import static com.baidu.homework.activity.init.Screens.click;
import static com.baidu.homework.activity.init.Screens.tap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.camera.ZybSearchCameraActivity;
import com.baidu.homework.common.net.UrlUtils;
import com.dradenor.camera.entity.CustomConfigEntity;
import com.dradenor.camera.strategy.cameramode.TranslateCameraStrategy;
import com.google.gson.Gson;
import com.homework.translate.paragraph.TranslateParagraphActivity;
import com.homework.translate.sentence.TranslateSentenceActivity;
import com.homework.translate.word.TranslateWordActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/**
 * The home tab's "拍照翻译" and "取词翻译" entries: each opens the camera in its translate mode, on its
 * own sub-tab; the shutter's picture is sent to /toolcenter/translate/pictranslate, and the answer
 * opens the word page (取词) or the translated page, whose "句子翻译" lists each sentence with its
 * translation; a failed translation's 重试 sends the photo again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class TranslateLoadActivityTest {
    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
    }

    private final List<String> uploads = new CopyOnWriteArrayList<>();
    /** How many uploads the stand-in server answers with a failure before it translates. */
    private final AtomicInteger failures = new AtomicInteger();

    /** The home, once the server stands in for the translation. */
    private Activity openHome() throws Exception {
        ByteArrayOutputStream page = new ByteArrayOutputStream();
        Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, page);
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String data = "{}";
            if (path.equals("/toolcenter/translate/pictranslate")) {
                uploads.add(new String(exchange.getRequestBody().readAllBytes(), ISO_8859_1));
                // Search_submit_pictranslate, whose "translate" is a TranslateBean written as a string.
                String translate = "{\"transFrom\":\"en\",\"transTo\":\"zh\",\"transImage\":{\"url\":\"http://localhost:"
                        + server.getAddress().getPort() + "/page.jpg\"},"
                        + "\"sention\":{\"ret_array\":[{\"id\":0,\"src\":\"Good morning\",\"dst\":\"\u65e9\u4e0a\u597d\"}]}}";
                data = "{\"sid\":\"S1\",\"queryType\":7,\"picture\":{\"pid\":\"P1\"},\"translate\":" + new Gson().toJson(translate) + "}";
            }
            boolean failed = path.equals("/toolcenter/translate/pictranslate") && failures.getAndDecrement() > 0;
            byte[] body = path.equals("/page.jpg") ? page.toByteArray()
                    : ("{\"errNo\":" + (failed ? "10000" : "0") + ",\"errstr\":\"\",\"data\":" + data + "}").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // What the launch does once the privacy terms are agreed to (it also sets the camera's delegates).
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();
        Activity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        for (int i = 0; i < 50 && find(home.getWindow().getDecorView(), "\u62cd\u7167\u7ffb\u8bd1") == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        return home;
    }

    @Test
    public void aPhotographedPageIsTranslatedSentenceBySentence() throws Exception {
        Activity home = openHome();
        // 取词翻译 opens the camera on its 取词 tab: the shutter's picture goes to the word page.
        Intent wordIntent = click(home, "\u53d6\u8bcd\u7ffb\u8bd1");
        assertEquals(2, ((CustomConfigEntity) wordIntent.getSerializableExtra("INPUT_CUSTOM_CONFIG")).translateType);
        assertEquals(TranslateWordActivity.class.getName(), takeAndTranslate(wordIntent).getComponent().getClassName());
        assertTrue(uploads.get(0).contains("name=\"queryType\"\r\n\r\n8\r\n"));
        // 拍照翻译 opens it on its 翻译 tab, English to Chinese.
        Intent cameraIntent = click(home, "\u62cd\u7167\u7ffb\u8bd1");
        assertEquals(1, ((CustomConfigEntity) cameraIntent.getSerializableExtra("INPUT_CUSTOM_CONFIG")).translateType);
        Intent resultIntent = takeAndTranslate(cameraIntent);
        assertTrue(uploads.get(1).contains("name=\"queryType\"\r\n\r\n7\r\n"));
        assertTrue(uploads.get(1).contains("name=\"transFrom\"\r\n\r\nen\r\n"));
        assertEquals(TranslateParagraphActivity.class.getName(), resultIntent.getComponent().getClassName());
        Activity result = Robolectric.buildActivity(TranslateParagraphActivity.class, resultIntent).setup().get();
        result.findViewById(R.id.sentenceEntry).performClick();
        Activity sentences = Robolectric.buildActivity(TranslateSentenceActivity.class, shadowOf(result).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(find(sentences.getWindow().getDecorView(), "\u65e9\u4e0a\u597d") != null);
    }

    @Test
    public void aWordPageWithNoRecognizedWordOpensOnAFreshInstall() throws Exception {
        // 取词翻译 on a fresh install (its first word's detail not yet shown): the answer has no words.
        Intent wordIntent = takeAndTranslate(click(openHome(), "\u53d6\u8bcd\u7ffb\u8bd1"));
        assertEquals(TranslateWordActivity.class.getName(), wordIntent.getComponent().getClassName());
        TranslateWordActivity words = Robolectric.buildActivity(TranslateWordActivity.class, wordIntent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The word page is up, showing the photo.
        assertFalse(words.isFinishing());
        assertTrue(words.findViewById(R.id.vTouchImageView).isShown());
    }

    @Test
    public void aFailedTranslationIsSentAgainByItsRetry() throws Exception {
        failures.set(1);
        Activity loading = shoot(click(openHome(), "\u62cd\u7167\u7ffb\u8bd1"));
        View retry = loading.findViewById(R.id.container_over_limit);
        for (int i = 0; i < 250 && !retry.hasOnClickListeners(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        // 网络不给力, with 重试 under it: its touch sends the photo again, and this time it is translated.
        assertEquals("\u7f51\u7edc\u4e0d\u7ed9\u529b", ((TextView) loading.findViewById(R.id.message_text)).getText().toString());
        Intent opened = tap(find(retry, "\u91cd\u8bd5"));
        assertEquals(TranslateParagraphActivity.class.getName(), (opened != null ? opened : next(loading)).getComponent().getClassName());
        assertEquals(2, uploads.size());
    }

    @Test
    public void aFailedSwitchToChineseToEnglishClosesItsLoadingDialog() throws Exception {
        Intent resultIntent = takeAndTranslate(click(openHome(), "\u62cd\u7167\u7ffb\u8bd1"));
        Activity result = Robolectric.buildActivity(TranslateParagraphActivity.class, resultIntent).setup().get();
        for (int i = 0; i < 250 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        // The switch to 中 - 英 asks the server, which fails this time.
        failures.set(1);
        tap(result.findViewById(R.id.modeSwitch));
        for (int i = 0; i < 250 && !"\u7f51\u7edc\u4e0d\u7ed9\u529b".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        // 网络不给力, and the page is usable again: its 加载中... is gone, still 英 - 中 (分句精讲).
        assertEquals("\u7f51\u7edc\u4e0d\u7ed9\u529b", ShadowToast.getTextOfLatestToast());
        assertEquals(2, uploads.size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("\u5206\u53e5\u7cbe\u8bb2", ((TextView) result.findViewById(R.id.tv_title)).getText().toString());
    }

    /** The camera of cameraIntent takes a picture with its shutter; the result page its translation opens. */
    private static Intent takeAndTranslate(Intent cameraIntent) throws InterruptedException {
        return next(shoot(cameraIntent));
    }

    /** The loading page of the picture that the camera of cameraIntent takes with its shutter. */
    private static Activity shoot(Intent cameraIntent) {
        ZybSearchCameraActivity camera = Robolectric.buildActivity(ZybSearchCameraActivity.class, cameraIntent).setup().get();
        assertTrue(camera.currentStrategy instanceof TranslateCameraStrategy);
        camera.findViewById(com.dradenor.camera.R.id.camera_sdk_shutter).performClick();
        return Robolectric.buildActivity(TranslateLoadActivity.class, shadowOf(camera).getNextStartedActivity()).setup().get();
    }

    /** The page that loading opens once its translation is answered. */
    private static Intent next(Activity loading) throws InterruptedException {
        for (int i = 0; i < 250 && shadowOf(loading).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        return shadowOf(loading).getNextStartedActivity();
    }
}
