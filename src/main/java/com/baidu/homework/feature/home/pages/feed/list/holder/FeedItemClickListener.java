/*
 * Routes feed and search clicks by actionType, with first and second holding the objects each
 * branch casts to. Kind 0 opens a follower card's content detail. Kind 1 toggles a video item's
 * thumb-up: logged-out users are sent to login, and otherwise a like or unlike request is sent
 * whose response and error callbacks share one callback object. Any other kind treats the pair as
 * a search activity and a search result: it either shows a research dialog, or logs GS3_026 and
 * AT_SEARCH_CLICK and finishes the activity into the camera. Every branch defers to the Robust
 * hook first.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder;

import android.content.Context;
import android.view.View;

import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity;
import com.baidu.homework.activity.search.newsearchv3.core.SearchResultV2;
import com.baidu.homework.activity.search.newsearchv3.whole.ActionInvokeFunction;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UgcContentThumbuppost;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.utils.DateUtils2;
import com.baidu.homework.common.utils.LocationUtils;
import com.baidu.homework.feature.home.data.feed.HomeFeedRepository.FollowerItemBean;
import com.baidu.homework.feature.home.pages.feed.list.adapter.DFeedFollowerAdapter;
import com.meituan.robust.PatchProxy;
import com.dradenor.camera.statics.CameraStatistic;

import java.util.List;

import kotlin.jvm.functions.Function1;

import org.json.JSONArray;

import app.errorbook.AddErrorBookHelper;
import app.errorbook.ErrorBookStateHelper;
import evaluate.EvaluateDialogs;
import stats.LoginManager;
import com.dradenor.nlog.statistics.Statistics;
import app.welvatro.SearchLogger;

public final class FeedItemClickListener implements View.OnClickListener {
    /**
     * 0 and 1 are the follower and video clicks; every other value, including negatives, runs the
     * search branch.
     */
    public final int actionType;
    /**
     * Must be a FollowerImageHolder, a Context or an AbstractSearchV2Activity, matching actionType
     * 0, 1 or any other value; a wrong type throws ClassCastException when clicked.
     */
    public final Object first;
    /**
     * Must be a FollowerItemBean, an HPVideoHolder or a SearchResultV2, in the same order.
     */
    public final Object second;

    public FeedItemClickListener(int i, Object obj, Object obj2) {
        this.actionType = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        // Content id default for kind 1: a missing contentItem or contentId sends an empty string
        // to the thumb-up request.
        String str = "";
        Object obj = this.first;
        Object obj2 = this.second;
        switch (this.actionType) {
            case 0:
                FollowerImageHolder followerImageHolder = (FollowerImageHolder) obj;
                FollowerItemBean followerItemBean = (FollowerItemBean) obj2;
                if (!PatchProxy.proxy(new Object[]{followerImageHolder, followerItemBean, view}, null, FollowerImageHolder.changeQuickRedirect, true, 23446, new Class[]{FollowerImageHolder.class, FollowerItemBean.class, View.class}, Void.TYPE).isSupported) {
                    // Passes false as the last argument, unlike FeedCardClickListener's follower
                    // branch, which passes true; a missing tab bean gives a null title.
                    followerImageHolder.openContentDetail(followerImageHolder.context, followerItemBean.followerContent, followerImageHolder.tabBean != null ? followerImageHolder.tabBean.getTitle() : null, false);
                    return;
                }
                return;
            case 1:
                Context context = (Context) obj;
                HPVideoHolder hPVideoHolder = (HPVideoHolder) obj2;
                // With no contentItem the state stays 0, so the click is sent as a like ("add").
                int i = 0;
                if (!PatchProxy.proxy(new Object[]{context, hPVideoHolder, view}, null, HPVideoHolder.changeQuickRedirect, true, 23650, new Class[]{Context.class, HPVideoHolder.class, View.class}, Void.TYPE).isSupported) {
                    // Logged-out users get only the login screen; no request is sent.
                    if (!LoginManager.getInstance().isLoggedIn()) {
                        LoginManager.getInstance().launchLogin(context);
                        return;
                    }
                    if (hPVideoHolder.contentItem != null) {
                        i = hPVideoHolder.contentItem.isThumbup;
                    }
                    int i2 = i;
                    if (hPVideoHolder.contentItem != null) {
                        String str2 = hPVideoHolder.contentItem.contentId;
                        if (str2 != null) {
                            str = str2;
                        }
                    }
                    // The same callback instance is wrapped in both the response and error
                    // callbacks below.
                    ActionInvokeFunction thumbUpCallback = new ActionInvokeFunction(hPVideoHolder, 2);
                    // Second Robust hook, this time on the holder instance; if it handles the
                    // call, no request is sent.
                    if (!PatchProxy.proxy(new Object[]{new Integer(i2), str, thumbUpCallback}, hPVideoHolder, HPVideoHolder.changeQuickRedirect, false, 23632, new Class[]{Integer.TYPE, String.class, Function1.class}, Void.TYPE).isSupported) {
                        // an already liked item is unliked, otherwise liked
                        UgcContentThumbuppost.Input input = UgcContentThumbuppost.Input.buildInput(str, i2 == 1 ? "del" : "add");
                        // Trace: isThumbup 1 on content id "42" builds a "del" input, while 0 or
                        // any other value builds "add".
                        NetRequest.request(hPVideoHolder.context, input, new DFeedFollowerAdapter.BaseFollowerHolder.ThumbUpResponseCallback((Function1) thumbUpCallback), new DFeedFollowerAdapter.BaseFollowerHolder.ThumbUpErrorCallback((Function1) thumbUpCallback));
                    }
                    return;
                }
                return;
            default:
                AbstractSearchV2Activity abstractSearchV2Activity = (AbstractSearchV2Activity) obj;
                SearchResultV2 searchResultV2 = (SearchResultV2) obj2;
                // The hook for this branch is registered on AddErrorBookHelper, not on the
                // activity class.
                if (!PatchProxy.proxy(new Object[]{abstractSearchV2Activity, searchResultV2, view}, null, AddErrorBookHelper.changeQuickRedirect, true, 7817, new Class[]{AbstractSearchV2Activity.class, SearchResultV2.class, View.class}, Void.TYPE).isSupported) {
                    // While the evaluate dialog flag is set, the click only shows the research
                    // dialog and neither logs nor finishes.
                    if (EvaluateDialogs.evaluateDialogShown) {
                        EvaluateDialogs.showResearchDialog(abstractSearchV2Activity, null);
                        return;
                    }
                    // A finishing activity makes the click a no-op: no events are logged and
                    // finishWithCamera is not called.
                    if (!abstractSearchV2Activity.isFinishing()) {
                        int historySearchType = abstractSearchV2Activity.getHistorySearchType();
                        boolean isFromSearchResult = abstractSearchV2Activity.isFromSearchResult();
                        // Runs before the GS3_026 event, which afterwards reads searchType,
                        // searchResultFrom, resultIndex and tid as static fields of SearchLogger.
                        SearchLogger.setSearchParams(historySearchType, abstractSearchV2Activity.selectedPosition, abstractSearchV2Activity.getCurrentQuestionId(), isFromSearchResult);
                        String searchSid = abstractSearchV2Activity.getSearchSid();
                        String queryType2 = abstractSearchV2Activity.getQueryType2();
                        // The activity's own current result feeds GS3_026; the searchResultV2
                        // passed to this listener is used only for the sid in AT_SEARCH_CLICK.
                        SearchResultV2 searchResultV22 = abstractSearchV2Activity.searchResult;
                        String str3 = abstractSearchV2Activity.feLog;
                        String locationId = abstractSearchV2Activity.getLocationId();
                        String pid = abstractSearchV2Activity.getPid();
                        List<String> list = searchResultV22 != null ? searchResultV22.tids : null;
                        // Logged as a one-based qnid, so selectedPosition 0 is reported as 1.
                        int selectedPosition = abstractSearchV2Activity.selectedPosition + 1;
                        String sessionId = ErrorBookStateHelper.getInstance().sessionId;
                        // A Robust hook on the SearchLogger helper can take over only the GS3_026
                        // logging; AT_SEARCH_CLICK and the camera finish still run.
                        if (!PatchProxy.proxy(new Object[]{new Integer(18), searchSid, queryType2, searchResultV22, str3, "k12", locationId, pid, list, new Integer(selectedPosition), sessionId}, null, SearchLogger.changeQuickRedirect, true, 21708, new Class[]{Integer.TYPE, String.class, String.class, SearchResultV2.class, String.class, String.class, String.class, String.class, List.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            User user = LoginManager.getInstance().getUser();
                            String pageType;
                            // pageType 1 maps to "old" and 2 to "new"; any other value, or a null
                            // result, logs an empty string.
                            if (searchResultV22 != null) {
                                int resultPageType = searchResultV22.pageType;
                                if (resultPageType == 1) {
                                    pageType = "old";
                                } else if (resultPageType == 2) {
                                    pageType = "new";
                                } else {
                                    pageType = "";
                                }
                            } else {
                                pageType = "";
                            }
                            int gradeId;
                            String sexName;
                            String age;
                            // Without a user, the grade is 0 and age and sex are empty strings.
                            if (user != null) {
                                gradeId = user.gradeId;
                                age = DateUtils2.getAge(user.birthDay);
                                sexName = user.sex.getName();
                            } else {
                                age = "";
                                sexName = "";
                                gradeId = 0;
                            }
                            String city = LocationUtils.getCity();
                            Statistics.onNlogStatEvent("GS3_026",
                                    "gradeid", androidx.collection.ValueSuffixText.b(gradeId, ""),
                                    "age", age,
                                    "sex", sexName,
                                    "city", city,
                                    "searchtype", SearchLogger.searchType,
                                    "searchresultfrom", SearchLogger.searchResultFrom,
                                    "resultindex", SearchLogger.resultIndex,
                                    "mSid", searchSid,
                                    "querytype", queryType2,
                                    "page type", pageType,
                                    "tid", SearchLogger.tid,
                                    "serveSet", searchResultV22 != null ? searchResultV22.logExt : null,
                                    "feLog", str3,
                                    "stu_period", "k12",
                                    "locationId", locationId,
                                    "pid", pid,
                                    "qnid", androidx.collection.ValueSuffixText.b(selectedPosition, ""),
                                    "tids", new JSONArray(list).toString(),
                                    "sessionID", sessionId);
                        }
                        Statistics.onNlogStatEvent("AT_SEARCH_CLICK", "searchid", searchResultV2.sid);
                        // The click time is stored after both events are logged and just before
                        // finishWithCamera.
                        CameraStatistic.getInstance().setAskCameraClickTime(System.currentTimeMillis());
                        abstractSearchV2Activity.finishWithCamera();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
