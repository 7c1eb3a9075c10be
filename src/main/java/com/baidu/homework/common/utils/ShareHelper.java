/*
 * Static front for sharing that forwards each call to a ShareUtils service, which is looked up
 * once from ServiceFactory when the class is initialized. Every method except share first lets
 * PatchProxy take the call. It then does nothing if the lookup returned null, so a caller gets no
 * error and its callback is never invoked when no share service is registered. The methods cover a
 * share panel, direct sharing, and sending links, images and files to QQ, QZone, WeChat, WeChat
 * Moments and Weibo. share(Builder) feeds the builder's data into showShareDialog.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;

import com.baidu.homework.share.ShareUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.router.ServiceFactory;

import java.io.File;

/**
 * 分享
 */
public class ShareHelper {
    /**
     * Consulted by each PatchProxy.proxy call below; when it supplies a handler for a method, that
     * method returns right after the proxy call and does no forwarding.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The single shared service instance used by every method; nothing reassigns it after the
     * static initializer.
     */
    private static ShareUtils shareUtils;

    static {
        // Runs once, on first use of the class; if ServiceFactory returns null here, every method
        // below stays a silent no-op for as long as the class is loaded.
        shareUtils = ServiceFactory.getService(ShareUtils.class);
    }

    /**
     * 打开分享控制板
     * 
     * @param builder
     *            分享内容
     */

    public static void showShareDialog(ShareUtils.ShareData builder) {
        // The patch check comes before the service check, so a patch still runs even when no
        // ShareUtils service was found.
        if (PatchProxy.proxy(new Object[] { builder }, null, changeQuickRedirect, true, 18553,
                new Class[] { ShareUtils.ShareData.class }, Void.TYPE).isSupported) {
            return;
        }
        // builder is passed on as given, null included; only a missing service is guarded against
        // here.
        if (shareUtils != null) {
            shareUtils.showShareDialog(builder);
        }
    }

    public static void showShareDialogWithListener(ShareUtils.ShareData builder, ShareUtils.ShareSource shareFrom) {
        // Same guard order as showShareDialog; the difference is that shareFrom goes to the
        // two-argument overload of ShareUtils.showShareDialog.
        if (PatchProxy.proxy(new Object[] { builder, shareFrom }, null, changeQuickRedirect, true, 18554,
                new Class[] { ShareUtils.ShareData.class, ShareUtils.ShareSource.class }, Void.TYPE).isSupported) {
            return;
        }
        if (shareUtils != null) {
            shareUtils.showShareDialog(builder, shareFrom);
        }
    }

    /**
     * 直接分享
     * 
     * @param builder
     */
    public static void directShare(ShareUtils.ShareData builder) {
        if (PatchProxy.proxy(new Object[] { builder }, null, changeQuickRedirect, true, 18556,
                new Class[] { ShareUtils.ShareData.class }, Void.TYPE).isSupported) {
            return;
        }
        if (shareUtils != null) {
            // Goes to ShareUtils.directShare instead of the panel; both paths take the same
            // ShareData type, so one built object can be shown or sent directly.
            shareUtils.directShare(builder);
        }
    }

    /**
     * 分享链接到QQ
     * 
     * @param activity
     *            当前Activity即可
     * @param title
     *            分享标题
     * @param content
     *            分享内容
     * @param thumbPath
     *            缩略图的路径
     * @param targetUrl
     *            分享链接
     * @param summary
     *            分享内容
     * @param callback
     *            分享回调
     */

    public static void shareUrlToQQ(final Activity activity, final String title, final String content,
            final String thumbPath, final String targetUrl, final String summary,
            final ShareUtils.ShareListener callback) {
        if (PatchProxy.proxy(new Object[] { activity, title, content, thumbPath, targetUrl, summary, callback },
                null, changeQuickRedirect, true, 18557,
                new Class[] { Activity.class, String.class, String.class, String.class, String.class, String.class,
                        ShareUtils.ShareListener.class }, Void.TYPE).isSupported) {
            return;
        }
        if (shareUtils != null) {
            // All seven arguments are forwarded in the order received; thumbPath is a String here,
            // whereas the WeChat and Weibo link methods take a File for their thumbnail.
            shareUtils.shareUrlToQQ(activity, title, content, thumbPath, targetUrl, summary, callback);
        }
    }

