/*
 * Shows the daily word-recitation plan screen. It labels the chosen difficulty, shows whether
 * reminders are on, loads the current user's selected words in a background task and routes the
 * two buttons. onCreate runs initUI, initData, checkFirstEnterAlarm and reloadData in that order,
 * because the later steps write to the views and the list state switcher that initUI looks up. The
 * loaded WordReciteMainModel kept in reciteMainModel decides whether the recite button opens the
 * exercise or shows a tip. The reminder toggle sends a Dictionarywordalarm request carrying the
 * inverse of the current reminder setting.
 */
package com.baidu.homework.activity.word.recite;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.stat2.StatisticsLogger;
import stats.LoginManager;
import ui.ToastUtil;

import com.baidu.android.db.model.UserReciteWordsModel;
import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.common.model.WordReciteMainModel;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Dictionarywordalarm;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * 背单词主界面,计划背单词
 *
 */

public class PlanReciteWordActivity extends CompatTitleActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Waiting dialog helper shown while a reminder change is being sent; onDestroy dismisses it if
     * it is still showing.
     */
    public final ToastUtil loadingHelper = new ToastUtil();
    /**
     * The most recent background load; each reloadData cancels the old one and replaces it.
     */
    public LoadReciteModelTask loadTask;
    public ListStateSwitcher listController;
    /**
     * Stays null until a load returns a non-empty word list, and the recite button treats null as
     * nothing left to recite.
     */
    public WordReciteMainModel reciteMainModel = null;
    public TextView planCountText;
    public ImageView alarmIcon;

    public static Intent createIntent(Context context) {
        // When changeQuickRedirect supports this call, its result is returned in place of the
        // plain intent.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 14854, new Class[]{Context.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        return new Intent(context, PlanReciteWordActivity.class);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 14855, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.hwedu_recitation_word_activity_layout);
        setTitleText(getString(R.string.word_module_entry_recite_title));
        // Must run before initData and reloadData, which use planCountText, alarmIcon and
        // listController found here.
        initUI();
        initData();
        checkFirstEnterAlarm();
        reloadData();
    }

    private void initUI() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14857, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RelativeLayout listContainer = findViewById(R.id.list_container);
        planCountText = findViewById(R.id.summary);
        alarmIcon = findViewById(R.id.alarm_icon);
        RelativeLayout alarmLayout = findViewById(R.id.alarm_icon_container);
        Button goToReciteButton = findViewById(R.id.go_to_recite_btn);

        alarmLayout.setOnClickListener(this);
        goToReciteButton.setOnClickListener(this);
        listController = new ListStateSwitcher(this, listContainer, null);
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14858, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Mode values 1, 2 and 3 map to the simple, medium and difficult labels; any other value
        // puts "0" into the plan text.
        int reciteModeValue = WordReciteUtils.getWordReciteModeValue();
        String reciteModeText = "";
        switch (reciteModeValue) {
            case 1:
                reciteModeText = getString(R.string.word_active_module_simple);
                break;
            case 2:
                reciteModeText = getString(R.string.word_active_module_medium);
                break;
            case 3:
                reciteModeText = getString(R.string.word_active_module_difficult);
                break;
            default:
                reciteModeText = "0";
        }
        planCountText.setText(getString(R.string.word_active_plan_count, reciteModeText));
        refreshAlarmIcon();
    }

    private void checkFirstEnterAlarm() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14859, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 未进入过计划背单词页时发送提醒请求
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, WordReciteUtils.changeQuickRedirect, true, 14993, new Class[0], Boolean.TYPE);
        boolean hasGoneIntoPlanPages = proxy.isSupported ? (Boolean) proxy.result : WordReciteUtils.getCurrentAccount().isGoIntoPlanReciteWordPages;
        if (!hasGoneIntoPlanPages) {
            // A reminder request with value 3 is sent only when the account has not yet entered
            // the plan pages; errors are passed to EmptyErrorListener.
            NetRequest.request(this, Dictionarywordalarm.Input.buildInput(3), new PlanReciteAlarmCallback(), new EmptyErrorListener());
        }
    }

    private void reloadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14856, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cancelling the previous task keeps two loads from both setting reciteMainModel; a
        // cancelled AsyncTask gets onCancelled instead of onPostExecute.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        // The loading view stays until onPostExecute switches to the main view, which it does for
        // both the empty and the loaded result.
        listController.showView(ListStateSwitcher.StateViewType.LOADING_VIEW);
        loadTask = new LoadReciteModelTask();
        loadTask.execute();
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14863, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving the activity's window.
        if (loadingHelper != null && loadingHelper.isShowing()) {
            loadingHelper.dismissWaitingDialog();
        }
        // Cancelling keeps a pending result from reaching the views of this destroyed activity.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    /**
     * 处理背单词主页面的点击操作
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14861, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (v.getId()) {
            case R.id.go_to_recite_btn:
                // Only a loaded model whose plan is not yet finished opens the exercise. A null
                // model, whether from an empty word list or an unfinished load, shows the finished
                // tip instead. finish() removes this screen so going back does not return to it.
                if (reciteMainModel != null && !reciteMainModel.isFinishTodayPlanReciteWord) {
                    finish();
                    startActivity(RecitationWordExerciseActivity.createModeIntent(this));
                } else {
                    ToastUtil.showToast(getString(R.string.word_recite_finished_tip));
                }
                break;
            case R.id.alarm_icon_container:
                // The logged value is the state being switched to: 1 when reminders are currently
                // off and 0 when they are on, the same value doAlarm sends.
                StatisticsLogger.logEvent("WORD_RECITE_ALARM_CLICK", "alarm", String.valueOf(WordReciteUtils.isRemindEnabled() ? 0 : 1));
                doAlarm();
                break;
        }
    }

    private void doAlarm() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14862, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A logged-out user gets no request and no feedback.
        if (LoginManager.getInstance().isLoggedIn()) {
            String loadText = getString(R.string.word_recite_alarm_setting_saving_tips);
            // Nothing in this method dismisses the dialog; the listeners receive this activity,
            // and onDestroy dismisses the dialog if it is still showing.
            loadingHelper.showWaitingDialog(this, loadText, false);
            // Inverts the current setting, so enabled sends 0 and disabled sends 1.
            int alarmValue = WordReciteUtils.isRemindEnabled() ? 0 : 1;
            Dictionarywordalarm.Input dictionarywordalarm = Dictionarywordalarm.Input.buildInput(alarmValue);
            NetRequest.request(this, dictionarywordalarm, new PlanAlarmResponseListener(this), new PlanReciteErrorListener(this));
        }
    }

    /**
     * Inner task that reads the selected words off the UI thread and publishes the model on it;
     * onDestroy cancels it because it refers to this activity's views.
     */
    public final class LoadReciteModelTask extends AsyncTask<Void, Void, WordReciteMainModel> {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final WordReciteMainModel doInBackground(Void... param) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 14869, new Class[]{Void[].class}, WordReciteMainModel.class);
            if (proxy.isSupported) {
                return (WordReciteMainModel) proxy.result;
            }

            WordReciteMainModel mainModel = new WordReciteMainModel();
            // Words come from the local database for the logged-in uid; a null or empty result
            // leaves mSelectWordList empty.
            List<UserReciteWordsModel> recitePlanModelList = ReciteDatabaseManager.getInstance().loadCurrentWords(LoginManager.getInstance().getUid());
            if (recitePlanModelList != null && !recitePlanModelList.isEmpty()) { // 数据库中获取到选的单词列表
                mainModel.mSelectWordList.addAll(recitePlanModelList);
            }
            // isTodayFinished receives the raw query result, which may be null or empty.
            mainModel.isFinishTodayPlanReciteWord = WordReciteUtils.isTodayFinished(recitePlanModelList);
            return mainModel;
        }

        @Override
        public final void onPostExecute(WordReciteMainModel mainModel) {
            if (PatchProxy.proxy(new Object[]{mainModel}, this, changeQuickRedirect, false, 14870, new Class[]{WordReciteMainModel.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onPostExecute(mainModel);
            // An empty, null or cancelled result still leaves the loading view, but
            // reciteMainModel is not updated, so it keeps its previous value, which is null on the
            // first load.
            if (mainModel == null || mainModel.mSelectWordList.isEmpty() || isCancelled()) { // 需要有返回的选词数据
                listController.showView(ListStateSwitcher.StateViewType.MAIN_VIEW);
                return;
            }

            PlanReciteWordActivity.this.reciteMainModel = mainModel;
            listController.showView(ListStateSwitcher.StateViewType.MAIN_VIEW);
        }
    }

    public final void refreshAlarmIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14860, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // INVISIBLE rather than GONE keeps the icon's space, so the container's layout does not
        // shift.
        boolean isRemainEnabled = WordReciteUtils.isRemindEnabled();
        alarmIcon.setVisibility(isRemainEnabled ? View.VISIBLE : View.INVISIBLE);
    }
}
