/*
 * Click handler that asks the word test activity to load its data again. Every view using it
 * triggers the same loadData call, and the clicked view is only passed to the PatchProxy guard.
 */
package com.baidu.homework.activity.word.recite;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoadDataClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WordTestActivity activity;

    public LoadDataClickListener(WordTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15065, new Class[]{View.class}, Void.TYPE).isSupported) {
            activity.loadData();
        }
    }
}
