/*
 * Shows the signed-in user's word-recitation statistics: avatar and name, how many words were
 * recited and on how many days, a line chart of recent days, and a pie chart of learning, mastered
 * and unstarted words in the current list. onCreate binds the views and user info, then starts
 * LoadStatisticsTask. The task reads the user's recite databases and account records off the main
 * thread and packs the numbers into a WordStatisticsModel. onPostExecute copies that model into
 * the activity's fields and posts both charts. The chart web views report back through the page
 * listener, which closes the waiting dialog and, for the pie chart, switches between the content
 * and the empty text; onDestroy cancels any task still running.
 */
package com.baidu.homework.activity.word.recite;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.db.model.UserReciteWordsModel;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.web.chart.ChartView;
import com.baidu.homework.common.model.WordReciteAccountModel;
import com.baidu.homework.common.model.WordReciteDayModel;
import com.baidu.homework.common.model.WordStatisticsModel;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.ui.widget.NoDecorAvatarView;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.web.WebView;
import com.syronix.knowledge.R;
import stats.LoginManager;
import ui.ToastUtil;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class StudyStatisticsActivity extends CompatTitleActivity implements HybridWebView.PageStatusListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public NoDecorAvatarView avatarView;
    public ChartView lineChart;
    public ChartView pieChart;
    public TextView wordCountText;
    public TextView dayCountText;
    /**
     * Holds the one running load. initLoadTask cancels an earlier task before replacing it, and
     * onDestroy cancels and clears it.
     */
    public LoadStatisticsTask loadTask;
    /**
     * Line chart labels and values, copied from the loaded model in onPostExecute just before the
     * line chart is posted.
     */
    public ArrayList<String> chartXValues;
    public ArrayList<Float> chartYValues;
    /**
     * Stays null until the first load finishes, which is why initPieChartCountData checks for null
     * before reading the pie counts.
     */
    public WordStatisticsModel statisticsModel;
    /**
     * Shown while statistics load. onDestroy can set it to null, so the page callbacks check it
     * before use.
     */
    public ToastUtil loadingDialog = new ToastUtil();
    /**
     * Filled from a string-array resource at the start of each load.
     */
    public String[] labelArray;
    /**
     * Starts empty and is replaced only by a non-empty loaded list. While it is empty,
     * initPieChartData shows the empty text instead of the pie chart.
     */
    public ArrayList<Float> masteryDegreeList = new ArrayList<>();
    public TextView emptyText;
    public LinearLayout contentLayout;
    public TextView userNameText;
    public TextView learningCountText;
    public TextView learningTodayCountText;
    public TextView masteredCountText;
    public TextView masteredTodayCountText;
    public TextView unstartedCountText;

    /**
     * If this activity already runs in the task, FLAG_ACTIVITY_CLEAR_TOP closes the activities
     * above it instead of stacking a second copy on top.
     */
    public static Intent createIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 14947,
                new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, StudyStatisticsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 14948,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(2131494602);
        setTitleText(getString(2131822609));
        // The views must be found first, because both user info binding and the load task write
        // into them.
        initView();
        initUserInfo();
        initLoadTask();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14949, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        avatarView = findViewById(R.id.avatar_imageView);
        wordCountText = findViewById(R.id.word_count);
        dayCountText = findViewById(R.id.day_count);
        lineChart = findViewById(R.id.word_recite_line_chart);
        pieChart = findViewById(R.id.word_recite_pie_chart);
        emptyText = findViewById(R.id.tv_empty);
        contentLayout = findViewById(R.id.study_statics_linear);
        userNameText = findViewById(R.id.user_name);
        learningCountText = findViewById(R.id.learning_count_text);
        learningTodayCountText = findViewById(R.id.learning_count_today_text);
        masteredCountText = findViewById(R.id.mastered_count_text);
        masteredTodayCountText = findViewById(R.id.mastered_count_today_text);
        unstartedCountText = findViewById(R.id.unstarted_count_text);

        // Both charts report page events here. The content layout is made visible only in
        // onPageFinished, and the dialog is closed by these callbacks or onDestroy.
        lineChart.setPageStatusListener(this);
        pieChart.setPageStatusListener(this);
    }

    private void initUserInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14950, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LoginManager loginManager = LoginManager.getInstance();
        User user = loginManager.getUser();
        // With no logged-in user, the avatar and name keep whatever the layout shows.
        if (user != null) {
            avatarView.bind(StringUtils.getImageUrl(user.avatar), user.sex);
            userNameText.setText(user.uname);
        }
    }

    private void initLoadTask() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14951, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        labelArray = getResources().getStringArray(2130903057);
        // Only one load runs at a time: any older task is cancelled, with interruption allowed,
        // before the new one starts.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        // The dialog stays up until a chart page finishes or fails, or until the activity is
        // destroyed.
        loadingDialog.showWaitingDialog(this, getString(2131822610), true);
        loadTask = new LoadStatisticsTask();
        loadTask.execute();
    }

    @Override
    public final void onPageStarted(WebView webView, String s, Bitmap bitmap) {
    }

    @Override
    public final void onPageFinished(WebView webView, String s) {
        if (PatchProxy.proxy(new Object[]{webView, s}, this, changeQuickRedirect, false, 14952,
                new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Whichever chart page finishes first closes the dialog. Only the pie chart finishing
        // reveals the content area, which initPieChartData may have hidden.
        if (loadingDialog != null) {
            loadingDialog.dismissWaitingDialog();
        }
        if (webView == pieChart) {
            pieChart.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onReceivedError(WebView webView, int i, String s, String s1) {
        if (PatchProxy.proxy(new Object[]{webView, new Integer(i), s, s1}, this, changeQuickRedirect, false, 14953,
                new Class[]{WebView.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.dismissWaitingDialog();
        }
        // A failed pie chart page hides the content and shows the empty text. A failed line chart
        // page only closes the dialog.
        if (webView == pieChart) {
            contentLayout.setVisibility(View.GONE);
            pieChart.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * As an inner class it keeps a reference to the activity and writes its views from
     * onPostExecute, which is why onDestroy cancels it. Without a patch, doInBackground always
     * returns a non-null model.
     */
    public final class LoadStatisticsTask extends AsyncTask<Void, Void, WordStatisticsModel> {
        public static ChangeQuickRedirect changeQuickRedirect;

        LoadStatisticsTask() {
        }

        @Override
        public final WordStatisticsModel doInBackground(Void[] params) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 14960,
                    new Class[]{Void[].class}, WordStatisticsModel.class);
            if (result.isSupported) {
                return (WordStatisticsModel) result.result;
            }
            WordStatisticsModel statisticsModel = new WordStatisticsModel();

            // All recited words of the user, collected from every user database file
            ReciteDatabaseManager databaseManager = ReciteDatabaseManager.getInstance();
            // Without a patch, history is read only for a positive uid. Otherwise history stays
            // null and the recited-word count is never assigned here.
            long uid = LoginManager.getInstance().getUid();
            PatchProxyResult historyResult = PatchProxy.proxy(new Object[]{new Long(uid)}, databaseManager,
                    ReciteDatabaseManager.changeQuickRedirect, false, 15107, new Class[]{long.class}, List.class);
            List<UserReciteWordsModel> history = null;
            if (historyResult.isSupported) {
                history = (List<UserReciteWordsModel>) historyResult.result;
            } else if (uid > 0L) {
                // Scans the "users" folder of the words directory for files that UserDbFileFilter
                // accepts, meaning names ending in "_<uid>.db". For uid 42, both "3_42.db" and
                // "7_42.db" match and their words are merged, so a word present in both appears
                // twice.
                File usersDir = new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.WORDS), "users");
                if (usersDir.exists()) {
                    File[] dbFiles = usersDir.listFiles(new UserDbFileFilter(uid));
                    // listFiles returns null when the folder can't be listed. A null result or no
                    // matching files leaves history null.
                    if (dbFiles != null && dbFiles.length > 0) {
                        List<UserReciteWordsModel> allWords = new ArrayList<>();
                        for (File dbFile : dbFiles) {
                            List<UserReciteWordsModel> words = databaseManager.readAllWords(dbFile);
                            if (words != null) {
                                allWords.addAll(words);
                            }
                        }
                        history = allWords;
                    }
                }
            }

            // The current word list drives the pie counts and ratios below, and it may be null or
            // empty.
            List<UserReciteWordsModel> select = ReciteDatabaseManager.getInstance().loadCurrentWords(LoginManager.getInstance().getUid());
            if (history != null && !history.isEmpty()) {
                statisticsModel.mAllWordList.addAll(history);
                // Number of words that have been recited at least once
                PatchProxyResult countResult = PatchProxy.proxy(new Object[]{history}, null,
                        WordReciteUtils.changeQuickRedirect, true, 14981, new Class[]{List.class}, int.class);
                int recitationWordCount = 0;
                if (countResult.isSupported) {
                    recitationWordCount = (Integer) countResult.result;
                } else {
                    // Counts every history entry with a positive mastery degree; degrees 0, 30 and
                    // 100 give a count of 2.
                    for (UserReciteWordsModel word : history) {
                        if (word.masteryDegree > 0) {
                            recitationWordCount++;
                        }
                    }
                }
                statisticsModel.mRecitationWordCount = recitationWordCount;
            }
            if (select != null && !select.isEmpty()) {
                statisticsModel.mSelectWordList.addAll(select);
            }

            // Number of days with a recorded recitation
            PatchProxyResult daysResult = PatchProxy.proxy(new Object[0], null, WordReciteUtils.changeQuickRedirect,
                    true, 14980, new Class[0], int.class);
            int recitationDays = 0;
            if (daysResult.isSupported) {
                recitationDays = (Integer) daysResult.result;
            } else {
                WordReciteAccountModel account = WordReciteUtils.getCurrentAccount();
                if (account != null && !account.mReciteRecordList.isEmpty()) {
                    ArrayList<WordReciteDayModel> recordList = account.mReciteRecordList;
                    int size = recordList.size();
                    for (int i = 0; i < size; i++) {
                        WordReciteDayModel day = recordList.get(i);
                        if (!TextUtils.isEmpty(day.time) && day.wordRecitationCount > 0) {
                            recitationDays++;
                        }
                    }
                }
            }
            statisticsModel.mRecitationDays = recitationDays;
            // The weekly records become the line chart's y values, which are paired with labels
            // for the recent days.
            ArrayList<WordReciteDayModel> dayModelList = WordReciteUtils.getWeeklyRecords();
            statisticsModel.mChartXPolylineValues = WordReciteUtils.getRecentDayLabels();
            statisticsModel.mChartYPolylineValues = WordReciteUtils.getRecentDayCounts(dayModelList);

            // Learning, mastered and unstarted counts, then today's learning and mastered counts
            PatchProxyResult pieResult = PatchProxy.proxy(new Object[]{select}, null,
                    WordReciteUtils.changeQuickRedirect, true, 15002, new Class[]{List.class}, ArrayList.class);
            // The order is fixed: learning, mastered, unstarted, learning today, mastered today.
            // initPieChartCountData reads these by index 0 to 4, and a null or empty word list
            // gives an empty result.
            ArrayList<Integer> pieGraphList;
            if (pieResult.isSupported) {
                pieGraphList = (ArrayList<Integer>) pieResult.result;
            } else {
                pieGraphList = new ArrayList<>();
                if (select != null && !select.isEmpty()) {
                    int learningCount = 0;
                    int masteredCount = 0;
                    int unstartedCount = 0;
                    int learningTodayCount = 0;
                    int masteredTodayCount = 0;
                    for (UserReciteWordsModel word : select) {
                        int masteryDegree = word.masteryDegree;
                        // Degrees 1 to 99 count as learning, exactly 100 as mastered, and anything
                        // else as unstarted. Only learning and mastered words are checked for a
                        // last recitation on the same day as now. For degrees 0, 45 and 100 with
                        // the 100 recited today, the list is 1, 1, 1, 0, 1.
                        if (masteryDegree > 0 && masteryDegree < 100) {
                            learningCount++;
                            if (WordReciteUtils.isSameDay(word.lastReciteTime, String.valueOf(System.currentTimeMillis()))) {
                                learningTodayCount++;
                            }
                        } else if (masteryDegree == 100) {
                            masteredCount++;
                            if (WordReciteUtils.isSameDay(word.lastReciteTime, String.valueOf(System.currentTimeMillis()))) {
                                masteredTodayCount++;
                            }
                        } else {
                            unstartedCount++;
                        }
                    }
                    pieGraphList.add(Integer.valueOf(learningCount));
                    pieGraphList.add(Integer.valueOf(masteredCount));
                    pieGraphList.add(Integer.valueOf(unstartedCount));
                    pieGraphList.add(Integer.valueOf(learningTodayCount));
                    pieGraphList.add(Integer.valueOf(masteredTodayCount));
                }
            }
            statisticsModel.mPieGraphList = pieGraphList;

            // Ratios of learning, mastered and the remaining words
            PatchProxyResult masteryResult = PatchProxy.proxy(new Object[]{select}, null,
                    WordReciteUtils.changeQuickRedirect, true, 14982, new Class[]{List.class}, ArrayList.class);
            // Uses the same three groups as the pie counts, turned into ratios of the total.
            // Without a patch the list always gets three entries, even for an empty word list.
            ArrayList<Float> masteryDegrees;
            if (masteryResult.isSupported) {
                masteryDegrees = (ArrayList<Float>) masteryResult.result;
            } else {
                masteryDegrees = new ArrayList<>();
                int learningCount = 0;
                int masteredCount = 0;
                int unstartedCount = 0;
                if (select != null && !select.isEmpty()) {
                    for (UserReciteWordsModel word : select) {
                        int masteryDegree = word.masteryDegree;
                        if (masteryDegree > 0 && masteryDegree < 100) {
                            learningCount++;
                        } else if (masteryDegree == 100) {
                            masteredCount++;
                        } else {
                            unstartedCount++;
                        }
                    }
                }
                int totalCount = learningCount + masteredCount + unstartedCount;
                float learningRatio = WordReciteUtils.calcRatio(learningCount, totalCount);
                float masteredRatio = WordReciteUtils.calcRatio(masteredCount, totalCount);
                masteryDegrees.add(Float.valueOf(learningRatio));
                masteryDegrees.add(Float.valueOf(masteredRatio));
                float ratioSum = learningRatio + masteredRatio;
                PatchProxyResult remainResult = PatchProxy.proxy(new Object[]{new Float(ratioSum)}, null,
                        WordReciteUtils.changeQuickRedirect, true, 14983, new Class[]{float.class}, Float.class);
                // The third entry is 1 minus the two ratios, rounded half up to three decimals. If
                // calcRatio returned 0.333 and 0.5, the sum of 0.833 leaves 0.167.
                masteryDegrees.add(remainResult.isSupported ? (Float) remainResult.result
                        : Float.valueOf(new BigDecimal(1.0F - ratioSum).setScale(3, BigDecimal.ROUND_HALF_UP).floatValue()));
            }
            statisticsModel.mSelectBookMasteryDegreeList = masteryDegrees;
            return statisticsModel;
        }

        @Override
        public final void onPostExecute(WordStatisticsModel wordStatisticsModel) {
            if (PatchProxy.proxy(new Object[]{wordStatisticsModel}, this, changeQuickRedirect, false, 14961,
                    new Class[]{WordStatisticsModel.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onPostExecute(wordStatisticsModel);
            // Leaves the screen untouched when the result is null or the task was cancelled, for
            // example by onDestroy.
            if (wordStatisticsModel == null || isCancelled()) {
                return;
            }
            // statisticsModel is assigned before initPieChartData runs, because
            // initPieChartCountData reads the pie counts from it.
            statisticsModel = wordStatisticsModel;
            wordCountText.setText(String.valueOf(statisticsModel.mRecitationWordCount));
            dayCountText.setText(String.valueOf(statisticsModel.mRecitationDays));
            chartXValues = statisticsModel.mChartXPolylineValues;
            chartYValues = statisticsModel.mChartYPolylineValues;
            initLineChart();
            // An empty ratio list keeps the previous one, so a reload never clears ratios already
            // held.
            if (!statisticsModel.mSelectBookMasteryDegreeList.isEmpty()) {
                masteryDegreeList = statisticsModel.mSelectBookMasteryDegreeList;
            }
            initPieChartData();
        }
    }

    private void initLineChart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14954, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // post queues the chart work on the main thread's message queue, so it runs after
        // onPostExecute returns.
        lineChart.post(new LineChartRunnable(this));
    }

    private void initPieChartData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14955, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The pie chart is shown only when this check passes and ratio data exist. Otherwise both
        // the content and the chart are hidden and the empty text is shown.
        boolean isVip = WordReciteUtils.isLoggedInWithBook();
        if (isVip && !masteryDegreeList.isEmpty()) {
            initPieChartCountData();
            pieChart.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            // The content area itself becomes visible only once the pie chart page finishes
            // loading.
            pieChart.post(new PieChartRunnable(this));
        } else {
            contentLayout.setVisibility(View.GONE);
            pieChart.setVisibility(View.GONE);
            // The message is replaced only when the check fails. If the check passes but there are
            // no ratios, the empty text keeps its layout text.
            if (!WordReciteUtils.isLoggedInWithBook()) {
                emptyText.setText(getString(2131822597));
            }
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    private void initPieChartCountData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14956, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A non-empty list needs at least five entries. An empty list, as produced for an empty
        // word list, leaves the count texts as they were.
        if (statisticsModel != null && !statisticsModel.mPieGraphList.isEmpty()) {
            learningCountText.setText(String.valueOf(statisticsModel.mPieGraphList.get(0)));
            learningTodayCountText.setText(String.valueOf(statisticsModel.mPieGraphList.get(3)));
            masteredCountText.setText(String.valueOf(statisticsModel.mPieGraphList.get(1)));
            masteredTodayCountText.setText(String.valueOf(statisticsModel.mPieGraphList.get(4)));
            unstartedCountText.setText(String.valueOf(statisticsModel.mPieGraphList.get(2)));
        }
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14957, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // The dialog is dismissed and dropped only if it is still showing. A task cancelled here
        // skips the view updates in onPostExecute.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismissWaitingDialog();
            loadingDialog = null;
        }
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }
}
