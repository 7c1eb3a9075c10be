/*
 * Runs the word-recitation home screen: it shows progress counts for the selected word book and
 * routes taps to recitation, plan, test, statistics, record and book-selection screens. On
 * creation it fills every count with zero placeholders, then, when the user is logged in, loads
 * real data on a background task that first syncs changed book words into each user database and
 * then counts the user's current words. The task's model is stored in reciteModel, which the click
 * handlers read to decide between opening an exercise, showing a toast or offering to switch
 * books. Returning from login, book selection or any exercise (request codes 9, 10 and 11)
 * triggers reloadData so the counts are refreshed.
 */
package com.baidu.homework.activity.word.recite;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.db.model.UserReciteWordsModel;
import com.baidu.android.db.model.WordsBookModel;
import com.baidu.android.db.table.UserReciteWordsTable;
import com.baidu.android.db.table.WordsBookTable;
import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.word.wordbook.WordBookListActivity;
import com.baidu.homework.activity.word.wordbook.WordBookManager;
import com.baidu.homework.activity.word.wordbook.WordRecordActivity;
import com.baidu.homework.common.model.WordReciteMainModel;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Dictionarywordalarm;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.PreferenceHelper;
import app.dialog2.BottomSheetBuilder;
import app.dialog2.DialogFactory;
import app.display2.DisplayUtils;
import app.stat2.StatisticsLogger;
import stats.LoginManager;
import ui.ToastUtil;

import java.io.File;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * 背单词主页
 */
public class WordReciteMainActivity extends CompatTitleActivity implements View.OnClickListener {
    /**
     * Last model delivered by LoadReciteDataTask; stays null until a load returns a non-empty word
     * list, so click handlers treat null as "no words selected".
     */
    private WordReciteMainModel reciteModel = null;
    private CircleArcView arcView;
    private TextView solidifyCountText, reciteCountText, hintText, bookTitleText, selectBookButton;
    private ImageView hintIcon;
    private ImageView planIcon, testIcon, statisticsIcon;
    private TextView planTitleText, testTitleText, statisticsTitleText;
    private TextView planStatusText, testCountText, statisticsCountText;
    private ListStateSwitcher stateView;
    private TextView rightTextView;
    private LoadReciteDataTask reciteTask;
    /**
     * Elapsed-realtime stamp taken in initTitle and subtracted in onDestroy to log how long the
     * screen stayed open.
     */
    private long startTime;
    /**
     * Only created on the first plan tap without a saved mode; onDestroy uses it being non-null to
     * decide whether the popup must be released.
     */
    private WordReciteModeDialogView modeDialogView;
    /**
     * Shared by the plan-mode bottom sheet: it builds the sheet, dismisses it from the mode
     * listener and is released in onDestroy.
     */
    final DialogFactory popupManager = new DialogFactory();

