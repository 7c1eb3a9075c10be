/*
 * Handles a click on one text row: unless a hot-fix patch takes the call, it passes the position
 * and the adapter's data entry at that position to the text-select listener.
 */
package com.homework.ai_tab.adapter;

import android.view.View;

import com.meituan.robust.PatchProxy;

public final class PopTextClickListener implements View.OnClickListener {
    public final PopTextAdapter adapter;
    public final int position;

    public PopTextClickListener(PopTextAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Robust hot-fix hook; a patch may take over the click
        if (!PatchProxy.proxy(new Object[]{this.adapter, new Integer(this.position), v}, null,
                PopTextAdapter.changeQuickRedirect, true, 26351,
                new Class[]{PopTextAdapter.class, int.class, View.class}, void.class).isSupported) {
            PopTextAdapter.OnTextSelectListener listener = this.adapter.getListener();
            if (listener != null) {
                // The entry is looked up at click time, so it reflects the adapter's data list as
                // it is then, not when the listener was created.
                listener.onTextSelect(this.position, this.adapter.getMData().get(this.position));
            }
        }
    }
}
