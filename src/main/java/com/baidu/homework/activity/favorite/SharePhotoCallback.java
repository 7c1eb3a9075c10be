/*
 * Turns a finished photo download into a share: the file is decoded into a bitmap, then
 * ShareImageHelper.shareWithImage is called with the share settings stored by the constructor.
 * When a user is logged in and a User was supplied, imageUrl is first downloaded again into the
 * user-head file, and the share waits for that result. On success it passes the head file; on
 * failure it passes null. Both inner callbacks read the stored fields through the outer instance.
 */
package com.baidu.homework.activity.favorite;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.RequestError;
import com.android.volley.FileDownloadRequest;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.utils.BitmapDecodeUtil;
import com.baidu.homework.share.ShareUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.dialog2.DialogFactory;
import stats.LoginManager;

import java.io.File;

public final class SharePhotoCallback extends FileDownloadRequest.Listener {
    /**
     * Meituan Robust redirect slot. Each PatchProxy.proxy call below passes it with a method id;
     * when a loaded patch reports isSupported, the patched code has already run and the original
     * body returns at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final String extra;
    public final String imageUrl;
    public final DialogFactory shareInfo;
    public final ShareUtils.ShareCallback shareChannel;
    public final String shareContent;
    public final ShareUtils.ShareData shareParams;
    public final int shareScene;
    public final String shareTitle;
    public final User user;
    public final String shareLink;
    public final String shareCoverUrl;

    public SharePhotoCallback(User user, String str, Activity activity, int i, ShareUtils.ShareData shareData, ShareUtils.ShareCallback shareCallback, String str2, String str3, String str4, String str5, DialogFactory dialogFactory, String str6) {
        this.user = user;
        this.imageUrl = str;
        this.activity = activity;
        this.shareScene = i;
        this.shareParams = shareData;
        this.shareChannel = shareCallback;
        this.shareTitle = str2;
        this.shareContent = str3;
        this.shareLink = str4;
        this.shareCoverUrl = str5;
        this.shareInfo = dialogFactory;
        this.extra = str6;
    }

    @Override
    public final void onError(RequestError error) {
        // Apart from the patch check, this only defers to the base listener, so a failed first
        // download ends without any share call.
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 2898, new Class[]{RequestError.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onError(error);
    }

    @Override
    public final void onResponse(File file) {
        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 2897, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = null;
        try {
            // A decode failure is printed and leaves bitmap null; the share still goes ahead with
            // a null bitmap rather than stopping.
            bitmap = BitmapDecodeUtil.decodeFile(file.getAbsolutePath(), options, 8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both conditions must hold; a logged-out session or a null user skips the head download
        // and shares straight away at the end.
        if (LoginManager.getInstance().isLoggedIn() && this.user != null) {
            File fileCreateUserHeadFile = ShareImageHelper.createUserHeadFile();
            try {
                // Clears any earlier copy at that path before the download writes to it; a failed
                // delete is only logged.
                fileCreateUserHeadFile.delete();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // bitmap is reassigned inside the try block, so it is not effectively final, and the
            // anonymous listener can only capture it through this final copy.
            final Bitmap decodedBitmap = bitmap;
            NetRequest.getInstance().download(fileCreateUserHeadFile.getAbsolutePath(), this.imageUrl, new FileDownloadRequest.Listener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onError(RequestError error) {
                    if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 2900, new Class[]{RequestError.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    SharePhotoCallback sharePhotoCallback = SharePhotoCallback.this;
                    ShareImageHelper.shareWithImage(sharePhotoCallback.activity, sharePhotoCallback.shareScene, sharePhotoCallback.shareParams, sharePhotoCallback.shareChannel, sharePhotoCallback.shareTitle, sharePhotoCallback.shareContent, sharePhotoCallback.shareLink, sharePhotoCallback.shareCoverUrl, sharePhotoCallback.shareInfo, sharePhotoCallback.extra, decodedBitmap, null);
                }

                @Override
                public final void onResponse(File file2) {
                    if (PatchProxy.proxy(new Object[]{file2}, this, changeQuickRedirect, false, 2899, new Class[]{File.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    SharePhotoCallback sharePhotoCallback = SharePhotoCallback.this;
                    // Head download succeeded: file2 is the downloaded head file and goes in as
                    // the last argument.
                    ShareImageHelper.shareWithImage(sharePhotoCallback.activity, sharePhotoCallback.shareScene, sharePhotoCallback.shareParams, sharePhotoCallback.shareChannel, sharePhotoCallback.shareTitle, sharePhotoCallback.shareContent, sharePhotoCallback.shareLink, sharePhotoCallback.shareCoverUrl, sharePhotoCallback.shareInfo, sharePhotoCallback.extra, decodedBitmap, file2);
                }
            });
            // Returning here keeps the direct share below from also firing, so exactly one of the
            // two callbacks above performs the share.
            return;
        }
        // Reached when not logged in or when user is null: shares at once with the decoded bitmap
        // and no head file.
        ShareImageHelper.shareWithImage(this.activity, this.shareScene, this.shareParams, this.shareChannel, this.shareTitle, this.shareContent, this.shareLink, this.shareCoverUrl, this.shareInfo, this.extra, bitmap, null);
    }
}
