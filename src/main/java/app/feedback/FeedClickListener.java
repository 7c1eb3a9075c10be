/*
 * Turns one click on a feed or feedback view into one of three actions, chosen by the type fixed
 * at construction. Type 0 logs an event and opens a web page. Type 1 logs a feed item's title and,
 * when the item has a location, hands that location to the ad click helper. Any other type logs
 * the chosen feedback option and then either shows the NPS dialog or submits the score directly.
 * Each branch first asks the hot-patch proxy whether a patch handles the click, and returns at
 * once if it does.
 */
package app.feedback;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.activity.search.newsearchv3.utils.SearchActivityChecker;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.net.model.v1.KsnapiArticleList;
import com.baidu.homework.common.net.model.v1.Nps_scene_homepage;
import com.baidu.homework.common.utils.nps.NPSReportNewUtil;
import com.baidu.homework.feature.home.pages.feed.article.holder.EBaseFeedsHolder;
import com.baidu.homework.feature.home.pages.feed.article.holder.EFeedsMultiImgHolder;
import com.baidu.homework.feature.home.pages.feed.list.adapter.DFeedbackListAdapter;
import com.baidu.homework.feature.home.pages.feed.list.adapter.FeedbackSubmitCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.imp.splash.ADXClickHelper;

import app.stat2.StatisticsLogger;
import app.ui4.ActivityUtils;

/**
 * One listener class serves several click sites: the pair of objects each branch needs travels in
 * payload and extra and is cast only when the click happens.
 */
public final class FeedClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 and 1 are explicit cases, and every other value takes the
     * feedback-option branch.
     */
    public final int type;
    /**
     * Must match the branch's expected type (an Activity, an EFeedsMultiImgHolder or a
     * HomeOptionListItem), or the cast throws ClassCastException on click.
     */
    public final Object payload;
    /**
     * Second branch argument: an Activity, a ListItem or a DFeedbackListAdapter, paired with
     * payload in the same order as the constructor receives them.
     */
    public final Object extra;

    public FeedClickListener(int type, Object payload, Object extra) {
        this.type = type;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        // Copied to locals so each branch can cast them once to its own types.
        Object payload = this.payload;
        Object extra = this.extra;
        switch (this.type) {

            case 0: {
                Activity activity = (Activity) payload;
                Activity context = (Activity) extra;
                // The descriptor array must list the argument types in the same order as the
                // object array. If the patch reports the call as supported, the patched code has
                // already handled the click.
                if (PatchProxy.proxy(new Object[]{activity, Byte.valueOf((byte) 0), context, view}, null, FeedbackPatchHolder.changeQuickRedirect, true, 7780, new Class[]{Activity.class, Boolean.TYPE, Activity.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The AIrefactoring field is "1" only when extra is a search activity, so the same
                // event separates clicks made from search and from other screens.
                StatisticsLogger.logEvent("H25_002", 100, "toast_comefrom", String.valueOf(1), "AIrefactoring", SearchActivityChecker.isSearchActivity(context) ? "1" : "0");
                // The intent is built with extra as the Context, but payload is the activity that
                // launches it.
                activity.startActivity(ZybWebActivity.createIntent((Context) context, "zyb://learn-vue/page/wrong-question-book-index?hideNativeTitleBar=1&comefrom=toast&ZybScreenFull=1"));
                return;
            }
            case 1: {

                EBaseFeedsHolder eFeedsMultiImgHolder = (EFeedsMultiImgHolder) payload;
                KsnapiArticleList.ListItem listItem = (KsnapiArticleList.ListItem) extra;
                if (PatchProxy.proxy(new Object[]{eFeedsMultiImgHolder, listItem, view}, null, EFeedsMultiImgHolder.changeQuickRedirect, true, 23029, new Class[]{EFeedsMultiImgHolder.class, KsnapiArticleList.ListItem.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The title is logged before the location check, so a click on an item without a
                // location is still recorded.
                eFeedsMultiImgHolder.logBoxIconTitle23(listItem.title);
                // Null and "" both count as empty here, so nothing is handed to the ad helper.
                if (TextUtils.isEmpty(listItem.location)) {
                    return;
                }
                // The holder's context may not be an Activity itself, so the owning activity is
                // found from it before the click context is built.
                Activity findActivity = ActivityUtils.findActivity(eFeedsMultiImgHolder.getMContext());
                new ADXClickHelper.ClickContext(findActivity, 8, listItem.location).isPreClickHandled();
                return;
            }
            // Reached for every type other than 0 and 1.
            default: {
                Nps_scene_homepage.Nps.HomeOptionListItem homeOptionListItem = (Nps_scene_homepage.Nps.HomeOptionListItem) payload;
                DFeedbackListAdapter dFeedbackListAdapter = (DFeedbackListAdapter) extra;
                Object[] objArr = {homeOptionListItem, dFeedbackListAdapter, view};
                ChangeQuickRedirect changeQuickRedirect = DFeedbackListAdapter.changeQuickRedirect;
                Class[] clsArr = new Class[3];
                clsArr[0] = Nps_scene_homepage.Nps.HomeOptionListItem.class;
                clsArr[1] = DFeedbackListAdapter.class;
                Class viewClass = View.class;
                clsArr[2] = viewClass;
                Class cls = Void.TYPE;
                if (PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 23348, clsArr, cls).isSupported) {
                    return;
                }

                String str = homeOptionListItem.name;

                // A null option name is logged as "" so the event always carries a btnname value.
                if (str == null) {
                    str = "";
                }
                StatisticsLogger.logEvent("DVC_066", 100, "btnname", str);
                int i = homeOptionListItem.score;

                Context context2 = dFeedbackListAdapter.context;
                // Outside an Activity, the option click is only logged: no dialog is shown and
                // nothing is submitted.
                Activity activity2 = context2 instanceof Activity ? (Activity) context2 : null;

                if (activity2 != null) {
                    NPSReportNewUtil npsReportUtil = dFeedbackListAdapter.getNpsReportUtil();
                    // Here the proxy is checked on the NPS util instance (non-static), so a patch
                    // can replace the scene setter. Without a patch, the scene is set to "jzbhome"
                    // directly.
                    if (!PatchProxy.proxy(new Object[]{"jzbhome"}, npsReportUtil, NPSReportNewUtil.changeQuickRedirect, false, 21564, new Class[]{String.class}, cls).isSupported) {
                        npsReportUtil.scene = "jzbhome";
                    }


                    // The scene, score mode and status listener are all set before the dialog or
                    // submit call below, so those calls see this configuration and report back to
                    // this adapter.
                    dFeedbackListAdapter.getNpsReportUtil().scoreMode = false;
                    dFeedbackListAdapter.getNpsReportUtil().statusListener = new FeedbackSubmitCallback(dFeedbackListAdapter);
                    // needAnswer of exactly 1 opens the dialog so the user can add an answer. Any
                    // other value, 0 included, submits the score at once with an empty text.
                    if (homeOptionListItem.needAnswer == 1) {
                        NPSReportNewUtil.showNpsDialog(dFeedbackListAdapter.getNpsReportUtil(), activity2, 0, null, i, 6);
                    } else {
                        dFeedbackListAdapter.getNpsReportUtil().requestSubmit(i, activity2, "", true);
                    }
                }
                return;
            }
        }
    }
}
