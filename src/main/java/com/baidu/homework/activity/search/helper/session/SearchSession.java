package com.baidu.homework.activity.search.helper.session;

import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchActivityV3;

import java.util.HashMap;

/**
 * State shared by the result pages of one search: its session id and, per question (tid), the
 * favorite id it was collected under ("" when it is not collected).
 */
public final class SearchSession {
    private static final SearchSession INSTANCE = new SearchSession();

    public String sessionId = "";
    public final HashMap<String, String> collectCache = new HashMap<>();

    private SearchSession() {
    }

    public static SearchSession getInstance() {
        return INSTANCE;
    }

    /** Records the collect state of the question the page shows now. */
    public void updateCollectState(AbstractSearchActivityV3<?> activity, String favorId) {
        String tid = activity.getCurrentTid();
        if (tid != null) {
            collectCache.put(tid, favorId == null ? "" : favorId);
        }
    }
}
