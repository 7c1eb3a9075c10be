/*
 * Base for RecyclerView holders that inflate their item view from a layout id; subclasses fill it
 * in bindView.
 */
package com.dradenor.practice.reader.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dradenor.practice.reader.ChapterView;

public abstract  class ReaderBaseHolder extends  RecyclerView.ViewHolder {

    protected Context context;
    public ReaderBaseHolder(final Context context, int layoutId, ViewGroup viewGroup){
        // Passing false leaves attaching to RecyclerView while still applying the parent's layout
        // params.
        super(LayoutInflater.from(context).inflate(layoutId, viewGroup, false));
        this.context = context;
    }

    abstract public void bindView(int position, ChapterView.ListItem item);

}
