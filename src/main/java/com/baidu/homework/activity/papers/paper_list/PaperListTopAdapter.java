/*
 * Supplies a RecyclerView with top label rows, each held by a view holder around the inflated
 * root-label layout. Without a PatchProxy result the item count is 0, so the list stays empty
 * unless the hook supplies a count.
 */
package com.baidu.homework.activity.papers.paper_list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PaperListTopAdapter extends RecyclerView.Adapter {
    
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, Integer.valueOf(i)}, this, changeQuickRedirect, false, 5724, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        // A second check with the ViewHolder-typed signature lets the hook return this class's
        // holder type before any layout is inflated.
        PatchProxyResult holderProxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 5719, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (holderProxy.isSupported) {
            return (ViewHolder) holderProxy.result;
        }
        // attachToRoot is false because RecyclerView adds the item view to its parent itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.course_haoti_item_paper_list_root_label, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        TextView textView = inflate.findViewById(R.id.tv_paper_list_title);
        return viewHolder;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 5723, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported
                || PatchProxy.proxy(new Object[]{(ViewHolder) viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 5720, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        throw null;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5722, new Class[0], Integer.TYPE);
        // The count is zero unless the hook returns one, so RecyclerView only reaches
        // onBindViewHolder when the hook supplies a count.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
