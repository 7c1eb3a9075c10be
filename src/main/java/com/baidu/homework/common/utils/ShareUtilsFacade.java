/*
 * Routes share requests to a ShareUtils service looked up from ServiceFactory once, when the class
 * is initialized. Each forwarding method first offers the call to a Robust patch. It returns
 * quietly if a patch handles it or the service is missing, and otherwise passes its arguments
 * straight on. Several of them insert fixed values: an empty string or a null listener. The alias
 * methods at the end call either those forwarders or static methods of
 * com.baidu.homework.common.utils.ShareUtils, a different class from the imported service type.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;

import com.baidu.homework.share.ShareUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.router.ServiceFactory;

import java.io.File;

public final class ShareUtilsFacade {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * It is not looked up again. If it is null here, every forwarding method below does nothing
     * and reports no error.
     */
    public static final ShareUtils SHARE_UTILS = ServiceFactory.getService(ShareUtils.class);

    public static void dismissShareDialog() {
        // The patch check comes first: a supported patch replaces the call even when the service
        // exists.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21307, new Class[0], Void.TYPE).isSupported || SHARE_UTILS == null) {
            return;
        }
        SHARE_UTILS.getDialogUtil().dismissDialog();
    }

    public static void showShareDialog(ShareUtils.ShareData shareSource) {
        if (PatchProxy.proxy(new Object[]{shareSource}, null, changeQuickRedirect, true, 21279, new Class[]{ShareUtils.ShareData.class}, Void.TYPE).isSupported || SHARE_UTILS == null) {
            return;
        }
        SHARE_UTILS.showShareDialog(shareSource);
    }

    public static void shareDirect(ShareUtils.ShareData shareData) {
        if (PatchProxy.proxy(new Object[]{shareData}, null, changeQuickRedirect, true, 21282, new Class[]{ShareUtils.ShareData.class}, Void.TYPE).isSupported || SHARE_UTILS == null) {
            return;
        }
        SHARE_UTILS.directShare(shareData);
    }

    public static void shareFileToQQ(Activity activity, File file, ShareUtils.ShareListener shareListener) {
        // An empty string is fixed as the third argument and is passed both to the patch and to
        // the service.
        if (PatchProxy.proxy(new Object[]{activity, file, "", shareListener}, null, changeQuickRedirect, true, 21286, new Class[]{Activity.class, File.class, String.class, ShareUtils.ShareListener.class}, Void.TYPE).isSupported || SHARE_UTILS == null) {
            return;
        }
        SHARE_UTILS.shareFileToQQ(activity, file, "", shareListener);
    }

    public static void shareBigImageToWxCircle(Activity activity, File file, String str, String str2) {
        // The listener is always null here, so callers get no result callback.
        if (PatchProxy.proxy(new Object[]{activity, file, str, str2, null}, null, changeQuickRedirect, true, 21302, new Class[]{Activity.class, File.class, String.class, String.class, ShareUtils.ShareListener.class}, Void.TYPE).isSupported || SHARE_UTILS == null) {
            return;
        }
        SHARE_UTILS.shareBigImageWXCircle(activity, file, str, str2, null);
    }

    public static void shareBigImageToWx(Activity activity, File file, String str, String str2) {
        // As in the WeChat Moments variant, the fifth argument is null, so no listener is
        // notified.
        if (PatchProxy.proxy(new Object[]{activity, file, str, str2, null}, null, changeQuickRedirect, true, 21294, new Class[]{Activity.class, File.class, String.class, String.class, ShareUtils.ShareListener.class}, Void.TYPE).isSupported || SHARE_UTILS == null) {
            return;
        }
        SHARE_UTILS.shareBigImageToWx(activity, file, str, str2, null);
    }

    public static void shareFileToWx(Activity activity, File file, ShareUtils.ShareListener shareListener) {
        // The service receives an empty string between the file and the listener.
        if (PatchProxy.proxy(new Object[]{activity, file, "", shareListener}, null, changeQuickRedirect, true, 21295, new Class[]{Activity.class, File.class, String.class, ShareUtils.ShareListener.class}, Void.TYPE).isSupported || SHARE_UTILS == null) {
            return;
        }
        SHARE_UTILS.shareFileToWx(activity, file, "", shareListener);
    }

    public static void showShareDialogWithCallback(ShareUtils.ShareData shareSource, ShareUtils.ShareSource callback) {
        if (PatchProxy.proxy(new Object[]{shareSource, callback}, null, changeQuickRedirect, true, 21280, new Class[]{ShareUtils.ShareData.class, ShareUtils.ShareSource.class}, Void.TYPE).isSupported || SHARE_UTILS == null) {
            return;
        }
        SHARE_UTILS.showShareDialog(shareSource, callback);
    }

    public static void shareImageToWx(Activity activity, File file, String desc, ShareUtils.ShareListener shareListener) {
        // The caller's desc goes third, and an empty string fills the fourth slot.
        if (PatchProxy.proxy(new Object[]{activity, file, desc, "", shareListener}, null, changeQuickRedirect, true, 21292, new Class[]{Activity.class, File.class, String.class, String.class, ShareUtils.ShareListener.class}, Void.TYPE).isSupported || SHARE_UTILS == null) {
            return;
        }
        SHARE_UTILS.shareImageToWx(activity, file, desc, "", shareListener);
    }

    public static void shareImageToQzone(Activity activity, File file, String title, String gzipText, ShareUtils.ShareListener shareListener) {
        // All five arguments are passed through unchanged, in the same order.
        if (PatchProxy.proxy(new Object[]{activity, file, title, gzipText, shareListener}, null, changeQuickRedirect, true, 21289, new Class[]{Activity.class, File.class, String.class, String.class, ShareUtils.ShareListener.class}, Void.TYPE).isSupported || SHARE_UTILS == null) {
            return;
        }
        SHARE_UTILS.shareImageToQzone(activity, file, title, gzipText, shareListener);
    }

    /**
     * All eight arguments are passed through in order, with no checks on the strings or the file.
     */
    public static void shareProgramToWx(Activity activity, String str, String str2, String str3, File file, String str4, String str5, ShareUtils.ShareListener shareListener) {
        if (PatchProxy.proxy(new Object[]{activity, str, str2, str3, file, str4, str5, shareListener}, null, changeQuickRedirect, true, 21298, new Class[]{Activity.class, String.class, String.class, String.class, File.class, String.class, String.class, ShareUtils.ShareListener.class}, Void.TYPE).isSupported || SHARE_UTILS == null) {
            return;
        }
        SHARE_UTILS.shareProgramToWx(activity, str, str2, str3, file, str4, str5, shareListener);
    }

    public static void shareImageToWxCircle(Activity activity, File file, String title, ShareUtils.ShareListener shareListener) {
        if (PatchProxy.proxy(new Object[]{activity, file, title, "", shareListener}, null, changeQuickRedirect, true, 21300, new Class[]{Activity.class, File.class, String.class, String.class, ShareUtils.ShareListener.class}, Void.TYPE).isSupported || SHARE_UTILS == null) {
            return;
        }
        SHARE_UTILS.shareImageToWXCircle(activity, file, title, "", shareListener);
    }

    public static void shareUrlToWeibo(Activity context, File iconFile, String title, String desc, ShareUtils.ShareListener shareListener) {
        // The service takes the title before the icon file, so the argument order differs from
        // this method's parameters. An empty string is inserted before desc.
        if (PatchProxy.proxy(new Object[]{context, title, iconFile, "", desc, shareListener}, null, changeQuickRedirect, true, 21304, new Class[]{Activity.class, String.class, File.class, String.class, String.class, ShareUtils.ShareListener.class}, Void.TYPE).isSupported || SHARE_UTILS == null) {
            return;
        }
        SHARE_UTILS.shareUrlToWeibo(context, title, iconFile, "", desc, shareListener);
    }

    public static void shareImageToQQ(Activity activity, File file, String str, String str2, ShareUtils.ShareListener shareListener) {
        // Both strings and the listener pass through unchanged, including a null listener.
        if (PatchProxy.proxy(new Object[]{activity, file, str, str2, shareListener}, null, changeQuickRedirect, true, 21284, new Class[]{Activity.class, File.class, String.class, String.class, ShareUtils.ShareListener.class}, Void.TYPE).isSupported || SHARE_UTILS == null) {
            return;
        }
        SHARE_UTILS.shareImageToQQ(activity, file, str, str2, shareListener);
    }
    // The names the callers use for the methods above and for the channels of
    // com.baidu.homework.common.utils.ShareUtils.
    public static void share(ShareUtils.ShareData shareData) {
        // This goes through showShareDialog, so it stops when a patch handles it or the service is
        // missing.
        showShareDialog(shareData);
    }

    public static void share(ShareUtils.ShareData shareData, ShareUtils.ShareSource source) {
        showShareDialogWithCallback(shareData, source);
    }

    public static void shareToWxFriend(Activity activity, File file, String from, String desc, ShareUtils.ShareListener listener) {
        // This calls the static helper class directly, so the SHARE_UTILS null check in this class
        // does not apply.
        com.baidu.homework.common.utils.ShareUtils.shareImageToWechatFriend(activity, file, from, desc, listener);
    }

    public static void shareToWxCircle(Activity activity, File file, String from, String desc, ShareUtils.ShareListener listener) {
        // Like shareToWxFriend, this skips the service null check and leaves handling to the
        // static helper.
        com.baidu.homework.common.utils.ShareUtils.shareImageToWechatMoments(activity, file, from, desc, listener);
    }

    public static void shareToOther(Activity activity, File file, String from, String desc, ShareUtils.ShareListener listener) {
        // Like the other static-helper aliases, this bypasses SHARE_UTILS and its null check.
        com.baidu.homework.common.utils.ShareUtils.shareImageToOthers(activity, file, from, desc, listener);
    }

    public static void shareToWeibo(Activity activity, File file, String from, ShareUtils.ShareListener listener) {
        // desc is fixed to an empty string, since this overload takes no description.
        com.baidu.homework.common.utils.ShareUtils.shareImageToWeibo(activity, file, from, "", listener);
    }

    public static void shareToQQ(Activity activity, File file, String from, ShareUtils.ShareListener listener) {
        // An empty string fills the second text slot of shareImageToQQ.
        shareImageToQQ(activity, file, from, "", listener);
    }

    public static void shareToQQ(Activity activity, File file, String from, String desc) {
        // No listener is passed, so the share result is not reported back.
        shareImageToQQ(activity, file, from, desc, null);
    }

    public static void shareToQzone(Activity activity, File file, String from, String desc) {
        // from is passed as the title, desc as the second string, and the listener is null.
        shareImageToQzone(activity, file, from, desc, null);
    }
}
