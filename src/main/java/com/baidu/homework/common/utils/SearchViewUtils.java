package com.baidu.homework.common.utils;

import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchActivityV3;

/**
 * Page-selection handling of the result page for listeners that hold only the activity: the
 * selection is marked on it (pageChanged), as the activity's own pager listener does.
 */
public final class SearchViewUtils {

    public static void handlePageSelected(AbstractSearchActivityV3 activity) {
        if (activity == null) {
            return;
        }
        activity.pageChanged = true;
    }
}
