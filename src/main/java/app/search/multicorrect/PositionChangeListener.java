/*
 * When the multi-correct adapter reports a new page position, moves
 * NewV2CorrectMultiSearchActivity to it. A negative position sets the bottom sheet to state 4 and
 * stops there. A valid position is stored in firstErrorBubbleIndex, the result at that index is
 * shown, the sheet is set to state 6, and a search result event is logged.
 */
package app.search.multicorrect;

import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity;
import com.baidu.homework.activity.search.newsearchv3.multi_correct.adapter.MultiCorrectV2Adapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.search.share.ShareStatistics;

public final class PositionChangeListener implements MultiCorrectV2Adapter.PageChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NewV2CorrectMultiSearchActivity activity;

    public PositionChangeListener(NewV2CorrectMultiSearchActivity newV2CorrectMultiSearchActivity) {
        this.activity = newV2CorrectMultiSearchActivity;
    }

    @Override
    public final void onPageChanged(int position) {
        if (!PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 8039, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            NewV2CorrectMultiSearchActivity newV2CorrectMultiSearchActivity = this.activity;
            // Returning here means a negative position logs no event.
            if (position < 0) {
                newV2CorrectMultiSearchActivity.setBottomSheetState(4);
                return;
            }
            // Stored before the show step, which reads the index back from the activity.
            newV2CorrectMultiSearchActivity.firstErrorBubbleIndex = position;
            // Both checks must let the call through; if either reports it handled, showResultAt
            // and the sheet change are skipped, but the event below is still logged.
            if (!PatchProxy.proxy(new Object[]{newV2CorrectMultiSearchActivity}, null, NewV2CorrectMultiSearchActivity.changeQuickRedirect, true, 8023, new Class[]{NewV2CorrectMultiSearchActivity.class}, Void.TYPE).isSupported
                    && !PatchProxy.proxy(new Object[0], newV2CorrectMultiSearchActivity, NewV2CorrectMultiSearchActivity.changeQuickRedirect, false, 7929, new Class[0], Void.TYPE).isSupported) {
                newV2CorrectMultiSearchActivity.showResultAt(newV2CorrectMultiSearchActivity.firstErrorBubbleIndex);
                newV2CorrectMultiSearchActivity.setBottomSheetState(6);
            }
            // Concatenation turns showType into its string form for the event.
            ShareStatistics.logSearchResultEvent("", newV2CorrectMultiSearchActivity.searchResult, newV2CorrectMultiSearchActivity.getOcrIndex(), "" + newV2CorrectMultiSearchActivity.showType);
        }
    }
}
