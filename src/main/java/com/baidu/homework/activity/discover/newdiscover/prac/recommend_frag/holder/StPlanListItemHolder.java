/*
 * A RecyclerView row for one practice item in a study plan list, whose public view and data fields
 * are filled in by code outside this class. The static startStudyItem opens the row's item. It
 * first drops out for a null item or one marked done, then closes the card's tips popup when the
 * item is type 7 and logs a click event. Finally it either opens the item's test-paper web page or
 * builds a paper screen intent, setting StudyRecommendFragment.needReload only on that second
 * path.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.holder;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.media.RouterAndAppendHelper;
import android.support.v4.media.session.AppendHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.collection.ValueSuffixText;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.stat2.StatisticsLogger;

import com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.StudyRecommendFragment;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.common.net.model.v1.Practice_found_indexv2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.baidu.homework.activity.discover.plan.ObriZoJumper;

import app.practice.click.TypePlanListBinder;

import com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.RecommendPopTip;

/**
 * 学情中练习列表项
 *
 */
public class StPlanListItemHolder extends RecyclerView.ViewHolder {
    /**
     * When PatchProxy.proxy reports isSupported for this redirect, each method that checks it
     * returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public FragmentActivity activity;
    public Button actionButton;
    public TextView titleView;
    public TextView doneView;
    public TextView labelView1;
    public TextView labelView2;
    public TextView labelView3;
    public View clickArea;
    public View lineView2;
    public View lineView3;
    public Group label2Group;
    public Group label3Group;
    public TextView dotView;
    public Practice_found_indexv2.Card_practice_items.Resources.StudyListItem studyItem;
    /**
     * Sent as the "gradeId" value of the click event in startStudyItem.
     */
    public int gradeId;
    /**
     * Gives access to the card holder's tipsPopup. When it is null, the type-7 tips step is
     * skipped and the rest of startStudyItem still runs.
     */
    public TypePlanListBinder planListBinder;

    /**
     * Static, so the row is passed in explicitly. i is logged as "tidIndex", and z picks
     * "userStatus": "3" when true, "2" when false.
     */
    public static void startStudyItem(StPlanListItemHolder stPlanListItemHolder, int i, Practice_found_indexv2.Card_practice_items.Resources.StudyListItem stPracticeItem, boolean z) {
        Activity activity = stPlanListItemHolder.activity;
        // Items with done == 1 never open or log anything, so a finished row's click does nothing.
        if (PatchProxy.proxy(new Object[]{new Integer(i), stPracticeItem, new Byte(z ? (byte) 1 : (byte) 0)}, stPlanListItemHolder, changeQuickRedirect, false, 1892, new Class[]{Integer.TYPE, Practice_found_indexv2.Card_practice_items.Resources.StudyListItem.class, Boolean.TYPE}, Void.TYPE).isSupported || stPracticeItem == null || stPracticeItem.done == 1) {
            return;
        }
        TypePlanListBinder typePlanListBinder = stPlanListItemHolder.planListBinder;
        if (typePlanListBinder != null) {
            int type = (int) stPracticeItem.type;
            // Opening the item the tips point at (type 7) hides the tips popup
            if (!PatchProxy.proxy(new Object[]{new Integer(type)}, typePlanListBinder, TypePlanListBinder.changeQuickRedirect, false, 1909, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && type == 7) {
                RecommendPopTip popupTracker = typePlanListBinder.holder.tipsPopup;
                if (popupTracker != null) {
                    popupTracker.dismissAndMarkRead();
                }
            }
        }
        // "dot" is "1" only when dotView exists and is VISIBLE at click time, so the event records
        // whether the red dot was showing.
        StatisticsLogger.logEvent("LX_N3_1_2", "gradeId", RouterAndAppendHelper.c(stPlanListItemHolder.gradeId, new StringBuilder(), ""), "subjectID", AppendHelper.b(stPracticeItem.course, "", new StringBuilder()), "userStatus", z ? "3" : "2", "tidType", AppendHelper.b(stPracticeItem.type, "", new StringBuilder()), "tidIndex", ValueSuffixText.b(i, ""), "pageType", "1", "dot", stPlanListItemHolder.dotView != null && stPlanListItemHolder.dotView.getVisibility() == View.VISIBLE ? "1" : "0");
        // A non-empty jumpTestpaperUrl wins over every paper field. It is converted with toH5Url
        // and opened in the web activity, returning before needReload is set.
        if (!TextUtils.isEmpty(stPracticeItem.jumpTestpaperUrl)) {
            activity.startActivity(ZybWebActivity.createIntent(activity, AppEnvironment.toH5Url(stPracticeItem.jumpTestpaperUrl)));
            return;
        }
        // Static flag shared through StudyRecommendFragment. It is set before the intent is built,
        // so it stays set even if no screen opens.
        StudyRecommendFragment.needReload = true;
        Intent a2 = ObriZoJumper.createPaperIntent(stPlanListItemHolder.activity, stPracticeItem.type, stPracticeItem.paperId, stPracticeItem.bookId, stPracticeItem.pointId, stPracticeItem.jumpUrl, stPracticeItem.comeFrom, stPracticeItem.useTypePaper, stPracticeItem.paperType, stPracticeItem.extra, stPracticeItem.course, stPracticeItem.source, stPracticeItem.flagId, stPracticeItem.tidCount);
        // createPaperIntent can yield null, and then the click opens nothing.
        if (a2 != null) {
            activity.startActivity(a2);
        }
    }

    public StPlanListItemHolder(View view) {
        super(view);
    }
}
