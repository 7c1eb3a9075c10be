/*
 * A View.OnClickListener that serves several screens: type picks the handler, and target is cast
 * to that screen's class. Type 0 is the back button of NewV2PicManySearchActivity. It logs the
 * click, navigates back and records a statistics event. Type 1 reloads a DHPListFragment's first
 * page. Any value other than 0 to 3 forwards to NoteCollectView. Types 2 and 3 throw
 * UnsupportedOperationException instead of handling the click.
 */
package com.baidu.homework.activity.search.newsearchv3.whole;

import android.view.View;

import com.baidu.homework.activity.search.newsearchv3.core.SearchResultV2;
import com.baidu.homework.activity.user.searchhistory.NoteCollectView;
import com.baidu.homework.feature.home.pages.feed.list.DHPListFragment;
import com.meituan.robust.PatchProxy;

import app.welvatro.SearchLogger;
import app.stat2.StatisticsLogger;
import searchtrace.SearchTraceInfo;

/**
 * Click listener; {@code type} selects which click handler runs on {@code target}.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public SearchClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object target = this.target;
        // A target whose class does not match its type throws ClassCastException before any
        // handler runs.
        switch (type) {
            case 0:
                {
                    NewV2PicManySearchActivity activity = (NewV2PicManySearchActivity) target;
                    if (!PatchProxy.proxy(new Object[]{activity, view}, null,
                            NewV2PicManySearchActivity.changeQuickRedirect, true, 8835,
                            new Class[]{NewV2PicManySearchActivity.class, View.class}, void.class).isSupported) {
                        SearchResultV2 searchResult = activity.searchResult;
                        // Without a loaded searchResult, an empty sid is logged. The arguments
                        // after pageSource alternate between key and value.
                        SearchLogger.logLeftButtonClick(searchResult == null ? "" : searchResult.sid, SearchTraceInfo.pageSource,
                                "referer", activity.referer, "sessionID", activity.sessionId);
                        // The log reads activity fields before onBackPressed runs, and the
                        // statistics event is recorded only after it.
                        activity.onBackPressed();
                        StatisticsLogger.logEvent("GS3_143", "AIrefactoring", "1");
                    }
                    return;
                }
            case 1:
                {
                    DHPListFragment fragment = (DHPListFragment) target;
                    if (!PatchProxy.proxy(new Object[]{fragment, view}, null, DHPListFragment.changeQuickRedirect, true,
                            23245, new Class[]{DHPListFragment.class, View.class}, void.class).isSupported) {
                        // Skipped when the fragment's own Robust redirect reports support.
                        fragment.loadFirstPage();
                    }
                    return;
                }
            // Stands inline in AiCameraChatBottomView (mTvSendView's click).
            case 2:
                throw new UnsupportedOperationException("AiCameraChatBottomView handles its send click");
            // Stands inline in AiBottomWriteView.setListener (its views' clicks).
            case 3:
                throw new UnsupportedOperationException("AiBottomWriteView handles its clicks itself");
            default:
                NoteCollectView.onNoteCollectClick((NoteCollectView) target, view);
                return;
        }
    }
}
