/*
 * Recycler adapter whose getItemCount returns 0 unless a hot patch supplies a count, so only a
 * patch can make rows appear. The create and bind methods each check two patch ids before running
 * their own body. Without a patch, onCreateViewHolder inflates the row layout into a plain holder.
 */
package com.baidu.homework.activity.exam_explain;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ExamExplainListTopAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Plain holder that keeps only the inflated view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 2304, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // A second patch id covers the typed ViewHolder form, so a patch on either id can supply
        // the holder.
        PatchProxyResult holderResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 2299, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (holderResult.isSupported) {
            return (ViewHolder) holderResult.result;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493481, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        TextView viewByID = view.findViewById(2131300131);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // RecyclerView binds only positions below getItemCount, so with the unpatched count of 0
        // this body is never reached.
        if (!PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 2303, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported
                && !PatchProxy.proxy(new Object[]{(ViewHolder) viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 2300, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // Binding is unsupported; the adapter reports no items.
            throw null;
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2302, new Class[0], Integer.TYPE);
        // A patched result is unboxed from Integer; otherwise the list is empty.
        return result.isSupported ? ((Integer) result.result).intValue() : 0;
    }

}
