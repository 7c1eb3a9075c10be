/*
 * Follows the question type listener's flow for synced items. After PatchProxy checks on this
 * listener and on the holder's redirect, it logs an event for the item and opens item.url, else
 * the H5 form of item.jumpTestpaperUrl, else a native practice page. Unlike that listener, it
 * passes the item's position to the holder-side check. The item must be non-null, since its fields
 * are read without a check.
 */
package app.click;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import app.grade.GradeIdHelper;

import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.holder.StudySyncItemHolder;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.common.net.model.v1.Practice_found_textbookv2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.practice.wrapper.PaperDataBeanBuilder;

import app.stat2.StatisticsLogger;
import practice.bridge.PracticeLauncher;

public final class SyncItemQuestionTypeClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final StudySyncItemHolder holder;
    public final Practice_found_textbookv2.QtypeInfo.QuestionTypeListItem item;
    /**
     * Used only in the holder-side PatchProxy call, where it is passed boxed as an Integer.
     */
    public final int position;

    public SyncItemQuestionTypeClickListener(StudySyncItemHolder holder, Practice_found_textbookv2.QtypeInfo.QuestionTypeListItem item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2052, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        Activity activity = holder.activity;
        Integer positionValue = new Integer(position);
        Practice_found_textbookv2.QtypeInfo.QuestionTypeListItem item = this.item;
        // Keyed to StudySyncItemHolder.changeQuickRedirect with the item and position as
        // arguments, so a patch on the holder can replace the rest of this method.
        if (PatchProxy.proxy(new Object[]{item, positionValue}, holder, StudySyncItemHolder.changeQuickRedirect, false, 2051,
                new Class[]{Practice_found_textbookv2.QtypeInfo.QuestionTypeListItem.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The subjectID value is taken from holder.itemPosition, not from a subject field; the
        // other five pairs come from the item and the current grade.
        String[] params = {
                "subjectID", android.support.v4.media.RouterAndAppendHelper.c(holder.itemPosition, new StringBuilder(), ""),
                "comeFrom", item.comeFrom,
                "fromType", android.support.v4.media.RouterAndAppendHelper.c(item.paperType, new StringBuilder(), ""),
                "title", item.title,
                "qType", android.support.v4.media.RouterAndAppendHelper.c(item.qtype, new StringBuilder(), ""),
                "gradeId", GradeIdHelper.appendGradeId("", new StringBuilder())
        };
        StatisticsLogger.logEvent("", params);
        // Prefer the item's own web page, then the test paper page, else the native practice page
        if (!TextUtils.isEmpty(item.url)) {
            activity.startActivity(ZybWebActivity.createIntent(activity, item.url));
            return;
        }
        if (!TextUtils.isEmpty(item.jumpTestpaperUrl)) {
            activity.startActivity(ZybWebActivity.createIntent(activity, AppEnvironment.toH5Url(item.jumpTestpaperUrl)));
            return;
        }
        // Reached only when url and jumpTestpaperUrl are both empty.
        PracticeLauncher.startActivity(activity,
                new PaperDataBeanBuilder(item.paperId).setmType(item.paperType).setExtra(item.extra)
                        .setPageComeFrom(item.comeFrom).build());
    }
}
