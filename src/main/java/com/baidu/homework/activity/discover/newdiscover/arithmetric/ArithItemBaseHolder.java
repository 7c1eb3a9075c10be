/*
 * Base view holder for the arithmetic chapter list: subclasses fill one row from a ChapterListItem
 * in bindItem, and activity is kept for their resource lookups and finish calls.
 */
package com.baidu.homework.activity.discover.newdiscover.arithmetric;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;

import app.arithmetic.ChapterListItem;

public abstract class ArithItemBaseHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;

    public abstract void bindItem(int i, ChapterListItem chapterListItem);

    public ArithItemBaseHolder(ArithmetricUnitActivity activity, int layoutId, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        super(LayoutInflater.from(activity).inflate(layoutId, parent, false));
        this.activity = activity;
    }
}
