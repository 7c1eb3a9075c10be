/*
 * Shows question-type cards in a grid, one QuestionTypeListItem per cell with a title, subtitle
 * and picture. onCreateViewHolder inflates each cell and stores the activity and subjectId in the
 * holder. onBindViewHolder fills the cell and attaches a click listener, then logs a statistics
 * event built from the item and from that stored subject id. The event is logged on every bind, so
 * a cell scrolled back into view logs again.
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

import app.click.SyncItemQuestionTypeClickListener;

import app.grade.GradeIdHelper;

import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.holder.StudySyncItemHolder;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.Practice_found_textbookv2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.widget.RoundRecyclingImageView;

import java.util.ArrayList;

import app.stat2.StatisticsLogger;

public class StudySyncGridAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FragmentActivity activity;
    /**
     * Elements are cast to Practice_found_textbookv2.QtypeInfo.QuestionTypeListItem at bind; null
     * gives zero cells.
     */
    public ArrayList items;
    /**
     * Copied into each new holder as itemPosition and later logged as subjectID.
     */
    public int subjectId;

    @Override
    public final int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1999, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 2000, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StudySyncItemHolder studySyncItemHolder = (StudySyncItemHolder) holder;
        ArrayList arrayList = this.items;
        // Binding stops when a redirect takes over or the position is past the list end.
        if (PatchProxy.proxy(new Object[]{studySyncItemHolder, new Integer(position)}, this, changeQuickRedirect, false, 1998, new Class[]{StudySyncItemHolder.class, Integer.TYPE}, Void.TYPE).isSupported || studySyncItemHolder == null || position >= arrayList.size()) {
            return;
        }
        Practice_found_textbookv2.QtypeInfo.QuestionTypeListItem questionTypeListItem = (Practice_found_textbookv2.QtypeInfo.QuestionTypeListItem) arrayList.get(position);
        RecyclingImageView imageView = studySyncItemHolder.itemImage;
        if (PatchProxy.proxy(new Object[]{new Integer(position), questionTypeListItem}, studySyncItemHolder, StudySyncItemHolder.changeQuickRedirect, false, 2050, new Class[]{Integer.TYPE, Practice_found_textbookv2.QtypeInfo.QuestionTypeListItem.class}, Void.TYPE).isSupported || questionTypeListItem == null) {
            return;
        }
        studySyncItemHolder.itemTitle.setText(questionTypeListItem.title);
        studySyncItemHolder.itemSubtitle.setText(questionTypeListItem.subTitle);
        ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;
        // FIT_XY is applied to all three scale-type slots, so the picture is stretched to the
        // view's bounds whatever its aspect ratio.
        imageView.setScaleTypes(scaleType, scaleType, scaleType);
        imageView.bind(questionTypeListItem.pic, -1, -1);
        // The listener goes on itemDivider, not on itemView, so only taps on that view trigger it.
        studySyncItemHolder.itemDivider.setOnClickListener(new SyncItemQuestionTypeClickListener(studySyncItemHolder, questionTypeListItem, position));
        // Six key/value pairs in alternating slots: even indices hold keys and odd indices hold
        // values.
        String[] params = new String[12];
        params[0] = "subjectID";
        // Integer values are turned into strings through RouterAndAppendHelper.c with a fresh
        // StringBuilder and an empty suffix.
        params[1] = RouterAndAppendHelper.c(studySyncItemHolder.itemPosition, new StringBuilder(), "");
        params[2] = "comeFrom";
        params[3] = questionTypeListItem.comeFrom;
        params[4] = "fromType";
        params[5] = RouterAndAppendHelper.c(questionTypeListItem.paperType, new StringBuilder(), "");
        params[6] = "title";
        params[7] = questionTypeListItem.title;
        params[8] = "qType";
        params[9] = RouterAndAppendHelper.c(questionTypeListItem.qtype, new StringBuilder(), "");
        params[10] = "gradeId";
        // gradeId is not read from the item; GradeIdHelper supplies it.
        params[11] = GradeIdHelper.appendGradeId("", new StringBuilder());
        StatisticsLogger.logEvent("LX_N16_1_1", params);
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 2001, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        PatchProxyResult holderProxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 1997, new Class[]{ViewGroup.class, Integer.TYPE}, StudySyncItemHolder.class);
        if (holderProxy.isSupported) {
            return (StudySyncItemHolder) holderProxy.result;
        }
        Object holderRedirect = StudySyncItemHolder.changeQuickRedirect;
        FragmentActivity activity = this.activity;
        int subjectId = this.subjectId;
        // attachToRoot is false because RecyclerView attaches the view itself; the parent is still
        // passed so that its layout params apply.
        View view = LayoutInflater.from(activity).inflate(2131494355, viewGroup, false);
        StudySyncItemHolder holder = new StudySyncItemHolder(view);
        holder.activity = activity;
        // subjectId is stored under itemPosition and read back at bind for the subjectID log
        // value.
        holder.itemPosition = subjectId;
        holder.itemImage = holder.itemView.findViewById(2131300807);
        holder.itemTitle = holder.itemView.findViewById(2131300809);
        holder.itemSubtitle = holder.itemView.findViewById(2131300808);
        holder.itemDivider = holder.itemView.findViewById(2131300806);
        return holder;
    }
}
