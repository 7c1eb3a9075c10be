package com.android.volley.toolbox;

import com.baidu.homework.activity.search.GuessNextSearchActivity;
import com.baidu.homework.activity.search.core.SearchResult;
import com.baidu.homework.common.net.model.v1.RecSidSearch;

/**
 * Work posted to a handler, chosen by kind. Kind 1: GuessNextSearchActivity's submitFinalRequest,
 * which shows the answers that a RecSidSearch reply found (the answers' pages, their count as the
 * pager's status, the sid as query), as SearchResult.fromDraroLio does for a photo search.
 */
public final class d implements Runnable {
    private final int kind;
    private final Object first;
    private final Object second;

    public d(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                RecSidSearch data = (RecSidSearch) first;
                GuessNextSearchActivity activity = (GuessNextSearchActivity) second;
                SearchResult result = new SearchResult();
                result.sid = data.sid;
                result.query = data.sid;
                result.sessionId = data.sid;
                result.pid = data.picture.pid;
                result.picId = data.picture.pid;
                RecSidSearch.Answers answers = data.answers;
                result.count = answers.count;
                result.status = answers.count;
                result.resultCount = answers.count;
                result.source = answers.source;
                result.tids = answers.tids;
                result.mainPageInfo = answers.mainPageInfo;
                result.hints = answers.mainPageInfo;
                result.subjectId = data.searchInfo.subjectId;
                activity.searchResult2 = result;
                activity.showResult(result);
                break;
            }
        }
    }
}
