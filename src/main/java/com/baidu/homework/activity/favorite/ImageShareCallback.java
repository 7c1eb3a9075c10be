/*
 * Turns a successful share-code reply into an image share. It downloads the image at the url field
 * into a temp file, decodes it, and crops it to at most 4/5 of its width in height. It then scales
 * the crop to 280dp wide, saves it as a new file, fills shareData and calls callback.onSuccess
 * with shareType. A failed code request, a failed download or any decode error goes to
 * callback.onError instead, and the waiting dialog passed in is dismissed once the outcome is
 * known.
 */
package com.baidu.homework.activity.favorite;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.RequestError;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.baidu.homework.share.ShareUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

import app.dialog2.DialogFactory;
import app.display2.DisplayUtils;

public final class ImageShareCallback implements ShareImageHelper.ShareCodeCallback {

    /**
     * Robust hot-patch hook. When a patch handles a method, PatchProxy reports isSupported and the
     * original body below the check is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Address of the image to download, held apart from the url parameter that onSuccess receives.
     */
    public final String url;
    public final ShareUtils.ShareData shareData;
    public final String shareUrl;
    public final String title;
    public final ShareUtils.ShareCallback callback;
    public final int shareType;
    public final DialogFactory dialog;

    public ImageShareCallback(String url,
                              ShareUtils.ShareData shareData,
                              String shareUrl,
                              String title,
                              ShareUtils.ShareCallback callback,
                              int shareType,
                              DialogFactory dialog) {
        this.url = url;
        this.shareData = shareData;
        this.shareUrl = shareUrl;
        this.title = title;
        this.callback = callback;
        this.shareType = shareType;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(final String url, String msg, String code) {
        if (PatchProxy.proxy(new Object[]{url, msg, code}, this, changeQuickRedirect, false, 2893, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The download target is a path from createShareTempFile in the image directory. The
        // address fetched is this.url, not the onSuccess parameter.
        NetRequest.getInstance().download(
                ShareImageHelper.createShareTempFile().getAbsolutePath(),
                this.url,
                new com.android.volley.FileDownloadRequest.Listener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onError(RequestError volleyError) {
                        if (PatchProxy.proxy(new Object[]{volleyError}, this, changeQuickRedirect, false, 2896, new Class[]{RequestError.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A failed download ends the flow here: no file is decoded, the callback
                        // hears the error and the dialog closes.
                        callback.onError();
                        dialog.dismissWaitingDialog();
                    }

                    @Override
                    public void onResponse(File response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2895, new Class[]{File.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A null response or a file that is not on disk counts as failure and is
                        // handled by the else branch.
                        if (response != null && response.exists()) {
                            try {
                                BitmapFactory.Options opts = new BitmapFactory.Options();
                                // Decoding goes through BitmapUtils2 with fresh options and 8. A
                                // decode that yields null makes getWidth throw, and the catch
                                // below turns that into onError.
                                Bitmap thumbnail = BitmapUtils2.decodeFile(response.getAbsolutePath(), opts, 8);
                                int widthTmp = thumbnail.getWidth();
                                // The crop below keeps the full width and the top widthTmp*4/5
                                // rows, using integer math. A 1000x1500 image keeps 1000x800,
                                // while a 1000x600 image is shorter than that limit and stays
                                // whole.
                                int heightTmp = thumbnail.getHeight();
                                //切图
                                thumbnail = Bitmap.createBitmap(thumbnail, 0, 0, widthTmp, Math.min((int) (widthTmp * 4 / 5), heightTmp));
                                //缩放到固定宽度
                                thumbnail = ShareImageHelper.scaleBitmap(thumbnail, DisplayUtils.dpToPx(280.0F));

                                // The scaled crop is re-encoded to a separate file through
                                // saveBitmapToFile. The downloaded temp file is left in place.
                                File bitmapFile = ShareImageHelper.saveBitmapToFile(thumbnail);

                                // thumbUrl takes the url argument of onSuccess, not the downloaded
                                // address.
                                shareData.thumbUrl = url;
                                shareData.shareUrl = shareUrl;
                                shareData.file = bitmapFile;
                                shareData.title = title;

                                callback.onSuccess(shareData, shareType);
                            } catch (Exception e) {
                                e.printStackTrace();
                                callback.onError();
                            }
                        } else {
                            callback.onError();
                        }
                        // Reached on every branch of onResponse, after the callback has been told
                        // the result.
                        dialog.dismissWaitingDialog();
                    }

                });
    }

    @Override
    public void onFailure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2894, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        callback.onError();
        dialog.dismissWaitingDialog();
    }
}
