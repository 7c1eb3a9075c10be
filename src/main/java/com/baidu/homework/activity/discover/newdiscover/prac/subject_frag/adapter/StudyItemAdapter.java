/*
 * Vertical child list inside a type 1 group row. setData copies the group's CardItem entries into
 * the adapter's own list and refreshes, and each row is a StudyItemChapterHolder bound to one
 * CardItem. The index passed to setData is stored and stamped into every holder created afterwards
 * as its cardIndex.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.adapter;

import app.course.CardItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.holder.StudyItemBaseHolder;
import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.holder.StudyItemChapterHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class StudyItemAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FragmentActivity activity;
    /**
     * Last index accepted by setData. It is read only in onCreateViewHolder, so holders that
     * already exist keep the index they were created with.
     */
    public int position;
    /**
     * Must be non-null before setData runs, because setData clears and refills it in place;
     * StudyGroupAdapter supplies an empty list.
     */
    public ArrayList items;
    /**
     * 更新数据
     */
    public final void setData(int position, List data) {
        if (PatchProxy.proxy(new Object[]{data, new Integer(position)}, this, changeQuickRedirect, false, 1977, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ArrayList array = this.items;
        // Null data changes nothing. Empty data over an already empty list also returns early,
        // with no refresh and no new position. Empty data over a filled list still clears it: 3
        // rows become 0 and notifyDataSetChanged runs.
        if (data == null || (data.size() == 0 && array.size() == 0)) return;
        this.position = position;
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list are not seen until the next setData.
        array.clear();
        array.addAll(data);
        notifyDataSetChanged();
    }
    @Override
    public final int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1980, new Class[0], Integer.TYPE);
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
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1981, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StudyItemBaseHolder itemHolder = (StudyItemBaseHolder) holder;
        ArrayList data = this.items;
        // The second redirect covers the inner bind step, and the position check then skips rows
        // beyond the current list.
        if (PatchProxy.proxy(new Object[]{itemHolder, new Integer(position)}, this, changeQuickRedirect, false, 1979, new Class[]{StudyItemBaseHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (itemHolder != null && position < data.size()) {
            CardItem cardItem = (CardItem) data.get(position);
            itemHolder.bind(position, cardItem);
        }
    }
    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1982, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Every viewType gets the same chapter holder; viewType is used only as a PatchProxy
        // argument.
        PatchProxyResult holderResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1978, new Class[]{ViewGroup.class, Integer.TYPE}, StudyItemBaseHolder.class);
        if (holderResult.isSupported) {
            return (StudyItemBaseHolder) holderResult.result;
        }
        FragmentActivity activity = this.activity;
        int position = this.position;
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(activity).inflate(2131493473, parent, false);
        StudyItemChapterHolder holder = new StudyItemChapterHolder(view);
        holder.activity = activity;
        // Every new holder starts with unlockState 0 and takes the adapter's current position as
        // cardIndex.
        holder.unlockState = 0;
        holder.cardIndex = position;
        holder.practiceButton = holder.itemView.findViewById(2131301472);
        holder.titleText = holder.itemView.findViewById(2131301479);
        holder.hintText = holder.itemView.findViewById(2131301476);
        holder.itemClickArea = holder.itemView.findViewById(2131301465);
        holder.topLine = holder.itemView.findViewById(2131301470);
        holder.bottomLine = holder.itemView.findViewById(2131301463);
        holder.challengeButton = holder.itemView.findViewById(2131301473);
        holder.badgeText = holder.itemView.findViewById(2131301475);
        holder.badgeLayout = holder.itemView.findViewById(2131301471);
        holder.badgeIcon = holder.itemView.findViewById(2131301466);
        holder.labelText = holder.itemView.findViewById(2131301474);
        return holder;
    }

}
