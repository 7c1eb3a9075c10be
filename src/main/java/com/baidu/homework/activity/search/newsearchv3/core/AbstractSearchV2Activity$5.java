/*
 * Handles page changes in the search result pager for the activity it is built with. On a page
 * selection it first passes the index to the activity. Then, only when the search result has a tid
 * at that index, it logs a top-number click and has the pager adapter pause the old web page and
 * resume the new one. It also records scroll and view stats and sends enter, analysis and query
 * logs. Scroll state changes keep the activity's isBusy flag true while the user drags and false
 * once the pager is idle.
 */
package com.baidu.homework.activity.search.newsearchv3.core;

import android.annotation.TargetApi;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.activity.search.newsearchv3.model.TinfoItem;
import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity;
import com.baidu.homework.activity.search.newsearchv3.utils.SearchCameraHelper;
import com.baidu.homework.activity.search.newsearchv3.utils.SearchLogUtils;
import com.baidu.homework.activity.search.newsearchv3.whole.NewV2PicManySearchActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.DateUtils2;
import com.baidu.homework.common.utils.LocationUtils;
import com.baidu.homework.common.utils.SearchAnalyseLogger;
import com.baidu.homework.common.utils.TimeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.nlog.statistics.StatTracker;
import stats.LoginManager;
import app.welvatro.SearchLogger;
import app.stat2.StatisticsLogger;

import java.util.List;

