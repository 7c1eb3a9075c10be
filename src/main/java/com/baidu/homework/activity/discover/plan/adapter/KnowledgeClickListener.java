/*
 * Handles a tap on a knowledge title row: taps that fail the shared jump-interval check are
 * dropped, the rest log a click event built from the item, its position and PlanOwnResultAdapter's
 * static gradeId, then open KnowledgeNewActivity for the item.
 */
package com.baidu.homework.activity.discover.plan.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.media.session.AppendHelper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.plan.PracticeItem;
import app.stat2.StatisticsLogger;

import com.baidu.homework.activity.exercises.newpager.KnowledgeNewActivity;
import com.baidu.homework.activity.papers.PaperEntryHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Captures the item, position and activity when the row is bound, so onClick acts on that row's
 * values.
 */
public final class KnowledgeClickListener implements View.OnClickListener {
    public final PracticeItem planItem;
    public final int position;
    public final Activity activity;

    public KnowledgeClickListener(PracticeItem item, int position, FragmentActivity activity) {
        planItem = item;
        this.position = position;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // When a Robust patch reports that it handled this method, the patched code has run and
        // the original body is skipped.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2135, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!PaperEntryHelper.checkJumpInterval()) {
            return;
        }
        StatisticsLogger.logEvent("LX_N3_7_2", new String[]{"gradeId", android.support.v4.media.RouterAndAppendHelper.c(PlanOwnResultAdapter.gradeId, new StringBuilder(), ""), "subjectID", AppendHelper.b(planItem.createdTime, "", new StringBuilder()), "userStatus", "3", "tidIndex", (position + 1) + "", "pageType", "2", "userType", planItem.userMark});
        // The item's timestamp field is narrowed to an int and used as the knowledge id; a long
        // above Integer.MAX_VALUE would wrap.
        int knowledgeId = (int) planItem.timestamp;
        Intent intent = KnowledgeNewActivity.createIntent(activity,
                knowledgeId,
                planItem.title,
                1,
                planItem.subtitle,
                planItem.subject);
        // A null intent is skipped, so the tap then ends after the logged event.
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