    /**
     * 分享图片到QQ
     * 
     * @param activity
     *            activity
     * @param filePath
     *            file path to pic
     * @param appName
     *            share from
     */

    public static void shareImageToQQ(final Activity activity, final File filePath, final String appName,
            final ShareUtils.ShareListener callback) {
        if (PatchProxy.proxy(new Object[] { activity, filePath, appName, callback }, null, changeQuickRedirect, true,
                18558,
                new Class[] { Activity.class, File.class, String.class, ShareUtils.ShareListener.class },
                Void.TYPE).isSupported) {
            return;
        }
        if (shareUtils != null) {
            // appName is forwarded as the third argument; callback is only handed on, so it is
            // never called when the service is missing.
            shareUtils.shareImageToQQ(activity, filePath, appName, callback);
        }
    }

    /**
     * 分享文件到QQ
     * 
     * @param activity
     *            activity
     * @param filePath
     *            file path
     * @param dirName
     *            the directory name in qq
     * @param callback
     *            callback
     */

    public static void shareFileToQQ(Activity activity, File filePath, String dirName,
            ShareUtils.ShareListener callback) {
        if (PatchProxy.proxy(new Object[] { activity, filePath, dirName, callback }, null, changeQuickRedirect, true,
                18560,
                new Class[] { Activity.class, File.class, String.class, ShareUtils.ShareListener.class },
                Void.TYPE).isSupported) {
            return;
        }
        if (shareUtils != null) {
            // Same shape as shareImageToQQ, but the third argument is dirName rather than appName,
            // and the call goes to shareFileToQQ.
            shareUtils.shareFileToQQ(activity, filePath, dirName, callback);
        }
    }

    /**
     * 分享link到QZone
     * 
     * @param activity
     * @param title
     * @param content
     * @param imageUrl
     * @param targetLink
     * @param sharedFrom
     * @param callback
     */

    public static void shareUrlToQzone(final Activity activity, final String title, final String content,
            final String imageUrl, final String targetLink, final String sharedFrom,
            final ShareUtils.ShareListener callback) {
        if (PatchProxy.proxy(new Object[] { activity, title, content, imageUrl, targetLink, sharedFrom, callback },
                null, changeQuickRedirect, true, 18562,
                new Class[] { Activity.class, String.class, String.class, String.class, String.class, String.class,
                        ShareUtils.ShareListener.class },
                Void.TYPE).isSupported) {
            return;
        }
        if (shareUtils != null) {
            // The image is given as imageUrl, a String, and the source as sharedFrom; all values
            // go through in the order received.
            shareUtils.shareUrlToQzone(activity, title, content, imageUrl, targetLink, sharedFrom, callback);
        }
    }

    /**
     * 分享图片到QZone
     * 
     * @param context
     *            context
     * @param filePath
     *            local file path
     * @param sharedFrom
     *            from
     * @param callback
     *            callback
     */

    public static void shareImageToQzone(Activity context, File filePath, String sharedFrom,
            ShareUtils.ShareListener callback) {
        if (PatchProxy.proxy(new Object[] { context, filePath, sharedFrom, callback }, null, changeQuickRedirect, true,
                18563,
                new Class[] { Activity.class, File.class, String.class, ShareUtils.ShareListener.class },
                Void.TYPE).isSupported) {
            return;
        }
        if (shareUtils != null) {
            // The QZone image path takes a local File, unlike shareUrlToQzone, which takes its
            // image as a String.
            shareUtils.shareImageToQzone(context, filePath, sharedFrom, callback);
        }
    }

    /**
     * 分享链接到微信
     * 
     * @param activity
     *            当前Activity即可
     * @param title
     *            分享标题
     * @param content
     *            分享内容
     * @param thumbPath
     *            缩略图的路径
     * @param targetUrl
     *            分享链接
     * @param summary
     *            分享内容
     * @param callback
     *            分享回调
     */

