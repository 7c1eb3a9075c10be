/*
 * Handles a successful guess-next search response and moves the activity on from it. The response
 * is cast to RecSidSearch, and a success event and several OCR_SEARCH_TIME tracker fields are
 * recorded. Then the activity's recSid and searchText are replaced from the response and its
 * progress display is cancelled. When answers came back, a runnable is posted on the activity's
 * handler, replacing any still-pending one; otherwise a result is created from the query and shown
 * at once.
 */
package com.baidu.homework.activity.search;

import android.os.Handler;

import app.stat2.StatisticsLogger;

import com.baidu.homework.activity.search.core.AnswerProgressAnimator;
import com.baidu.homework.activity.search.core.SearchResult;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.RecSidSearch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.nlog.statistics.StatTracker;

public final class GuessNextSearchResponseListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final GuessNextSearchActivity activity;

    public GuessNextSearchResponseListener(GuessNextSearchActivity guessNextSearchActivity) {
        this.activity = guessNextSearchActivity;
    }

    @Override
    public final void onResponse(Object obj) {
        // The cast assumes the request was made for a RecSidSearch model; any other response
        // object throws ClassCastException here.
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 6113, new Class[]{Object.class}, Void.TYPE).isSupported) {
            RecSidSearch recSidSearch = (RecSidSearch) obj;
            GuessNextSearchActivity guessNextSearchActivity = this.activity;
            if (!PatchProxy.proxy(new Object[]{recSidSearch}, this, changeQuickRedirect, false, 6112, new Class[]{RecSidSearch.class}, Void.TYPE).isSupported) {
                // info_tag records whether any answers came back: a count of 2 logs "true", and a
                // count of 0 logs "false".
                boolean z = recSidSearch.answers.count > 0;
                String[] strArr = new String[6];
                strArr[0] = "info_tag";
                strArr[1] = String.valueOf(z);
                strArr[2] = "logId";
                ChangeQuickRedirect changeQuickRedirect2 = GuessNextSearchActivity.changeQuickRedirect;
                strArr[3] = String.valueOf(-1L);
                strArr[4] = "searchId";
                strArr[5] = recSidSearch.sid;
                StatisticsLogger.logEvent("PICTURE_ASK_PICTURE_SUCCESS", strArr);
                // searchText still holds the value from before this response at this point,
                // because it is overwritten with the picture pid further down; moving this put
                // after that assignment would log the new pid instead.
                StatTracker.getTracker("OCR_SEARCH_TIME").put("pid", guessNextSearchActivity.searchText);
                StatTracker.getTracker("OCR_SEARCH_TIME").put("info_sid", recSidSearch.sid);
                // Only the first tid is tracked, and the size check keeps get(0) from failing on
                // an empty list.
                if (recSidSearch.answers.tids.size() > 0) {
                    StatTracker.getTracker("OCR_SEARCH_TIME").put("tid", recSidSearch.answers.tids.get(0));
                }
                Handler handler = guessNextSearchActivity.handler;
                // This third hook uses the activity's redirect, so a patch there can replace the
                // state update and result display while the logging above still runs.
                if (!PatchProxy.proxy(new Object[]{recSidSearch}, guessNextSearchActivity, GuessNextSearchActivity.changeQuickRedirect, false, 6098, new Class[]{RecSidSearch.class}, Void.TYPE).isSupported) {
                    guessNextSearchActivity.recSid = recSidSearch.recSid;
                    guessNextSearchActivity.searchText = recSidSearch.picture.pid;
                    guessNextSearchActivity.resultPresenter.cancelProgress();
                    if (recSidSearch.answers.count > 0) {
                        AnswerProgressAnimator answerProgressAnimator = guessNextSearchActivity.resultPresenter;
                        if (!PatchProxy.proxy(new Object[0], answerProgressAnimator, AnswerProgressAnimator.changeQuickRedirect, false, 6289, new Class[0], Void.TYPE).isSupported) {
                            answerProgressAnimator.textView.setText("");
                        }
                        // Removing the previously stored runnable before posting a new one means a
                        // second response that arrives before the first runnable ran cancels it
                        // instead of letting both run.
                        Runnable runnable = guessNextSearchActivity.submitFinalRequest;
                        if (runnable != null) {
                            handler.removeCallbacks(runnable);
                        }
                        com.android.volley.toolbox.d dVar = new com.android.volley.toolbox.d(1, recSidSearch, guessNextSearchActivity);
                        guessNextSearchActivity.submitFinalRequest = dVar;
                        // A zero delay still defers the work to a later turn of the handler's
                        // message loop rather than running it inline.
                        handler.postDelayed(dVar, 0);
                    } else {
                        // With no answers, the result is kept in searchResult2 and shown directly,
                        // built from the searchText that was just replaced with the response's
                        // picture pid.
                        SearchResult createWithQuery = SearchResult.createWithQuery(3, guessNextSearchActivity.searchText, recSidSearch.sid);
                        guessNextSearchActivity.searchResult2 = createWithQuery;
                        guessNextSearchActivity.showResult(createWithQuery);
                    }
                }
            }
        }
    }
}
