/*
 * Switches the new textbook-choice activity's loading helper to its error view when the book
 * selector request fails; bookListData and the other activity fields are left untouched.
 */
package com.baidu.homework.activity.exercises;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NewChoiceErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final TextbookNewChoiceActivity activity;

    public NewChoiceErrorListener(TextbookNewChoiceActivity textbookNewChoiceActivity) {
        this.activity = textbookNewChoiceActivity;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
    public final void onErrorResponse(NetException netException) {
        if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 2468, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        this.activity.loadingHelper.showView(ListStateSwitcher.StateViewType.ERROR_VIEW);
    }
}