    public static void shareUrlToWX(final Activity activity, final String title, final String content,
            final File thumbPath, final String targetUrl, final String summary,
            final ShareUtils.ShareListener callback) {
        if (PatchProxy.proxy(new Object[] { activity, title, content, thumbPath, targetUrl, summary, callback },
                null, changeQuickRedirect, true, 18565,
                new Class[] { Activity.class, String.class, String.class, File.class, String.class, String.class,
                        ShareUtils.ShareListener.class }, Void.TYPE).isSupported) {
            return;
        }
        if (shareUtils != null) {
            // thumbPath is a File here, unlike shareUrlToQQ; title, content and summary are
            // forwarded separately and unchanged.
            shareUtils.shareUrlToWX(activity, title, content, thumbPath, targetUrl, summary, callback);
        }
    }

    /**
     * 分享图片到微信
     * 
     * @param context
     *            context
     * @param filePath
     *            file path
     * @param callback
     *            callback
     */

    public static void shareImageToWx(Activity context, File filePath, String sharedFrom,
            ShareUtils.ShareListener callback) {
        if (PatchProxy.proxy(new Object[] { context, filePath, sharedFrom, callback }, null, changeQuickRedirect, true,
                18566,
                new Class[] { Activity.class, File.class, String.class, ShareUtils.ShareListener.class },
                Void.TYPE).isSupported) {
            return;
        }
        if (shareUtils != null) {
            // Takes the same four arguments, in the same order, as shareImageToQzone, and routes
            // them to ShareUtils.shareImageToWx.
            shareUtils.shareImageToWx(context, filePath, sharedFrom, callback);
        }
    }

    /**
     * 分享大图到微信
     * 
     * @param context
     *            context
     * @param filePath
     *            file path
     * @param callback
     *            callback
     */

    public static void shareBigImageToWx(Activity context, File filePath, String sharedFrom,
            ShareUtils.ShareListener callback) {
        if (PatchProxy.proxy(new Object[] { context, filePath, sharedFrom, callback }, null, changeQuickRedirect, true,
                18568,
                new Class[] { Activity.class, File.class, String.class, ShareUtils.ShareListener.class },
                Void.TYPE).isSupported) {
            return;
        }
        if (shareUtils != null) {
            // Same argument list as shareImageToWx; only the target method, shareBigImageToWx,
            // differs.
            shareUtils.shareBigImageToWx(context, filePath, sharedFrom, callback);
        }
    }

    /**
     * 分享文件到微信
     * 
     * @param context
     * @param filePath
     * @param sharedFrom
     * @param callback
     */

    public static void shareFileToWx(Activity context, File filePath, String sharedFrom,
            ShareUtils.ShareListener callback) {
        if (PatchProxy.proxy(new Object[] { context, filePath, sharedFrom, callback }, null, changeQuickRedirect, true,
                18569,
                new Class[] { Activity.class, File.class, String.class, ShareUtils.ShareListener.class },
                Void.TYPE).isSupported) {
            return;
        }
        if (shareUtils != null) {
            // Mirrors shareFileToQQ, except the third argument is sharedFrom rather than dirName.
            shareUtils.shareFileToWx(context, filePath, sharedFrom, callback);
        }
    }

    /**
     * 分享链接到微信朋友圈
     * 
     * @param activity
     *            当前Activity即可
     * @param title
     *            分享标题
     * @param content
     *            分享内容
     * @param thumbPath
     *            缩略图路径
     * @param targetUrl
     *            分享链接
     * @param summary
     *            分享内容
     * @param callback
     *            分享回调
     */

    public static void shareUrlToWXCircle(final Activity activity, final String title, final String content,
            final File thumbPath, final String targetUrl, final String summary,
            final ShareUtils.ShareListener callback) {
        if (PatchProxy.proxy(new Object[] { activity, title, content, thumbPath, targetUrl, summary, callback },
                null, changeQuickRedirect, true, 18573,
                new Class[] { Activity.class, String.class, String.class, File.class, String.class, String.class,
                        ShareUtils.ShareListener.class }, Void.TYPE).isSupported) {
            return;
        }
        if (shareUtils != null) {
            // Takes the same arguments as shareUrlToWX, including the File thumbnail; only the
            // target method, shareUrlToWXCircle, differs.
            shareUtils.shareUrlToWXCircle(activity, title, content, thumbPath, targetUrl, summary, callback);
        }
    }

    /**
     * 分享图片到朋友圈
     * 
     * @param context
     *            context
     * @param filePath
     *            file path
     * @param callback
     *            callback
     */

