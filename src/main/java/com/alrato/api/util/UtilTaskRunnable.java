/*
 * Runs one of two deferred tasks chosen by the selector, with a target and an extra argument fixed
 * at construction. Selector 0 passes a session and a string to ForceBackManager's return check.
 * Any other value ends loading on a multi-search correction activity, normalises the result's
 * error type, and refreshes the current page, unless PatchProxy reports that it handled the call.
 */
package com.alrato.api.util;

import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.activity.search.newsearchv3.common.CorrectRetryPanel;
import com.baidu.homework.activity.search.newsearchv3.core.SearchResultV2;
import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity;
import com.meituan.robust.PatchProxy;

// Shared two-argument runnable; the selector picks which task is run.
public final class UtilTaskRunnable implements Runnable {
    public final int selector;
    public final Object extra;
    public final Object target;


    public UtilTaskRunnable(int selector, Object target, Object extra) {
        this.selector = selector;
        this.target = target;
        this.extra = extra;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.selector) {
            case 0:
                ForceBackManager.Session session = (ForceBackManager.Session) this.target;
                ForceBackManager.runReturnCheck(session, (String) this.extra);
                return;
            default:
                NewV2CorrectMultiSearchActivity newV2CorrectMultiSearchActivity = (NewV2CorrectMultiSearchActivity) this.target;
                SearchResultV2 searchResultV2 = (SearchResultV2) this.extra;
                if (!PatchProxy.proxy(new Object[]{newV2CorrectMultiSearchActivity, searchResultV2}, null, NewV2CorrectMultiSearchActivity.changeQuickRedirect, true, 8006, new Class[]{NewV2CorrectMultiSearchActivity.class, SearchResultV2.class}, Void.TYPE).isSupported) {
                    newV2CorrectMultiSearchActivity.setLoading(false);
                    // A null result skips the error normalisation, but loading still ends and the
                    // page still refreshes.
                    if (searchResultV2 != null) {
                        // Retryable error codes force errorType 1. Otherwise errorType keeps the
                        // values 1, 822001 or 9999, and any other value, such as 5, becomes 200.
                        if (CorrectRetryPanel.ErrorCodeUtils.isRetryableCode(searchResultV2.errorCode)) {
                            searchResultV2.errorType = 1;
                        } else {
                            int i = searchResultV2.errorType;
                            if (i != 1 && i != 822001 && i != 9999) {
                                searchResultV2.errorType = 200;
                            }
                        }
                    }
                    ViewPager viewPager = newV2CorrectMultiSearchActivity.viewPager;
                    // Without a view pager, the first page at index 0 is refreshed.
                    newV2CorrectMultiSearchActivity.refreshPage(viewPager != null ? viewPager.getCurrentItem() : 0);
                    return;
                }
                return;
        }
    }
}
