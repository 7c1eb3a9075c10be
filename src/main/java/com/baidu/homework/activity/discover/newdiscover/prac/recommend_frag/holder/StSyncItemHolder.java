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
    public TextView titleText;
    public TextView descText;
    public TextView countText;
    public TextView statusText;
    public View lineView;
    public View arrowView;
    public Group doneGroup;
    public Group todoGroup;
    public View dotView;
    public int position;
    public int gradeId;
    public int subjectId;

    /**
     * The constructor only hands the row view to RecyclerView. Every other field stays null or
     * zero until the code that creates the holder assigns it.
     */
    public StSyncItemHolder(View view) {
        super(view);
    }
}
