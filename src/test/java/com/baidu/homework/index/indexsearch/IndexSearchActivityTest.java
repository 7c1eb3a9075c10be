/*
 * Exercises the search flows against an okhttp MockWebServer. Each test sets a dispatcher that
 * answers its own paths inside an errNo 0 envelope and gives empty data everywhere else. The
 * server's URL goes into UrlUtils.SERVER_PROPERTY before the app starts, and stopServer clears it
 * along with the preference cache so that no test sees another's server or stored values. The
 * voice test also upgrades the speech path to a WebSocket and feeds a synthetic microphone.
 * ShadowHeardWebView records every javascript: URL the app loads, so that waitFor and the
 * assertions can follow what the page was told.
 */
package com.baidu.homework.index.indexsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.init.Screens;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.adx.widget.XMarqueeView;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.index.indexsearch.widget.TransverseRecyclerView;

import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/**
 * The search from the home: the home header flips the grade's hint words and a tap opens the search
 * page with the one on show; typed words bring the server's suggestions and the search button opens
 * the results page with them. The search page's voice button opens the voice search page, whose
 * app_voiceRecognition start records and streams the audio to the speech server and whose stop ends
 * the recording; the page hears the start, the stop and the words the server recognised. The search
 * page's hot lists show their words whole, fold and unfold by their bar, and a word opens its search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowClassUtils.class, IndexSearchActivityTest.ShadowHeardWebView.class}, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class IndexSearchActivityTest {
    // JUnit makes a new test instance per test method, so each test starts its own server.
    private final MockWebServer server = new MockWebServer();

    @After
    public void stopServer() throws Exception {
        server.shutdown();
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
        // Drops preference values held in memory, such as the agreement flag the voice test sets.
        PreferenceHelper.preferencesCache.clear();
    }

    // Depth-first search for the first HybridWebView; the loop condition checks instanceof before
    // casting, so a leaf view ends the loop at once.
    private static HybridWebView hybrid(View view) {
        if (view instanceof HybridWebView) {
            return (HybridWebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            HybridWebView found = hybrid(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The page's web view, keeping every script that the app hands the page. */
    @Implements(WebView.class)
    public static class ShadowHeardWebView extends ShadowWebView {
        /**
         * Static because each WebView has its own shadow, so one list gathers scripts from every
         * web view; the voice test clears it before it starts.
         */
        static final List<String> heard = new CopyOnWriteArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url) {
            // Only javascript: URLs are kept; page loads pass through unrecorded.
            if (url.startsWith("javascript:")) {
                heard.add(url);
            }
            // The superclass call keeps ShadowWebView's own record, such as the last loaded URL.
            super.loadUrl(url);
        }
    }

    private static void waitFor(String script) throws InterruptedException {
        // Returns once any recorded script starts with the prefix, or after 600 rounds of a 50 ms
        // sleep plus 100 ms of looper time, about 30 seconds; it never fails by itself, the
        // assertions after it do.
        for (int i = 0; i < 600 && ShadowHeardWebView.heard.stream().noneMatch(s -> s.startsWith(script)); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void theHomeHeaderOpensTheTextSearch() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Strips the query so that paths compare equal; asked keeps the full path and the
                // body.
                String path = request.getPath().replaceAll("\\?.*", "");
                asked.add(request.getPath() + " " + request.getBody().readUtf8());
                String data = "{}";
                // Two hints, each with a display name and the word it searches for.
                if (path.equals("/search/submit/hintword")) {
                    data = "{\"hints\":[\"勾股定理\",\"圆的面积公式\"],\"nHints\":[{\"name\":\"勾股定理怎么用\",\"searchWord\":\"勾股定理\"},"
                            + "{\"name\":\"圆的面积怎么算\",\"searchWord\":\"圆的面积公式\"}]}";
                } else if (path.equals("/search/submit/sug")) {
                    data = "{\"sugList\":[{\"sugWord\":\"三角形的面积公式\",\"sugId\":\"s1\"},{\"sugWord\":\"三角形内角和\",\"sugId\":\"s2\"}]}";
                }
                // Every path gets the errNo 0 envelope, and paths not handled above get empty
                // data.
                return new MockResponse().setBody("{\"errNo\":0,\"errstr\":\"\",\"data\":" + data + "}");
            }
        });
        server.start();
        // Set before the init and the home start, so that their requests reach the mock server.
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getPort());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // What the launch does once the privacy terms are agreed to.
        BaseApplication.mInitApplication.initBaseParameters();
        Activity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        XMarqueeView header = home.findViewById(R.id.knowledge_header_flipper);
        // Polls up to 50 rounds until the flipper shows the first hint's name.
        for (int i = 0; i < 50 && Screens.find(header, "勾股定理怎么用") == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        // One flipper child per entry in nHints.
        assertEquals(2, header.getChildCount());

        // The hint on show, and the word it stands for.
        String shown = ((TextView) header.getCurrentView().findViewById(R.id.hint_word)).getText().toString();
        Intent next = Screens.click(home, shown);
        assertEquals(IndexSearchActivity.class.getName(), next.getComponent().getClassName());
        // The flipper may be on either hint when read, so the expected word follows the name
        // shown: "勾股定理怎么用" maps to "勾股定理", and the other name to "圆的面积公式", as in nHints.
        String word = shown.equals("勾股定理怎么用") ? "勾股定理" : "圆的面积公式";
        // The intent carries the searchWord, not the displayed name.
        assertEquals(word, next.getStringExtra("KEYWORD_STRING"));
        IndexSearchActivity search = Robolectric.buildActivity(IndexSearchActivity.class, next).setup().get();
        EditText box = search.findViewById(R.id.index_search_edit_text);
        // That word becomes the box's hint, not its text.
        assertEquals(word, box.getHint().toString());

        // A slip, typed and wiped out, shows no suggestions; the words typed then bring them.
        box.setText("三");
        box.setText("");
        // After typing and clearing, the suggestion container must be gone even though the server
        // would answer a suggestion request.
        assertEquals(View.GONE, search.getSugContainer().getVisibility());
        box.setText("三角形");
        for (int i = 0; i < 50 && Screens.find(search.getSugContainer(), "三角形内角和") == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // The suggestion request must carry the typed word, percent-encoded, as content.
        assertTrue(asked.toString(), asked.stream().anyMatch(q -> q.startsWith("/search/submit/sug") && q.contains("content=%E4%B8%89%E8%A7%92%E5%BD%A2")));
        assertEquals(View.VISIBLE, search.getSugContainer().getVisibility());
        assertTrue(Screens.find(search.getSugContainer(), "三角形的面积公式") != null);

        search.findViewById(R.id.index_search_go_search).performClick();
        // The results page is started through the application, so its intent is read there.
        next = shadowOf(search.getApplication()).getNextStartedActivity();
        assertEquals(IndexSearchWebViewActivity.class.getName(), next.getComponent().getClassName());
        // The results URL carries the typed word as content between ampersands, encoded as in the
        // suggestion request.
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").contains("&content=%E4%B8%89%E8%A7%92%E5%BD%A2&"));
    }

    @Test
    public void theVoiceButtonsPageHearsWhatWasSaid() throws Exception {
        // What the app sent the speech socket, in order: each text frame as received, and "audio"
        // for each binary frame.
        List<String> sent = new CopyOnWriteArrayList<>();
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the speech path is upgraded to a WebSocket; every other request gets empty
                // data.
                if (!request.getPath().startsWith("/asr/cn/audioSearch/ws/speech")) {
                    return new MockResponse().setBody("{\"errNo\":0,\"errstr\":\"\",\"data\":{}}");
                }
                // The speech server: a partial transcript once audio comes, the final one after EOS.
                return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket socket, ByteString audio) {
                        // The partial transcript goes out only for the first audio frame, because
                        // "audio" is added after this check.
                        if (!sent.contains("audio")) {
                            socket.send("{\"status\":0,\"result\":{\"final\":false,\"hypotheses\":[{\"transcript\":\"三角\"}]}}");
                        }
                        sent.add("audio");
                    }

                    @Override
                    public void onMessage(WebSocket socket, String text) {
                        sent.add(text);
                        // EOS ends the stream: the server answers the final transcript, then
                        // closes with the normal closure code 1000.
                        if ("EOS".equals(text)) {
                            socket.send("{\"status\":0,\"result\":{\"final\":true,\"hypotheses\":[{\"transcript\":\"三角形的面积\"}]}}");
                            socket.close(1000, "");
                        }
                    }
                });
            }
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getPort());
        // What the launch does once the privacy terms are agreed to; the user allows recording.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Set before onCreateInit, so that the init sees the terms as agreed.
        PreferenceHelper.setString(CommonPreference.KEY_PERMISSION_AGREEMENT, "1");
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();
        // RECORD_AUDIO is granted so that recording can start.
        shadowOf(BaseApplication.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        Activity search = Robolectric.buildActivity(IndexSearchActivity.class).setup().get();
        search.findViewById(R.id.ib_voice).performClick();
        Intent next = shadowOf(search.getApplication()).getNextStartedActivity();
        assertEquals(ZybWebActivity.class.getName(), next.getComponent().getClassName());
        // The voice page's URL must carry type=voice.
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").contains("type=voice"));
        Activity page = Robolectric.buildActivity(ZybWebActivity.class, next).setup().get();
        // The action URLs below are fed to this hybrid web view.
        HybridWebView web = hybrid(page.getWindow().getDecorView());

        // The microphone: a steady tone, as fast as it is spoken.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audio, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) {
                    // A sine of amplitude 8000 in 16-bit samples; one period spans about 50
                    // samples, that is 2π times 8.
                    audio[offset + i] = (short) (Math.sin(i / 8.0) * 8000);
                }
                try {
                    // Sleeps size/16 ms, pacing the reads at 16000 samples a second; 1600 samples
                    // take 100 ms.
                    Thread.sleep(size / 16);
                } catch (InterruptedException e) {
                    // An interrupted read reports zero samples.
                    return 0;
                }
                return size;
            }
        });
        List<String> heard = ShadowHeardWebView.heard;
        // Cleared so that only the scripts from this recording are checked.
        heard.clear();
        // operCode 0 starts the recognition; the data is URI-encoded JSON, and voiceBack names the
        // callback.
        web.handleActionUrl("hybridaction://app_voiceRecognition?data=" + Uri.encode("{\"operCode\":0}") + "&callback=voiceBack");
        waitFor("javascript:onStart()");
        // Stop is sent only after the page has heard a recording update, so that audio has been
        // produced before the stop.
        waitFor("javascript:onRecording(");
        web.handleActionUrl("hybridaction://app_voiceRecognition?data=" + Uri.encode("{\"operCode\":1}") + "&callback=voiceBack");
        // Waits for the script that carries the final result.
        waitFor("javascript:onResult('{\"status\":0,\"result\":{\"final\":true");

        assertTrue(heard.toString(), heard.indexOf("javascript:onStart()") >= 0);
        // The last script heard is the final result, flagged 'true', with the full transcript.
        assertTrue(heard.toString(), heard.get(heard.size() - 1).endsWith("','true','三角形的面积')"));
        // onStop must come after onStart.
        assertTrue(heard.toString(), heard.indexOf("javascript:onStop()") > heard.indexOf("javascript:onStart()"));
        // The partial transcript reached the page, flagged 'false'.
        assertTrue(heard.toString(), heard.stream().anyMatch(s -> s.endsWith("','false','三角')")));
        // The app's first frame is text containing audioSearch, followed by at least one audio
        // frame and the EOS.
        assertTrue(sent.toString(), sent.get(0).contains("audioSearch") && sent.contains("audio") && sent.contains("EOS"));
    }

    /** The billboard page of the hot lists that holds view. */
    private static View billboardOf(View view) {
        // Climbs parents until reaching the direct child of the TransverseRecyclerView, so the
        // view must lie inside one.
        while (!(view.getParent() instanceof TransverseRecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void theHotListsFoldAndTheirWordsOpenTheirSearch() throws Exception {
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath().replaceAll("\\?.*", "");
                String data = "{}";
                if (path.equals("/search/submit/hintword")) {
                    data = "{\"hints\":[\"勾股定理\"],\"nHints\":[{\"name\":\"勾股定理怎么用\",\"searchWord\":\"勾股定理\"}]}";
                } else if (path.equals("/searchv2/browse/bigsearchindex")) {
                    // The question billboard (showType 1) and the paper billboard (showType 3).
                    data = "{\"billboardList\":[{\"title\":\"题目榜\",\"showType\":1,\"hotWordList\":["
                            + "{\"idx\":1,\"title\":\"勾股定理的证明方法有哪些\"},{\"idx\":2,\"title\":\"一元二次方程的求根公式\"}]},"
                            + "{\"title\":\"试卷榜\",\"showType\":3,\"hotWordList\":[{\"idx\":1,\"title\":\"七年级上册数学期末试卷\","
                            + "\"bizInfo\":{\"year\":\"2024\",\"subject\":\"数学\"}}]}]}";
                }
                return new MockResponse().setBody("{\"errNo\":0,\"errstr\":\"\",\"data\":" + data + "}");
            }
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getPort());
        // This test reaches the search page by tapping the header hint.
        Activity home = Screens.home();
        XMarqueeView header = home.findViewById(R.id.knowledge_header_flipper);
        for (int i = 0; i < 50 && Screens.find(header, "勾股定理怎么用") == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        // Tapping the hint returns the intent that opens the search page.
        Intent next = Screens.tap(Screens.find(header, "勾股定理怎么用"));
        IndexSearchActivity search = Robolectric.buildActivity(IndexSearchActivity.class, next).setup().get();
        View screen = search.getWindow().getDecorView();
        // Waits up to 50 rounds for the first billboard's first word.
        for (int i = 0; i < 50 && Screens.find(screen, "勾股定理的证明方法有哪些") == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // Each pair holds a billboard's tab title and one word on that billboard.
        for (String[] billboard : new String[][]{{"题目榜", "勾股定理的证明方法有哪些"}, {"试卷榜", "七年级上册数学期末试卷"}}) {
            // The tab is selected before the word is looked up, so the paged list shows that
            // billboard.
            Screens.tap(Screens.find(search.getTabLayout(), billboard[0]));
            TextView word = (TextView) Screens.find(screen, billboard[1]);
            View page = billboardOf(word);
            // The billboard takes the width of the list, which pages one billboard a screen, and its rows the
            // billboard's; the word shows on one line.
            View row = (View) word.getParent();
            // The word must be shown on one line, and the page must be at least three quarters of
            // the list's width: a list 1080 wide needs a page of at least 810. The row must be as
            // wide as the page.
            assertTrue(billboard[1], word.isShown() && word.getLayout().getLineCount() == 1
                    && page.getWidth() >= ((View) page.getParent()).getWidth() * 3 / 4 && row.getWidth() == page.getWidth());
            // The fold bar folds the list away and unfolds it again.
            Screens.tap(Screens.find(page, "收起"));
            // Folding hides the word.
            assertTrue(billboard[0], !word.isShown());
            Screens.tap(Screens.find(page, "展开"));
            assertTrue(billboard[0], word.isShown());

            Intent searched = Screens.tap(word);
            assertEquals(IndexSearchWebViewActivity.class.getName(), searched.getComponent().getClassName());
            // The results URL carries the word, URL-encoded as UTF-8, as content.
            assertTrue(searched.getStringExtra("url"), searched.getStringExtra("url").contains("&content=" + URLEncoder.encode(billboard[1], "UTF-8")));
        }
    }

    @Test
    public void aHotWordWithoutATitleStillOpensTheSearch() throws Exception {
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String data = "{}";
                // startsWith because the request path includes its query.
                if (request.getPath().startsWith("/searchv2/browse/bigsearchindex")) {
                    // The hot word billboard (showType 0); its second word came with no title (null).
                    data = "{\"billboardList\":[{\"title\":\"热搜榜\",\"showType\":0,\"hotWordList\":["
                            + "{\"idx\":1,\"title\":\"勾股定理的证明方法有哪些\",\"jumpType\":0},{\"idx\":2,\"title\":null,\"jumpType\":0}]}]}";
                }
                return new MockResponse().setBody("{\"errNo\":0,\"errstr\":\"\",\"data\":" + data + "}");
            }
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getPort());
        Screens.home();
        // The search page starts with no intent extras, so no keyword is passed.
        IndexSearchActivity search = Robolectric.buildActivity(IndexSearchActivity.class).setup().get();
        View screen = search.getWindow().getDecorView();
        for (int i = 0; i < 50 && Screens.find(screen, "勾股定理的证明方法有哪些") == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        View word = Screens.find(screen, "勾股定理的证明方法有哪些");
        // The word's parent is its row, and the row's parent is the list; the list's second child
        // is the row of the word that has no title.
        ViewGroup list = (ViewGroup) word.getParent().getParent();
        // The row under it: the word with no title.
        Intent searched = Screens.tap(list.getChildAt(1));
        assertEquals(IndexSearchWebViewActivity.class.getName(), searched.getComponent().getClassName());
    }
}
