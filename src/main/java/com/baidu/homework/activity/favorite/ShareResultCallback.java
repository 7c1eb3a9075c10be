/*
 * Second stage of the type 3 image share. When the share-code request succeeds, it downloads the
 * code image into a temp file and builds the share card from the page thumbnail, avatar file,
 * title and subtitle. It renders the card to a 280dp-wide bitmap, saves it as shareData.file and
 * calls callback.onSuccess. A request failure, a download failure or any exception while composing
 * goes to callback.onError, and the waiting dialog is dismissed on each of these outcomes.
 */
package com.baidu.homework.activity.favorite;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.android.volley.RequestError;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.share.ShareUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

import app.dialog2.DialogFactory;
import bitmaps.BitmapUtils2;
import app.display2.DisplayUtils;

/**
 * 分享结果回调
 *
 */
public final class ShareResultCallback implements ShareImageHelper.ShareCodeCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Downloaded avatar file, or null when none was fetched.
     */
    public final File file;
    /**
     * Page thumbnail, whose proportions set the card height.
     */
    public final Bitmap bmp;
    public final Activity context;
    public final String strTitle;
    public final String strSubTitle;
    public final ShareUtils.ShareData shareData;
    public final String shareUrl;
    public final ShareUtils.ShareCallback callback;
    public final int shareType;
    public final DialogFactory dialog;

    public ShareResultCallback(File file,
                               Bitmap bmp,
                               Activity context,
                               String strTitle,
                               String strSubTitle,
                               ShareUtils.ShareData shareData,
                               String shareUrl,
                               ShareUtils.ShareCallback callback,
                               int shareType,
                               DialogFactory dialog) {
        this.file = file;
        this.bmp = bmp;
        this.context = context;
        this.strTitle = strTitle;
        this.strSubTitle = strSubTitle;
        this.shareData = shareData;
        this.shareUrl = shareUrl;
        this.callback = callback;
        this.shareType = shareType;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(final String url, String msg, String code) {
        if (PatchProxy.proxy(new Object[]{url, msg, code}, this, changeQuickRedirect, false, 2901, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        File zxingFile = ShareImageHelper.createShareTempFile();
        // msg, not url, is the download address of the code image. url is carried to the listener
        // and later becomes shareData.thumbUrl.
        NetRequest.getInstance().download(zxingFile.getAbsolutePath(), msg, new ShareImageResponseListener(this, url));
    }

    @Override
    public void onFailure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2902, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        callback.onError();
        dialog.dismissWaitingDialog();
    }

    /**
     * Static nested listener that reaches the outer callback's fields through the explicit outer
     * reference.
     */
    public static final class ShareImageResponseListener extends com.android.volley.FileDownloadRequest.Listener {

        public static ChangeQuickRedirect changeQuickRedirect;
        public final ShareResultCallback outer;
        public final String url;

        public ShareImageResponseListener(ShareResultCallback shareResultCallback, String url) {
            this.outer = shareResultCallback;
            this.url = url;
        }

        @Override
        public void onError(RequestError volleyError) {
            if (PatchProxy.proxy(new Object[]{volleyError}, this, changeQuickRedirect, false, 2904, new Class[]{RequestError.class}, Void.TYPE).isSupported) {
                return;
            }
            ShareResultCallback shareResultCallback = outer;
            shareResultCallback.callback.onError();
            shareResultCallback.dialog.dismissWaitingDialog();
        }

        @Override
        public void onResponse(File zxingBitmapFile) {
            ShareResultCallback shareResultCallback = outer;
            ShareUtils.ShareCallback cb = shareResultCallback.callback;
            Bitmap bmp = shareResultCallback.bmp;
            File file = shareResultCallback.file;

            if (PatchProxy.proxy(new Object[]{zxingBitmapFile}, this, changeQuickRedirect, false, 2903, new Class[]{File.class}, Void.TYPE).isSupported) {
                return;
            }
            try {

                // A null zxingBitmapFile throws at getPath and lands in the catch. A null decode
                // result only leaves the code view as the layout defines it.
                Bitmap zxingBitmap = BitmapUtils2.decodeFile(zxingBitmapFile.getPath());
                Bitmap userHeader = null;
                // The avatar is optional: a null or missing file leaves userHeader null, and the
                // card shows the default icon.
                if (file != null && file.exists()) {
                    userHeader = BitmapUtils2.decodeFile(file.getPath());
                }
                //预览图按 280dp 宽等比缩放后的高度
                int thumbnailHeight = DisplayUtils.dpToPx(280.0F) * bmp.getHeight() / bmp.getWidth();
                // If 280dp is 840px and the thumbnail is 1080x864, thumbnailHeight is 840*864/1080
                // = 672. The card is then 840 wide and at most 156dp + 672 tall. A null bmp throws
                // in that computation and is reported through the catch.
                View view = ShareImageHelper.buildShareView(shareResultCallback.context, shareResultCallback.strTitle, shareResultCallback.strSubTitle, userHeader, zxingBitmap, shareResultCallback.bmp);
                // measureView may settle on a shorter height, but createViewBitmap lays the view
                // out again at the full 156dp + thumbnailHeight, so the saved image has that
                // height.
                ShareImageHelper.measureView(shareResultCallback.context, view, DisplayUtils.dpToPx(280.0F), DisplayUtils.dpToPx(156.0F) + thumbnailHeight);
                File resultFile = ShareImageHelper.saveBitmapToFile(ShareImageHelper.createViewBitmap(DisplayUtils.dpToPx(280.0F), view, DisplayUtils.dpToPx(156.0F) + thumbnailHeight));

                // Only file, thumbUrl and shareUrl are set here, and the title keeps whatever the
                // caller gave it.
                ShareUtils.ShareData shareData = shareResultCallback.shareData;
                shareData.file = resultFile;
                shareData.thumbUrl = url;
                shareData.shareUrl = shareResultCallback.shareUrl;
                cb.onSuccess(shareData, shareResultCallback.shareType);
            } catch (Exception e) {
                e.printStackTrace();
                // If cb.onSuccess throws, cb.onError also runs.
                cb.onError();
            }
            shareResultCallback.dialog.dismissWaitingDialog();
        }

        @Override
        public void onCancel() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2905, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Cancellation only closes the dialog, and the callback hears neither success nor
            // error.
            outer.dialog.dismissWaitingDialog();
        }
    }
}
