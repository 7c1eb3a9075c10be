/*
 * Turns share events into a single boolean for a Kotlin callback. Success gives true; failure and
 * cancel give false; a channel click and a cancel click report nothing. The callback is optional,
 * and each reporting event passes its own PatchProxy check first.
 */
package com.baidu.homework.activity.midario.utils;

import com.baidu.homework.share.ShareUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShareResultListener implements ShareUtils.ShareListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null; events are then still received but nothing is reported.
     */
    public final Function1<Boolean, Unit> callback;

    public ShareResultListener(Function1<? super Boolean, Unit> callback) {
        // The unchecked cast narrows Function1<? super Boolean, Unit> to Function1<Boolean, Unit>;
        // this class only ever passes Boolean values to it.
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    @Override
    public final void onShareChannelClick(ShareUtils.ShareChannel channel) {
        if (PatchProxy.proxy(new Object[]{channel}, this, changeQuickRedirect, false, 10394, new Class[]{ShareUtils.ShareChannel.class}, Void.TYPE).isSupported) {
            return;
        }
        // No channel needs extra handling here.
        if (channel != null) {
            channel.ordinal();
        }
    }

    @Override
    public final void onShareSuccess(ShareUtils.ShareChannel channel) {
        if (PatchProxy.proxy(new Object[]{channel}, this, changeQuickRedirect, false, 10395, new Class[]{ShareUtils.ShareChannel.class}, Void.TYPE).isSupported) {
            return;
        }
        // The channel does not affect the result; ordinal is evaluated and discarded.
        if (channel != null) {
            channel.ordinal();
        }
        Function1<Boolean, Unit> function1 = this.callback;
        if (function1 != null) {
            function1.invoke(Boolean.TRUE);
        }
    }

    @Override
    public final void onShareFail(ShareUtils.ShareChannel channel, int i, String str) {
        // The error code and message are ignored, so for example a failure with code 3 reports
        // false exactly like a cancel.
        if (PatchProxy.proxy(new Object[]{channel, new Integer(i), str}, this, changeQuickRedirect, false, 10397, new Class[]{ShareUtils.ShareChannel.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Function1<Boolean, Unit> function1 = this.callback;
        if (function1 != null) {
            function1.invoke(Boolean.FALSE);
        }
    }

    @Override
    public final void onShareCancel(ShareUtils.ShareChannel shareChannel) {
        // A cancel reports false, the same value as a failure, so the callback cannot tell the two
        // apart.
        if (PatchProxy.proxy(new Object[]{shareChannel}, this, changeQuickRedirect, false, 10396, new Class[]{ShareUtils.ShareChannel.class}, Void.TYPE).isSupported) {
            return;
        }
        Function1<Boolean, Unit> function1 = this.callback;
        if (function1 != null) {
            function1.invoke(Boolean.FALSE);
        }
    }

    @Override
    public final void onShareCancelClick() {
    }
}
