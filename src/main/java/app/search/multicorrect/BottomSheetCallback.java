/*
 * Reacts to the bottom sheet of NewV2CorrectMultiSearchActivity. While the sheet slides, it shows
 * or hides the activity's tip view by the sheet's position, and it logs a search event whenever
 * the slide offset is at least 0.5. When the sheet's state changes, it passes the state first to
 * the pager adapter and then to the activity. Every read goes through the activity's fields, and
 * each field is checked for null before use.
 */
package app.search.multicorrect;

import android.view.View;

import com.baidu.homework.activity.search.correct.ViewPagerBottomSheetBehaviorCorrect;
import com.baidu.homework.activity.search.newsearchv3.core.SearchResultV2;
import com.baidu.homework.activity.search.newsearchv3.core.SearchResultV2PagerAdapter;
import com.baidu.homework.activity.search.newsearchv3.correct.result.FuseResultV2;
import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity;
import com.baidu.homework.activity.search.newsearchv3.utils.SearchLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BottomSheetCallback extends ViewPagerBottomSheetBehaviorCorrect.BottomSheetStateCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NewV2CorrectMultiSearchActivity activity;

    public BottomSheetCallback(NewV2CorrectMultiSearchActivity newV2CorrectMultiSearchActivity) {
        this.activity = newV2CorrectMultiSearchActivity;
    }

    @Override
    public final void onSlide(View view, int top, float slideOffset) {
        String logTag;
        String logInfo;
        if (!PatchProxy.proxy(new Object[]{view, new Integer(top), new Float(slideOffset)}, this, changeQuickRedirect, false, 8036, new Class[]{View.class, Integer.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            ViewPagerBottomSheetBehaviorCorrect behavior = this.activity.bottomSheetBehavior;
            // show the tip only when the sheet is almost at its peek height
            if ((behavior != null ? behavior.mParentHeight : 0) - this.activity.peekHeight - top < 5) {
                View tipView = this.activity.tipLayout;
                if (tipView != null) {
                    tipView.setVisibility(View.VISIBLE);
                }
            } else {
                View tipView = this.activity.tipLayout;
                if (tipView != null) {
                    tipView.setVisibility(View.GONE);
                }
            }
            // The check runs on every slide callback, so one drag that stays at or above 0.5 can
            // log many times.
            if (slideOffset >= 0.5f) {
                String queryType2 = this.activity.getQueryType2();
                NewV2CorrectMultiSearchActivity searchActivity = this.activity;
                SearchResultV2 searchResultV2 = searchActivity.searchResult;
                if (searchResultV2 == null) {
                    logTag = null;
                } else {
                    // A search result, when set, is cast to FuseResultV2 to read sid, pid and
                    // tids; each of these is null when there is no result.
                    logTag = ((FuseResultV2) searchResultV2).sid;
                }
                SearchResultV2 tagResult = searchActivity.searchResult;
                if (tagResult == null) {
                    logInfo = null;
                } else {
                    logInfo = ((FuseResultV2) tagResult).pid;
                }
                SearchResultV2 extraResult = searchActivity.searchResult;
                String sessionId = searchActivity.sessionId;
                SearchLogger.logSearchWithSession(queryType2, logTag, logInfo, extraResult == null ? null : ((FuseResultV2) extraResult).tids, sessionId);
            }
        }
    }

    @Override
    public final void onStateChanged(View view, int state) {
        if (!PatchProxy.proxy(new Object[]{view, new Integer(state)}, this, changeQuickRedirect, false, 8035, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            SearchResultV2PagerAdapter searchResultV2PagerAdapter = this.activity.pagerAdapter;
            if (searchResultV2PagerAdapter != null) {
                // The adapter receives the state before the activity does.
                searchResultV2PagerAdapter.pageState = state;
                searchResultV2PagerAdapter.onStateChanged(state);
            }
            // This check uses the activity's static hook; if the hook handles the call,
            // onBottomSheetStateChanged is not called.
            if (!PatchProxy.proxy(new Object[]{this.activity, new Integer(state)}, null, NewV2CorrectMultiSearchActivity.changeQuickRedirect, true, 8018, new Class[]{NewV2CorrectMultiSearchActivity.class, Integer.TYPE}, Void.TYPE).isSupported) {
                this.activity.onBottomSheetStateChanged(state);
            }
        }
    }
}
