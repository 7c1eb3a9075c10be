/*
 * Shares one image file to WeChat after an earlier step reports back through ResultCallback. It
 * gets the activity back, wraps the task's file path in an image object with a thumbnail, and
 * passes the message to WeChatShare.shareMessage on the task's channel. If building or sending the
 * message throws, WeChatShare.showShareError runs for the same activity and channel.
 */
package com.baidu.homework.share;

import android.app.Activity;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.ref.WeakReference;

public final class ImageShareCallback2 implements ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final IWXAPI api;
    /**
     * Held weakly so a pending callback does not keep the activity alive; it is read again each
     * time callback runs.
     */
    public final WeakReference<Activity> activityRef;
    public final WeChatShare.ShareImageTask task;

    public ImageShareCallback2(WeChatShare.ShareImageTask shareImageTask, WeakReference<Activity> weakReference, IWXAPI iWXAPI) {
        this.task = shareImageTask;
        this.activityRef = weakReference;
        this.api = iWXAPI;
    }

    @Override // com.baidu.homework.base.ResultCallback
    public final void callback(Object obj) {
        // When a Robust patch reports this call as supported, the patched code has already run and
        // the body is skipped; the second check does the same for the Boolean-typed body.
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 25238, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        Boolean bool = (Boolean) obj;
        WeChatShare.ShareImageTask shareImageTask = this.task;
        if (PatchProxy.proxy(new Object[]{bool}, this, changeQuickRedirect, false, 25237, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        Activity activity = this.activityRef.get();
        // If the activity has been collected or WeChatShare reports it gone, the share stops
        // silently and no error is shown.
        if (WeChatShare.isActivityGone(activity)) {
            return;
        }
        WXImageObject imageObject = new WXImageObject();
        try {
            imageObject.imagePath = WeChatShare.getFileUri(activity, this.api, shareImageTask.file);
            WXMediaMessage message = new WXMediaMessage();
            message.mediaObject = imageObject;
            message.thumbData = WeChatShare.thumbnail(shareImageTask.wechatShare, shareImageTask.file);
            WeChatShare.shareMessage(shareImageTask.wechatShare, activity, this.api, message, shareImageTask.channel, "image");
        } catch (Exception e) {
            WeChatShare.showShareError(shareImageTask.wechatShare, activity, shareImageTask.channel);
        }
    }
}
