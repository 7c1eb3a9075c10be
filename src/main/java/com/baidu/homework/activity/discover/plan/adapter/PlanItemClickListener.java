/*
 * Handles a tap on a practice row of the user's own plan. It logs a click event from the item, its
 * position and PlanOwnResultAdapter's static gradeId, then asks ObriZoJumper for a paper intent
 * and starts it when one is returned. Unlike KnowledgeClickListener, no jump-interval check runs
 * first, so every tap that reaches onClick is logged.
 */
package com.baidu.homework.activity.discover.plan.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.media.session.AppendHelper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.plan.PracticeItem;
import app.stat2.StatisticsLogger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.baidu.homework.activity.discover.plan.ObriZoJumper;

public final class PlanItemClickListener implements View.OnClickListener {
    public final PracticeItem planItem;
    public final int position;
    public final Activity activity;

    public PlanItemClickListener(PracticeItem item, int position, FragmentActivity activity) {
        planItem = item;
        this.position = position;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // When a Robust patch handles this method, neither the event nor the navigation happens
        // here.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2133, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // tidIndex is one-based: the row at position 0 is logged as 1.
        StatisticsLogger.logEvent("LX_N3_1_2", new String[]{"gradeId", android.support.v4.media.RouterAndAppendHelper.c(PlanOwnResultAdapter.gradeId, new StringBuilder(), ""), "subjectID", AppendHelper.b(planItem.createdTime, "", new StringBuilder()), "userStatus", "3", "tidType", AppendHelper.b(planItem.duration, "", new StringBuilder()), "tidIndex", (position + 1) + "", "pageType", "2", "userType", planItem.userMark});
        // PracticeItem's fields are passed positionally in the order createPaperIntent takes them,
        // so reordering any argument changes what the paper page receives.
        Intent intent = ObriZoJumper.createPaperIntent(activity,
                planItem.duration,
                planItem.authorAvatar,
                planItem.level,
                planItem.author,
                planItem.status,
                planItem.subject,
                planItem.startTime,
                planItem.endTime,
                planItem.summary,
                planItem.createdTime,
                planItem.viewCount,
                planItem.remark,
                planItem.updatedTime);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
