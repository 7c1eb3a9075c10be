/*
 * Reports share panel clicks for a search activity. Each click is either logged with SearchLogger
 * as a numeric code or forwarded to the callbacks' own callback. The choice depends on useDelegate
 * and on whether that callback exists. The success, failure and cancel-result callbacks do
 * nothing.
 */
package com.baidu.homework.activity.search.newsearchv3.core;

import com.baidu.homework.share.ShareUtils;
import app.welvatro.SearchLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShareEventListener implements ShareUtils.ShareListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AbstractSearchV2Activity.SearchActivityCallbacks callbacks;
    public final boolean useDelegate;

    public ShareEventListener(AbstractSearchV2Activity.SearchActivityCallbacks callbacks, boolean useDelegate) {
        this.callbacks = callbacks;
        this.useDelegate = useDelegate;
    }

    @Override // com.baidu.homework.share.ShareUtils.ShareListener
    public void onShareChannelClick(ShareUtils.ShareChannel shareChannel) {
        int channel;
        if (!PatchProxy.proxy(new Object[]{shareChannel}, this, changeQuickRedirect, false, 7234, new Class[]{ShareUtils.ShareChannel.class}, Void.TYPE).isSupported) {
            // Maps channels to log codes: QQ_FRIEND 7, QQ_CIRCLE 8, WEIXIN_FRIEND 5, WEIXIN_CIRCLE
            // 6, WEIBO 9, and any other channel 0. For example, WEIXIN_CIRCLE logs 6.
            switch (shareChannel) {
                case QQ_FRIEND:
                    channel = 7;
                    break;
                case QQ_CIRCLE:
                    channel = 8;
                    break;
                case WEIXIN_FRIEND:
                    channel = 5;
                    break;
                case WEIXIN_CIRCLE:
                    channel = 6;
                    break;
                case WEIBO:
                    channel = 9;
                    break;
                default:
                    channel = 0;
                    break;
            }
            // The code is used only on the logging path; a delegate receives the original enum
            // instead. With useDelegate false, or with no delegate set, the click is always
            // logged.
            if (!this.useDelegate || this.callbacks.callback == null) {
                SearchLogger.logClickEvent(channel);
            } else {
                this.callbacks.callback.onShareChannelClick(shareChannel);
            }
        }
    }

    @Override // com.baidu.homework.share.ShareUtils.ShareListener
    public void onShareCancelClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7235, new Class[0], Void.TYPE).isSupported) {
            // Cancel takes the same fallback path, logging code 14 when there is no delegate.
            if (!this.useDelegate || this.callbacks.callback == null) {
                SearchLogger.logClickEvent(14);
            } else {
                this.callbacks.callback.onShareCancelClick();
            }
        }
    }

    /**
     * Share outcomes after the click are neither logged nor forwarded.
     */
    @Override // com.baidu.homework.share.ShareUtils.ShareListener
    public void onShareSuccess(ShareUtils.ShareChannel shareChannel) {
    }

    @Override // com.baidu.homework.share.ShareUtils.ShareListener
    public void onShareFail(ShareUtils.ShareChannel shareChannel, int errorCode, String errorMsg) {
    }

    @Override // com.baidu.homework.share.ShareUtils.ShareListener
    public void onShareCancel(ShareUtils.ShareChannel shareChannel) {
    }
}
