package com.baidu.homework.activity.word;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.baidu.homework.activity.init.Screens;
import com.baidu.homework.activity.user.passport.PassportSession;
import com.baidu.homework.activity.word.recite.PlanReciteWordActivity;
import com.baidu.homework.activity.word.recite.RecitationResultActivity;
import com.baidu.homework.activity.word.recite.RecitationWordExerciseActivity;
import com.baidu.homework.activity.word.recite.ReciteDatabaseManager;
import com.baidu.homework.activity.word.recite.WordReciteMainActivity;
import com.baidu.homework.activity.word.recite.WordTestActivity;
import com.baidu.homework.activity.word.recite.WordsRecitePreference;
import com.baidu.homework.activity.word.wordbook.WordBookListActivity;
import com.baidu.homework.activity.word.wordbook.WordBookManager;
import com.baidu.homework.activity.word.wordbook.WordBookManagerImpl;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.sun.net.httpserver.HttpServer;
import com.syronix.knowledge.R;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowViewAnimator;

/**
 * The word books of a signed-in user, with the server's store of one book, first four words, then
 * six in its second version: 修改教材 picks another textbook version (a pick or × closes its sheet),
 * the recite plan's mode sheet shows its three modes, the plan page's daily reminder is set by a touch,
 * a finished recite's result offers another round, and an updated book's new words join the recite.
 */
