/*
 * Applies a successful book-set list response to the textbook-choice activity. An empty list shows
 * the tip text; otherwise the tip is hidden and the adapter receives the sets together with a
 * selection built from the activity's bookId. In both cases the pull view is then refreshed with
 * the adapter's emptiness.
 */
package com.baidu.homework.activity.exercises;

import android.view.View;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.PracBookList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class BookSetResponseListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final TextbookChoiceActivity activity;

    public BookSetResponseListener(TextbookChoiceActivity textbookChoiceActivity) {
        this.activity = textbookChoiceActivity;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ResponseListener
    public final void onResponse(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Object.class};
        Class cls = Void.TYPE;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 2450, clsArr, cls).isSupported) {
            return;
        }
        PracBookList pracBookList = (PracBookList) obj;
        Object[] objArr2 = {pracBookList};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        Class[] clsArr2 = {PracBookList.class};
        if (PatchProxy.proxy(objArr2, this, changeQuickRedirect3, false, 2449, clsArr2, cls).isSupported) {
            return;
        }
        // Only bookSetId is filled, since VBookListAdapter compares nothing else; this is enough
        // to highlight the grid entry whose bookSetId equals the activity's bookId.
        PracBookList.BookSetListItem.VBooklistItem vBooklistItem = new PracBookList.BookSetListItem.VBooklistItem();
        TextbookChoiceActivity textbookChoiceActivity = this.activity;
        vBooklistItem.bookSetId = textbookChoiceActivity.bookId;
        // With an empty list the adapter keeps whatever it held before; only the tip text changes.
        if (pracBookList.bookSetList.size() == 0) {
            textbookChoiceActivity.tipTextView.setVisibility(View.VISIBLE);
        } else {
            textbookChoiceActivity.tipTextView.setVisibility(View.INVISIBLE);
            BookSetListAdapter adapter = textbookChoiceActivity.adapter;
            List<PracBookList.BookSetListItem> bookSetList = pracBookList.bookSetList;
            // Unless a patch handles it, the response list is copied into bookSets, so later
            // changes to the response object do not reach the adapter.
            if (!PatchProxy.proxy(new Object[]{bookSetList, vBooklistItem}, adapter, BookSetListAdapter.changeQuickRedirect, false, 2410, new Class[]{List.class, PracBookList.BookSetListItem.VBooklistItem.class}, cls).isSupported) {
                adapter.bookSets.clear();
                adapter.bookSets.addAll(bookSetList);
                adapter.selectedBook = vBooklistItem;
                adapter.notifyDataSetChanged();
            }
        }
        // Runs after both branches with false as the second flag, where BookSetErrorListener
        // passes true.
        textbookChoiceActivity.pullView.refresh(textbookChoiceActivity.adapter.isEmpty(), false, false);
    }
}
