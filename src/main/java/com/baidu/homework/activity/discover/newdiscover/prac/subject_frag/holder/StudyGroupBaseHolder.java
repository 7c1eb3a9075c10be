/*
 * Root of the group holders: it inflates the given layout for the parent without attaching it,
 * keeps the hosting activity for the intents subclasses start, and leaves bind(position, item) to
 * subclasses.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.holder;

import app.course.ChapterItem;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class StudyGroupBaseHolder extends RecyclerView.ViewHolder {
    public final Activity activity;

    public StudyGroupBaseHolder(int layoutId, Activity activity, ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        super(LayoutInflater.from(activity).inflate(layoutId, viewGroup, false));
        this.activity = activity;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract void bind(final int position, final ChapterItem item);
}
