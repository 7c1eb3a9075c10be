/*
 * Click handler for a SchoolPickerHelper dialog that records the statistics event JC_N39_1_2, with
 * the helper's source as the lastfrom value, and then runs the supplied DismissAction.
 */
package com.baidu.homework.activity.user;

import android.view.View;

import app.stat2.StatisticsLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import datepicker.DismissAction;

/**
 * 点击时上报统计并执行回调
 */
public final class StatDismissClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SchoolPickerHelper owner;
    public final DismissAction dismissAction;

    public StatDismissClickListener(SchoolPickerHelper owner, DismissAction dismissAction) {
        this.owner = owner;
        this.dismissAction = dismissAction;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10910, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The event is logged before dismissal, and owner.source is read at click time, so a
        // source changed after this listener was created is the one reported.
        StatisticsLogger.logEvent("JC_N39_1_2", "lastfrom", owner.source);
        this.dismissAction.dismiss();
    }
}
