/*
 * Asks a logged-out user to confirm the grade that GradeUtils already holds, at most once per 30
 * days, and passes the outcome to a dispatcher as -1, 0 or a grade. checkGrade gates on the shown
 * flag and on whether a grade exists. An unforced call that finds no grade records
 * hasPendingGrade, so a later forced call can go on. showGradeDialog skips the dialog when the
 * user is logged in, when a grade was already confirmed while logged out, or within the interval;
 * otherwise it stamps the time and builds the dialog. The buttons set selectedGrade, which the
 * dismiss listener hands to the dispatcher.
 */
package com.baidu.homework.activity.user;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.baidu.homework.activity.newhomepage.contract.GradeTextListener;
import com.baidu.homework.activity.papers.paper_list.GradeUtils;
import com.baidu.homework.activity.user.util.SelectGradeHelper;
import com.baidu.homework.base.Callback;
import com.baidu.homework.common.grade.GradeManager;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.common.ui.dialog.MessageDialogBuilder;
import com.baidu.homework.common.utils.LogUtils2;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ExcavateGradeHelper {
    public GradeTextListener gradeListener;
    public DialogUtils dialogBuilder = new DialogUtils();
    /**
     * Value the dismiss listener sends: reset to -1 before each dialog and set to the grade only
     * by the left button.
     */
    public int selectedGrade = -1;
    /**
     * Once true, checkGrade answers -1 at once; it is set after a dialog is built and also when
     * the interval blocks one.
     */
    public boolean shown;
    /**
     * Set when an unforced check finds no grade. A forced check then answers 0 if there is still
     * no grade, or goes to showGradeDialog if one has appeared.
     */
    public boolean hasPendingGrade;
    /**
     * 30 days in milliseconds: 30 × 86,400,000.
     */
    public final long intervalMillis = 2592000000L;
    public static ChangeQuickRedirect changeQuickRedirect;

    public ExcavateGradeHelper(GradeTextListener gradeTextListener) {
        this.gradeListener = gradeTextListener;
    }

    public void checkGrade(final Activity activity, boolean force, Callback<Integer> dispatcher) {
        if (PatchProxy.proxy(new Object[]{activity, new Byte(force ? (byte) 1 : (byte) 0), dispatcher}, this, changeQuickRedirect, false, 8292, new Class[]{Activity.class, Boolean.TYPE, Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.shown) {
            dispatcher.callback(-1);
            return;
        }
        final int grade = GradeUtils.getGrade();
        if (!force) {
            if (grade <= 0) {
                this.hasPendingGrade = true;
                dispatcher.callback(-1);
                return;
            } else {
                showGradeDialog(activity, grade, dispatcher);
                return;
            }
        }
        // Forced calls act only after an earlier unforced call found no grade; otherwise they
        // answer -1.
        if (grade <= 0) {
            if (this.hasPendingGrade) {
                dispatcher.callback(0);
                return;
            } else {
                dispatcher.callback(-1);
                return;
            }
        }
        if (this.hasPendingGrade) {
            showGradeDialog(activity, grade, dispatcher);
        } else {
            dispatcher.callback(-1);
        }
    }

    public void showGradeDialog(final Activity activity, final int grade, final Callback<Integer> dispatcher) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(grade), dispatcher}, this, changeQuickRedirect, false, 8293, new Class[]{Activity.class, Integer.TYPE, Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (LoginManager.getInstance().isLoggedIn()) {
            dispatcher.callback(0);
            return;
        }
        if (PreferenceUtils2.getBoolean(UserCommon.USER_GRADE_SELECTED_LOGOUT_STATE)) {
            dispatcher.callback(0);
            return;
        }
        long lastShowTimes = PreferenceUtils2.getLong(UserCommon.KEY_EXCAVATE_GRADE_TIME);
        long nowTime = System.currentTimeMillis();
        long diff = nowTime - lastShowTimes;
        LogUtils2.logDebug("ExcavateGradeHelper", "DAY_30:2592000000");
        LogUtils2.logDebug("ExcavateGradeHelper", "diff:" + diff);
        // A diff of up to 30 days since the stored stamp, for example 2,000,000,000 ms, answers 0
        // with no dialog and marks the helper as shown.
        if (diff <= 2592000000L) {
            dispatcher.callback(0);
            this.shown = true;
            return;
        }
        String gradeName = GradeUtils.getGradeName(grade);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("");
        stringBuilder.append("您的年级为: ").append((CharSequence) gradeName);
        // Index 7 is clamped to the builder's length, so the span over the appended grade name
        // cannot start past the end. Flag 18 is SPAN_INCLUSIVE_INCLUSIVE, style 1 is
        // Typeface.BOLD, and the colour is black with alpha 0xDE.
        int startIndex = 7 > stringBuilder.length() ? stringBuilder.length() : 7;
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#DE000000")), startIndex, stringBuilder.length(), 18);
        stringBuilder.setSpan(new StyleSpan(1), startIndex, stringBuilder.length(), 18);
        // The time is stamped before the dialog is built, so the 30-day window starts from this
        // attempt whatever the user chooses.
        PreferenceUtils2.setLong(UserCommon.KEY_EXCAVATE_GRADE_TIME, nowTime);
        StatsManager.logParamsEvent("JC_N28_0_1", new String[]{"gradeId", grade + ""});
        this.selectedGrade = -1;
        ((MessageDialogBuilder) this.dialogBuilder.messageDialog(activity).setTitle(stringBuilder).setMessage("修改年级").setButtonText("确认").setButtonListener(new DialogUtils.DialogButtonListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void OnRightButtonClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8296, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                StatsManager.logParamsEvent("JC_N28_1_2", new String[]{"gradeId", grade + ""});
                ExcavateGradeHelper.this.dialogBuilder.dismissDialog();
                // Confirming saves the grade and sets the logged-out selection flag, so later
                // showGradeDialog calls answer 0 while that flag stays set; the change time is
                // stored in seconds.
                SelectGradeHelper.getInstance(activity).setGrade(grade);
                PreferenceUtils2.setBoolean(UserCommon.USER_GRADE_SELECTED_LOGOUT_STATE, true);
                GradeManager.saveGradeChangeTime(System.currentTimeMillis() / 1000);
                if (ExcavateGradeHelper.this.gradeListener != null) {
                    ExcavateGradeHelper.this.gradeListener.onGradeChanged(grade);
                }
                ExcavateGradeHelper.this.selectedGrade = -1;
            }

            @Override
            public void OnLeftButtonClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8295, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                ExcavateGradeHelper.this.dialogBuilder.dismissDialog();
                // Only this button leaves a grade in selectedGrade, so the dismiss listener
                // reports it; confirming reports -1 instead.
                ExcavateGradeHelper.this.selectedGrade = grade;
                StatsManager.logParamsEvent("JC_N28_2_2", new String[]{"gradeId", grade + ""});
            }
        })).create().setOnDismissListener(dialogInterface -> onGradeDialogDismissed(dispatcher, dialogInterface));
        this.shown = true;
    }

    private void onGradeDialogDismissed(Callback dispatcher, DialogInterface dialogInterface) {
        if (PatchProxy.proxy(new Object[]{dispatcher, dialogInterface}, this, changeQuickRedirect, false, 8294, new Class[]{Callback.class, DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        }
        if (dispatcher != null) {
            // Runs on dismissal, after whichever button handler ran has set selectedGrade.
            dispatcher.callback(Integer.valueOf(this.selectedGrade));
        }
    }
}
