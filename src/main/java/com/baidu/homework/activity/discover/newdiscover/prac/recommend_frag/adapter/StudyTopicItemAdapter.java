/*
 * Supplies RecyclerView rows for chapter items that share the screen width equally. Each row is
 * sized to itemWidth, shows the chapter name, hides its divider when last, gets a
 * TopicTypeItemClickListener and logs a statistics event. itemWidth is worked out lazily by
 * updateItemWidth on the first bind and is then kept until it is reset to 0. onCreateViewHolder
 * copies activity, subjectId, grade, callback, cardIndex and the shared dotView into each holder,
 * so those adapter fields must be set before rows are created. Every method asks PatchProxy first,
 * and a supported patch result replaces the code below it.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.adapter;

import android.support.v4.media.RouterAndAppendHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ValueSuffixText;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.holder.StTopicTypeItemHolder;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.common.net.model.v1.Practice_found_indexv2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

import app.practice.click.TopicTypeBinder;
import app.practice.click.TopicTypeItemClickListener;

import app.display2.DisplayUtils;

import app.stat2.StatisticsLogger;

public class StudyTopicItemAdapter extends RecyclerView.Adapter {
    public FragmentActivity activity;
    /**
     * Raw list whose elements bindViewHolder casts to ChaptersItem; its size also divides the
     * width.
     */
    public ArrayList items;
    public TopicTypeBinder callback;
    /**
     * Width in pixels given to each row; 0 means not computed yet.
     */
    public int itemWidth;
    /**
     * Shared by all holders; its visibility at bind time decides the logged dot value.
     */
    public TextView dotView;
    public int subjectId;
    public int cardIndex;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * With a 1080-pixel screen, 32dp converted to 96 pixels (density 3) and 4 items, each row gets
     * (1080 - 96) / 4 = 246 pixels. Integer division drops any remainder, so up to size - 1 pixels
     * stay unused. A null or empty list leaves itemWidth unchanged, which also avoids dividing by
     * zero.
     */
    public final void updateItemWidth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1885, new Class[0], Void.TYPE).isSupported || this.items == null || this.items.size() <= 0) {
            return;
        }
        // Items share the screen width minus 32dp equally
        this.itemWidth = (DisplayUtils.getScreenMetrics().widthPixels - DisplayUtils.dpToPx(32.0F)) / this.items.size();
    }

    @Override
    public final int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1888, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null list yields 0 rows unless a patch supplies the count.
        return this.items == null ? 0 : this.items.size();
    }
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 1889, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The cast holds because onCreateViewHolder only creates StTopicTypeItemHolder.
        bindViewHolder((StTopicTypeItemHolder) holder, position);
    }

    private void bindViewHolder(StTopicTypeItemHolder holder, int position) {
        // Positions at or past the end of items are ignored.
        if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 1887, new Class[]{StTopicTypeItemHolder.class, Integer.TYPE}, Void.TYPE).isSupported || holder == null || position >= this.items.size()) {
            return;
        }
        Practice_found_indexv2.Card_textbook_qtype_items.Resources.ChaptersItem item = (Practice_found_indexv2.Card_textbook_qtype_items.Resources.ChaptersItem) this.items.get(position);
        // The width is computed only while it is 0, so after items changes size the old width
        // stays unless the caller resets itemWidth to 0 or calls updateItemWidth.
        if (this.itemWidth == 0) {
            updateItemWidth();
        }
        int itemWidth = this.itemWidth;
        int size = this.items.size();
        // The holder's own patch point can replace row binding; a null item leaves the recycled
        // row as it was.
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(position), item, Integer.valueOf(itemWidth), Integer.valueOf(size), Integer.valueOf(position)}, holder, StTopicTypeItemHolder.changeQuickRedirect, false, 1901, new Class[]{Integer.TYPE, Practice_found_indexv2.Card_textbook_qtype_items.Resources.ChaptersItem.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported || item == null) {
            return;
        }
        // A separate patch point covers applying the width; otherwise the layout width is
        // overwritten only when itemWidth is non-zero, and a 0 width keeps the layout's own width.
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(itemWidth)}, holder, StTopicTypeItemHolder.changeQuickRedirect, false, 1900, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            View itemView = holder.itemView;
            if (itemView != null && itemWidth != 0) {
                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                layoutParams.width = itemWidth;
                holder.itemView.setLayoutParams(layoutParams);
            }
        }
        holder.nameView.setText(item.name);
        // The last item has no divider
        if (position == size - 1) {
            holder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            // It is reset to visible because a recycled row may last have been the final one.
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        // The listener carries the holder, the item and the position, and replaces the listener
        // from any earlier bind.
        holder.clickArea.setOnClickListener(new TopicTypeItemClickListener(holder, item, position));
        String gradeId = RouterAndAppendHelper.c(holder.gradeId, new StringBuilder(), "");
        String subjectId = RouterAndAppendHelper.c(holder.subjectId, new StringBuilder(), "");
        String tidIndex = ValueSuffixText.b(position, "");
        String cardIndex = RouterAndAppendHelper.c(holder.cardIndex, new StringBuilder(), "");
        View dotView = holder.dotView;
        // Logged on every bind with fxType "2"; dot is "1" only when the shared dotView is
        // non-null and VISIBLE.
        StatisticsLogger.logEvent("LX_N11_4_1", "gradeId", gradeId, "subjectID", subjectId, "tidIndex", tidIndex, "cardIndex", cardIndex, "tabContent",
                "1", "courseType", "1", "fxType", "2", "dot",
                dotView != null && dotView.getVisibility() == View.VISIBLE ? "1" : "0");
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 1890, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        return getViewHolder(parent, viewType);
    }

    private StTopicTypeItemHolder getViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 1886, new Class[]{ViewGroup.class, Integer.TYPE}, StTopicTypeItemHolder.class);
        if (result.isSupported) {
            return (StTopicTypeItemHolder) result.result;
        }
        // viewType is ignored; all rows share one layout.
        View view = LayoutInflater.from(this.activity).inflate(2131494339, parent, false);
        StTopicTypeItemHolder holder = new StTopicTypeItemHolder(view);
        holder.activity = this.activity;
        holder.subjectId = this.subjectId;
        // Grade is captured once per holder, so recycled holders keep the grade from their
        // creation.
        holder.gradeId = GradeHelper.getCurrentGrade();
        holder.callback = this.callback;
        holder.cardIndex = this.cardIndex;
        // The same dotView instance is given to every holder.
        holder.dotView = this.dotView;
        holder.nameView = holder.itemView.findViewById(2131301407);
        holder.clickArea = holder.itemView.findViewById(2131301406);
        holder.dividerView = holder.itemView.findViewById(2131301405);
        return holder;
    }

}
