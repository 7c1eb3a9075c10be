/*
 * When the request to save the chosen book succeeds, returns the book id captured at construction
 * and the activity's grade id to the caller, then closes the textbook-choice activity. The
 * response body is only type-checked and never read.
 */
package com.baidu.homework.activity.exercises;

import android.content.Intent;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UserPracBookUpdate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ChooseBookResponseListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final TextbookChoiceActivity.BookSelectCallback callback;

    public final String bookId;

    public ChooseBookResponseListener(TextbookChoiceActivity.BookSelectCallback bookSelectCallback, String str) {
        this.callback = bookSelectCallback;
        this.bookId = str;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ResponseListener
    public final void onResponse(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Object.class};
        Class cls = Void.TYPE;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 2454, clsArr, cls).isSupported) {
            return;
        }
        // A response of another type throws ClassCastException here, before any result is set.
        Object[] objArr2 = {(UserPracBookUpdate) obj};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        Class[] clsArr2 = {UserPracBookUpdate.class};
        if (PatchProxy.proxy(objArr2, this, changeQuickRedirect3, false, 2453, clsArr2, cls).isSupported) {
            return;
        }
        TextbookChoiceActivity textbookChoiceActivity = this.callback.activity;
        // -1 is Activity.RESULT_OK; the extras use the same keys, RESULT_BOOK_ID and
        // RESULT_GRADE_ID, as the logged-out path in BookNameSelectListener.
        textbookChoiceActivity.setResult(-1, new Intent().putExtra("RESULT_BOOK_ID", this.bookId).putExtra("RESULT_GRADE_ID", textbookChoiceActivity.gradeId));
        textbookChoiceActivity.finish();
    }
}
