/*
 * Holds the views of one composition result row. CompositionListAdapter.createViewHolder fills it
 * with views found by id, and bindItem reads it each time a row is bound.
 */
package com.baidu.homework.activity.composition;

import android.view.View;
import android.widget.TextView;

import com.baidu.homework.base.BaseListAdapter2;

public class CompositionItemViewHolder implements BaseListAdapter2.ViewHolder2{
    public TextView titleView;
    public TextView wordCountView;
    public TextView contentView;
    public TextView gradeView;
    public TextView themeView;
    public CompositionItemTagsView tagsView;
    public View wrapperView;
    public TextView labelView;
    public TextView secondLabelView;
    public TextView recommendView;
}
