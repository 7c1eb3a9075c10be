/*
 * Decides whether the app rating dialog may appear, and builds both that dialog and a research
 * survey dialog around shared static state. shouldShowEvaluate combines the login state, the
 * evaluateEnabled and evaluateDuration statics, and isEvaluateTimeUp, which compares the current
 * time against two values stored in preferences. showEvaluateDialog stores the show time and
 * clears evaluateEnabled, so shouldShowEvaluate returns false until something sets that flag
 * again. Every static method first offers the call to a Robust patch through changeQuickRedirect
 * and returns early when the patch handles it.
 */
package evaluate;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.activity.index.dialog.RatingDialog;
import com.baidu.homework.activity.search.core.AbstractSearchActivity;
import com.baidu.homework.activity.search.core.SearchPreference;
import com.baidu.homework.activity.user.base.ViewClickDispatcherA;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.bumptech.glide.Glide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.nlog.statistics.Statistics;
import com.dradenor.imp.widget.pay.DialogDismissClickListener;
import debug.DebugDialogClickListener;
import app.stat2.StatisticsLogger;
import stats.LoginManager;
import ui.ToastUtil;

public final class EvaluateDialogs {
    public static String sourceTag = "SY";

    public static boolean evaluateFlag;
    /** 是否允许展示评价 */
    public static boolean evaluateEnabled;
    /**
     * Only its sign matters in the shown code, because shouldShowEvaluate requires it to be above
     * zero.
     */
    public static long evaluateDuration;
    /**
     * This Robust hook is shared with DismissOnCancelListener, RateAppClickListener and
     * StatEventClickListener, which pass it to their own patch checks.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * In this class, only showResearchDialog writes it, resetting it to false after that dialog
     * shows.
     */
    public static boolean evaluateDialogShown;

    /** 判断好评弹窗是否满足弹出条件 */
    public static boolean shouldShowEvaluate() {
        // When a patch handles the call, its Boolean result is returned as is.
        PatchProxyResult result = PatchProxy.proxy(
                new Object[0], null, changeQuickRedirect, true, 13434,
                new Class[0], Boolean.TYPE
        );
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The conditions short-circuit, so isEvaluateTimeUp reads preferences only after login,
        // the enabled flag and a positive duration have all passed.
        if (LoginManager.getInstance().isLoggedIn() && evaluateEnabled && evaluateDuration > 0 && isEvaluateTimeUp()) {
            return true;
        }
        return false;
    }

