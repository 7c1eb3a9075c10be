/*
 * Builds and sends a WeChat image message once the step that received this object as its
 * ResultCallback calls back. The constructor captures the WeChatShare helper, the image file, the
 * channel, a weak activity reference and the API handle. callback then encodes the full image and
 * a thumbnail through WeChatShare, attaches a path or FileProvider uri, and passes the message to
 * WeChatShare.shareMessage.
 */
package com.baidu.homework.share;

import android.app.Activity;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.share.WeChatShare.ShareChannel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;
import java.lang.ref.WeakReference;

/** Sends the image to WeChat once the preceding file step has called back. */
public final class ImageShareCallback implements ResultCallback {
    /**
     * Robust redirect hook checked at the top of callback; when PatchProxy reports a call as
     * supported, the normal body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WeChatShare share;
    public final File imageFile;
    public final ShareChannel shareChannel;
    /**
     * Held weakly so the pending step does not keep a closed activity alive; callback stops when
     * the reference is cleared or the activity is finishing or destroyed.
     */
    public final WeakReference<Activity> activityRef;
    public final IWXAPI wxApi;

    public ImageShareCallback(WeChatShare share, File imageFile, ShareChannel shareChannel, WeakReference<Activity> activityRef, IWXAPI wxApi) {
        this.share = share;
        this.imageFile = imageFile;
        this.shareChannel = shareChannel;
        this.activityRef = activityRef;
        this.wxApi = wxApi;
    }

    @Override
    public final void callback(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 25234, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast is outside the try block, so an argument of another type throws here instead of
        // showing the share error.
        Boolean result = (Boolean) obj;
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 25233, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        Activity activity = this.activityRef.get();
        if (WeChatShare.isActivityGone(activity)) {
            return;
        }
        try {
            WXImageObject imageObject = new WXImageObject();
            WXMediaMessage message = new WXMediaMessage();
            message.mediaObject = imageObject;
            // The full image is scaled to fit 1280 by 1280 and compressed at quality 90; the
            // thumbnail below is fitted into 150 by 150 at quality 80.
            imageObject.imageData = this.share.encodeScaledBitmap(this.imageFile, 1280, 1280, 90);
            message.thumbData = WeChatShare.thumbnail(this.share, this.imageFile);
            imageObject.imagePath = WeChatShare.getFileUri(activity, this.wxApi, this.imageFile);
            WeChatShare.shareMessage(this.share, activity, this.wxApi, message, this.shareChannel, "image");
        } catch (Exception e) {
            WeChatShare.showShareError(this.share, activity, this.shareChannel);
        }
    }
}
