/*
 * Holds the views and the card index, grade id and subject id for one synced-chapter row of a
 * RecyclerView. It has no logic beyond the ViewHolder constructor, so whatever binds it must fill
 * these public fields before use.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.holder;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 同步章节列表项
 *
 */
public class StSyncItemHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FragmentActivity activity;
    public TextView titleView;
    public TextView labelView1;
    public TextView labelView2;
    public TextView labelView3;
    public View lineView2;
    public View lineView3;
    public Group label2Group;
    public Group label3Group;
    public View clickArea;
    public int cardIndex;
    public int gradeId;
    public int subjectId;

    public StSyncItemHolder(View view) {
        super(view);
    }
}
