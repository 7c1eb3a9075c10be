/*
 * Lists the sub points of a textbook section as StudyThreeLevelThirdItemHolder rows. setData
 * copies SubPointListItem entries into the adapter's list and may drop the first one. Each bind
 * fills the title, description, cover image and click listener from one entry and logs a
 * statistics event. New holders receive the adapter's activity, position and bookId, which are
 * read only at creation, so they must be set before the list first lays out.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.adapter;

import android.support.v4.media.RouterAndAppendHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ThirdItemPointClickListener;
import app.stat2.StatisticsLogger;

import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.holder.StudyThreeLevelThirdItemHolder;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.Practice_found_textbookv2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.widget.RoundRecyclingImageView;

import java.util.ArrayList;
import java.util.List;

public class StudyItemThirdAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Copied into each new holder, which passes it to RouterAndAppendHelper.c to build the
     * subjectID value of the logged event.
     */
    public int position;
    public FragmentActivity activity;
    /**
     * Must be non-null before setData runs, since setData clears and refills it in place.
     */
    public ArrayList items;
    /**
     * Copied into each new holder and logged as the bookId value of the bind event.
     */
    public String bookId;

    /**
     * 更新数据
     */
    public final void setData(int position, List data) {
        if (PatchProxy.proxy(new Object[]{data, new Integer(position)}, this, changeQuickRedirect, false, 1983, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ArrayList array = this.items;
        // Unlike StudyItemAdapter, empty input never clears the rows here: null or empty data
        // leaves the current list and display untouched.
        if (data == null || data.size() == 0) return;
        array.clear();
        array.addAll(data);
         // 删除第一个元素
        if (array.size() % 2 > 0) {
            array.remove(0);
        }
        notifyDataSetChanged();
    }
    @Override
    public final int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1986, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1987, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StudyThreeLevelThirdItemHolder itemHolder = (StudyThreeLevelThirdItemHolder) holder;
        ArrayList data = this.items;
        // The second redirect covers the inner bind step, and the guard below skips positions past
        // the end of the list.
        if (PatchProxy.proxy(new Object[]{itemHolder, new Integer(position)}, this, changeQuickRedirect, false, 1985, new Class[]{StudyThreeLevelThirdItemHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (itemHolder != null && position < data.size()) {
            Practice_found_textbookv2.ChaptersItem.SectionsItem.SubPointListItem item = (Practice_found_textbookv2.ChaptersItem.SectionsItem.SubPointListItem) data.get(position);
            RecyclingImageView coverView = itemHolder.image;
            // This redirect stands for the holder's own bind method. A null item sets nothing, so
            // a recycled row keeps the content from its previous use.
            if (!PatchProxy.proxy(new Object[]{new Integer(position), item}, itemHolder, StudyThreeLevelThirdItemHolder.changeQuickRedirect, false, 2062, new Class[]{Integer.TYPE, Practice_found_textbookv2.ChaptersItem.SectionsItem.SubPointListItem.class}, Void.TYPE).isSupported && item != null) {
                itemHolder.titleView.setText(item.name);
                itemHolder.descView.setText(item.desc);
                ImageView.ScaleType type = ImageView.ScaleType.FIT_XY;
                // FIT_XY is passed for all three scale-type slots before the cover URL is bound
                // with -1, -1.
                coverView.setScaleTypes(type, type, type);
                coverView.bind(item.picurl, -1, -1);
                // The listener takes both the holder and this item, so each bind replaces the
                // handler left from the row's previous use.
                itemHolder.container.setOnClickListener(new ThirdItemPointClickListener(itemHolder, item));
                StringBuilder builder = new StringBuilder();
                // This runs on every bind, so a row scrolled off and back is logged again.
                // tab_content is "1" when openPointReader equals 1 and "2" otherwise; for example,
                // 0 gives "2".
                StatisticsLogger.logEvent("LX_N20_1_1", "subjectID", RouterAndAppendHelper.c(itemHolder.position, builder, ""), "bookId", itemHolder.bookId, "tab_content", item.openPointReader == 1L ? "1" : "2");
            }
        }
    }
    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1988, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // The second redirect covers the holder-building step and may return its own holder.
        PatchProxyResult holderResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1984, new Class[]{ViewGroup.class, Integer.TYPE}, StudyThreeLevelThirdItemHolder.class);
        if (holderResult.isSupported) {
            return (StudyThreeLevelThirdItemHolder) holderResult.result;
        }
        FragmentActivity activity = this.activity;
        int position = this.position;
        String bookId = this.bookId;
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(activity).inflate(2131493477, parent, false);
        StudyThreeLevelThirdItemHolder holder = new StudyThreeLevelThirdItemHolder(view);
        holder.activity = activity;
        // Activity, position and bookId are captured now, so later changes to the adapter's fields
        // reach only holders created afterwards.
        holder.position = position;
        holder.bookId = bookId;
        holder.image = holder.itemView.findViewById(2131300807);
        holder.titleView = holder.itemView.findViewById(2131300809);
        holder.descView = holder.itemView.findViewById(2131300808);
        holder.container = holder.itemView.findViewById(2131300806);
        return holder;
    }
}
