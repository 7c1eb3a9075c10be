/*
 * Adapts Tencent IUiListener events to a ShareCallback. Complete and cancel are forwarded as they
 * are, errors pass along the UiError's errorMessage, and warnings are ignored.
 */
package com.baidu.homework.share;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * 分享QQ和QZone的回调类。
 */
public final class QqShareListener implements IUiListener {

    public final QqShareHelper.ShareCallback callback;

    public QqShareListener(QqShareHelper.ShareCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onWarning(final int warningCode) {

    }

    @Override
    public void onComplete(Object response) {
        callback.onComplete();
    }

    @Override
    public void onError(final UiError e) {
        callback.onError(e.errorMessage);
    }

    @Override
    public void onCancel() {
        callback.onCancel();
    }

}
