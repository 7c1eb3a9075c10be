/*
 * Sends a tapped history entry's text to the adapter's selection listener through onPointSelected.
 */
package com.baidu.homework.activity.exercises;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HistoryItemClickListener implements View.OnClickListener {

    // ChangeQuickRedirect
    public static ChangeQuickRedirect changeQuickRedirect;

    public final SearchHistoryAdapter adapter;
    public final String text;

    public HistoryItemClickListener(SearchHistoryAdapter adapter, String str) {
        this.adapter = adapter;
        this.text = str;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2395, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The text goes through unchanged, so the selection is exactly the stored history string.
        adapter.listener.onPointSelected(this.text);
    }
}
