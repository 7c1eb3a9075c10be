/*
 * Defers applying a search result to the activity. When run, it signals a load start and then
 * updates the share state from the answer flag and from whether the tab at the activity's current
 * index has AI. The activity's currentTabIndex is read when the runnable runs, not when it is
 * built.
 */
package search.pic;

import com.baidu.homework.activity.search.newsearchv3.core.SearchResultV2;
import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity;
import com.meituan.robust.PatchProxy;

public final class SearchResultApplyRunnable implements Runnable {
    public final NewV2DraroLioActivity activity;
    public final SearchResultV2 searchResult;
    public final boolean hasAnswer;

    public SearchResultApplyRunnable(NewV2DraroLioActivity activity, SearchResultV2 searchResult, boolean hasAnswer) {
        this.activity = activity;
        this.searchResult = searchResult;
        this.hasAnswer = hasAnswer;
    }

    @Override
    public void run() {
        // If the PatchProxy dispatcher reports the call as handled, neither onLoadStart nor
        // updateShareState runs.
        if (PatchProxy.proxy(new Object[]{activity, searchResult, new Byte((byte) (hasAnswer ? 1 : 0))}, null, NewV2DraroLioActivity.changeQuickRedirect, true, 8373, new Class[]{NewV2DraroLioActivity.class, SearchResultV2.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        activity.onLoadStart();

        // The AI flag is true only when currentTabIndex falls inside tinfoItems and that entry has
        // AI. An index past the end short-circuits to false before get().
        activity.updateShareState(
                hasAnswer,
                activity.currentTabIndex < searchResult.tinfoItems.size()
                        && searchResult.tinfoItems.get(activity.currentTabIndex).hasAI()
        );
    }
}
