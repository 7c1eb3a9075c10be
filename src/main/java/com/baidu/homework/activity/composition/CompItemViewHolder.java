/*
 * Holds references to one composition list row's views, nine text or tag views and a divider, all
 * public and assigned from outside this class.
 */
package com.baidu.homework.activity.composition;

import android.view.View;
import android.widget.TextView;

import com.baidu.homework.base.BaseListAdapter2;

public final class CompItemViewHolder implements BaseListAdapter2.BaseViewHolder2 {

    public TextView titleText;
    public TextView summaryText;
    public TextView countText;
    public TextView authorText;
    public TextView dateText;
    public TextView scoreText;
    public TextView actionText;
    public TextView subtitleText;
    public CompositionItemTagsView tagsView;
    public View divider;

}
