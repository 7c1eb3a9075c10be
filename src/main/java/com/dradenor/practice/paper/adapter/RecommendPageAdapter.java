/*
 * Feeds a RecyclerView with recommendation rows whose type number picks a title, subtitle or
 * content holder. The constructor copies the caller's list into the adapter's own ArrayList, so
 * later changes to the caller's list do not reach the adapter. getItemViewType reports each item's
 * type, or -1 for a null item, and onCreateViewHolder turns unknown types into an empty
 * placeholder. Binding hands each row's item to the RecommendBaseHolder's bindView and skips
 * placeholders. Every method is first offered to PatchProxy and returns the proxy's result when it
 * is isSupported.
 */
package com.dradenor.practice.paper.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.practice.paper.data.RecommendItem;
import com.dradenor.practice.paper.holder.RecommendBaseHolder;
import com.dradenor.practice.paper.holder.RecommendContentHolder;
import com.dradenor.practice.paper.holder.RecommendSubtitleHolder;
import com.dradenor.practice.paper.holder.RecommendTitleHolder;

import java.util.ArrayList;
import java.util.List;

public class RecommendPageAdapter extends RecyclerView.Adapter{
    public static ChangeQuickRedirect changeQuickRedirect;
    Context context;
    /**
     * Owned by the adapter: cleared and refilled from the constructor argument.
     */
    List<RecommendItem> recommendItems = new ArrayList<>();

    public RecommendPageAdapter(Context context, List<RecommendItem> recommendItems) {
        this.context = context;
        this.recommendItems.clear();
        this.recommendItems.addAll(recommendItems);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this,  changeQuickRedirect, false, 51408, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return recommendItems == null? 0 : recommendItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this,  changeQuickRedirect, false, 51409, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        RecommendItem item = recommendItems.get(position);
        // A null item reports -1, which matches no case in onCreateViewHolder_2 and so ends up as
        // a placeholder.
        return item == null? -1: item.getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this,  changeQuickRedirect, false, 51410, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Placeholder holders for unknown types have nothing to bind.
        if (!(holder instanceof RecommendBaseHolder)) return;
        onBindViewHolder((RecommendBaseHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,  changeQuickRedirect, false, 51411, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        RecommendBaseHolder holder = onCreateViewHolder_2(parent, viewType);
        // A null holder from the type switch is replaced so RecyclerView still receives a non-null
        // holder.
        if (holder != null) return holder;
        // RecyclerView.ViewHolder is abstract, so the empty placeholder needs an anonymous
        // subclass wrapped around a bare View.
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
    }

    public void onBindViewHolder(@NonNull RecommendBaseHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this,  changeQuickRedirect, false, 51407, new Class[]{RecommendBaseHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (holder == null) return;
        // Null items never reach here, since their -1 type produces a placeholder that the outer
        // overload skips.
        holder.bindView(recommendItems.get(position));
    }

    public RecommendBaseHolder onCreateViewHolder_2(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,  changeQuickRedirect, false, 51406, new Class[]{ViewGroup.class, Integer.TYPE}, RecommendBaseHolder.class);
        if (result.isSupported) {
            return (RecommendBaseHolder) result.result;
        }
        RecommendBaseHolder holder = null;
        // 1: title, 2: subtitle, 3: content
        switch (viewType){
            // Listed first but taken only when no case matches, which returns null and leads to
            // the placeholder.
            default:
                return null;
            case 1:
                holder = new RecommendTitleHolder(context, parent);
                break;
            case 2:
                holder = new RecommendSubtitleHolder(context, parent);
                break;
            case 3:
                // The last case needs no break because the switch ends here.
                holder = new RecommendContentHolder(context, parent);
        }
        return holder;
    }
}
