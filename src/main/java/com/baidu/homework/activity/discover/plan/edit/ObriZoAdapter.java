/*
 * Shows a list of PlanItem names as tappable titles in one of two modes, and gives each bound
 * title an ObriZoItemClickListener. setData swaps in the list and the mode and redraws every row.
 * getItemViewType packs the item's enabled flag and the mode into one number, and getHolder reads
 * the mode bit back to pick the row layout. The PlanItem objects are shared with the listeners,
 * which flip their selected flags in place, and countSelected counts those flags so the listeners
 * can enforce the selection limits. Each method first offers itself to PatchProxy and returns the
 * patched result when one is supported.
 */
package com.baidu.homework.activity.discover.plan.edit;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.obrizo.edit.SubjectSectionController;

import java.util.List;

public class ObriZoAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used here as the context for inflating rows.
     */
    public ObriZoEditActivity activity;
    /**
     * Kept by reference, not copied, so flag changes made by the click listeners show up in
     * countSelected and in the next bind. Null means no rows.
     */
    public List<PlanItem> items;
    // 0: clicking an item switches to edit mode; 1: items can be selected and deselected
    public int mode;
    /**
     * May be null; the click listener then skips its calls into it.
     */
    public SubjectSectionController presenter;

    public class ObriZoViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public ObriZoViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(2131300337);
        }
    }

    /**
     * The list replaces the current one by reference. z true selects mode 1 and false selects mode
     * 0. notifyDataSetChanged rebinds every row, and because the mode is part of the view type,
     * rows are recreated with the other mode's layout.
     */
    public final void setData(List<PlanItem> list, boolean z) {
        if (PatchProxy.proxy(new Object[]{list, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2150, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.items = list;
        if (z) {
            this.mode = 1;
        } else {
            this.mode = 0;
        }
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2153, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        List<PlanItem> list = this.items;
        // A null list, as before the first setData, gives zero rows rather than failing.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 2154, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Bit 0 is the enabled flag and bit 1 the mode: an enabled item in mode 1 gives 1 + 2 = 3,
        // and a disabled item in mode 0 gives 0. Only bit 1 picks the layout, but enabled and
        // disabled items still go to separate recycling pools.
        return (this.items.get(i).enabled ? 1 : 0) + (this.mode == 0 ? 0 : 2);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 2156, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ObriZoViewHolder obriZoViewHolder = (ObriZoViewHolder) viewHolder;
        // The bind body below is guarded by a second patch hook of its own, with the holder
        // already cast.
        if (PatchProxy.proxy(new Object[]{obriZoViewHolder, new Integer(i)}, this, changeQuickRedirect, false, 2152, new Class[]{ObriZoViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        PlanItem obriZoItem = this.items.get(i);
        // A row with a null or empty name keeps its slot but is hidden, and the method returns
        // before text, selection or a click listener are set.
        if (TextUtils.isEmpty(obriZoItem.name)) {
            obriZoViewHolder.itemView.setVisibility(View.INVISIBLE);
            return;
        }
        View view = obriZoViewHolder.itemView;
        TextView textView = obriZoViewHolder.titleView;
        view.setVisibility(View.VISIBLE);
        textView.setText(obriZoItem.name);
        // In mode 0 the selected look is always cleared, so stored selections show only in mode 1.
        if (this.mode == 0) {
            textView.setSelected(false);
        } else {
            textView.setSelected(obriZoItem.selected);
        }
        // A new listener on each bind ties a visible recycled holder to the item now at its
        // position.
        textView.setOnClickListener(new ObriZoItemClickListener(this, obriZoItem));
    }

    private ObriZoViewHolder getHolder(ViewGroup viewGroup, int i) {
        View inflate;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 2151, new Class[]{ViewGroup.class, Integer.TYPE}, ObriZoViewHolder.class);
        if (proxy.isSupported) {
            return (ObriZoViewHolder) proxy.result;
        }
        ObriZoEditActivity obriZoEditActivity = this.activity;
        // The layout is chosen by the mode encoded in the view type argument, so holders made for
        // one mode are not reused in the other.
        if ((i & 2) == 0) {
            inflate = LayoutInflater.from(obriZoEditActivity).inflate(2131494136, viewGroup, false);
        } else {
            inflate = LayoutInflater.from(obriZoEditActivity).inflate(2131494132, viewGroup, false);
        }
        return new ObriZoViewHolder(inflate);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 2157, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        return proxy.isSupported ? (RecyclerView.ViewHolder) proxy.result : getHolder(viewGroup, i);
    }

    /**
     * Static so the listener can call it with its adapter; null items count as 0. Example: flags
     * true, false, true give 2.
     */
    public static int countSelected(ObriZoAdapter obriZoAdapter) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], obriZoAdapter, changeQuickRedirect, false, 2155, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (obriZoAdapter.items == null) {
            return 0;
        }
        int i = 0;
        for (int i2 = 0; i2 < obriZoAdapter.items.size(); i2++) {
            if (obriZoAdapter.items.get(i2).selected) {
                i++;
            }
        }
        return i;
    }
}
