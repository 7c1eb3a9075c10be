package app.search.scanresult;

import com.baidu.homework.activity.search.scancode.SearchScanCodeResultActivity;
import com.baidu.homework.activity.search.scancode.widget.ScrollObserveView;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Scroll listener bound to one SearchScanCodeResultActivity, given at construction and never
 * reassigned.
 */
public final class ResultScrollListener implements ScrollObserveView.ScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SearchScanCodeResultActivity activity;

    public ResultScrollListener(SearchScanCodeResultActivity activity) {
        this.activity = activity;
    }
}
