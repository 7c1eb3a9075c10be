/*
 * Shows knowledge-point search suggestions as a list of titles, highlighting the current keyword
 * and reporting a tapped title to a PointSearchListener. The caller sets the keyword and the
 * listener and swaps in new results with setItems, which redraws. Unlike the book set adapters,
 * the list is kept by reference rather than copied. The base adapter overrides forward to
 * buildViewHolder, getListItem and renderItem.
 */
package com.baidu.homework.activity.exercises;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.activity.user.KeywordHighlighter;
import com.baidu.homework.base.BaseListAdapter2;
import com.baidu.homework.common.net.model.v1.Search_knowledgepoint_sug;
import com.syronix.knowledge.R;

import java.util.List;

public class KnowledgePointSearchAdapter extends BaseListAdapter2<Object, BaseListAdapter2.ViewHolder2> {
    /**
     * Kept by reference, so the caller's later edits to this list show at the next redraw.
     * getCount needs it to be non-null.
     */
    private List<Search_knowledgepoint_sug.ListsItem> items;
    /**
     * Passed to the highlighter as is on each bind, and may still be null if setKeyword was never
     * called.
     */
    private String keyword;
    private KnowledgeSearchActivity.PointSearchListener listener;
    Context context;

    public KnowledgePointSearchAdapter(Context context, List<Search_knowledgepoint_sug.ListsItem> items) {
        super(context, R.layout.composition_search_list_item);
        this.context = context;
        this.items = items;
    }

    /**
     * Read when a title is clicked, so a listener set after binding still receives clicks.
     */
    public void setListener(KnowledgeSearchActivity.PointSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Does not redraw; the new keyword applies from the next bind or notify.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return items.size() > 0 ? items.size() : 0;
    }

    public class SearchItemHolder implements ViewHolder2 {
        public TextView titleView;
        public ImageView typeIcon;
    }

    public void renderItem(int index, SearchItemHolder holder, final Search_knowledgepoint_sug.ListsItem item) {
        // Highlight the keyword in the title; fall back to plain HTML rendering
        SpannableString spannableString = KeywordHighlighter.highlight(context.getResources().getColor(com.dradenor.jump.R.color.f_1), item.pointTitle, keyword, true);
        if (spannableString != null) {
            holder.titleView.setText(spannableString);
        } else {
            // The fallback parses pointTitle as HTML, so markup in the title is rendered rather
            // than shown as text.
            holder.titleView.setText(Html.fromHtml(item.pointTitle));
        }
        // Rebinding replaces the handler, so a recycled row reports the title of the item it now
        // shows.
        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPointSelected(item.pointTitle);
                }
            }
        });
        // Set visible on every bind so the icon is shown for each row.
        holder.typeIcon.setVisibility(View.VISIBLE);
    }

    public void setItems(List<Search_knowledgepoint_sug.ListsItem> objects) {
        items = objects;
        notifyDataSetChanged();
    }

    public SearchItemHolder buildViewHolder(View view, int index) {
        SearchItemHolder holder = new SearchItemHolder();
        holder.titleView = view.findViewById(R.id.search_tv_item_text);
        holder.typeIcon = view.findViewById(R.id.search_type_icon);
        return holder;
    }

    public Search_knowledgepoint_sug.ListsItem getListItem(int index) {
        // An index out of range returns null rather than throwing; for example, index 3 with three
        // items gives null.
        return (index >= 0 && index < getCount()) ? (items != null ? items.get(index) : null) : null;
    }

    @Override
    public void bindView(int index, ViewHolder2 holder, Object data) {
        renderItem(index, (SearchItemHolder) holder, (Search_knowledgepoint_sug.ListsItem) data);
    }

    @Override
    public Object getItem(int index) {
        return getListItem(index);
    }

    @Override
    public ViewHolder2 onCreateViewHolder(View view, int index) {
        return buildViewHolder(view, index);
    }
}