@RunWith(RobolectricTestRunner.class)
public class WordBookAndReciteTest {
    private static final String[] WORDS = {"apple", "bird", "cloud", "dream", "earth", "flower"};
    private final List<String> asked = new CopyOnWriteArrayList<>();
    private volatile int bookVersion = 1;
    private final AtomicInteger booksAnswered = new AtomicInteger();
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        String base = "http://localhost:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getQuery() + "&" + new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            asked.add(path + "?" + query);
            byte[] body;
            if (path.startsWith("/books/")) {
                body = book(bookVersion == 1 ? 4 : 6, base);
            } else {
                String data = "{}";
                if (path.equals("/napi/dictionary/wordalarm") && query.contains("alarmNum=0")) {
                    body = "{\"errNo\":1,\"errstr\":\"保存失败\",\"data\":{}}".getBytes(UTF_8);
                    exchange.sendResponseHeaders(200, body.length);
                    exchange.getResponseBody().write(body);
                    exchange.close();
                    return;
                }
                if (path.equals("/napi/dictionary/wordalarm") && query.contains("alarmNum=1")) {
                    data = "{\"alarmNum\":1}";
                }
                if (path.equals("/napi/dictionary/wordbooknew")) {
                    int version = Integer.parseInt(query.replaceAll(".*versionId=(\\d+).*", "$1"));
                    data = "{\"currentVersionId\":" + Math.max(version, 1) + ",\"versionList\":[{\"versionId\":1,\"versionName\":\"人教版\"},"
                            + "{\"versionId\":2,\"versionName\":\"外研版\"},{\"versionId\":3,\"versionName\":\"北师大版\"},{\"versionId\":4,\"versionName\":\"译林版\"}],"
                            + "\"list\":[{\"id\":7,\"title\":\"七年级上册\",\"version\":" + bookVersion
                            + ",\"downloadurl\":\"" + base + "/books/7_" + bookVersion + ".db\"}]}";
                }
                body = ("{\"errNo\":0,\"errstr\":\"\",\"data\":" + data + "}").getBytes(UTF_8);
            }
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            if (path.equals("/napi/dictionary/wordbooknew")) {
                booksAnswered.incrementAndGet();
            }
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, base);
        // What agreeing to the privacy terms runs, then what the launch does after it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();
        // The book store keeps the words folder of the process's first start (on a device it never
        // moves); each test here gets a new files folder, so the folders are pointed back at it.
        File kept = new File(WordBookManagerImpl.DIC_DIR).getParentFile().getParentFile();
        DirectoryManager.update(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public File getExternalFilesDir(String type) {
                return kept;
            }
        });
        delete(new File(kept, "words"));
        // So are the preferences it keeps, kept open from that first start.
        PreferenceHelper.preferencesCache.clear();
        User user = new User();
        user.uid = 4242L;
        user.uname = "小林";
        user.gradeId = 7;
        LoginManager.getInstance().setUser(user);
        PassportSession.INSTANCE.setZybussToken("session-4242");
    }

    @After
    public void stopServer() throws InterruptedException {
        // The process keeps one book manager: a reload that a page started ends here, as its result
        // would be dropped with this test's main looper and leave the manager loading for the next.
        waitFor(() -> WordBookManager.instance.state == WordBookManager.InitState.Initializing ? null : true);
        PassportSession.INSTANCE.setZybussToken("");
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        file.delete();
    }

    /** A word book as the server sends it: a SQLite file of its first count words, with their 英/美 rows. */
    private static byte[] book(int count, String base) throws java.io.IOException {
        File file = File.createTempFile("book", ".db");
        file.delete();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE WordsBookModel (spell TEXT PRIMARY KEY, phonogramEn TEXT DEFAULT '', phonogramUs TEXT DEFAULT '',"
                + " pronunUrlEn TEXT DEFAULT '', pronunUrlUs TEXT DEFAULT '', means TEXT DEFAULT '')");
        for (int i = 0; i < count; i++) {
            db.execSQL("INSERT INTO WordsBookModel (spell, means, phonogramEn, phonogramUs, pronunUrlEn, pronunUrlUs) VALUES (?, ?, ?, ?, ?, ?)",
                    new Object[]{WORDS[i], "n. " + WORDS[i], WORDS[i] + "-uk", WORDS[i] + "-us", base + "/uk/" + WORDS[i], base + "/us/" + WORDS[i]});
        }
        db.close();
        return Files.readAllBytes(file.toPath());
    }

    private static <T> T waitFor(Supplier<T> found) throws InterruptedException {
        for (int i = 0; i < 100 && found.get() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        return found.get();
    }

    private static View waitForText(Activity activity, String text) throws InterruptedException {
        return waitFor(() -> Screens.find(activity.getWindow().getDecorView(), text));
    }

    private static void click(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The book list: the store's book is downloaded (or updated), then chosen when asked. */
    private static void openStore(String action, int version, boolean choose) throws Exception {
        Activity list = Robolectric.buildActivity(WordBookListActivity.class).setup().get();
        click(waitForText(list, action));
        // Each finished download of a version is listed for the recite's update.
        assertNotNull("the download ends", waitFor(() -> {
            Set<String> done = PreferenceHelper.getStringSet(WordsRecitePreference.NEED_UPDATE_WORD_BOOKS);
            return done != null && done.stream().anyMatch(key -> key.endsWith("_" + version)) ? done : null;
        }));
        if (choose) {
            click(waitForText(list, "选择"));
            assertTrue(list.isFinishing());
        }
    }

    /** The recite home, once it has counted the chosen book's words. */
    private Activity openRecite() throws Exception {
        int answered = booksAnswered.get();
        Activity recite = Robolectric.buildActivity(WordReciteMainActivity.class).setup().get();
        assertNotNull("the book's words are counted", waitFor(() ->
                recite.findViewById(R.id.book_title_text).getVisibility() == View.VISIBLE ? recite : null));
        // Its check for updated books is answered and handled before another page reloads the books.
        waitFor(() -> booksAnswered.get() > answered ? true : null);
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        return recite;
    }

    private static int reciteWords() {
        return ReciteDatabaseManager.getInstance().loadCurrentWords(4242L).size();
    }

    /** The plan page, opened with the mode sheet's 基础模式 once the store's book is chosen. */
    private PlanReciteWordActivity openPlan() throws Exception {
        openStore("下载", 1, true);
        Activity recite = openRecite();
        recite.findViewById(R.id.plan_layout).performClick();
        click(Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "基础模式"));
        Intent next = shadowOf(recite).getNextStartedActivity();
        return Robolectric.buildActivity(PlanReciteWordActivity.class, next).setup().get();
    }

    @Test
    public void aPickedTextbookVersionChangesTheStore() throws Exception {
        Activity list = Robolectric.buildActivity(WordBookListActivity.class).setup().get();
        click(waitForText(list, "修改教材"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View sheet = dialog.getWindow().getDecorView();
        assertNotNull(Screens.find(sheet, "人教版"));
        assertTrue("the current version is marked", Screens.find(sheet, "人教版").isSelected());
        assertNotNull(Screens.find(sheet, "译林版"));
        click(Screens.find(sheet, "外研版"));
        assertFalse("a pick closes the sheet", dialog.isShowing());
        assertNotNull("the store shows the picked version", waitForText(list, "教材商店（外研版）"));
        assertTrue(asked.toString(), asked.get(asked.size() - 1).contains("versionId=2"));
        assertEquals(2, PreferenceUtils2.getInt(WordsRecitePreference.LAST_CHOOSE_BOOK_VERSION_ID));
        // × closes the sheet too, and the next 修改教材 shows one sheet.
        click(waitForText(list, "修改教材"));
        dialog = ShadowDialog.getLatestDialog();
        click(Screens.find(dialog.getWindow().getDecorView(), "×"));
        assertFalse("× closes the sheet", dialog.isShowing());
        click(waitForText(list, "修改教材"));
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
    }

    @Test
    public void theModeSheetShowsItsThreeModes() throws Exception {
        openStore("下载", 1, true);
        openRecite().findViewById(R.id.plan_layout).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        View root = sheet.getWindow().getDecorView();
        for (String text : new String[]{"基础模式", "进阶模式", "狂暴模式", "每天20个新词", "取消"}) {
            assertNotNull(text, Screens.find(root, text));
        }
        click(Screens.find(root, "取消"));
        assertFalse("cancel closes the sheet", sheet.isShowing());
    }

    @Test
    public void anUpdatedBooksNewWordsJoinTheRecite() throws Exception {
        openStore("下载", 1, true);
        openRecite();
        assertEquals(4, reciteWords());
        bookVersion = 2;
        openStore("更新", 2, false);
        assertEquals(2, PreferenceUtils2.getInt(WordsRecitePreference.SELECT_BOOK_VERSION));
        openRecite();
        assertEquals("the two new words join the recite", 6, reciteWords());
    }

    @Test
    public void thePlanPagesReminderIsSetByTouch() throws Exception {
        Activity plan = openPlan();
        View reminder = plan.findViewById(R.id.alarm_icon_container);
        assertNotNull(Screens.find(reminder, "每日提醒"));
        // With reminders off, a touch asks the server to turn them on (alarmNum 1) while the saving
        // dialog shows; the answer closes it and shows the reminder's mark.
        Screens.tap(reminder);
        Dialog saving = ShadowDialog.getLatestDialog();
        assertNotNull(Screens.find(saving.getWindow().getDecorView(), "正在保存提醒设置…"));
        assertNotNull(asked.toString(), waitFor(() -> asked.stream()
                .filter(a -> a.startsWith("/napi/dictionary/wordalarm?") && a.contains("alarmNum=1")).findFirst().orElse(null)));
        assertNotNull("the answer closes the saving dialog", waitFor(() -> saving.isShowing() ? null : true));
        assertEquals(View.VISIBLE, plan.findViewById(R.id.alarm_icon).getVisibility());
        // Turning them off fails on the server: the dialog closes too, and the mark stays.
        Screens.tap(reminder);
        Dialog failing = ShadowDialog.getLatestDialog();
        assertTrue(failing != saving);
        assertNotNull("an error closes the saving dialog", waitFor(() -> failing.isShowing() ? null : true));
        assertTrue(asked.stream().anyMatch(a -> a.startsWith("/napi/dictionary/wordalarm?") && a.contains("alarmNum=0")));
        assertEquals(View.VISIBLE, plan.findViewById(R.id.alarm_icon).getVisibility());
    }

    @Test
    public void aRecitesResultOffersAnotherRoundOrTheTest() throws Exception {
        openStore("下载", 1, true);
        Activity recite = openRecite();
        recite.findViewById(R.id.recite_layout).performClick();
        Activity exercise = Robolectric.buildActivity(RecitationWordExerciseActivity.class, shadowOf(recite).getNextStartedActivity()).setup().get();
        // The first word is known (认识, explained on its first use): the next, unknown, card shows no
        // known mark; a finger's swipe to the right goes back to the known card, which shows it.
        TextView index = exercise.findViewById(R.id.index_text);
        View mark = exercise.findViewById(R.id.recite_hint_icon);
        waitFor(() -> index.getText().toString().isEmpty() ? null : true);
        Screens.tap(waitForText(exercise, "认识"));
        Screens.tap(Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我知道了"));
        assertNotNull(waitFor(() -> "2".contentEquals(index.getText()) ? true : null));
        assertFalse(mark.isShown());
        View cards = exercise.findViewById(R.id.scroll_layout);
        int[] at = new int[2];
        cards.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        float y = at[1] + cards.getHeight() / 2f;
        View window = exercise.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + cards.getWidth() * 0.1f, y, 0));
        for (int i = 1; i <= 5; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, at[0] + cards.getWidth() * (0.1f + i * 0.15f), y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, at[0] + cards.getWidth() * 0.85f, y, 0));
        assertNotNull(waitFor(() -> "1".contentEquals(index.getText()) && mark.isShown() ? true : null));
        assertTrue(mark.getWidth() > 0 && mark.getHeight() > 0);
        Intent[] next = new Intent[1];
        // Each word is passed with 下一个 until the last opens the result.
        assertNotNull(waitFor(() -> {
            if (next[0] == null) {
                next[0] = Screens.tap(Screens.find(exercise.findViewById(R.id.btn_next), "下一个"));
            }
            return next[0];
        }));
        Activity result = Robolectric.buildActivity(RecitationResultActivity.class, next[0]).setup().get();
        View again = waitForText(result, "再背一轮");
        assertNotNull(again);
        assertEquals(RecitationWordExerciseActivity.class.getName(), Screens.tap(again).getComponent().getClassName());
        assertTrue(result.isFinishing());
    }

    @Test
    public void aCardLeftMidAnimationMovesOnWhenTheReciteComesBack() throws Exception {
        openStore("下载", 1, true);
        Activity recite = openRecite();
        recite.findViewById(R.id.recite_layout).performClick();
        ActivityController<RecitationWordExerciseActivity> controller =
                Robolectric.buildActivity(RecitationWordExerciseActivity.class, shadowOf(recite).getNextStartedActivity()).setup();
        Activity exercise = controller.get();
        TextView index = exercise.findViewById(R.id.index_text);
        View nextWord = Screens.find(exercise.findViewById(R.id.btn_next), "下一个");
        assertEquals("1", waitFor(() -> index.getText().toString().isEmpty() ? null : index.getText().toString()));
        // 下一个 starts the card's exit; the user switches away before it ends and comes back after it.
        click(nextWord);
        controller.pause().stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        controller.restart().resume();
        assertNotNull("the passed card is gone on return", waitFor(() -> "2".contentEquals(index.getText()) ? true : null));
        // and 下一个 (tapped again while the passed word's save still holds it) moves on again.
        assertNotNull("下一个 moves on again", waitFor(() -> {
            if (!"3".contentEquals(index.getText())) {
                Screens.tap(nextWord);
            }
            return "3".contentEquals(index.getText()) ? true : null;
        }));
    }

    /**
     * Robolectric's ViewAnimator keeps the shown child in its shadow, which ViewSwitcher.getNextView
     * (reading the view's own field, never moved here) doesn't see: it reads the shadow's, as a
     * device's switcher reads its own.
     */
    @Implements(ViewSwitcher.class)
    public static class ShadowViewSwitcher extends ShadowViewAnimator {
        @RealObject
        private ViewSwitcher switcher;

        @Implementation
        protected View getNextView() {
            return switcher.getChildAt(getDisplayedChild() == 0 ? 1 : 0);
        }
    }

    @Test
    @Config(shadows = ShadowViewSwitcher.class)
    public void aWordTestIsAnsweredByFinger() throws Exception {
        PlanReciteWordActivity plan = openPlan();
        waitFor(() -> plan.reciteMainModel);
        Activity exercise = Robolectric.buildActivity(RecitationWordExerciseActivity.class, Screens.tap(waitForText(plan, "去背诵"))).setup().get();
        assertTrue(plan.isFinishing());
        // The first two words are known (认识, explained on its first use), the others passed with 下一个
        // (tapped again while the last word's save still holds it); each shows the next word, the
        // last opens the result.
        TextView index = exercise.findViewById(R.id.index_text);
        View nextWord = Screens.find(exercise.findViewById(R.id.btn_next), "下一个");
        Intent[] next = new Intent[1];
        for (int word = 1; next[0] == null && word <= WORDS.length; word++) {
            assertEquals(String.valueOf(word), waitFor(() -> index.getText().toString().isEmpty() ? null : index.getText().toString()));
            String following = String.valueOf(word + 1);
            if (word <= 2) {
                Screens.tap(waitForText(exercise, "认识"));
                if (word == 1) {
                    Screens.tap(Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我知道了"));
                }
                waitFor(() -> following.contentEquals(index.getText()) ? true : null);
            } else {
                waitFor(() -> next[0] != null || following.contentEquals(index.getText()) || (next[0] = Screens.tap(nextWord)) != null ? true : null);
            }
        }
        Activity result = Robolectric.buildActivity(RecitationResultActivity.class, next[0]).setup().get();
        TextView startTest = result.findViewById(R.id.go_next_paege_btn);
        assertEquals("开始测试", startTest.getText().toString());
        assertNotNull(waitFor(() -> result.findViewById(R.id.action_layout).getVisibility() == View.GONE ? true : null));
        WordTestActivity test = Robolectric.buildActivity(WordTestActivity.class, Screens.tap(startTest)).setup().get();
        View complete = test.findViewById(R.id.word_test_complete);
        assertNotNull(waitFor(() -> test.wordList));
        boolean wrong = false;
        boolean typedEmpty = false;
        boolean typedRight = false;
        // Each choice is answered wrong then right (the word comes again) until a typing question has
        // met an empty answer, another the word typed by the keys, and a choice a wrong one; then every
        // answer is right.
        for (int i = 0; i < 80 && complete.getVisibility() != View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            WordTestActivity.QuestionViewHolder q = (WordTestActivity.QuestionViewHolder) test.questionSwitcher.getCurrentView().getTag();
            if (q.optionsLayout.getVisibility() == View.VISIBLE) {
                String word = q.spellView.getText().toString().replace("n. ", "");
                // A word's choice shows the word and its 英/美 rows, a meaning's choice the meaning alone.
                assertTrue(q.spellView.isShown());
                if (word.contentEquals(q.spellView.getText())) {
                    assertTrue(q.phoneticEnText.isShown() && q.phoneticUsText.isShown());
                    assertEquals("英[" + word + "-uk] 美[" + word + "-us]", q.phoneticEnText.getText() + " " + q.phoneticUsText.getText());
                } else {
                    assertFalse(q.headerLayout.isShown());
                }
                TextView yes = null;
                boolean miss = !(wrong && typedRight);
                for (TextView option : q.optionViews) {
                    if (option.getText().toString().endsWith(word)) {
                        yes = option;
                    } else if (miss) {
                        Screens.tap(option);
                        assertEquals(View.GONE, q.resultIcon.getVisibility());
                        wrong = true;
                    }
                }
                Screens.tap(yes);
            } else {
                String word = q.meaningView.getText().toString().replace("n. ", "");
                // Only the meaning and the typing field show: no word nor 英/美 rows, its own or another's.
                assertTrue(q.meaningView.isShown() && q.inputEdit.isShown());
                assertFalse(q.spellView.isShown() || q.headerLayout.isShown());
                if (!typedEmpty) {
                    Screens.tap(q.checkButton);
                    assertEquals("an empty answer isn't right", View.GONE, q.resultIcon.getVisibility());
                    typedEmpty = true;
                }
                if ("检查".contentEquals(q.checkButton.getText())) {
                    Screens.tap(q.inputEdit);
                    for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(word.toCharArray())) {
                        test.dispatchKeyEvent(key);
                    }
                    assertEquals(word, q.inputEdit.getText().toString());
                    Screens.tap(q.checkButton);
                    assertEquals(View.VISIBLE, q.resultIcon.getVisibility());
                    typedRight = true;
                } else {
                    assertEquals("正确答案：" + word, q.answerView.getText().toString());
                }
                Screens.tap(Screens.find(q.inputLayout, "下一个"));
            }
        }
        assertTrue(wrong && typedEmpty && typedRight);
        TextView summary = test.findViewById(R.id.word_test_complete_summary);
        assertEquals("本次测试共" + test.wordList.size() + "个单词", summary.getText().toString());
        assertTrue(test.wordList.size() >= 2);
        Screens.tap(Screens.find(complete, "关闭"));
        assertTrue(test.isFinishing());
    }
}
