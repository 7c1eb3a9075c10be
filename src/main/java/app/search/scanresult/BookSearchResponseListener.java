/*
 * Handles a successful book text search for the scan-code fragment. It merges the returned books
 * into the fragment's shared resultItems list, then picks the list state: the main list with a
 * load-more flag, or the empty view. It finishes by refreshing the adapter. pageIndex, fixed when
 * the listener is built, decides whether the batch replaces the list or extends it.
 */
package app.search.scanresult;

import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.homework.activity.search.scancode.ScanCodeConditionFragment;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.BookTextSearch;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public final class BookSearchResponseListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ScanCodeConditionFragment fragment;
    /**
     * Offset of the request this listener answers; 0 marks the first batch.
     */
    public final int pageIndex;

    public BookSearchResponseListener(ScanCodeConditionFragment fragment, int pageIndex) {
        this.fragment = fragment;
        this.pageIndex = pageIndex;
    }

    @Override
    public final void onResponse(Object result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9246,
                new Class[]{Object.class}, void.class).isSupported) {
            return;
        }
        BookTextSearch response = (BookTextSearch) result;
        ScanCodeConditionFragment fragment = this.fragment;

        ArrayList resultItems = fragment.resultItems;

        // Second patch check on the typed response. When a patch handles it, nothing is merged and
        // the adapter is not notified.
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 9245,
                new Class[]{BookTextSearch.class}, void.class).isSupported) {
            return;
        }

        // A first batch replaces earlier results, while later offsets append. For example, with 20
        // rows shown, pageIndex 20 and 15 new books give 35 rows, but pageIndex 0 leaves only the
        // 15.
        if (pageIndex == 0) {
            resultItems.clear();
        }
        resultItems.addAll(response.bookList);

        // 根据结果切换列表状态
        if (!PatchProxy.proxy(new Object[]{response}, fragment, ScanCodeConditionFragment.changeQuickRedirect, false,
                9238, new Class[]{BookTextSearch.class}, void.class).isSupported) {
            // Checked after merging, so an empty later batch still shows the main list when
            // earlier rows exist.
            if (!resultItems.isEmpty()) {
                fragment.pullPresenter.showMainView();
                // Passes hasMore so the pull view knows whether to offer loading more.
                fragment.recyclerPullView.refresh(false, false, response.hasMore);
                if (!response.hasMore) {
                    // With no further pages, the footer hint shows hintText. LinkMovementMethod
                    // lets any ClickableSpan in that text respond to taps. The null check covers a
                    // pull view that has no such child.
                    TextView hintTextView = fragment.recyclerPullView.findViewById(2131297162);
                    if (hintTextView != null) {
                        hintTextView.setMovementMethod(LinkMovementMethod.getInstance());
                        hintTextView.setGravity(Gravity.CENTER);
                        hintTextView.setText(fragment.hintText);
                    }
                }
            } else {
                // Shown only when the merged list is empty, for example when a first batch returns
                // no books.
                fragment.pullPresenter.showView(ListStateSwitcher.StateViewType.EMPTY_VIEW, fragment.emptyView);
            }
        }

        // Runs even when a patch takes over the state switch above, so the adapter always sees the
        // merged items.
        fragment.resultAdapter.notifyDataSetChanged();
    }
}