public class AbstractSearchV2Activity$5 implements ViewPager.OnPageChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AbstractSearchV2Activity activity;

    public AbstractSearchV2Activity$5(AbstractSearchV2Activity abstractSearchV2Activity) {
        this.activity = abstractSearchV2Activity;
    }

    @Override
    @TargetApi(14)
    public final void onPageSelected(int position) {
        Object[] args = new Object[]{new Integer(position)};
        ChangeQuickRedirect changeQuickRedirect = AbstractSearchV2Activity$5.changeQuickRedirect;
        Class[] paramTypes = new Class[]{Integer.TYPE};
        Class returnType = Void.TYPE;
        // When the patch hook reports the call as supported, the patched code has already done the
        // work, so none of the steps below run.
        if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 7256, paramTypes, returnType).isSupported) {
            return;
        }
        // setPageIndex runs before any guard, so it is called even when the result has no tids at
        // all.
        this.activity.setPageIndex(position);
        List<String> list = this.activity.searchResult.tids;
        // Later steps call tids.get(position), so a null or empty list ends the call here. So does
        // a position at or past its size, say position 3 with 3 tids.
        if (list != null && !list.isEmpty()) {
            if (position >= list.size()) {
                return;
            }
            AbstractSearchV2Activity abstractSearchV2Activity = this.activity;
            String currentLocationId = abstractSearchV2Activity.getLocationId();
            Object[] logArgs = new Object[]{new Integer(position), currentLocationId};
            ChangeQuickRedirect changeQuickRedirect2 = SearchLogger.changeQuickRedirect;
            Class[] logParamTypes = new Class[]{Integer.TYPE, String.class};
            Class logReturnType = Void.TYPE;
            // Unless a patch takes over this logging step, the click event is built from the
            // logged-in user. With no user, the grade stays 0 and age and sex keep their blank
            // defaults.
            if (!PatchProxy.proxy(logArgs, null, changeQuickRedirect2, true, 21709, logParamTypes, logReturnType).isSupported) {
                User user = LoginManager.getInstance().getUser();
                String sexName = "";
                String age = "";
                int gradeId = 0;
                if (user != null) {
                    gradeId = user.gradeId;
                    age = DateUtils2.formatSecondsAsDay(user.birthDay);
                    sexName = user.sex.getName();
                }
                String city = LocationUtils.getCity();
                // Parameters go as alternating name and value entries, and resultNumber is the
                // 0-based page position.
                String[] eventParams = new String[]{"gradeid", androidx.collection.ValueSuffixText.b(gradeId, ""), "age", age, "sex", sexName, "city", city, "query", SearchLogger.sid, "resultNumber", String.valueOf(position), "locationId", currentLocationId};
                StatisticsLogger.logEvent("SEARCHRESULT_TOP_NUMBER_CLICK", eventParams);
            }
            SearchResultV2PagerAdapter pagerAdapter = abstractSearchV2Activity.pagerAdapter;
            if (!PatchProxy.proxy(new Object[]{new Integer(position)}, pagerAdapter, SearchResultV2PagerAdapter.changeQuickRedirect, false, 7280, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                // Pause the page that was shown before and resume the newly selected one.
                HybridWebView previousWebView = pagerAdapter.getWebViewAt(pagerAdapter.currentIndex);
                // A page whose load has not completed is not paused here.
                if (previousWebView != null && previousWebView.isPageLoadCompleted()) {
                    pagerAdapter.notifyPagePause(previousWebView);
                }
                // currentIndex is overwritten only after the old view has been fetched through it,
                // so the pause reaches the page being left.
                pagerAdapter.currentIndex = position;
                HybridWebView currentWebView = pagerAdapter.getWebViewAt(position);
                if (currentWebView != null && currentWebView.isPageLoadCompleted()) {
                    pagerAdapter.notifyPageResume(currentWebView);
                }
            }
            // Records whether this tid's web view can scroll: "0_0" when it can move neither down
            // (1) nor up (-1), "1_0" when it can move either way. Nothing is recorded when the
            // adapter has no view at this position.
            View view = this.activity.pagerAdapter.getWebViewAt(position);
            if (view != null) {
                if (!view.canScrollVertically(1) && !view.canScrollVertically(-1)) {
                    StatTracker.getTracker("SEARCH_RESULT_BOTTOM").put(this.activity.searchResult.tids.get(position), "0_0");
                } else {
                    StatTracker.getTracker("SEARCH_RESULT_BOTTOM").put(this.activity.searchResult.tids.get(position), "1_0");
                }
            }
            StatTracker.getTracker("SEARCH_RESULT_VIEW").count("page" + position);
            // resultindex here is the 0-based position, unlike the 1-based index sent to
            // logSearchQuery below.
            SearchLogUtils.logDebug("SEARCH_RESULT_ENTER", new String[]{"info_sid", this.activity.getSearchSid(), "tid", this.activity.searchResult.tids.get(position), "searchType", String.valueOf(this.activity.getHistorySearchType()), "searchResultFrom", this.activity.isFromSearchResult() ? "searchresult" : "searchrecord", "logId", String.valueOf(NewV2DraroLioActivity.requestLogId), "resultindex", String.valueOf(position), "resultpage-state", this.activity.getPageCode(), "cuid", BaseApplication.getCuid()});
            // Only history search types 0 and 8 feed SearchAnalyseLogger, each setting its own
            // flags; type 8 also stamps startTime from server time before recording the scroll.
            if (this.activity.getHistorySearchType() == 0) {
                SearchAnalyseLogger.pageType = 0;
                SearchAnalyseLogger.subType = 2;
                SearchAnalyseLogger.recordPageInfo(position, this.activity.resultPager);
            } else if (this.activity.getHistorySearchType() == 8) {
                SearchAnalyseLogger.pageFlag = 6;
                SearchAnalyseLogger.modeFlag = 1;
                SearchAnalyseLogger.startTime = TimeUtils.getServerTimeMillis();
                SearchAnalyseLogger.recordPageScroll(position, this.activity.resultPager);
            }
            // Results shown by NewV2PicManySearchActivity send no query log.
            if (!(this.activity instanceof NewV2PicManySearchActivity)) {
                int hasAi;
                List<TinfoItem> tinfoItems = this.activity.searchResult.tinfoItems;
                boolean noTinfo = tinfoItems.isEmpty();
                // hasAi is read from the tinfoItem at the same index as the tid. It falls back to
                // 0 when that list is empty or shorter, e.g. 2 items with position 2.
                if (!noTinfo && position < this.activity.searchResult.tinfoItems.size()) {
                    hasAi = this.activity.searchResult.tinfoItems.get(position).hasAi;
                } else {
                    hasAi = 0;
                }
                String queryType = SearchCameraHelper.getQueryType(this.activity.searchResult, 0);
                SearchResultV2 searchResult = this.activity.searchResult;
                String sid = searchResult.sid;
                String query = searchResult.query;
                List<String> tids = searchResult.tids;
                // Page 0 is sent as index 1.
                int resultIndex = position + 1;
                com.baidu.homework.activity.search.newsearchv3.utils.SearchLogger.logSearchQuery(queryType, sid, query, tids, resultIndex, null, hasAi, false);
            }
        }
    }

    /**
     * Dragging (state 1) falls through to the assignment after the switch and sets isBusy. Idle
     * (state 0) clears it. Settling (state 2) or any other value leaves it unchanged.
     */
    @Override
    public final void onPageScrollStateChanged(int state) {
        switch (state) {
            default: {
                return;
            }
            case 0: {
                this.activity.isBusy = false;
                return;
            }
            case 1:
        }
        this.activity.isBusy = true;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
