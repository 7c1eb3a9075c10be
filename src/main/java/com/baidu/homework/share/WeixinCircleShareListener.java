/*
 * Turns a WeChat share result for the circle channel into logging and ShareUtils.ShareListener
 * events. Success is logged through ShareLogger with the value 3 and the shared title, content,
 * url and image url, then reported as WEIXIN_CIRCLE success. Failure is split into cancel or fail
 * by its error code. The listener may be null, and then only the success log happens.
 */
package com.baidu.homework.share;

import android.app.Activity;

import com.baidu.homework.share.action.ShareLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WeixinCircleShareListener implements WeChatShare.ShareCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final String title;
    public final String content;
    public final String url;
    public final String imageUrl;
    /**
     * This listener is optional, and each use of it is null-checked.
     */
    public final ShareUtils.ShareListener shareListener;

    public WeixinCircleShareListener(Activity activity, String title, String content, String url, String imageUrl, ShareUtils.ShareListener shareListener) {
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.url = url;
        this.imageUrl = imageUrl;
        this.shareListener = shareListener;
    }

    @Override
    public final void onSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25179, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Logging happens before the null check, so it runs even when no listener is set.
        ShareLogger.logShareSuccess(this.activity, 3, this.title, this.content, this.url, this.imageUrl);
        if (this.shareListener != null) {
            this.shareListener.onShareSuccess(ShareUtils.ShareChannel.WEIXIN_CIRCLE);
        }
    }

    @Override
    public final void onFail(int errorCode) {
        // When no listener is set, a failure is neither logged nor reported.
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(errorCode)}, this, changeQuickRedirect, false, 25180, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && this.shareListener != null) {
            // -3 means the user cancelled the share
            if (errorCode == -3) {
                this.shareListener.onShareCancel(ShareUtils.ShareChannel.WEIXIN_CIRCLE);
            } else {
                // Any code other than -3 lands here with an empty message. For example, errorCode
                // -1 becomes onShareFail(WEIXIN_CIRCLE, -1, "").
                this.shareListener.onShareFail(ShareUtils.ShareChannel.WEIXIN_CIRCLE, errorCode, "");
            }
        }
    }
}