    /**
     * 读取新版应用评价小流量开关
     */
    public static boolean isSmallFlowSwitchOn() {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[0], null, changeQuickRedirect, true, 13427,
                new Class[0], Boolean.TYPE
        );
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return PreferenceUtils2.getBoolean(CommonPreference.KEY_NEW_APP_COMMENT_SMALL_FLOW_SWITCH);
    }

    /**
     * 是否距上次展示好评弹窗已超过配置的间隔
     */
    public static boolean isEvaluateTimeUp() {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[0], null, changeQuickRedirect, true, 13421,
                new Class[0], Boolean.TYPE
        );
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // This is the long stored under KEY_EVALUATE_DIALOG_DURATION. It is added to the value
        // stored under the interval key below.
        long launchTime = PreferenceUtils2.getLong(IndexPreference.KEY_EVALUATE_DIALOG_DURATION);
        // A second patch point receives the value just read and may decide the outcome instead of
        // the comparison below.
        PatchProxyResult durationResult = PatchProxy.proxy(
                new Object[]{launchTime}, null, changeQuickRedirect, true, 13422,
                new Class[]{long.class}, Boolean.TYPE
        );
        if (durationResult.isSupported) {
            return (Boolean) durationResult.result;
        }
        long currentTime = System.currentTimeMillis();
        long evaluateInterval = PreferenceUtils2.getLong(IndexPreference.KEY_SHOW_EVALUATE_INTERVAL_TIME);
        // Worked example: with 3,600,000 under the duration key and 1,000,000,000,000 under the
        // interval key, the method returns true only once currentTimeMillis exceeds
        // 1,000,003,600,000. Because showEvaluateDialog writes the current time into the interval
        // key, each showing moves this threshold forward.
        return currentTime > (launchTime + evaluateInterval);
    }

    /**
     * 展示评价弹窗
     */
    public static void showEvaluateDialog(
            final Activity mActivity, final ToastUtil dialogHelper,
            String popFrom, final String popTitle, final String popMsg,
            final RatingDialog listener
    ) {
        if (PatchProxy.proxy(
                new Object[]{mActivity, dialogHelper, popFrom, popTitle, popMsg, listener}, null,
                changeQuickRedirect, true, 13430,
                new Class[]{Activity.class, ToastUtil.class, String.class, String.class, String.class, DialogInterface.OnDismissListener.class}, Void.TYPE
        )
                .isSupported) {
            return;
        }
        // These state changes run before the dialog is built, so the timestamp, the cleared flag
        // and the log event apply even when the activity is finishing and nothing is shown.
        PreferenceUtils2.setBoolean(IndexPreference.KEY_IS_SHOW_EVALUATE_FIRST, false);
        PreferenceUtils2.setLong(IndexPreference.KEY_SHOW_EVALUATE_INTERVAL_TIME, System.currentTimeMillis());
        evaluateEnabled = false;
        StatisticsLogger.logEvent("EVALUATE_FIRST_SHOW_ALL", "popFrom", popFrom);

        final Dialog dlg = new Dialog(mActivity, R.style.ZYB_Dialog);
        View dialogView = View.inflate(mActivity, R.layout.dialog_evaluate_app, null);

        TextView title = dialogView.findViewById(R.id.dialog_evaluate_title);
        TextView subTitle = dialogView.findViewById(R.id.dialog_evaluate_subTitle);
        // A null or empty popTitle falls back to the built-in heading, and popMsg below is handled
        // the same way.
        if (TextUtils.isEmpty(popTitle)) {
            title.setText("期待您的五星好评！");
        } else {
            title.setText(popTitle);
        }

        if (TextUtils.isEmpty(popMsg)) {
            subTitle.setText("您的鼓励是我们努力前进的动力！");
        } else {
            subTitle.setText(popMsg);
        }
        // The rate button dismisses the dialog and continues through RateAppClickListener. The
        // feedback and close views get listeners that also receive the dialog and popFrom.
        TextView rateApp = dialogView.findViewById(R.id.dismiss_dialog_front_action);
        rateApp.setOnClickListener(new RateAppClickListener(dlg, mActivity, dialogHelper, popFrom));

        View ignoreIt = dialogView.findViewById(R.id.dialog_evaluate_feedback);
        ignoreIt.setOnClickListener(new DebugDialogClickListener(dlg, popFrom, mActivity, 1));

        View close = dialogView.findViewById(R.id.dismiss_dialog_resume_abandon);
        close.setOnClickListener(new DialogDismissClickListener(1, popFrom, dlg));

        // The dialog is attached and shown only while the activity is not finishing, because
        // showing it on a finishing activity can fail for lack of a valid window.
        if (!mActivity.isFinishing()) {
            dlg.setContentView(dialogView);
            dlg.setCanceledOnTouchOutside(true);
            // The same listener is attached for both cancel and dismiss. Without a listener,
            // neither callback is installed.
            if (listener != null) {
                dlg.setOnCancelListener(new DismissOnCancelListener(listener));
                dlg.setOnDismissListener(listener);
            }
            dlg.show();
        }
    }

    /**
     * 展示问卷调研弹窗
     */
    public static void showResearchDialog(final Activity mActivity, final DialogInterface.OnDismissListener listener) {
        if (PatchProxy.proxy(
                new Object[]{mActivity, listener}, null, changeQuickRedirect, true, 13429,
                new Class[]{Activity.class, DialogInterface.OnDismissListener.class}, Void.TYPE
        )
                .isSupported) {
            return;
        }
        final Dialog dlg = new Dialog(mActivity, R.style.ZYB_Dialog);
        View dialogView = View.inflate(mActivity, R.layout.dialog_research, null);
        // Both ids default to empty strings when the activity is not an AbstractSearchActivity,
        // and those empty values are still passed to the click logging and the exposure event.
        String sId = "";
        String tId = "";
        if (mActivity instanceof AbstractSearchActivity) {
            sId = ((AbstractSearchActivity) mActivity).getSid();
            tId = ((AbstractSearchActivity) mActivity).getCurrentTid();
        }
        ImageView imageView = dialogView.findViewById(R.id.dialog_research_img);
        // Glide loads the remote background into the image, showing the bundled drawable while
        // loading and if the load fails.
        Glide.with(mActivity)
                .load("https://cdn.example/appClient/translate_research_bg_dialog.webp")
                .placeholder(R.drawable.pic_result_toast_bottom)
                .error(R.drawable.pic_result_toast_bottom)
                .into(imageView);

        TextView goToResearch = dialogView.findViewById(R.id.dialog_research_confirm);
        goToResearch.setOnClickListener(new StatEventClickListener(sId, tId, dlg));

        TextView ignoreIt = dialogView.findViewById(R.id.dialog_research_cancel);
        // The cancel view is handled by ViewClickDispatcherA with the dialog and the code 5.
        ignoreIt.setOnClickListener(new ViewClickDispatcherA(dlg, 5));

        // Unlike showEvaluateDialog, the flag reset, the preference that marks the survey as shown
        // and the exposure event all happen after show. A finishing activity therefore leaves them
        // untouched.
        if (!mActivity.isFinishing()) {
            dlg.setContentView(dialogView);
            dlg.setCanceledOnTouchOutside(true);
            if (listener != null) {
                dlg.setOnDismissListener(listener);
            }
            dlg.show();
            evaluateDialogShown = false;
            PreferenceUtils2.setBoolean(SearchPreference.ISSHOWRESEARCHDIALOG, true);
            Statistics.INSTANCE.onNlogStatEvent(
                    "PS_N72_0_1",
                    new String[]{"mSid", sId, "tid", tId}
            );
        }
    }

    /**
     * A dismiss listener whose callers need no dialog argument.
     */
    public interface DismissListener extends DialogInterface.OnDismissListener {
        void onDismiss();

        /**
         * Routes the framework callback to the no-argument onDismiss and drops the dialog
         * reference.
         */
        @Override
        default void onDismiss(DialogInterface dialog) {
            onDismiss();
        }
    }
}
