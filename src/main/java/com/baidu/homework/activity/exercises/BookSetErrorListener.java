/*
 * On a failed book-set list request, hides the tip text of the textbook-choice activity and
 * refreshes its pull view with the adapter's current emptiness, leaving any rows already shown in
 * place.
 */
package com.baidu.homework.activity.exercises;

import android.view.View;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BookSetErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final TextbookChoiceActivity activity;

    public BookSetErrorListener(TextbookChoiceActivity textbookChoiceActivity) {
        this.activity = textbookChoiceActivity;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
    public final void onErrorResponse(NetException netException) {
        if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 2451, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        TextbookChoiceActivity textbookChoiceActivity = this.activity;
        textbookChoiceActivity.tipTextView.setVisibility(View.INVISIBLE);
        // Same call as in BookSetResponseListener except that the second flag is true here and
        // false there; the first flag reports whether the adapter holds any book sets.
        textbookChoiceActivity.pullView.refresh(textbookChoiceActivity.adapter.isEmpty(), true, false);
    }
}
