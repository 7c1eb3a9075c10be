/*
 * Shows the saved search-history strings as list rows, each with a title, a delete icon and a
 * tappable container. Binding attaches a fresh HistoryDeleteClickListener to the icon and a
 * HistoryItemClickListener to the container, both carrying the row's text. Deleting therefore
 * updates stored history through the page, and tapping reports the text to listener. New data
 * arrives through setItems, which replaces the list and triggers a redraw, and each adapter method
 * first lets a Robust patch hook take the call.
 */
package com.baidu.homework.activity.exercises;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.base.BaseListAdapter2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public final class SearchHistoryAdapter extends BaseListAdapter2 {

    // ChangeQuickRedirect
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * setItems stores the caller's list by reference, so later changes to that list show up on the
     * next redraw.
     */
    public List<String> items;

    /**
     * Receives selections (deletions go to the page that is the adapter's context), and must be
     * set before rows are tapped.
     */
    public KnowledgeSearchActivity.PointSearchListener listener;

    public final class HistoryViewHolder implements BaseListAdapter2.BaseViewHolder2 {
        public TextView title;
        public ImageView icon;
        public RelativeLayout container;
    }

    public SearchHistoryAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public final void setItems(List<String> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 2386, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.items = items;
        // Tells the list view that the data changed, so it asks for the count and rows again.
        notifyDataSetChanged();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2389, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The size is returned directly, so 3 stored searches give 3 rows, and setItems must be
        // called before the list first asks for a count.
        return this.items.size() > 0 ? this.items.size() : 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2391, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // The String-typed hook is tried only when the Object-typed one declines.
        PatchProxyResult typedResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2390, new Class[]{Integer.TYPE}, String.class);
        if (typedResult.isSupported) {
            return (String) typedResult.result;
        }
        // Out-of-range positions return null, so with 3 entries position 3 gives null.
        if (position < 0 || position >= getCount() || this.items == null) {
            return null;
        }
        return this.items.get(position);
    }

    @Override
    public final BaseViewHolder2 onCreateViewHolder(View itemView, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{itemView, new Integer(viewType)}, this, changeQuickRedirect, false, 2392, new Class[]{View.class, Integer.TYPE}, BaseViewHolder2.class);
        if (result.isSupported) {
            return (BaseViewHolder2) result.result;
        }
        PatchProxyResult typedResult = PatchProxy.proxy(new Object[]{itemView, new Integer(viewType)}, this, changeQuickRedirect, false, 2388, new Class[]{View.class, Integer.TYPE}, HistoryViewHolder.class);
        if (typedResult.isSupported) {
            return (HistoryViewHolder) typedResult.result;
        }
        HistoryViewHolder holder = new HistoryViewHolder();
        holder.title = itemView.findViewById(R.id.history_title);
        // A layout missing any of these ids leaves that field null, and the matching setText or
        // setOnClickListener in bindView then fails.
        holder.icon = itemView.findViewById(R.id.history_delete);
        holder.container = itemView.findViewById(R.id.history_container);
        return holder;
    }

    @Override
    public final void bindView(int position, BaseViewHolder2 holder, Object data) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), holder, data}, this, changeQuickRedirect, false, 2393, new Class[]{Integer.TYPE, BaseViewHolder2.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The casts require a holder made by this adapter and String data.
        bindView(position, (HistoryViewHolder) holder, (String) data);
    }

    void bindView(int position, HistoryViewHolder holder, String text) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), holder, text}, this, changeQuickRedirect, false, 2387, new Class[]{Integer.TYPE, HistoryViewHolder.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        holder.title.setText(text);
        // Each bind replaces the previous listeners, so a rebound row view acts on its current
        // text rather than an earlier one.
        holder.icon.setOnClickListener(new HistoryDeleteClickListener(this, text));
        holder.container.setOnClickListener(new HistoryItemClickListener(this, text));
    }
}
