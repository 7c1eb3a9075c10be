/*
 * Handles taps on the scan result list: a tap opens the homework photo viewer for the activity's
 * current search result, and a long press does nothing.
 */
package app.search.scanresult;

import android.text.TextUtils;
import android.view.View;
import java.util.ArrayList;

import com.baidu.homework.activity.search.core.SearchBookInfo;
import com.baidu.homework.activity.search.scancode.CheckHomeworkPhotoShowActivity;
import com.baidu.homework.activity.search.scancode.SearchScanCodeResultActivity;
import com.baidu.homework.common.ui.list.CustomRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 点击结果列表条目，打开作业照片查看页
 */
public final class SearchResultClickListener implements CustomRecyclerView.OnItemClickListener, CustomRecyclerView.OnItemLongClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SearchScanCodeResultActivity activity;

    public SearchResultClickListener(SearchScanCodeResultActivity activity) {
        this.activity = activity;
    }

    /**
     * Long presses are accepted and ignored.
     */
    @Override
    public final void onItemLongClick(int position, View v) {
    }

    @Override
    public final void onItemClick(View v, int position) {
        // When a patch handles the call, no viewer is opened here.
        if (PatchProxy.proxy(new Object[]{v, position}, this, changeQuickRedirect, false, 9303, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        SearchScanCodeResultActivity activity = this.activity;
        // Nothing opens when there is no result or its bookId is null or empty.
        if (activity.searchResult == null || TextUtils.isEmpty(activity.searchResult.bookId)) {
            return;
        }
        // The viewer receives a new ArrayList built from answerPageImages, together with the
        // bookId checked above.
        SearchBookInfo result = activity.searchResult;
        // The tapped position is passed as the index of the page image to show first.
        activity.startActivity(CheckHomeworkPhotoShowActivity.createShowIntent(activity, new ArrayList<>(result.answerPageImages), position, result.bookId));
    }
}
