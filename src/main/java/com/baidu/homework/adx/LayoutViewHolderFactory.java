/*
 * Holds a layout id beside a hook that builds a RecyclerView view holder for an activity and a
 * parent view.
 */
package com.baidu.homework.adx;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class LayoutViewHolderFactory {

    /**
     * This field is public and mutable, and only the constructor assigns it here.
     */
    public int layoutId;

    public LayoutViewHolderFactory(int id) {
        this.layoutId = id;
    }

    public RecyclerView.ViewHolder createViewHolder(Activity activity, ViewGroup parent) {
        return null;
    }
}
