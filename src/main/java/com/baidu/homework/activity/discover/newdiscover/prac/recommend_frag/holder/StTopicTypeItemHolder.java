/*
 * Holds the views and the card index, grade id and subject id for one topic entry inside the topic
 * card's list. callback points to the TopicTypeBinder that reacts to it, and everything is
 * assigned by outside code after construction.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.holder;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;

import app.practice.click.TopicTypeBinder;

/**
 * 学情中的专题
 *
 */
public class StTopicTypeItemHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FragmentActivity activity;
    public TextView nameView;
    public View dividerView;
    public View clickArea;
    public View dotView;
    public int cardIndex;
    public int gradeId;
    public int subjectId;
    public TopicTypeBinder callback;

    public StTopicTypeItemHolder(View view) {
        super(view);
    }
}
