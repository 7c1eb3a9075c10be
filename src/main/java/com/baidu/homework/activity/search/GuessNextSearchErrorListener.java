/*
 * Handles a failed guess-next search request. It first logs a PICTURE_ASK_PICTURE_ERROR event
 * carrying the exception's error code under info_tag. Then, behind a second patch hook, it stops
 * the activity's progress display and shows a result built from the same exception.
 */
package com.baidu.homework.activity.search;

import app.stat2.StatisticsLogger;

import com.baidu.homework.activity.search.core.SearchResult;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GuessNextSearchErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final GuessNextSearchActivity activity;

    public GuessNextSearchErrorListener(GuessNextSearchActivity guessNextSearchActivity) {
        this.activity = guessNextSearchActivity;
    }

    @Override
    public final void onErrorResponse(NetException netException) {
        // When a Robust patch claims this call, isSupported is true and nothing below runs,
        // including the error event.
        if (!PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 6114, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            StatisticsLogger.logEvent("PICTURE_ASK_PICTURE_ERROR", "info_tag", "" + netException.getErrorCode(), "logId", String.valueOf(-1L));
            // This hook is keyed to the activity's own redirect, so a patch there can take over
            // the progress and result handling while the error event above is still logged.
            if (!PatchProxy.proxy(new Object[]{netException}, this.activity, GuessNextSearchActivity.changeQuickRedirect, false, 6099, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                this.activity.resultPresenter.cancelProgress();
                this.activity.showResult(SearchResult.fromResponse(netException));
            }
        }
    }
}