    public static Intent createIntent(Context context) {
        return new Intent(context, WordReciteMainActivity.class);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131494601);
        initTitle();
        initView();
        initData();
    }

    private void initTitle() {
        getTitleBar().setBackgroundColor(getResources().getColor(2131101460));
        rightTextView = getTitleBar().setRightTextView();
        rightTextView.setText(getString(2131822575));
        setTitleLineVisible(false);
        startTime = SystemClock.elapsedRealtime();
        // Makes dialogs shown through this activity's dialog helper non-cancelable, which includes
        // the switch-book dialog.
        getDialogUtil().cancelable = false;
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightButtonClicked(v);
            }
        });
    }

    /** The title bar's right button (the record entry), as MainClickListener hands it on. */
    public static void dispatchRightButtonClick(WordReciteMainActivity activity, View v) {
        activity.onRightButtonClicked(v);
    }

    /**
     * Logged in with a book opens the record screen for the stored book id and version under
     * request 11; not logged in starts login under 9; logged in without a book opens the book list
     * under 10, first toasting if a guest book exists.
     */
    private void onRightButtonClicked(View v) {
        StatisticsLogger.logEvent("WORD_RECITE_RECORD_CLICK");
        if (LoginManager.getInstance().isLogin() && WordReciteUtils.isLoggedInWithBook()) {
            startActivityForResult(WordRecordActivity.createIntent(this,
                    PreferenceHelper.getString(WordsRecitePreference.SELECT_BOOK_ID),
                    PreferenceHelper.getInt(WordsRecitePreference.SELECT_BOOK_VERSION)), 11);
        } else {
            if (!LoginManager.getInstance().isLogin()) {
                LoginManager.getInstance().login(WordReciteMainActivity.this, 9);
            } else {
                if (!WordReciteUtils.isLoggedInWithBook()) {
                    if (WordReciteUtils.isGuestWithBook()) {
                        ToastUtil.showToast(getString(2131822584));
                    }
                    startActivityForResult(WordBookListActivity.createIntent(
                                    WordReciteMainActivity.this),
                            10);
                }
            }
        }
    }

    /**
     * Each of the plan, test and statistics rows reuses one item layout, so their icon, title and
     * count views are looked up inside their own row rather than from the activity root.
     */
    private void initView() {
        LinearLayout mainContainer = findViewById(R.id.load_container);
        FrameLayout statusContainer = findViewById(R.id.status_container);
        arcView = findViewById(R.id.arc_view);
        LinearLayout reciteLayout = findViewById(R.id.recite_layout);
        solidifyCountText = findViewById(R.id.solidify_count_text);
        reciteCountText = findViewById(R.id.recite_count_text);
        LinearLayout selectBookLayout = findViewById(R.id.select_book_layout);
        hintText = findViewById(R.id.hint_text);
        hintIcon = findViewById(R.id.icon_goto_book_menu);
        bookTitleText = findViewById(R.id.book_title_text);
        selectBookButton = findViewById(R.id.select_book_button);

        LinearLayout planLayout = findViewById(R.id.plan_layout);
        planIcon = planLayout.findViewById(R.id.menu_icon);
        planTitleText = planLayout.findViewById(R.id.menu_title);
        planStatusText = planLayout.findViewById(R.id.menu_count_text);

        LinearLayout testLayout = findViewById(R.id.test_layout);
        testIcon = testLayout.findViewById(R.id.menu_icon);
        testTitleText = testLayout.findViewById(R.id.menu_title);
        testCountText = testLayout.findViewById(R.id.menu_count_text);

        LinearLayout statisticsLayout = findViewById(R.id.statistics_layout);
        statisticsIcon = statisticsLayout.findViewById(R.id.menu_icon);
        statisticsTitleText = statisticsLayout.findViewById(R.id.menu_title);
        statisticsCountText = statisticsLayout.findViewById(R.id.menu_count_text);

        reciteLayout.setOnClickListener(this);
        selectBookLayout.setOnClickListener(this);
        selectBookButton.setOnClickListener(this);
        planLayout.setOnClickListener(this);
        testLayout.setOnClickListener(this);
        statisticsLayout.setOnClickListener(this);

        // Switches the main container between loading and content; reloadData shows the loading
        // state and onPostExecute restores the content.
        stateView = new ListStateSwitcher(this, mainContainer, null);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusContainer.getLayoutParams();
        // Pushes the status area down by a tenth of the screen height, e.g. a 2000-pixel-tall
        // screen gives a 200-pixel top margin.
        layoutParams.topMargin = (int) (DisplayUtils.getScreenMetrics().heightPixels * 0.1);
        statusContainer.requestLayout();
    }

    /**
     * Puts the screen in its empty state first (hint visible, book title hidden, every count zero)
     * so nothing stale shows before the background load finishes or when the user is logged out.
     */
    private void initData() {
        hintText.setVisibility(View.VISIBLE);
        hintIcon.setVisibility(View.VISIBLE);
        bookTitleText.setVisibility(View.GONE);
        selectBookButton.setVisibility(View.GONE);

        solidifyCountText.setText(getString(2131822577, "0", "0"));
        reciteCountText.setText(getString(2131822576, "0", "0"));

        planIcon.setBackgroundResource(2131234757);
        planTitleText.setText(getString(2131822574));
        planStatusText.setText(getString(2131822573));

        testIcon.setBackgroundResource(2131234770);
        testTitleText.setText(getString(2131822568));
        testCountText.setText(getString(2131822567, "0"));

        statisticsIcon.setBackgroundResource(2131234769);
        statisticsTitleText.setText(getString(2131822579));
        statisticsCountText.setText(getString(2131822578, "0"));

        arcView.updateProgress(0, 0, 0);
        if (LoginManager.getInstance().isLogin()) {
            // Sent only for logged-in users; the response and error listeners are separate helper
            // classes.
            NetRequest.request(this, Dictionarywordalarm.Input.buildInput(2),
                    new AlarmSaveResponseListener(), new EmptyErrorListener());
        }
        // Must come after the placeholders are set, because a successful load overwrites them in
        // updateReciteDataView.
        reloadData();
        // 加载单词本
        if (LoginManager.getInstance().isLogin()) {
            WordBookManager.instance.init(
                    new WordBookLoadListener(this));
        }
    }

    /**
     * 切换单词本等操作回来之后，要重新加载背单词数据
     */
    private void reloadData() {
        // Logged-out users keep the zero placeholders; logged-in users without a book get only the
        // today count updated and no background load.
        if (LoginManager.getInstance().isLogin()) {
            statisticsCountText.setText(getString(
                    2131822578,
                    String.valueOf(WordReciteUtils.getTodayReciteCount())));
            if (WordReciteUtils.isLoggedInWithBook()) {
                // Cancelling the previous task before starting a new one keeps an older, slower
                // load from overwriting the newer result.
                if (reciteTask != null) {
                    reciteTask.cancel(true);
                }
                stateView.showView(ListStateSwitcher.StateViewType.LOADING_VIEW);
                reciteTask = new LoadReciteDataTask();
                reciteTask.execute();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every tile except none requires login, so an anonymous tap always goes to login under
        // request 9 and returns early.
        if (!LoginManager.getInstance().isLogin()) {
            LoginManager.getInstance().login(WordReciteMainActivity.this,
                    9);
            return;
        }
        switch (v.getId()) {
            case R.id.recite_layout:
                StatisticsLogger.logEvent("WORD_RECITE_START_RECITE_CLICK");
                if (WordReciteUtils.isLoggedInWithBook()) {
                    // A null model or an empty word list means nothing has loaded for this book
                    // yet, so the user only gets a toast.
                    if (hasSelectedWords(reciteModel)) {
                        // When every word of the book is solidified (e.g. 500 of 500), recitation
                        // is replaced by the dialog offering to switch books.
                        if (reciteModel != null && reciteModel.mSolidifyWordCount == reciteModel.mSelectBookWordCount) {
                            showSwitchBookDialog();
                            break;
                        }
                        Intent intent = RecitationWordExerciseActivity.createIntent(WordReciteMainActivity.this);
                        startActivityForResult(intent, 11);
                    } else {
                        ToastUtil.showToast(getString(2131822569));
                    }
                } else {
                    // Without a usable book, a guest who already has one is told so by toast
                    // before the book list opens under request 10.
                    if (WordReciteUtils.isGuestWithBook()) {
                        ToastUtil.showToast(getString(2131822584));
                    }
                    startActivityForResult(WordBookListActivity.createIntent(
                                    WordReciteMainActivity.this),
                            10);
                }
                break;
            case R.id.select_book_layout:
            case R.id.select_book_button:
                StatisticsLogger.logEvent("WORD_RECITE_SELECT_WORD_BOOK_CLICK");
                startActivityForResult(WordBookListActivity.createIntent(
                                WordReciteMainActivity.this),
                        10);
                break;
            case R.id.plan_layout:
                StatisticsLogger.logEvent("WORD_RECITE_PLAN_RECITE_CLICK");
                if (WordReciteUtils.isLoggedInWithBook()) {
                    if (hasSelectedWords(reciteModel)) {
                        if (reciteModel != null && reciteModel.mSolidifyWordCount == reciteModel.mSelectBookWordCount) {
                            showSwitchBookDialog();
                            break;
                        }
                        // First plan tap: a bottom sheet asks for a mode, and only after a mode is
                        // picked is it saved and the plan screen opened; later taps skip the
                        // sheet.
                        if (!WordReciteUtils.hasActiveMode()) {
                            // 模式选择还未初始化过
                            modeDialogView = new WordReciteModeDialogView(this);
                            modeDialogView.setOnModeListener(new WordReciteModeDialogView.ModeSelectListener() {
                                @Override
                                public void onModeSelected(int mode) {
                                    StatisticsLogger.logEvent("WORD_RECITE_PLAN_LEVEL_CLICK",
                                            "level", String.valueOf(mode));
                                    // 保存计划模式
                                    WordReciteUtils.saveReciteMode(mode);
                                    Intent i = PlanReciteWordActivity.createIntent(WordReciteMainActivity.this);
                                    startActivityForResult(i, 11);
                                }

                                @Override
                                public void dismiss() {
                                    popupManager.dismissDialog();
                                }
                            });
                            BottomSheetBuilder builder = popupManager.createBottomSheet(this);
                            builder.contentView = modeDialogView;
                            builder.setMargins(0, 0, 0);
                            builder.style = 0;
                            builder.build();
                        } else {
                            // With a saved mode, a finished daily plan blocks the exercise and
                            // shows a toast instead.
                            if (reciteModel != null && reciteModel.isFinishTodayPlanReciteWord) {
                                ToastUtil.showToast(getString(2131822571));
                                break;
                            }
                            Intent intent = RecitationWordExerciseActivity.createModeIntent(WordReciteMainActivity.this);
                            startActivityForResult(intent, 11);
                        }
                    } else {
                        ToastUtil.showToast(getString(2131822569));
                    }
                } else {
                    if (WordReciteUtils.isGuestWithBook()) {
                        ToastUtil.showToast(getString(2131822584));
                    }
                    startActivityForResult(WordBookListActivity.createIntent(
                                    WordReciteMainActivity.this),
                            10);
                }
                break;
            case R.id.test_layout:
                StatisticsLogger.logEvent("WORD_RECITE_TEST_CLICK");
                if (WordReciteUtils.isLoggedInWithBook()) {
                    if (hasSelectedWords(reciteModel)) {
                        // The test needs at least one word awaiting solidify practice; a count of
                        // zero only shows a toast.
                        if (reciteModel != null && reciteModel.mNeedSolidifyExerciseWordCount == 0) {
                            ToastUtil.showToast(getString(2131822570));
                            break;
                        }
                        Intent intent = WordTestActivity.createIntent(WordReciteMainActivity.this);
                        startActivityForResult(intent, 11);
                    } else {
                        ToastUtil.showToast(getString(2131822569));
                    }
                } else {
                    if (WordReciteUtils.isGuestWithBook()) {
                        ToastUtil.showToast(getString(2131822584));
                    }
                    startActivityForResult(WordBookListActivity.createIntent(
                                    WordReciteMainActivity.this),
                            10);
                }
                break;
            case R.id.statistics_layout:
                StatisticsLogger.logEvent("WORD_RECITE_STATISTICS_CLICK");
                // Statistics open with plain startActivity, so returning from them does not go
                // through onActivityResult and does not reload.
                Intent intent = StudyStatisticsActivity.createIntent(
                        WordReciteMainActivity.this);
                startActivity(intent);
                break;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Logs the stay time in milliseconds from elapsedRealtime, which keeps counting during
        // sleep and is not affected by wall-clock changes.
        StatisticsLogger.logEvent("WORD_RECITE_STAY_TIME",
                "stayTime", String.valueOf(SystemClock.elapsedRealtime() - startTime));
        // Cancels any running load so its onPostExecute does not touch views of a destroyed
        // activity.
        if (reciteTask != null) {
            reciteTask.cancel(true);
            reciteTask = null;
        }
        if (modeDialogView != null) {
            popupManager.release();
            modeDialogView = null;
        }
    }

    // 检查是否有已选单词
    private boolean hasSelectedWords(WordReciteMainModel model) {
        // True only when a model was loaded and it carries at least one word of the current book.
        return model != null && !model.mSelectWordList.isEmpty();
    }

    /**
     * Runs off the main thread: optionally syncs the selected book into user databases, then reads
     * the current user's words from ReciteDatabaseManager and builds the counts shown on screen.
     */
    private final class LoadReciteDataTask extends AsyncTask<Void, Void, WordReciteMainModel> {
        @Override
        protected WordReciteMainModel doInBackground(Void... params) {
            // 检查当前词本是否需要更新
            String bookId = PreferenceHelper.getString(WordsRecitePreference.SELECT_BOOK_ID);
            int bookVersion = PreferenceHelper.getInt(WordsRecitePreference.SELECT_BOOK_VERSION);
            // The key must match the format of entries in NEED_UPDATE_WORD_BOOKS. For example,
            // id "abc" and version 3 give "abc_3".
            String key = bookId + "_" + bookVersion;
            // The set lists book id and version keys whose words changed; the current book is
            // synced only when its key is present.
            Set<String> updateBooks = PreferenceHelper.getStringSet(WordsRecitePreference.NEED_UPDATE_WORD_BOOKS);
            if (updateBooks != null) {
                if (updateBooks.contains(key)) {
                    // 同步词本单词到用户库
                    int result = updateUserBookWords(ReciteDatabaseManager.getInstance(), bookId, bookVersion);
                    // The key is removed and saved only on full success, so any failure leaves it
                    // in place and the sync is retried on the next load.
                    if (result == 1) {
                        updateBooks.remove(key);
                        PreferenceHelper.setStringSet(WordsRecitePreference.NEED_UPDATE_WORD_BOOKS, updateBooks);
                    }
                }
            }

            WordReciteMainModel model = new WordReciteMainModel();
            // Loaded for the uid of the logged-in user; an empty or null result leaves the counts
            // at the model's starting values.
            List<UserReciteWordsModel> list = ReciteDatabaseManager.getInstance().loadCurrentWords(
                    LoginManager.getInstance().getUid());
            if (list != null && !list.isEmpty()) {
                model.mSelectWordList.addAll(list);
                // 当前选择词本的总的单词数
                model.mSelectBookWordCount = list.size();
                // 已经固化的单词数
                model.mSolidifyWordCount = WordReciteUtils.countByMode(
                        1, list);
                // 已经背过的单词数
                model.mReciteWordCount = WordReciteUtils.countByMode(
                        2, list);
            }
            // 今日学习的单词数
            model.mTodayStudyWordCount = WordReciteUtils.getTodayReciteCount();
            // 需要固化练习的单词数
            model.mNeedSolidifyExerciseWordCount = WordReciteUtils.countByMode
                    (3, list);

            if (WordReciteUtils.hasActiveMode()) {
                // Computed only when a plan mode exists; otherwise the flag keeps whatever value
                // the new model starts with.
                model.isFinishTodayPlanReciteWord = WordReciteUtils.isTodayFinished(list);
            }
            return model;
        }

        /**
         * 把词本单词同步到每个用户库，成功返回1
         */
        private int updateUserBookWords(ReciteDatabaseManager manager, String bookId, int bookVersion) {
            // Returns -1 when the book id is empty or its dictionary file is missing, 1 when every
            // matching user file synced, and otherwise the first non-1 code from syncUserWords,
            // stopping at that file.
            File bookFile = manager.getDictionaryFile(bookVersion, bookId);
            if (TextUtils.isEmpty(bookId) || !bookFile.exists()) {
                return -1;
            }
            // User databases live under the words directory in a users folder; if that folder is
            // missing there is nothing to update and the result is success.
            File usersDir = new File(DirectoryManager.getDirectory(DirectoryManager.DirType.WORDS), "users");
            if (usersDir.exists()) {
                // The filter picks user database files by book id; a null listing, as for an I/O
                // error, is treated like no files.
                File[] userFiles = usersDir.listFiles(new DbFileFilter(bookId));
                if (userFiles != null) {
                    for (File userFile : userFiles) {
                        int result = syncUserWords(manager, bookFile, userFile);
                        if (result != 1) {
                            return result;
                        }
                    }
                }
            }
            return 1;
        }

        /**
         * 用户库补上词本新增的单词，删掉词本已没有的单词
         */
        private int syncUserWords(ReciteDatabaseManager manager, File bookFile, File userFile) {
            // Holding the manager's monitor keeps other code that synchronizes on the same manager
            // from running while the static table classes point at these two databases.
            synchronized (manager) {
                System.currentTimeMillis();
                SQLiteDatabase bookDb = null;
                SQLiteDatabase userDb = null;
                // Returns -4 when either database fails to open, -1 when either word query returns
                // null, -5 when inserting or deleting fails, and 1 when the user database matches
                // the book's spellings.
                try {
                    bookDb = SQLiteDatabase.openDatabase(bookFile.getAbsolutePath(), null, 0);
                } catch (SQLiteException e) {
                    e.printStackTrace();
                    manager.closeDatabase(bookDb);
                    return -4;
                }
                try {
                    userDb = manager.openUserDatabase(userFile.getAbsolutePath());
                } catch (SQLiteException e) {
                    e.printStackTrace();
                    manager.closeDatabase(bookDb);
                    manager.closeDatabase(userDb);
                    return -4;
                }
                // The table classes hold their database statically, so both must be set right
                // before the queries and inserts below, which run against whatever was set last.
                WordsBookTable.setDataBase(bookDb);
                UserReciteWordsTable.setDataBase(userDb);
                // Only the spell column is read from both sides, since the comparison below is
                // done by spelling alone.
                List<WordsBookModel> bookWords = WordsBookTable.query(false,
                        new String[]{"spell"}, null, null, null, null, null, null);
                List<UserReciteWordsModel> userWords = UserReciteWordsTable.query(false,
                        new String[]{"spell"}, null, null, null, null, null, null);
                if (bookWords == null || userWords == null) {
                    manager.closeDatabase(userDb);
                    manager.closeDatabase(bookDb);
                    return -1;
                }
                // Book words are wrapped as user-word models so both sets hold the same type and
                // can be compared by UserReciteWordsModel's own equality.
                HashSet<UserReciteWordsModel> bookWordSet = new HashSet<>();
                int size = bookWords.size();
                for (int i = 0; i < size; i++) {
                    UserReciteWordsModel word = new UserReciteWordsModel();
                    word.spell = bookWords.get(i).spell;
                    bookWordSet.add(word);
                }
                // Two set differences give the changes: book {a,b,c} and user {b,c,d} yield addSet
                // {a} (book minus user) and removeSet {d} (user minus book).
                HashSet<UserReciteWordsModel> addSet = new HashSet<>(bookWordSet);
                HashSet<UserReciteWordsModel> removeSet = new HashSet<>(userWords);
                LinkedList<UserReciteWordsModel> addList = new LinkedList<>();
                // addSet is reduced against the full user set before removeSet is itself reduced
                // against the book set, so each difference uses the unmodified other side.
                addSet.removeAll(removeSet);
                addList.addAll(addSet);
                removeSet.removeAll(bookWordSet);
                // The insert is skipped when nothing is new; a failed insert returns -5 before any
                // deletion happens.
                if (!addList.isEmpty() && !UserReciteWordsTable.insert(addList)) {
                    manager.closeDatabase(userDb);
                    manager.closeDatabase(bookDb);
                    return -5;
                }
                boolean success = true;
                // Every stale word is attempted even after a failure, and any single failed delete
                // makes the overall result -5.
                for (UserReciteWordsModel word : removeSet) {
                    success &= UserReciteWordsTable.deleteByPrimaryKey(word);
                }
                if (success) {
                    manager.closeDatabase(userDb);
                    manager.closeDatabase(bookDb);
                    return 1;
                }
                manager.closeDatabase(userDb);
                manager.closeDatabase(bookDb);
                return -5;
            }
        }

        @Override
        protected void onPostExecute(WordReciteMainModel model) {
            super.onPostExecute(model);
            stateView.showView(ListStateSwitcher.StateViewType.MAIN_VIEW);
            if (model == null ||
                    model.mSelectWordList.isEmpty() || isCancelled()) {
                return;
            }
            reciteModel = model;
            updateReciteDataView();
        }

        /**
         * Reads reciteModel, which onPostExecute has just set, and fills the arc, counts, book
         * title and plan, test and statistics rows from it.
         */
        private void updateReciteDataView() {
            if (reciteModel == null) {
                return;
            }
            // The arc receives solidified, recited and total counts, e.g. 120, 300 and 500 for a
            // 500-word book.
            arcView.updateProgress(reciteModel.mSolidifyWordCount,
                    reciteModel.mReciteWordCount, reciteModel.mSelectBookWordCount);
            solidifyCountText.setText(getString(2131822577,
                    String.valueOf(reciteModel.mSolidifyWordCount),
                    String.valueOf(reciteModel.mSelectBookWordCount)));
            reciteCountText.setText(getString(2131822576,
                    String.valueOf(reciteModel.mReciteWordCount),
                    String.valueOf(reciteModel.mSelectBookWordCount)));
            //显示当前背单词本
            hintText.setVisibility(View.GONE);
            hintIcon.setVisibility(View.GONE);
            bookTitleText.setVisibility(View.VISIBLE);
            selectBookButton.setVisibility(View.VISIBLE);
            bookTitleText.setText(getString(2131822566,
                    PreferenceHelper.getString(WordsRecitePreference.SELECT_BOOK_TITLE)));
            // With a plan mode the row shows finished or unfinished text and logs a completion
            // event each time a finished plan is displayed; without a mode it shows the finished
            // text only when every word is solidified.
            if (WordReciteUtils.hasActiveMode()) {
                if (reciteModel.isFinishTodayPlanReciteWord) {
                    StatisticsLogger.logEvent("WORD_RECITE_PLAN_RECITE_COMPLETE");
                }
                planStatusText.setText(reciteModel.isFinishTodayPlanReciteWord ?
                        getString(2131822571) :
                        getString(2131822572));
            } else {
                if (reciteModel != null && (reciteModel.mSolidifyWordCount == reciteModel.mSelectBookWordCount)) {
                    planStatusText.setText(getString(2131822571));
                } else {
                    planStatusText.setText(getString(2131822573));
                }
            }
            testCountText.setText(getString(2131822567,
                    String.valueOf(reciteModel.mNeedSolidifyExerciseWordCount)));
            statisticsCountText.setText(getString(2131822578,
                    String.valueOf(reciteModel.mTodayStudyWordCount)));
        }
    }

    /**
     * The left button only closes the dialog; the right button opens the book list under request
     * 10, so a new choice comes back through onActivityResult and reloads.
     */
    private void showSwitchBookDialog() {
        getDialogUtil().showDialog(WordReciteMainActivity.this,
                getString(2131822583),
                getString(2131822580),
                getString(2131822582), new ToastUtil.DialogButtonListener() {
                    @Override
                    public void OnLeftButtonClick() {

                    }

                    @Override
                    public void OnRightButtonClick() {
                        startActivityForResult(WordBookListActivity.createIntent(
                                        WordReciteMainActivity.this),
                                10);
                    }
                }, getString(2131822581));
    }

    @Override
    public final void finish() {
        // When the index screen is not active it is started before this screen finishes, so
        // leaving here lands on the home screen.
        if (!IndexActivity.isActive) {
            startActivity(IndexActivity.createIntent(this));
        }
        super.finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Login (9), book list (10) and exercise or record screens (11) all come back here; the
        // reload runs only when the user is now logged in with a book, regardless of resultCode.
        if (requestCode == 10
                || requestCode == 9
                || requestCode == 11) {
            // 返回后更新首页数据
            if (LoginManager.getInstance().isLogin() && WordReciteUtils.isLoggedInWithBook()) {
                reloadData();
            }
        }
    }
}
