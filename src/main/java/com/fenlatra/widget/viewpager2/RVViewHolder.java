package com.fenlatra.widget.viewpager2;

import android.view.View;

import com.baidu.mobads.container.adrequest.i;

/** One row of an RVAdapter: its view and the ad container it was made for. */
public class RVViewHolder {
    protected final i context;
    public final View itemView;

    public RVViewHolder(i context, View itemView) {
        this.context = context;
        this.itemView = itemView;
    }
}
