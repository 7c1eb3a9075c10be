/*
 * Handles a tap on an automatically generated plan result row. It logs a click event from the
 * practice item and its position, then opens the item in one of two ways. A non-empty
 * jumpTestpaperUrl is turned into an H5 address and shown in ZybWebActivity; otherwise
 * ObriZoJumper builds a paper intent from the item's fields. The activity is read from the adapter
 * at tap time rather than stored in this listener.
 */
package com.baidu.homework.activity.discover.plan.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.media.session.AppendHelper;
import android.text.TextUtils;
import android.view.View;

import app.grade.GradeIdHelper;
import app.stat2.StatisticsLogger;

import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.common.net.model.v1.Studyplan_practicelist;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.baidu.homework.activity.discover.plan.ObriZoJumper;

public final class PlanAutoResultClickListener implements View.OnClickListener {
    public final PlanAutoResultAdapter adapter;
    public final int position;
    public final Studyplan_practicelist.CourseListItem.PracticeListItem item;

    public PlanAutoResultClickListener(PlanAutoResultAdapter adapter, Studyplan_practicelist.CourseListItem.PracticeListItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A Robust patch that handles this method replaces the whole body, including the logging
        // and the navigation.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2123, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        Activity activity = adapter.activity;
        // Keys and values alternate in the array. tidIndex takes position unchanged, not position
        // + 1 as in the other plan listeners.
        StatisticsLogger.logEvent("LX_N3_1_2", new String[]{"gradeId", GradeIdHelper.appendGradeId("", new StringBuilder()), "subjectID", AppendHelper.b(item.course, "", new StringBuilder()), "userStatus", "2", "tidType", AppendHelper.b(item.type, "", new StringBuilder()), "tidIndex", android.support.v4.media.RouterAndAppendHelper.c(position, new StringBuilder(), ""), "pageType", "2", "userType", item.userMark});

        // The web page wins over the paper intent: when jumpTestpaperUrl is set, the other fields,
        // jumpUrl included, are never used and the method returns here.
        if (!TextUtils.isEmpty(item.jumpTestpaperUrl)) {
            String url = AppEnvironment.toH5Url(item.jumpTestpaperUrl);
            activity.startActivity(ZybWebActivity.createIntent(activity, url));
            return;
        }

        // The arguments are positional, so their order must match createPaperIntent's parameters.
        Intent intent = ObriZoJumper.createPaperIntent(adapter.activity,
                item.type,
                item.paperId,
                item.bookId,
                item.pointId,
                item.jumpUrl,
                item.comeFrom,
                item.useTypePaper,
                item.paperType,
                item.extra,
                item.course,
                item.source,
                item.flagId,
                item.tidCount);
        // A null intent means nothing is started, though the event has already been logged.
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
