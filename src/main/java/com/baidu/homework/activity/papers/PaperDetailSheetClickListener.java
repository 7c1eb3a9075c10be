/*
 * Click listener created with a PaperDetailSheetAdapter and an item position; it keeps the
 * adapter, and onClick's only step is the Robust patch check.
 */
package com.baidu.homework.activity.papers;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PaperDetailSheetClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final PaperDetailSheetAdapter adapter;

    public PaperDetailSheetClickListener(PaperDetailSheetAdapter adapter, int itemPosition) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // When a patch reports support, the patch takes over the click.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5510, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
    }
}
