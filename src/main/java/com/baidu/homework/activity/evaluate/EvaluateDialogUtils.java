/*
 * Decides when to prompt the user to rate the app, and shows the rating and survey dialogs.
 * getPopupType combines login state, stored counters, the compliance and praise-guide switches and
 * the time check from isEvaluateTimeUp, and returns 0 or 2; incrementSearchCount feeds the search
 * counter that getPopupType reads. showEvaluateDialog writes the first-show flag and a timestamp
 * to preferences, then builds a dialog whose buttons dismiss it, log stat events and open either
 * the app market page or a support web page. showResearchDialog shows a two-button survey dialog
 * tagged with the current search ids and records in preferences that it was shown. Each method
 * first offers the call to PatchProxy and returns its result when supported.
 */
package com.baidu.homework.activity.evaluate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.activity.index.compliance_mode.ComplianceModeManager;
import com.baidu.homework.activity.index.compliance_mode.ComplianceModeUtils;
import com.baidu.homework.activity.search.core.AbstractSearchActivity;
import com.baidu.homework.activity.search.core.SearchPreference;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.camera.CameraPreference;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.common.utils.DeviceUtils;
import com.baidu.homework.common.utils.AppMarketUtils;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.common.utils.RomUtils;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;
import com.dradenor.nlog.statistics.Statistics;

