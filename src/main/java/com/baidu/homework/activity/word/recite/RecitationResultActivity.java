/*
 * Shows the result of a recitation session: a summary with the number of words recited, a chart of
 * recent daily counts, and buttons that lead to a word test or back to the exercise. The caller
 * picks a normal or a mode result through one of the two intent factories. initData reads that
 * flag and the count, LoadStatisticsTask builds the chart values and consolidation totals off the
 * UI thread, and refreshUI then picks which buttons appear and posts the chart setup. The waiting
 * dialog opened in reloadData is closed by the chart's page callbacks when it finishes loading or
 * fails.
 */
package com.baidu.homework.activity.word.recite;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import ui.ToastUtil;

import com.baidu.android.db.model.UserReciteWordsModel;
import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.web.chart.ChartView;
import com.baidu.homework.common.model.WordReciteDayModel;
import com.baidu.homework.common.model.WordStatisticsModel;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.google.android.exoplayer2.IntentUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.web.WebView;
import stats.LoginManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 背诵结果页
 */

public class RecitationResultActivity extends CompatTitleActivity implements HybridWebView.PageStatusListener, View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LoadStatisticsTask loadTask;
    /**
     * True only for intents from createNormalReciteIntent; a missing extra counts as false.
     */
    public boolean isNormalRecite;
    /**
     * Shown in the summary text; it is 0 when the extra is missing.
     */
    public int reciteWordCount;
    /**
     * Null until LoadStatisticsTask delivers a result; refreshUI treats null the same as all words
     * consolidated.
     */
    public WordStatisticsModel statisticsModel;
    public ChartView chartView;
    /**
     * Chart axis labels and counts, taken from the loaded model and ready for the chart setup
     * task.
     */
    public ArrayList<String> chartXValues;
    public ArrayList<Float> chartYValues;
    public TextView summaryText;
    /**
     * Not final, because onDestroy sets it to null after dismissing; that is why the page
     * callbacks check it for null.
     */
    public ToastUtil loadingHelper = new ToastUtil();
    public LinearLayout actionLayout;
    public Button nextButton;

    /**
     * 单词练习结果
     */
    public static Intent createModeReciteIntent(Context context, int reciteWordCount) {
        // Differs from createNormalReciteIntent only in passing false with the
        // INPUT_IS_NORMAL_RECITE_RESULT key; both store the count under INPUT_RECITE_WORD_COUNT,
        // the key initData reads.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Integer(reciteWordCount)}, null, changeQuickRedirect, true, 14873, new Class[]{Context.class, Integer.TYPE}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Intent intent = IntentUtils.b(context, RecitationResultActivity.class, "INPUT_IS_NORMAL_RECITE_RESULT", false);
        intent.putExtra("INPUT_RECITE_WORD_COUNT", reciteWordCount);
        return intent;
    }

    /**
     * 正常背单词结果
     */
    public static Intent createNormalReciteIntent(Context context, int reciteWordCount) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Integer(reciteWordCount)}, null, changeQuickRedirect, true, 14874, new Class[]{Context.class, Integer.TYPE}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Intent intent = IntentUtils.b(context, RecitationResultActivity.class, "INPUT_IS_NORMAL_RECITE_RESULT", true);
        intent.putExtra("INPUT_RECITE_WORD_COUNT", reciteWordCount);
        return intent;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 14875, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hwedu_recitation_result_activity_layout);
        setTitleText(getString(R.string.word_active_recite_result_title));
        // initData and initUI must both run before reloadData, because the task ends in refreshUI,
        // which reads the flags and writes to the views found here.
        initData();
        initUI();
        reloadData();
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14883, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Only a showing dialog is dismissed and its helper released; otherwise the helper is
        // kept.
        if (loadingHelper != null && loadingHelper.isShowing()) {
            loadingHelper.dismissWaitingDialog();
            loadingHelper = null;
        }
        if (loadTask != null) {
            // A cancelled AsyncTask does not call onPostExecute, so refreshUI does not run on a
            // destroyed activity.
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14876, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        isNormalRecite = intent.getBooleanExtra("INPUT_IS_NORMAL_RECITE_RESULT", false);
        reciteWordCount = intent.getIntExtra("INPUT_RECITE_WORD_COUNT", 0);
    }

    private void initUI() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14877, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        summaryText = findViewById(R.id.summary);
        chartView = findViewById(R.id.chart);

        actionLayout = findViewById(R.id.action_layout);
        FrameLayout againButton = findViewById(R.id.back_with_remind);
        FrameLayout startButton = findViewById(R.id.start_btn);
        nextButton = findViewById(R.id.go_next_paege_btn);

        // Registers for page callbacks so that the chart finishing its load or failing closes the
        // waiting dialog.
        chartView.setPageStatusListener(this);

        againButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    private void reloadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14878, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        String loadText = getString(R.string.word_active_analysis_ongoing);
        // The task does not close this dialog; onPageFinished or onReceivedError does.
        loadingHelper.showWaitingDialog(this, loadText, true);

        loadTask = new LoadStatisticsTask();
        loadTask.execute();
    }

    public final class LoadStatisticsTask extends AsyncTask<Void, Void, WordStatisticsModel> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final WordStatisticsModel doInBackground(Void... param) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 14885, new Class[]{Void[].class}, WordStatisticsModel.class);
            if (proxy.isSupported) {
                return (WordStatisticsModel) proxy.result;
            }
            WordStatisticsModel statisticsModel = new WordStatisticsModel();
            // The records come from WordReciteUtils; the day labels and the per-day counts become
            // the chart's X and Y points.
            ArrayList<WordReciteDayModel> recentWeekRecordList = WordReciteUtils.getWeeklyRecords();
            statisticsModel.mChartXPolylineValues = WordReciteUtils.getRecentDayLabels();
            statisticsModel.mChartYPolylineValues = WordReciteUtils.getRecentDayCounts(recentWeekRecordList);
            List<UserReciteWordsModel> recitePlanModelList = ReciteDatabaseManager.getInstance().loadCurrentWords(LoginManager.getInstance().getUid());
            if (recitePlanModelList != null && !recitePlanModelList.isEmpty()) { // 数据库中获取到选的单词列表
                // Counts the words in mode 1, and every word counts as consolidated when that
                // number equals the list size, for example 20 of 20. With a null or empty list,
                // both fields keep the model's defaults.
                statisticsModel.mSolidifyWordCount = WordReciteUtils.countByMode(1, recitePlanModelList);
                statisticsModel.isAllWordAlreadySolidify = statisticsModel.mSolidifyWordCount == recitePlanModelList.size();
            }
            return statisticsModel;
        }

        @Override
        public final void onPostExecute(WordStatisticsModel statisticsModel) {
            if (PatchProxy.proxy(new Object[]{statisticsModel}, this, changeQuickRedirect, false, 14886, new Class[]{WordStatisticsModel.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onPostExecute(statisticsModel);
            // On cancel or a null result, the chart and buttons are left as laid out.
            if (isCancelled() || statisticsModel == null) {
                return;
            }
            RecitationResultActivity.this.statisticsModel = statisticsModel;
            chartXValues = statisticsModel.mChartXPolylineValues;
            chartYValues = statisticsModel.mChartYPolylineValues;
            refreshUI();
        }
    }

    private void refreshUI() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14879, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A normal recite with words still unconsolidated shows the action layout with the again
        // and start buttons. A normal recite with everything consolidated or with no statistics,
        // and any mode result, show only the next button.
        if (isNormalRecite) {
            if (statisticsModel == null || statisticsModel.isAllWordAlreadySolidify) {
                actionLayout.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);
            } else {
                actionLayout.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.GONE);
            }
        } else {
            actionLayout.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
        }
        // The prompt string depends on the flag, and reciteWordCount is its format argument.
        summaryText.setText(getString(isNormalRecite ? R.string.word_active_normalrecite_result_prompt : R.string.word_active_1min_recite_result_prompt,
                String.valueOf(reciteWordCount)));

        // View.post runs ChartSetupTask later on the UI thread, after the current message
        // finishes; it is given this activity.
        chartView.post(new ChartSetupTask(this));
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 14880, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null once onDestroy has released the helper.
        if (loadingHelper != null) {
            loadingHelper.dismissWaitingDialog();
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(errorCode), description, failingUrl}, this, changeQuickRedirect, false, 14881, new Class[]{WebView.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (loadingHelper != null) {
            loadingHelper.dismissWaitingDialog();
        }
        // A chart load failure still dismisses the dialog, then shows the analysis-failed toast.
        ToastUtil.showToast(getString(R.string.word_active_analysis_fail_tips));
    }

    /**
     * 处理背诵结果页的点击操作
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14882, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (v.getId()) {
            // Next and start both end this screen and open the word test; back_with_remind ends it
            // and reopens the exercise.
            case R.id.go_next_paege_btn:
            case R.id.start_btn:
                finish();
                startActivity(WordTestActivity.createIntent(this));
                break;
            case R.id.back_with_remind:
                finish();
                startActivity(RecitationWordExerciseActivity.createIntent(this));
                break;
        }
    }
}
