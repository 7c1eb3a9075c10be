/*
 * Binds a numbered grid of question cells for a RecyclerView, where each cell shows its 1-based
 * position. Each cell also gets a PaperDetailSheetClickListener built from this adapter and that
 * position. Every method first offers the call to a Robust patch through PatchProxy, and its own
 * body runs only when no patch takes the call.
 */
package com.baidu.homework.activity.papers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PaperDetailSheetAdapter extends RecyclerView.Adapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the number label and the clickable container of one cell. Both are looked up once per
     * inflated view, so binding does not search the view tree again.
     */
    public static class SheetViewHolder extends RecyclerView.ViewHolder {
        public final FrameLayout itemContainer;
        public final TextView numberText;

        public SheetViewHolder(View view) {
            super(view);
            this.numberText = view.findViewById(R.id.question_number);
            this.itemContainer = view.findViewById(R.id.item_container);
        }
    }

    @Override
    public final int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5507, new Class[0], int.class);
        // Only a Robust patch supplies the item count
        if (!proxy.isSupported) {
            throw null;
        }
        return ((Integer) proxy.result).intValue();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 5509, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        // A second patch point, typed to SheetViewHolder, can also supply the holder before the
        // layout is inflated below.
        PatchProxyResult createProxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 5505, new Class[]{ViewGroup.class, int.class}, SheetViewHolder.class);
        if (createProxy.isSupported) {
            return (SheetViewHolder) createProxy.result;
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131493164, null);
        return new SheetViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 5508, new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        SheetViewHolder sheetViewHolder = (SheetViewHolder) viewHolder;
        if (PatchProxy.proxy(new Object[]{sheetViewHolder, new Integer(i)}, this, changeQuickRedirect, false, 5506, new Class[]{SheetViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        // Positions are 0-based, so position 0 shows "1" and position 9 shows "10".
        sheetViewHolder.numberText.setText("" + (i + 1));
        // A new listener is set on every bind, so a recycled cell always reports the position it
        // was last bound to.
        sheetViewHolder.itemContainer.setOnClickListener(new PaperDetailSheetClickListener(this, i));
    }
}
