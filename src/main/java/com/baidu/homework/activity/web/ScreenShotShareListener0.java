/*
 * Receives the outcome of the share started by ScreenShotClickListener0 and acts only on success.
 * It reports success through trackDakaSuccess with code "0", so it pairs with the click tracked
 * under that code. The cancel, channel-click and failure callbacks have empty bodies, so those
 * outcomes are not tracked.
 */
package com.baidu.homework.activity.web;

import com.baidu.homework.share.ShareUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ScreenShotShareListener0 implements ShareUtils.ShareListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor. The listener keeps a reference to this activity for as long as
     * the listener itself lives.
     */
    public final com.baidu.homework.activity.web.WebScreenShotActivity activity;

    @Override
    public void onShareCancel(ShareUtils.ShareChannel shareChannel) {
    }

    @Override
    public void onShareCancelClick() {
    }

    @Override
    public void onShareChannelClick(ShareUtils.ShareChannel shareChannel) {
    }

    @Override
    public void onShareFail(ShareUtils.ShareChannel shareChannel, int errorCode, String errorMessage) {
    }

    public ScreenShotShareListener0(com.baidu.homework.activity.web.WebScreenShotActivity webScreenShotActivity) {
        this.activity = webScreenShotActivity;
    }

    @Override
    public void onShareSuccess(ShareUtils.ShareChannel shareChannel) {
        if (!PatchProxy.proxy(new Object[]{shareChannel}, this, changeQuickRedirect, false, 13574, new Class[]{ShareUtils.ShareChannel.class}, Void.TYPE).isSupported) {
            this.activity.trackDakaSuccess("0");
        }
    }
}
