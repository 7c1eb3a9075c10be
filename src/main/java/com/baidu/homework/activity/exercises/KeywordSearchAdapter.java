/*
 * Adapts knowledge-point search suggestions to a list, where each row shows a point title with the
 * current keyword highlighted and a visible icon, and tapping the title passes it to the search
 * page's listener. items, keyword, context and listener are public fields that the owner assigns,
 * and the constructor fills none of them. So items must be set before the list asks for a count,
 * and context before any row is bound. Each adapter method first gives a Robust patch hook the
 * chance to handle it, then runs its own body.
 */
package com.baidu.homework.activity.exercises;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.user.KeywordHighlighter;
import com.baidu.homework.base.BaseListAdapter2;
import com.baidu.homework.common.net.model.v1.Search_knowledgepoint_sug;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public final class KeywordSearchAdapter extends BaseListAdapter2 {

    // ChangeQuickRedirect
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<Search_knowledgepoint_sug.ListsItem> items;
    public Context context;
    /**
     * Passed to KeywordHighlighter along with each title.
     */
    public String keyword;

    /**
     * Receives the tapped title, and may stay null because the click listener checks it.
     */
    public KnowledgeSearchActivity.PointSearchListener listener;

    public final class KeywordViewHolder implements BaseListAdapter2.BaseViewHolder2 {
        public TextView title;
        public ImageView icon;
    }

    public KeywordSearchAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2377, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The list size comes back as is, so 4 items give 4 and an empty list gives 0.
        return this.items.size() > 0 ? this.items.size() : 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2382, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // This second hook is typed to the item class and is checked only when the first declines.
        PatchProxyResult typedResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2381, new Class[]{Integer.TYPE}, Search_knowledgepoint_sug.ListsItem.class);
        if (typedResult.isSupported) {
            return (Search_knowledgepoint_sug.ListsItem) typedResult.result;
        }
        // Out-of-range positions give null rather than throwing, so with 3 items both position -1
        // and position 3 return null.
        if (position < 0 || position >= getCount() || this.items == null) {
            return null;
        }
        return this.items.get(position);
    }

    @Override
    public final BaseViewHolder2 onCreateViewHolder(View itemView, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{itemView, new Integer(viewType)}, this, changeQuickRedirect, false, 2383, new Class[]{View.class, Integer.TYPE}, BaseViewHolder2.class);
        if (result.isSupported) {
            return (BaseViewHolder2) result.result;
        }
        PatchProxyResult typedResult = PatchProxy.proxy(new Object[]{itemView, new Integer(viewType)}, this, changeQuickRedirect, false, 2380, new Class[]{View.class, Integer.TYPE}, KeywordViewHolder.class);
        if (typedResult.isSupported) {
            return (KeywordViewHolder) typedResult.result;
        }
        KeywordViewHolder holder = new KeywordViewHolder();
        // If the row layout lacks either id, findViewById leaves that field null and binding then
        // fails.
        holder.title = itemView.findViewById(R.id.keyword_title);
        holder.icon = itemView.findViewById(R.id.keyword_icon);
        return holder;
    }

    @Override
    public final void bindView(int position, BaseViewHolder2 holder, Object data) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), holder, data}, this, changeQuickRedirect, false, 2384, new Class[]{Integer.TYPE, BaseViewHolder2.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The casts require a holder made by onCreateViewHolder and a suggestion item, or a
        // ClassCastException is thrown.
        bindView(position, (KeywordViewHolder) holder, (Search_knowledgepoint_sug.ListsItem) data);
    }

    protected void bindView(int position, KeywordViewHolder holder, Search_knowledgepoint_sug.ListsItem data) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), holder, data}, this, changeQuickRedirect, false, 2378, new Class[]{Integer.TYPE, KeywordViewHolder.class, Search_knowledgepoint_sug.ListsItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // The highlight colour is read from resources on every bind, which is why context must be
        // set first.
        SpannableString spannableString = KeywordHighlighter.highlight(this.context.getResources().getColor(R.color.main_blue), data.pointTitle, keyword, true);
        if (spannableString != null) {
            holder.title.setText(spannableString);
        } else {
            // When no highlighted text comes back, the title is still shown, parsed as HTML
            // without colouring.
            holder.title.setText(Html.fromHtml(data.pointTitle));
        }
        holder.title.setOnClickListener(new KnowledgePointClickListener2(this, data));

        // The icon is shown for every suggestion, whatever its data.
        holder.icon.setVisibility(View.VISIBLE);
    }
}
