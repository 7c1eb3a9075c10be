/*
 * Holds the views of one grid cell (image, title, subtitle and divider) along with an activity and
 * a position, all as public fields for other code to fill. The constructor only passes the item
 * view on to RecyclerView.ViewHolder.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.holder;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.design.widget.RoundRecyclingImageView;

public class StudySyncItemHolder extends RecyclerView.ViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
    public RoundRecyclingImageView itemImage;
    public TextView itemTitle;
    public View itemDivider;
    public FragmentActivity activity;
    public TextView itemSubtitle;
    public int itemPosition;

    public StudySyncItemHolder(View itemView) {
        super(itemView);
    }

}
