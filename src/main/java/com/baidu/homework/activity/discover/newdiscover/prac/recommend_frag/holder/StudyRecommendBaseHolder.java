/*
 * Base holder for recommendation cards. It inflates the given layout against the parent without
 * attaching it, as RecyclerView requires. It also keeps the activity, and each subclass fills its
 * views in bindData.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.holder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import messaging.TypedPayload;

public abstract class StudyRecommendBaseHolder extends RecyclerView.ViewHolder {

    public final Activity activity;

    public StudyRecommendBaseHolder(int layoutId, Activity activity, ViewGroup parent) {
        super(LayoutInflater.from(activity).inflate(layoutId, parent, false));
        this.activity = activity;
    }

    public abstract void bindData(int position, TypedPayload payload);
}
