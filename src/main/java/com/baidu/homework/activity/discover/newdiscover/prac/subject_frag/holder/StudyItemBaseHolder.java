/*
 * Base for holders of single cards in a group's nested list: it wraps an already inflated item
 * view, leaves activity for the creator to assign, and requires bind with a position and the card
 * data.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.holder;

import app.course.CardItem;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class StudyItemBaseHolder extends RecyclerView.ViewHolder {
    public FragmentActivity activity;
    public static ChangeQuickRedirect changeQuickRedirect;

    public StudyItemBaseHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(final int commonPos, final CardItem data);
}
