/*
 * Renders a list of section cards as expandable rows, each with a nested two-column grid of
 * sub-points. onCreateViewHolder copies the adapter's fields into each new holder and gives it its
 * own StudyItemThirdAdapter, with the grid starting hidden and transparent. onBindViewHolder reads
 * the row's expanded flag from the shared ExpandStateManager, keyed by groupIndex and position. It
 * then sets the arrow, the header's clickability and the grid's visibility, and fills or empties
 * the nested adapter to match. Fields must be assigned before holders are created, because later
 * changes do not reach holders that already exist.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.adapter;

import app.course.CardItem;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.SecondItemCardClickListener;

import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.holder.StudyExamdableGroupBaseHolder;
import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.holder.StudyThreeLevelSecondItemHolder;
import com.baidu.homework.common.net.model.v1.Practice_found_textbookv2;
import com.baidu.homework.common.ui.list.CustomRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.animation.ExpandStateManager;

import java.util.ArrayList;
import java.util.List;

public class StudyItemThreeLevelAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FragmentActivity activity;
    /**
     * Shared by every row holder as its expandStateManager, so one object holds the expanded state
     * for all rows of the group.
     */
    public ExpandStateManager sectionController;
    /**
     * Raw list; bind casts each element to CardItem, and null counts as an empty list.
     */
    public ArrayList items;
    /**
     * First half of the expand-state key, paired with the row position.
     */
    public int groupIndex;
    public ExpandStateManager.ExpandPairHolder<StudyExamdableGroupBaseHolder> expandCallback;
    /**
     * Passed on as bookId to each holder and to its nested adapter.
     */
    public String fromPage;
    /**
     * Becomes holder.subjectId and the nested adapter's position.
     */
    public int subjectType;

    public StudyItemThreeLevelAdapter() {
        // Throws NullPointerException on any call, so instances come from the int constructor.
        throw null;
    }

    @Override
    public final int getItemCount() {
        // When a redirect registered in changeQuickRedirect reports isSupported, its result
        // replaces the method body.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1990, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // A null list yields zero rows, so binding is never requested.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Three successive PatchProxy checks (adapter, inner bind step, holder) can each take
        // over; any one that is supported ends the bind.
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1993, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StudyThreeLevelSecondItemHolder studyThreeLevelSecondItemHolder = (StudyThreeLevelSecondItemHolder) holder;
        ArrayList arrayList = this.items;
        if (PatchProxy.proxy(new Object[]{studyThreeLevelSecondItemHolder, new Integer(position)}, this, changeQuickRedirect, false, 1992, new Class[]{StudyThreeLevelSecondItemHolder.class, Integer.TYPE}, Void.TYPE).isSupported || studyThreeLevelSecondItemHolder == null) {
            return;
        }
        View subPointListView = studyThreeLevelSecondItemHolder.recyclerView;
        // Positions outside the list are skipped, for example position 5 with only 5 items.
        if (arrayList == null || arrayList.size() <= position) {
            return;
        }
        CardItem cardItem = (CardItem) arrayList.get(position);
        int groupIndex = this.groupIndex;
        StudyItemThirdAdapter thirdAdapter = studyThreeLevelSecondItemHolder.adapter;
        ExpandStateManager expandStateManager = studyThreeLevelSecondItemHolder.expandStateManager;
        View arrowView = studyThreeLevelSecondItemHolder.arrowView;
        View headerView = studyThreeLevelSecondItemHolder.headerView;
        if (PatchProxy.proxy(new Object[]{new Integer(groupIndex), new Integer(position), cardItem}, studyThreeLevelSecondItemHolder, StudyThreeLevelSecondItemHolder.changeQuickRedirect, false, 2053, new Class[]{Integer.TYPE, Integer.TYPE, CardItem.class}, Void.TYPE).isSupported || cardItem == null) {
            return;
        }
        // Recorded before the type check, so even non-section cards update it.
        studyThreeLevelSecondItemHolder.position = position;
        // Only SectionsItem payloads are rendered; any other payload returns with the row's views
        // unchanged.
        if (!(cardItem.getData() instanceof Practice_found_textbookv2.ChaptersItem.SectionsItem)) {
            return;
        }
        Practice_found_textbookv2.ChaptersItem.SectionsItem sectionsItem = (Practice_found_textbookv2.ChaptersItem.SectionsItem) cardItem.getData();
        List<Practice_found_textbookv2.ChaptersItem.SectionsItem.SubPointListItem> subPointList = sectionsItem.subPointList;
        // Only sections that have sub-points can be expanded
        if (subPointList != null && subPointList.size() != 0) {
            headerView.setClickable(true);
            headerView.setOnClickListener(new SecondItemCardClickListener(studyThreeLevelSecondItemHolder, groupIndex, position, sectionsItem));
            if (expandStateManager.isSelected(groupIndex, position)) {
                // 180 degrees points the arrow the other way to mark an expanded row.
                arrowView.setRotation(180.0f);
            } else {
                arrowView.setRotation(0.0f);
            }
            if (expandStateManager.isSelected(groupIndex, position)) {
                // bindSection fills the nested grid, and alpha is reset to 1 because creation
                // started the grid at 0.
                studyThreeLevelSecondItemHolder.bindSection(sectionsItem, position);
                subPointListView.setVisibility(View.VISIBLE);
                subPointListView.setAlpha(1.0f);
            } else {
                subPointListView.setVisibility(View.GONE);
                // Clearing the nested adapter keeps a recycled holder from showing the previous
                // row's sub-points.
                thirdAdapter.setData(position, new ArrayList<>());
            }
        } else {
            // setClickable(false) stops taps on the header, even if a listener from an earlier
            // bind is still attached.
            headerView.setClickable(false);
            arrowView.setRotation(0.0f);
            subPointListView.setVisibility(View.GONE);
            thirdAdapter.setData(position, new ArrayList<>());
        }
        // Runs after the visibility work so that the callback sees the final state of the row.
        studyThreeLevelSecondItemHolder.expandCallback.bindExpandState(studyThreeLevelSecondItemHolder, groupIndex, position);
        studyThreeLevelSecondItemHolder.titleView.setText(sectionsItem.name);
        // The subtitle is always cleared and never filled here.
        studyThreeLevelSecondItemHolder.subtitleView.setText("");
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Two redirect checks, one for the adapter method and one for the holder-building step,
        // can supply the holder instead.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 1994, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        PatchProxyResult holderProxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 1991, new Class[]{ViewGroup.class, Integer.TYPE}, StudyThreeLevelSecondItemHolder.class);
        if (holderProxy.isSupported) {
            return (StudyThreeLevelSecondItemHolder) holderProxy.result;
        }
        Object holderRedirect = StudyThreeLevelSecondItemHolder.changeQuickRedirect;
        FragmentActivity activity = this.activity;
        ExpandStateManager sectionController = this.sectionController;
        ExpandStateManager.ExpandPairHolder<StudyExamdableGroupBaseHolder> expandCallback = this.expandCallback;
        int subjectType = this.subjectType;
        String fromPage = this.fromPage;
        StudyThreeLevelSecondItemHolder holder = new StudyThreeLevelSecondItemHolder(2131493476, activity, viewGroup);
        // Every holder gets the same manager and callback instances, so they share expansion
        // state.
        holder.expandStateManager = sectionController;
        holder.subjectId = subjectType;
        holder.expandCallback = expandCallback;
        holder.bookId = fromPage;
        holder.arrowView = holder.itemView.findViewById(2131297679);
        holder.headerView = holder.itemView.findViewById(2131297683);
        CustomRecyclerView recyclerView = holder.itemView.findViewById(2131297680);
        holder.recyclerView = recyclerView;
        holder.titleView = holder.itemView.findViewById(2131297682);
        holder.subtitleView = holder.itemView.findViewById(2131297681);
        // The grid starts gone and fully transparent; bind makes it visible and opaque only for
        // expanded rows.
        recyclerView.setVisibility(View.GONE);
        recyclerView.setAlpha(0.0f);
        StudyItemThirdAdapter adapter = new StudyItemThirdAdapter();
        // An empty list gives a count of 0 until setData or bindSection supplies sub-points.
        adapter.items = new ArrayList<>();
        adapter.position = subjectType;
        adapter.activity = activity;
        adapter.bookId = fromPage;
        holder.adapter = adapter;
        Context context = recyclerView.getContext();
        // Sub-points are laid out two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        return holder;
    }

    /**
     * Ignores its argument and leaves every field null or zero; callers assign the fields
     * afterwards.
     */
    public StudyItemThreeLevelAdapter(int i) {
    }
}
