/*
 * Supplies RecyclerView rows for the section items of a textbook chapter. onCreateViewHolder
 * inflates one row layout and copies activity, subjectId, cardIndex and the current grade into
 * each holder. onBindViewHolder shows the section name and up to three labels, attaches a
 * SectionClickListener and logs a statistics event. Each method first offers its call to
 * PatchProxy through changeQuickRedirect and returns early when a patch handles it. Because
 * subjectId and cardIndex are copied at creation, changing them on the adapter later affects only
 * holders created afterwards; items is read at every bind.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.adapter;

import android.support.v4.media.RouterAndAppendHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ValueSuffixText;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.holder.StSyncItemHolder;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.common.net.model.v1.Practice_found_indexv2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

import java.util.ArrayList;

import app.stat2.StatisticsLogger;

import app.practice.click.SectionClickListener;

public class StudySyncItemAdapter extends RecyclerView.Adapter {
    public FragmentActivity activity;
    /**
     * Raw list whose elements bindViewHolder casts to SectionsItem.
     */
    public ArrayList items;
    /**
     * Copied into holders at creation and logged as subjectID.
     */
    public int subjectId;
    /**
     * Copied into holders at creation and logged as cardIndex.
     */
    public int cardIndex;

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1881, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null list yields 0 rows unless a patch supplies the count.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 1882, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // The cast holds because onCreateViewHolder only creates StSyncItemHolder.
        bindViewHolder((StSyncItemHolder) holder, position);
    }

    private void bindViewHolder(StSyncItemHolder holder, int position) {
        // Positions at or past the end of items are ignored.
        if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 1880, new Class[]{StSyncItemHolder.class, Integer.TYPE}, Void.TYPE).isSupported || holder == null || position >= this.items.size()) {
            return;
        }
        Practice_found_indexv2.Card_textbook_items.Resources.ChaptersItem.SectionsItem item = (Practice_found_indexv2.Card_textbook_items.Resources.ChaptersItem.SectionsItem) this.items.get(position);
        // The holder's own patch point can replace row binding; a null item leaves the recycled
        // row unchanged.
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(position), item}, holder, StSyncItemHolder.changeQuickRedirect, false, 1895, new Class[]{Integer.TYPE, Practice_found_indexv2.Card_textbook_items.Resources.ChaptersItem.SectionsItem.class}, Void.TYPE).isSupported || item == null) {
            return;
        }
        holder.titleView.setText(item.name);
        // Labels and the second and third groups are cleared before filling, so a recycled row
        // never keeps labels of an earlier section. Three labels make both groups visible; one
        // label hides both.
        holder.labelView1.setText("");
        holder.labelView2.setText("");
        holder.labelView3.setText("");
        holder.label2Group.setVisibility(View.INVISIBLE);
        holder.label3Group.setVisibility(View.INVISIBLE);
        if (item.labels.size() >= 1) {
            holder.labelView1.setText(item.labels.get(0));
        }
        if (item.labels.size() >= 2) {
            holder.label2Group.setVisibility(View.VISIBLE);
            holder.labelView2.setText(item.labels.get(1));
        }
        if (item.labels.size() >= 3) {
            holder.label3Group.setVisibility(View.VISIBLE);
            holder.labelView3.setText(item.labels.get(2));
        }
        // The listener gets the item itself as well as the holder and position, and replaces any
        // listener from a previous bind.
        holder.clickArea.setOnClickListener(new SectionClickListener(holder, item, position));
        // Logged on every bind with fixed fxType "1" and dot "0"; no dot view is consulted here,
        // and the grade, subject and card index come from the holder's creation-time copies.
        StatisticsLogger.logEvent("LX_N11_4_1",
                "gradeId", RouterAndAppendHelper.c(holder.gradeId, new StringBuilder(), ""),
                "subjectID", RouterAndAppendHelper.c(holder.subjectId, new StringBuilder(), ""),
                "tidIndex", ValueSuffixText.b(position, ""),
                "cardIndex", RouterAndAppendHelper.c(holder.cardIndex, new StringBuilder(), ""),
                "tabContent", "1",
                "courseType", "1",
                "fxType", "1",
                "dot", "0");
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 1883, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        return getViewHolder(parent, viewType);
    }

    private StSyncItemHolder getViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 1879, new Class[]{ViewGroup.class, Integer.TYPE}, StSyncItemHolder.class);
        if (result.isSupported) {
            return (StSyncItemHolder) result.result;
        }
        // viewType is ignored; all rows share one layout.
        View view = LayoutInflater.from(this.activity).inflate(2131494337, parent, false);
        StSyncItemHolder holder = new StSyncItemHolder(view);
        holder.activity = this.activity;
        holder.cardIndex = this.cardIndex;
        holder.subjectId = this.subjectId;
        // Grade is captured once per holder, not re-read at bind time.
        holder.gradeId = GradeHelper.getCurrentGrade();
        holder.titleView = holder.itemView.findViewById(2131301479);
        holder.labelView1 = holder.itemView.findViewById(2131301467);
        holder.labelView2 = holder.itemView.findViewById(R.id.study_item_label_2);
        holder.labelView3 = holder.itemView.findViewById(R.id.study_item_label_3);
        holder.lineView2 = holder.itemView.findViewById(R.id.st_plan_line_2);
        holder.lineView3 = holder.itemView.findViewById(R.id.st_plan_line_3);
        holder.label2Group = holder.itemView.findViewById(2131301392);
        holder.label3Group = holder.itemView.findViewById(2131301393);
        holder.clickArea = holder.itemView.findViewById(2131301463);
        return holder;
    }


}
