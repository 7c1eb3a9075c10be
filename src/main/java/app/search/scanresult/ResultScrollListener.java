package app.search.scanresult;

import com.baidu.homework.activity.search.scancode.SearchScanCodeResultActivity;
import com.baidu.homework.activity.search.scancode.widget.ScrollObserveView;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Scroll listener bound to one SearchScanCodeResultActivity, given at construction and never
 * reassigned.
 */
public final class ResultScrollListener implements ScrollObserveView.OnScrollChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SearchScanCodeResultActivity activity;

    public ResultScrollListener(SearchScanCodeResultActivity activity) {
        this.activity = activity;
    }

    // The result screen takes no action on scrolling; the listener only occupies the slot.
    @Override
    public void onScrolled(int l, int t, int oldl, int oldt) {
    }
}
