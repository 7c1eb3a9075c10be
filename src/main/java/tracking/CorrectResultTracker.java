/*
 * Reports each correction result shown on the multi-photo search page to the share statistics,
 * through one shared instance.
 */
package tracking;

import com.baidu.homework.activity.search.newsearchv3.correct.result.FuseResultV2;
import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity;

import app.search.share.ShareStatistics;

/**
 * Logs each correction result that the multi-photo page shows.
 */
public final class CorrectResultTracker {
    private static final CorrectResultTracker INSTANCE = new CorrectResultTracker();

    public static CorrectResultTracker getInstance() {
        return INSTANCE;
    }

    public void onResultShown(NewV2CorrectMultiSearchActivity activity, FuseResultV2 result) {
        // The 16 and the false are the same for every result; OCR index, showType and
        // currentPosition are read from the page when the result shows.
        ShareStatistics.logSearchResultShow(result, activity.getOcrIndex(), String.valueOf(activity.showType),
                String.valueOf(16), String.valueOf(false), String.valueOf(activity.currentPosition));
    }
}