public class EvaluateDialogUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static int clickCount;
    public static int dialogShowCount;
    public static boolean evaluateDialogShown;
    public static int popupStage;
    /**
     * showResearchDialog clears this once the survey dialog has been shown; no code in this class
     * sets it back to true.
     */
    public static boolean researchDialogEnabled;

    public static boolean isEvaluateTimeUp() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11044, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The long stored under KEY_EVALUATE_DIALOG_DURATION is passed as the reference time to
        // isIntervalPassed.
        return isIntervalPassed(PreferenceUtils2.getLong(IndexPreference.KEY_EVALUATE_DIALOG_DURATION).longValue());
    }

    public static boolean isIntervalPassed(long lastTime) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(lastTime)}, null, changeQuickRedirect, true, 11045, new Class[]{Long.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The result is true only when the clock is strictly past lastTime plus the long stored
        // under KEY_SHOW_EVALUATE_INTERVAL_TIME. showEvaluateDialog overwrites that key with the
        // current time on every call.
        return System.currentTimeMillis() > lastTime + PreferenceUtils2.getLong(IndexPreference.KEY_SHOW_EVALUATE_INTERVAL_TIME).longValue();
    }

    public static boolean isNewAppCommentSmallFlowOn() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11050, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return PreferenceUtils2.getBoolean(CommonPreference.KEY_NEW_APP_COMMENT_SMALL_FLOW_SWITCH);
    }

    public static void showResearchDialog(Activity activity, DialogInterface.OnDismissListener onDismissListener) {
        if (PatchProxy.proxy(new Object[]{activity, onDismissListener}, null, changeQuickRedirect, true, 11052, new Class[]{Activity.class, DialogInterface.OnDismissListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both ids stay empty unless the activity is an AbstractSearchActivity, and in that case
        // the click handler and the stat event carry empty strings.
        String question = "";
        String searchId = "";
        Dialog dialog = new Dialog(activity, R.style.TransparentDialog);
        View view = View.inflate(activity, R.layout.translate_research_dialog, null);
        if (activity instanceof AbstractSearchActivity) {
            AbstractSearchActivity abstractSearchActivity = (AbstractSearchActivity) activity;
            searchId = abstractSearchActivity.getSid();
            question = abstractSearchActivity.getCurrentTid();
        }
        // The lambdas below need effectively final copies, because both ids may be reassigned
        // above.
        final String finalSearchId = searchId;
        final String finalQuestion = question;
        ((TextView) view.findViewById(R.id.btn_give_research)).setOnClickListener(clickedView -> onResearchClick(finalSearchId, finalQuestion, dialog, clickedView));
        ((TextView) view.findViewById(R.id.btn_research_cancel)).setOnClickListener(clickedView -> onResearchCancelClick(dialog, clickedView));
        // A finishing activity returns before the dialog, the flag or the preference is touched,
        // so a later call can still show the survey.
        if (activity.isFinishing()) {
            return;
        }
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        if (onDismissListener != null) {
            dialog.setOnDismissListener(onDismissListener);
        }
        dialog.show();
        // These writes run only after show(), so they record a dialog that was actually displayed.
        researchDialogEnabled = false;
        PreferenceUtils2.setBoolean(SearchPreference.ISSHOWRESEARCHDIALOG, true);
        Statistics.INSTANCE.onNlogStatEvent("PS_N72_0_1", new String[]{"mSid", searchId, "tid", question});
    }

    private static void onResearchClick(String searchId, String question, Dialog dialog, View view) {
        if (PatchProxy.proxy(new Object[]{searchId, question, dialog, view}, null, changeQuickRedirect, true, 11058, new Class[]{String.class, String.class, Dialog.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        Statistics.INSTANCE.onNlogStatEvent("PS_N73_0_2", new String[]{"mSid", searchId, "tid", question});
        // Dismissing after logging also fires any onDismissListener the caller supplied.
        dialog.dismiss();
    }

    private static void onResearchCancelClick(Dialog dialog, View view) {
        if (PatchProxy.proxy(new Object[]{dialog, view}, null, changeQuickRedirect, true, 11057, new Class[]{Dialog.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        dialog.dismiss();
    }

    public static void showEvaluateDialog(final Activity activity, final ui.ToastUtil dialogUtils, final String popFrom, String title, String content, DialogInterface.OnDismissListener onDismissListener) {
        String titleText;
        String contentText;
        if (PatchProxy.proxy(new Object[]{activity, dialogUtils, popFrom, title, content, onDismissListener}, null, changeQuickRedirect, true, 11053, new Class[]{Activity.class, ui.ToastUtil.class, String.class, String.class, String.class, DialogInterface.OnDismissListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The preferences and the open event are written before the finishing check at the end, so
        // they change even when the activity is finishing and no dialog appears.
        PreferenceUtils2.setBoolean(IndexPreference.KEY_IS_SHOW_EVALUATE_FIRST, false);
        PreferenceUtils2.setLong(IndexPreference.KEY_SHOW_EVALUATE_INTERVAL_TIME, System.currentTimeMillis());
        StatsManager.logParamsEvent("EM6_001", new String[]{"popFrom", popFrom, "TCFrom", popFrom});
        // The dialog is final so that the anonymous click listeners below can dismiss it.
        final Dialog dialog = new Dialog(activity, R.style.TransparentDialog);
        View view = View.inflate(activity, R.layout.homework_evaluate_dialog, null);
        TextView titleView = view.findViewById(R.id.tv_title_text);
        TextView contentView = view.findViewById(R.id.tv_evaluation_content);
        // A null or empty title or content falls back to the built-in Chinese defaults.
        if (!TextUtils.isEmpty(title)) {
            titleText = title;
        } else {
            titleText = "赏个好评吧";
        }
        if (!TextUtils.isEmpty(content)) {
            contentText = content;
        } else {
            contentText = "一路陪伴，喜欢学习助手家长版吗？给我们一个鼓励，赏个五星好评吧！";
        }
        // On EMUI, or on a ROM reported as huawei, a hint about review length is appended to
        // whichever content was chosen, including caller-supplied text.
        if (DeviceUtils.RomType.EMUI.equals(DeviceUtils.getRomType()) || RomUtils.isRom("huawei")) {
            contentText = contentText + "10字以上能被更多人看到哦~";
        }
        titleView.setText(titleText);
        contentView.setText(contentText);
        view.findViewById(com.meishu.sdk.R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View clickedView) {
                if (PatchProxy.proxy(new Object[]{clickedView}, this, changeQuickRedirect, false, 11059, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dialog.dismiss();
                StatsManager.logParamsEvent("EM6_03", new String[]{"popFrom", popFrom});
            }
        });
        ((TextView) view.findViewById(R.id.btn_give_evaluate)).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View clickedView) {
                if (PatchProxy.proxy(new Object[]{clickedView}, this, changeQuickRedirect, false, 11060, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dialog.dismiss();
                Intent intent = AppMarketUtils.openAppDetails(activity, activity.getPackageName());
                String channel = "";
                try {
                    // channel becomes "error" for a null intent, "multi" when the intent has no
                    // component or the component package is empty, and otherwise the target
                    // package name; an exception leaves it empty.
                    channel = intent == null ? "error" : (intent.getComponent() == null || StringUtils.isEmpty(intent.getComponent().getPackageName())) ? "multi" : intent.getComponent().getPackageName();
                } catch (Exception unused) {
                }
                StatsManager.logParamsEvent("EM6_002", new String[]{"channel", channel, "popFrom", popFrom, "TCFrom", popFrom});
            }
        });
        view.findViewById(R.id.btn_give_advice).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View clickedView) {
                if (PatchProxy.proxy(new Object[]{clickedView}, this, changeQuickRedirect, false, 11061, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dialog.dismiss();
                StatsManager.logParamsEvent("EM6_005", new String[]{"popFrom", popFrom});
                // The toast shows only when there is no connection and dialogUtils is non-null;
                // every other case, including no connection with a null dialogUtils, opens the
                // support page in ZybWebActivity.
                if (!NetworkUtils.isConnected() && dialogUtils != null) {
                    DialogUtils.showToast((Context) activity, com.alrato.ks.R.string.common_no_network, false);
                } else {
                    StatsManager.logParamsEvent("GO_TO_UFO", new String[]{"f", "eval"});
                    activity.startActivity(ZybWebActivity.createIntent(activity, "https://support.example/pigeon/qiyu/index?kfrk=parentapp"));
                }
            }
        });
        view.findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View clickedView) {
                if (PatchProxy.proxy(new Object[]{clickedView}, this, changeQuickRedirect, false, 11062, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                StatsManager.logParamsEvent("EM6_003", new String[]{"popFrom", popFrom, "TCFrom", popFrom});
                dialog.dismiss();
            }
        });
        // A dialog shown for a finishing activity can fail, so setup stops here and the listeners
        // built above are discarded with the dialog.
        if (activity.isFinishing()) {
            return;
        }
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        if (onDismissListener != null) {
            dialog.setOnDismissListener(onDismissListener);
        }
        dialog.show();
    }

    public static void incrementSearchCount() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11055, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The stored count stops growing once it exceeds 100: a stored 100 becomes 101, after
        // which every call returns early, so 101 is the highest value written.
        int count = PreferenceUtils2.getInt(SearchPreference.ALL_SEARCH_COUNT);
        if (count > 100) {
            return;
        }
        PreferenceUtils2.setInt(SearchPreference.ALL_SEARCH_COUNT, count + 1);
    }

    public static int getPopupType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11056, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // A logged-out user always gets 0, meaning no prompt.
        if (!LoginManager.getInstance().isLoggedIn()) {
            return 0;
        }
        // The checks short-circuit left to right. The dialog-count threshold of 3 is tested first,
        // then compliance mode (no prompt while it is on), the time check, and the praise-guide
        // (HPYD) switch.
        if (((Integer) CameraPreference.KEY_MEET_DIALOG_SHOW.getValue()).intValue() < 3 || ComplianceModeUtils.isComplianceMode() || !isEvaluateTimeUp() || !ComplianceModeManager.isHpydSwitchOn()) {
            return 0;
        }
        // Type 2 needs at least one exercise or at least three searches. For example, 0 exercises
        // and 2 searches return 0, and a third search recorded through incrementSearchCount
        // changes the result to 2.
        if (PreferenceUtils2.getInt(IndexPreference.KEY_EXERCISE_COUNT) >= 1 || PreferenceUtils2.getInt(SearchPreference.ALL_SEARCH_COUNT) >= 3) {
            return 2;
        }
        return 0;
    }
}
