/*
 * Handles a click on one translation suggestion row: unless a hot-fix patch takes the call, it
 * passes the row position and the model's title to the adapter's item listener.
 */
package com.homework.ai_tab.adapter;

import android.view.View;

import com.homework.ai_tab.bean.AiTransSugModel;
import com.homework.ai_tab.widget.AiBottomTranslateView;
import com.meituan.robust.PatchProxy;

public final class AiTranslateSugClickListener implements View.OnClickListener {
    public final AiTranslateSugAdapter adapter;
    public final AiTransSugModel model;
    public final int position;

    public AiTranslateSugClickListener(AiTranslateSugAdapter adapter, AiTransSugModel model, int position) {
        this.adapter = adapter;
        this.model = model;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Robust hot-fix hook; a patch may take over the click
        if (!PatchProxy.proxy(new Object[]{this.adapter, this.model, new Integer(this.position), v}, null,
                AiTranslateSugAdapter.changeQuickRedirect, true, 26321,
                new Class[]{AiTranslateSugAdapter.class, AiTransSugModel.class, int.class, View.class}, void.class).isSupported) {
            // The listener is read from the adapter on every click rather than stored at
            // construction, so a listener set or cleared later still applies; a null listener
            // makes the click do nothing.
            AiBottomTranslateView.ItemClickListener listener = this.adapter.getListener();
            if (listener != null) {
                listener.onItemClick(this.position, this.model.getTitle());
            }
        }
    }
}
