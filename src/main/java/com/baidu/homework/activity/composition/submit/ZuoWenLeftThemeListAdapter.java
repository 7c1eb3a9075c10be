/*
 * Renders the left column of composition theme categories as a RecyclerView list in which the row
 * at selectedPosition is drawn in a highlighted style. onCreateViewHolder inflates a row and
 * caches its title, indicator and root views in a holder. onBindViewHolder then reads the item at
 * that position from items and applies either the selected look or the unselected look. The owner
 * assigns items, inflater and selectedPosition directly through the public fields, and nothing
 * here changes selectedPosition or notifies the list when it changes.
 */
package com.baidu.homework.activity.composition.submit;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.R;
import com.baidu.homework.common.net.model.v1.Getcompthemeclass;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class ZuoWenLeftThemeListAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Raw list whose elements must be Getcompthemeclass.ListItem, since binding casts each one; a
     * null list shows zero rows.
     */
    public ArrayList items;
    /**
     * Row index drawn as selected; a value outside 0..size-1 leaves every row unselected. Rows
     * already on screen are only restyled when the adapter rebinds them.
     */
    public int selectedPosition;
    /**
     * Must be set before the first row is created, because createCompThemeHolder inflates through
     * it.
     */
    public LayoutInflater inflater;

    public class CompThemeViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public View indicatorView;
        public View backgroundView;

        public CompThemeViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // PatchProxy.proxy gives changeQuickRedirect the first chance at the call; when it reports
        // isSupported, the method returns at once and its own body is skipped. The same guard
        // opens each adapter method below.
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1541, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The cast holds for holders built by createCompThemeHolder, which onCreateViewHolder
        // uses.
        bindCompThemeHolder((CompThemeViewHolder) holder, position);
    }

    private void bindCompThemeHolder(CompThemeViewHolder itemViewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{itemViewHolder, new Integer(position)}, this, changeQuickRedirect, false, 1537, new Class[]{CompThemeViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final Getcompthemeclass.ListItem compthemeclassItem = (Getcompthemeclass.ListItem) this.items.get(position);
        final TextView titleView = itemViewHolder.titleView;
        final View indicatorView = itemViewHolder.indicatorView;
        final View backgroundView = itemViewHolder.backgroundView;
        titleView.setText(compthemeclassItem.title);
        // Both branches set the same five properties, so a recycled holder never keeps the styling
        // of the row it showed before. Example: with selectedPosition 2, row 2 gets bold 16sp text
        // and a visible indicator, while row 3 gets normal 14sp text. The early return stops the
        // unselected styling from overwriting the selected one.
        if (this.selectedPosition == position) {
            backgroundView.setBackgroundColor(-1);
            // The other branch uses View.INVISIBLE, which keeps the
            // indicator's space so the title does not shift between states.
            indicatorView.setVisibility(View.VISIBLE);
            titleView.setTextSize(16.0f);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setTextColor(-13421773);
            return;
        }
        backgroundView.setBackgroundColor(-460552);
        indicatorView.setVisibility(View.INVISIBLE);
        titleView.setTextSize(14.0f);
        // Style 0 is Typeface.NORMAL, which undoes the bold typeface a recycled selected row may
        // carry.
        titleView.setTypeface(Typeface.defaultFromStyle(0));
        titleView.setTextColor(-10066330);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1542, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        return createCompThemeHolder(parent, viewType);
    }

    private CompThemeViewHolder createCompThemeHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1536, new Class[]{ViewGroup.class, Integer.TYPE}, CompThemeViewHolder.class);
        if (result.isSupported) {
            return (CompThemeViewHolder) result.result;
        }
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the layout params resolve against it.
        View view = this.inflater.inflate(R.layout.item_composition_theme_left_list, parent, false);
        CompThemeViewHolder itemViewHolder = new CompThemeViewHolder(view);
        // The row's root doubles as the background view, so the background colour fills the whole
        // row.
        itemViewHolder.backgroundView = view;
        itemViewHolder.titleView = view.findViewById(R.id.item_composition_theme_title);
        itemViewHolder.indicatorView = view.findViewById(R.id.item_composition_theme_indicator);
        return itemViewHolder;
    }

    @Override
    public final int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1538, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // A null list counts as empty rather than throwing.
        return this.items != null ? this.items.size() : 0;
    }
}