    public static void shareImageToWXCircle(Activity context, File filePath, final String sharedFrom,
            ShareUtils.ShareListener callback) {
        if (PatchProxy.proxy(new Object[] { context, filePath, sharedFrom, callback }, null, changeQuickRedirect, true,
                18574,
                new Class[] { Activity.class, File.class, String.class, ShareUtils.ShareListener.class },
                Void.TYPE).isSupported) {
            return;
        }
        if (shareUtils != null) {
            // Same four arguments as shareImageToWx, routed to shareImageToWXCircle instead.
            shareUtils.shareImageToWXCircle(context, filePath, sharedFrom, callback);
        }
    }

    /**
     * 分享大图到朋友圈
     * 
     * @param context
     *            context
     * @param filePath
     *            file path
     * @param callback
     *            callback
     */

    public static void shareBigImageWXCircle(Activity context, File filePath, String sharedFrom,
            ShareUtils.ShareListener callback) {
        if (PatchProxy.proxy(new Object[] { context, filePath, sharedFrom, callback }, null, changeQuickRedirect, true,
                18576,
                new Class[] { Activity.class, File.class, String.class, ShareUtils.ShareListener.class },
                Void.TYPE).isSupported) {
            return;
        }
        if (shareUtils != null) {
            // Moments counterpart of shareBigImageToWx, with the same four arguments passed
            // straight through.
            shareUtils.shareBigImageWXCircle(context, filePath, sharedFrom, callback);
        }
    }

    /**
     * 分享链接到微博
     * 
     * @param activity
     *            当前Activity的对象
     * @param title
     *            图片分享标题
     * @param thumbPath
     *            缩略图的路径
     * @param targetUrl
     *            分享链接
     * @param summary
     *            分享内容
     * @param callback
     *            分享回调
     */

    public static void shareUrlToWeibo(Activity activity, final String title, final File thumbPath,
            final String targetUrl, final String summary, final ShareUtils.ShareListener callback) {
        if (PatchProxy.proxy(new Object[] { activity, title, thumbPath, targetUrl, summary, callback }, null,
                changeQuickRedirect, true, 18578,
                new Class[] { Activity.class, String.class, File.class, String.class, String.class,
                        ShareUtils.ShareListener.class
                }, Void.TYPE).isSupported) {
            return;
        }
        if (shareUtils != null) {
            // No separate content argument here: Weibo link sharing takes title, a File thumbnail,
            // targetUrl and summary, in that order.
            shareUtils.shareUrlToWeibo(activity, title, thumbPath, targetUrl, summary, callback);
        }
    }

    /**
     * 分享到微博
     * 
     * @param activity
     * @param type
     * @param title
     * @param thumbPath
     * @param targetUrl
     * @param summary
     * @param callback
     */

    public static void shareToWeibo(Activity activity, ShareUtils.ShareMode type, final String title, File thumbPath,
            final String targetUrl, final String summary, final ShareUtils.ShareListener callback) {
        if (PatchProxy.proxy(new Object[] { activity, type, title, thumbPath, targetUrl, summary, callback },
                null, changeQuickRedirect, true, 18579,
                new Class[] { Activity.class, ShareUtils.ShareMode.class, String.class, File.class, String.class,
                        String.class, ShareUtils.ShareListener.class }, Void.TYPE).isSupported) {
            return;
        }
        if (shareUtils != null) {
            // Extends shareUrlToWeibo with a ShareMode as the second argument, passed to
            // ShareUtils.shareToWeibo along with the other values unchanged.
            shareUtils.shareToWeibo(activity, type, title, thumbPath, targetUrl, summary, callback);
        }
    }

    /**
     * The form ShareAction calls: shows the share panel for the data the builder collected.
     */
    public static void share(ShareUtils.Builder builder) {
        // Has no PatchProxy check of its own and reads builder.data directly, so a null builder
        // throws NullPointerException before showShareDialog is reached; the patch check inside
        // showShareDialog still applies.
        showShareDialog(builder.data);
    }

    /**
     * 关掉分享弹出层
     */

    public static void dismissShareDialog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18581, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        if (shareUtils != null) {
            // Dismisses through the dialog helper that ShareUtils exposes; the call is made
            // whether or not a panel is currently shown.
            shareUtils.getDialogUtil().dismissDialog();
        }
    }

}
