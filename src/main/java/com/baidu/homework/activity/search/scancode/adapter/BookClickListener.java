/*
 * Opens the scan-code result screen for one book when its result row is tapped. The fragment is
 * read from the adapter at click time, so a listener made before the fragment is set still works
 * once it is. With no fragment, the tap does nothing. The launch uses request code 1.
 */
package com.baidu.homework.activity.search.scancode.adapter;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.baidu.homework.activity.search.scancode.ScanCodeConditionFragment;
import com.baidu.homework.activity.search.scancode.SearchScanCodeResultActivity;
import com.baidu.homework.common.net.model.v1.BookTextSearch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BookClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SearchResultListAdapter adapter;
    public final BookTextSearch.BookListItem book;

    public BookClickListener(SearchResultListAdapter adapter, BookTextSearch.BookListItem book) {
        this.adapter = adapter;
        this.book = book;
    }

    @Override
    public final void onClick(View v) {
        // When the PatchProxy hook reports the call as supported, its replacement has handled the
        // click and the default body is skipped.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9348, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        final Fragment host = adapter.fragment;
        // The inner check is the fragment's own hook for opening a book, so the activity starts
        // only when that hook declines.
        if (host != null) {
            // 打开该书的扫码结果页
            if (!PatchProxy.proxy(new Object[]{book}, host, ScanCodeConditionFragment.changeQuickRedirect, false, 9240, new Class[]{BookTextSearch.BookListItem.class}, Void.TYPE).isSupported) {
                host.startActivityForResult(SearchScanCodeResultActivity.createIntentWithBookId(host.getActivity(),
                        book.bookid), 1);
            }
        }
    }
}
