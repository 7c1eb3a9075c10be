/*
 * Listens to both buttons of a dialog opened for PaperDetailActivity. Each button logs
 * TEST_PAPER_UNFINISH_ALERT_CLICK with the from-type name, the activity's comeFrom value and the
 * helper's tipText as tid. The two events differ only in clickType: "取消" for the left button and
 * "确认" for the right. Only the right button then asks the helper to run countExerciseEntry with
 * the activity.
 */
package com.baidu.homework.activity.papers;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;
import ui.ToastUtil;

public final class CoverEditLauncher implements ToastUtil.DialogButtonListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the raw from-type code. PaperDetailActivity.getFromTypeName turns it into a name
     * only when an event is logged.
     */
    public final int fromType;
    public final PaperDetailActivity activity;
    public final PaperDetailHelper helper;

    public CoverEditLauncher(PaperDetailHelper paperDetailHelper, int i, PaperDetailActivity paperDetailActivity) {
        this.helper = paperDetailHelper;
        this.fromType = i;
        this.activity = paperDetailActivity;
    }

    @Override
    public final void OnLeftButtonClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5491, new Class[0], Void.TYPE).isSupported) {
            StatisticsLogger.logEvent("TEST_PAPER_UNFINISH_ALERT_CLICK", "fromType", PaperDetailActivity.getFromTypeName(this.fromType), "clickType", "取消", "comeFrom", PaperDetailActivity.getComeFrom(), "tid", this.helper.tipText);
        }
    }

    @Override
    public final void OnRightButtonClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5492, new Class[0], Void.TYPE).isSupported) {
            StatisticsLogger.logEvent("TEST_PAPER_UNFINISH_ALERT_CLICK", "fromType", PaperDetailActivity.getFromTypeName(this.fromType), "clickType", "确认", "comeFrom", PaperDetailActivity.getComeFrom(), "tid", this.helper.tipText);
            // This runs after the event is logged, so the confirm click is recorded before any
            // work starts.
            this.helper.countExerciseEntry(this.activity);
        }
    }
}
