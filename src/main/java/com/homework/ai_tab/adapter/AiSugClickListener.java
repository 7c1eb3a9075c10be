/*
 * Handles a click on one suggestion row: unless a hot-fix patch takes the call, it logs a
 * statistics event with the item's content, then passes the row position and content to the
 * adapter's item listener.
 */
package com.homework.ai_tab.adapter;

import android.view.View;

import sug.AiSugItem;
import com.homework.ai_tab.widget.AiBottomSugView;
import com.meituan.robust.PatchProxy;
import app.stat2.StatisticsLogger;

public final class AiSugClickListener implements View.OnClickListener {
    public final AiSugItem item;
    public final AiSugAdapter adapter;
    public final int position;

    public AiSugClickListener(AiSugItem item, AiSugAdapter adapter, int position) {
        this.item = item;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Robust hot-fix hook; a patch may take over the click
        if (!PatchProxy.proxy(new Object[]{this.item, this.adapter, new Integer(this.position), v}, null,
                AiSugAdapter.changeQuickRedirect, true, 26313,
                new Class[]{AiSugItem.class, AiSugAdapter.class, int.class, View.class}, void.class).isSupported) {
            String query = this.item.getContent();
            // A null content is logged as an empty string, so the event always carries a
            // query_detail value; the listener below still gets the raw, possibly null, content.
            StatisticsLogger.logEvent("IOM_475_2", 100, "query_detail", query == null ? "" : query);
            AiBottomSugView.ItemClickListener listener = this.adapter.getListener();
            if (listener != null) {
                listener.onItemClick(this.position, this.item.getContent());
            }
        }
    }
}
