/*
 * A plain RecyclerView holder for third-level items: it only stores itemView, and its view, book
 * id, activity and position fields stay null or zero until the code that creates it assigns them.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.holder;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.design.widget.RoundRecyclingImageView;

public class StudyThreeLevelThirdItemHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView titleView;
    public TextView descView;
    public RoundRecyclingImageView image;
    public View container;
    public String bookId;
    public FragmentActivity activity;
    public int position;


    public StudyThreeLevelThirdItemHolder(View itemView) {
        super(itemView);
    }
}
