/*
 * Adapts knowledge-point search results to a list. Each row shows an HTML-parsed title and
 * content, shows a video icon only for points that have video, and passes a tap anywhere on the
 * row to KnowledgePointClickListener. items is a public field the owner assigns before the list
 * asks for a count, because the constructor leaves it unset. Every adapter method first offers the
 * call to a Robust patch hook and returns the hook's result when the hook handles it.
 */
package com.baidu.homework.activity.exercises;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.base.BaseListAdapter2;
import com.baidu.homework.common.net.model.v1.Search_knowledgepoint_sug;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public final class KnowledgePointAdapter extends BaseListAdapter2 {

    // ChangeQuickRedirect
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The results to show, in display order, so list position n is row n.
     */
    public List<Search_knowledgepoint_sug.ListsItem> items;
    public Context context;

    public final class KnowledgePointViewHolder implements BaseListAdapter2.BaseViewHolder2 {
        public RelativeLayout container;
        public TextView title;
        public TextView content;
        public ImageView videoIcon;
    }

    public KnowledgePointAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public final int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2368, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // For example, 6 results give 6 rows and none give 0.
        return this.items.size() > 0 ? this.items.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2373, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // A second hook typed to the result item is tried only when the first declines.
        PatchProxyResult typedResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2372, new Class[]{Integer.TYPE}, Search_knowledgepoint_sug.ListsItem.class);
        if (typedResult.isSupported) {
            return (Search_knowledgepoint_sug.ListsItem) typedResult.result;
        }
        // Positions outside 0 to size-1 return null, so with 2 results position 2 gives null.
        if (position < 0 || position >= getCount() || this.items == null) {
            return null;
        }
        return this.items.get(position);
    }

    @Override
    public final BaseViewHolder2 onCreateViewHolder(View itemView, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{itemView, new Integer(viewType)}, this, changeQuickRedirect, false, 2374, new Class[]{View.class, Integer.TYPE}, BaseViewHolder2.class);
        if (result.isSupported) {
            return (BaseViewHolder2) result.result;
        }
        PatchProxyResult typedResult = PatchProxy.proxy(new Object[]{itemView, new Integer(viewType)}, this, changeQuickRedirect, false, 2371, new Class[]{View.class, Integer.TYPE}, KnowledgePointViewHolder.class);
        if (typedResult.isSupported) {
            return (KnowledgePointViewHolder) typedResult.result;
        }
        KnowledgePointViewHolder holder = new KnowledgePointViewHolder();
        // All four ids must exist in the row layout, since bindView uses each field without a null
        // check.
        holder.container = itemView.findViewById(R.id.container);
        holder.title = itemView.findViewById(R.id.title);
        holder.content = itemView.findViewById(R.id.content);
        holder.videoIcon = itemView.findViewById(R.id.videoIcon);
        return holder;
    }

    @Override
    public final void bindView(int position, BaseViewHolder2 holder, Object data) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), holder, data}, this, changeQuickRedirect, false, 2375, new Class[]{Integer.TYPE, BaseViewHolder2.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Because of the casts, a holder from elsewhere or data that is not a result item throws
        // ClassCastException.
        bindView(position, (KnowledgePointViewHolder) holder, (Search_knowledgepoint_sug.ListsItem) data);
    }

    protected void bindView(int position, KnowledgePointViewHolder holder, Search_knowledgepoint_sug.ListsItem data) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), holder, data}, this, changeQuickRedirect, false, 2370, new Class[]{Integer.TYPE, KnowledgePointViewHolder.class, Search_knowledgepoint_sug.ListsItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both strings are parsed as HTML, so tags in the text become styled spans rather than
        // literal characters.
        holder.title.setText(Html.fromHtml(data.pointTitle));
        holder.content.setText(Html.fromHtml(data.pointContent));
        // Only haveVideo == 1 shows the icon, so 0, 2 or any other
        // value hides it and frees its space.
        holder.videoIcon.setVisibility(data.haveVideo == 1 ? View.VISIBLE : View.GONE);
        // A new listener on each bind ties the tap to this row's current data, so a rebound row
        // view reports its new item.
        holder.container.setOnClickListener(new KnowledgePointClickListener(this, data));
    }
}
