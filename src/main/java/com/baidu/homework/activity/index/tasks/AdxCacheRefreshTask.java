/*
 * Startup task, ranked 100000, that asks the ADX module helper singleton to refresh its cache when
 * run, unless a patch takes over the call. The index activity passed in is only stored and
 * returned by getActivity.
 */
package com.baidu.homework.activity.index.tasks;

import android.app.Activity;

import com.baidu.homework.activity.index.IndexActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.imp.splash.AdxModuleHelper;

import org.jetbrains.annotations.Nullable;

import app.ranking.RankedItem;

public final class AdxCacheRefreshTask extends RankedItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    public final IndexActivity activity;

    @Nullable
    public final Activity getActivity() {
        return this.activity;
    }

    public AdxCacheRefreshTask(@Nullable IndexActivity indexActivity) {
        super("doRefreshADXCache");
        setRank(100000);
        this.activity = indexActivity;
    }

    @Override
    public void run() {
        // When a patch reports it handled run, the refresh is skipped entirely.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3920, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AdxModuleHelper.getInstance().doRefreshADXCache();
    }
}
