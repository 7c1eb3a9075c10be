/*
 * Closes TextbookNewChoiceActivity once a book update request succeeds, and hands the chosen book
 * id and the activity's current grade id back to the caller as an OK result.
 */
package com.baidu.homework.activity.exercises;

import android.content.Intent;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UserPracBookUpdate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BookUpdateResponseListener extends NetRequest.ResponseListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final TextbookNewChoiceActivity activity;
    public final String bookId;

    public BookUpdateResponseListener(TextbookNewChoiceActivity activity, String bookId) {
        this.activity = activity;
        this.bookId = bookId;
    }

    @Override
    public final void onResponse(Object result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 2473, new Class[]{Object.class}, Void.TYPE).isSupported)
            return;
        // The result is cast to UserPracBookUpdate here, so a response of any other type throws
        // ClassCastException; apart from that cast, its content is not read.
        if (PatchProxy.proxy(new Object[]{(UserPracBookUpdate) result}, this, changeQuickRedirect, false, 2472, new Class[]{UserPracBookUpdate.class}, Void.TYPE).isSupported)
            return;
        Intent intent = new Intent();
        intent.putExtra("RESULT_BOOK_ID", bookId);
        intent.putExtra("RESULT_GRADE_ID", activity.gradeId);
        // -1 is Activity.RESULT_OK; gradeId is read when the response arrives, not when the
        // listener was created.
        activity.setResult(-1, intent);
        activity.finish();
    }
}
