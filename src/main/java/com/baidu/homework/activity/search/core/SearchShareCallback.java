/*
 * A share listener that only logs clicks. The share-result callbacks do nothing, a cancel click
 * logs click code 14, and a channel click logs a code for the chosen channel.
 */
package com.baidu.homework.activity.search.core;

import app.welvatro.SearchLogger;
import com.baidu.homework.share.ShareUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 分享结果回调
 */
public final class SearchShareCallback implements ShareUtils.ShareListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onShareSuccess(ShareUtils.ShareChannel channel) {
    }

    @Override
    public void onShareFail(ShareUtils.ShareChannel channel, int errCode, String errString) {
    }

    @Override
    public void onShareCancel(ShareUtils.ShareChannel channel) {
    }

    @Override
    public final void onShareCancelClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6260, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SearchLogger.logClickEvent(14);
    }

    @Override
    public final void onShareChannelClick(ShareUtils.ShareChannel channel) {
        if (PatchProxy.proxy(new Object[]{channel}, this, changeQuickRedirect, false, 6259, new Class[]{ShareUtils.ShareChannel.class}, Void.TYPE).isSupported) {
            return;
        }
        // Channels map to codes 5 to 9 in the order WEIXIN_FRIEND, WEIXIN_CIRCLE, QQ_FRIEND,
        // QQ_CIRCLE, WEIBO, and any other channel logs 0. A null channel throws at the switch.
        int j = 0;
        switch (channel) {
            case WEIXIN_FRIEND:
                j = 5;
                break;
            case WEIXIN_CIRCLE:
                j = 6;
                break;
            case QQ_FRIEND:
                j = 7;
                break;
            case QQ_CIRCLE:
                j = 8;
                break;
            case WEIBO:
                j = 9;
                break;
        }
        SearchLogger.logClickEvent(j);
    }
}
