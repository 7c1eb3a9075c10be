/*
 * Row click listener for the right-hand theme list: each click logs a statistics event and then
 * passes its item to the adapter's setResult. A Robust patch for onClick, if one is installed,
 * replaces both steps.
 */
package com.baidu.homework.activity.composition.submit;

import android.view.View;

import app.stat2.StatisticsLogger;

import com.baidu.homework.common.net.model.v1.Getcompthemelist;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RightThemeClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The adapter and item are fixed per instance, so each row needs its own listener.
     */
    public final ZuoWenRightThemeListAdapter adapter;
    public final Getcompthemelist.ListItem item;

    public RightThemeClickListener(ZuoWenRightThemeListAdapter adapter, Getcompthemelist.ListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1550, new Class[] {View.class},
                Void.TYPE).isSupported) {
            return;
        }
        StatisticsLogger.logEvent("ZW_N16_2_2");
        adapter.setResult(item);
    }

}
