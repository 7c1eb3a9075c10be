/*
 * When the request to save the chosen book fails, refreshes the textbook-choice activity's pull
 * view the same way a failed list load does; no result is set and the activity stays open.
 */
package com.baidu.homework.activity.exercises;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ChooseBookErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final TextbookChoiceActivity.BookSelectCallback callback;

    public ChooseBookErrorListener(TextbookChoiceActivity.BookSelectCallback bookSelectCallback) {
        this.callback = bookSelectCallback;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
    public final void onErrorResponse(NetException netException) {
        if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 2455, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        // The activity is reached through the callback's activity field, not held directly by this
        // listener.
        TextbookChoiceActivity textbookChoiceActivity = this.callback.activity;
        textbookChoiceActivity.pullView.refresh(textbookChoiceActivity.adapter.isEmpty(), true, false);
    }
}
