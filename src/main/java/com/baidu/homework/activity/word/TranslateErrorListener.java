/*
 * When the translation request fails with a NetException, closes the waiting dialog that
 * WordSearchTranslateResultFragment opened before sending it. The exception is not inspected and
 * nothing else changes, unless the PatchProxy redirect takes the call.
 */
package com.baidu.homework.activity.word;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TranslateErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WordSearchTranslateResultFragment resultFragment;

    public TranslateErrorListener(WordSearchTranslateResultFragment fragment) {
        this.resultFragment = fragment;
    }

    @Override
    public final void onErrorResponse(NetException exception) {
        if (!PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 14837, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            this.resultFragment.loadingDialog.dismissDialog();
        }
    }
}
