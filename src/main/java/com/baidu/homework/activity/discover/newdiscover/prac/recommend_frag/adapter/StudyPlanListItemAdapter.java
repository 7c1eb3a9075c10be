/*
 * Supplies the rows of a RecyclerView from a list of study-plan items. onCreateViewHolder inflates
 * one row layout and gives each holder the activity, the current grade, the callback and the
 * shared dot view. onBindViewHolder fills in the title and up to three tags, attaches click
 * handlers, styles the row as done or pending, then logs a statistics event. Every method first
 * offers its arguments to PatchProxy through changeQuickRedirect and returns the patched result
 * when isSupported is true. activity, callback and dotView are copied into holders at creation,
 * while items and isPlanEnabled are read again at every bind.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.adapter;

import android.support.v4.media.RouterAndAppendHelper;
import android.support.v4.media.session.AppendHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ValueSuffixText;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.holder.StPlanListItemHolder;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.common.net.model.v1.Practice_found_indexv2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

import java.util.ArrayList;

import app.practice.click.PlanListItemClickListener;
import app.practice.click.PlanListItemRetryClickListener;
import app.practice.click.TypePlanListBinder;

import app.stat2.StatisticsLogger;

public class StudyPlanListItemAdapter extends RecyclerView.Adapter {
    /**
     * Used to inflate rows and copied into each new holder.
     */
    public FragmentActivity activity;
    /**
     * Raw list whose elements bindViewHolder casts to StudyListItem; a null list counts as empty
     * in getItemCount.
     */
    public ArrayList items;
    /**
     * Read at every bind: passed to both click listeners and logged as userStatus "3" when true,
     * "2" when false.
     */
    public boolean isPlanEnabled;
    /**
     * Handed to each new holder as planListBinder.
     */
    public TypePlanListBinder callback;
    /**
     * One view instance shared by all holders; its visibility at bind time decides the logged dot
     * value.
     */
    public TextView dotView;

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final int getItemCount() {
        // When a patch handles the call its boxed Integer is returned; otherwise a null list
        // yields 0 rows.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1875, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 1876, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // The cast holds because onCreateViewHolder only ever creates StPlanListItemHolder.
        bindViewHolder((StPlanListItemHolder) holder, position);
    }

    private void bindViewHolder(StPlanListItemHolder holder, int position) {
        // A position at or past the end of items binds nothing and leaves the row unchanged.
        if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 1874, new Class[]{StPlanListItemHolder.class, Integer.TYPE}, Void.TYPE).isSupported || holder == null || position >= this.items.size()) {
            return;
        }
        Practice_found_indexv2.Card_practice_items.Resources.StudyListItem item = (Practice_found_indexv2.Card_practice_items.Resources.StudyListItem) this.items.get(position);
        // Copied once so both listeners and the log see the same value; the listeners keep it
        // until the row is bound again.
        boolean isPlanEnabled = this.isPlanEnabled;
        // A second patch check, on the holder's own redirect, can take over the whole row binding;
        // a null item leaves the row as it was.
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(position), item, Byte.valueOf((byte) (isPlanEnabled ? 1 : 0))}, holder, StPlanListItemHolder.changeQuickRedirect, false, 1891, new Class[]{Integer.TYPE, Practice_found_indexv2.Card_practice_items.Resources.StudyListItem.class, Boolean.TYPE}, Void.TYPE).isSupported || item == null) {
            return;
        }
        holder.studyItem = item;
        holder.titleView.setText(item.title);
        // Rows are recycled, so all labels and the second and third label groups are cleared
        // first, or a one-tag item would still show tags from an earlier item. With two tags,
        // labels 1 and 2 are filled and the third group stays invisible.
        holder.labelView1.setText("");
        holder.labelView2.setText("");
        holder.labelView3.setText("");
        holder.label2Group.setVisibility(View.INVISIBLE);
        holder.label3Group.setVisibility(View.INVISIBLE);
        if (item.tags.size() >= 1) {
            holder.labelView1.setText(item.tags.get(0));
        }
        if (item.tags.size() >= 2) {
            holder.label2Group.setVisibility(View.VISIBLE);
            holder.labelView2.setText(item.tags.get(1));
        }
        if (item.tags.size() >= 3) {
            holder.label3Group.setVisibility(View.VISIBLE);
            holder.labelView3.setText(item.tags.get(2));
        }
        // New listeners replace the old ones on every bind, carrying this holder, position and
        // enabled flag.
        holder.clickArea.setOnClickListener(new PlanListItemClickListener(holder, position, isPlanEnabled));
        holder.actionButton.setOnClickListener(new PlanListItemRetryClickListener(holder, position, isPlanEnabled));
        // Finished items are greyed out and no longer clickable
        if (item.done >= 1L) {
            // The listeners stay attached, but a non-clickable view does not fire them on tap.
            holder.clickArea.setClickable(false);
            holder.actionButton.setClickable(false);
            holder.titleView.setTextColor(holder.activity.getResources().getColor(2131099797));
            holder.doneView.setVisibility(View.VISIBLE);
            holder.actionButton.setVisibility(View.INVISIBLE);
        } else {
            // Clicks are re-enabled explicitly because a recycled row may last have shown a done
            // item.
            holder.clickArea.setClickable(true);
            holder.actionButton.setClickable(true);
            holder.titleView.setTextColor(holder.activity.getResources().getColor(2131099795));
            holder.doneView.setVisibility(View.INVISIBLE);
            holder.actionButton.setVisibility(View.VISIBLE);
        }
        // Log values come from the holder's grade captured at creation, the item's course and
        // type, and the position.
        String gradeId = RouterAndAppendHelper.c(holder.gradeId, new StringBuilder(), "");
        String subjectId = AppendHelper.b(holder.studyItem.course, "", new StringBuilder());
        String userStatus = isPlanEnabled ? "3" : "2";
        String tidType = AppendHelper.b(holder.studyItem.type, "", new StringBuilder());
        String tidIndex = ValueSuffixText.b(position, "");
        View dotView = holder.dotView;
        // Logged on every bind, so a row scrolled away and back is logged again; dot is "1" only
        // when the shared dotView is non-null and VISIBLE.
        StatisticsLogger.logEvent("LX_N3_1_1", "gradeId", gradeId, "subjectID", subjectId, "userStatus", userStatus, "tidType", tidType, "tidIndex", tidIndex,
                "pageType", "1", "dot", dotView != null && dotView.getVisibility() == View.VISIBLE ? "1" : "0");
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A patched result, when supported, replaces holder creation entirely.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 1877, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        return getViewHolder(parent, viewType);
    }

    private StPlanListItemHolder getViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 1873, new Class[]{ViewGroup.class, Integer.TYPE}, StPlanListItemHolder.class);
        if (result.isSupported) {
            return (StPlanListItemHolder) result.result;
        }
        // viewType is ignored: every row uses the same layout.
        View view = LayoutInflater.from(this.activity).inflate(2131494335, parent, false);
        StPlanListItemHolder holder = new StPlanListItemHolder(view);
        holder.activity = this.activity;
        // The grade is read once per holder, so a recycled holder keeps the grade from when it was
        // created.
        holder.gradeId = GradeHelper.getCurrentGrade();
        holder.planListBinder = this.callback;
        // The same dotView instance goes to every holder.
        holder.dotView = this.dotView;
        // Child views are looked up once here, so binding only reads holder fields.
        holder.actionButton = holder.itemView.findViewById(2131301472);
        holder.titleView = holder.itemView.findViewById(2131301479);
        holder.doneView = holder.itemView.findViewById(2131301464);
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
