package com.baidu.homework.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.baidu.homework.share.ShareUtils_Impl;

import java.io.File;

/**
 * Shares an image file to one channel at once, without the channel picker. from names the page
 * that shares (it goes to the share stats), desc is the image's description.
 */
public final class ShareUtils {
    private ShareUtils() {
    }

    public static void shareImageToWechatFriend(Activity activity, File image, String from, String desc,
                                                com.baidu.homework.share.ShareUtils.ShareListener listener) {
        new ShareUtils_Impl().shareImageToWx(activity, image, from, desc, listener);
    }

    public static void shareImageToWechatMoments(Activity activity, File image, String from, String desc,
                                                 com.baidu.homework.share.ShareUtils.ShareListener listener) {
        new ShareUtils_Impl().shareImageToWXCircle(activity, image, from, desc, listener);
    }

    public static void shareImageToWeibo(Activity activity, File image, String from, String desc,
                                         com.baidu.homework.share.ShareUtils.ShareListener listener) {
        new ShareUtils_Impl().shareToWeibo(activity, com.baidu.homework.share.ShareUtils.ShareMode.SHARE, from, image,
                desc, "", listener);
    }

    /** Hands the image to the system's share sheet, for any app that takes images. */
    public static void shareImageToOthers(Activity activity, File image, String from, String desc,
                                          com.baidu.homework.share.ShareUtils.ShareListener listener) {
        if (activity == null || image == null || !image.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        Uri uri = FileUriUtils.getFileUriWithGrant(activity, image, intent);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/*");
        activity.startActivity(Intent.createChooser(intent, desc == null || desc.isEmpty() ? null : desc));
    }
}
