/*
 * Base for group holders whose header can open and close: it adds the CustomAnimHolder contract
 * and passes construction straight to the inflating base holder.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.holder;

import android.app.Activity;
import android.view.ViewGroup;

import app.animation.CustomAnimHolder;

public abstract class StudyExamdableGroupBaseHolder extends StudyGroupBaseHolder implements CustomAnimHolder {

    public StudyExamdableGroupBaseHolder(int layoutId, Activity activity, ViewGroup viewGroup) {
        super(layoutId, activity, viewGroup);
    }
}
