/*
 * Defers TranslateLoadActivity.loadResultImage for a fixed activity and result until the
 * LoginCallback fires.
 */
package com.homework.translate;

import com.baidu.homework.base.LoginCallback;
import com.homework.translate.model.TranslateResultBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TranslateLoadCallback implements LoginCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TranslateLoadActivity activity;
    public final TranslateResultBean result;

    @Override
    public void call() {
        // A supported patch result replaces the load entirely.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32728, new Class[0], void.class).isSupported) {
            return;
        }

        // The activity and result are captured at construction and passed unchanged, so the load
        // uses the values held when the callback was created.
        TranslateLoadActivity.loadResultImage(this.activity, this.result);
    }

    public TranslateLoadCallback(TranslateLoadActivity activity, TranslateResultBean result) {
        this.activity = activity;
        this.result = result;
    }
}
