/*
 * Shares an existing local file through one of four ShareHelper calls, chosen by an integer
 * shareType from a parameter map. Each private method wraps one helper call in its own listener
 * and turns listener events into callback codes: 0 for success, 1 for failure and 2 for a reported
 * cancel. The code -2 means the parameter was not a Map or the file was missing or did not exist.
 * Only the Qzone and QQ paths forward cancels. The QQ path also switches off the host
 * ZybWebActivity's refresh-on-resume flag before sharing.
 */
package com.baidu.homework.module;

import android.app.Activity;

import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.utils.ShareHelper;
import com.baidu.homework.share.ShareUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.Map;

public class ShareFileCommand implements ModuleCommand {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void execute(Object param, ResultCallback<Object> callback) {
        if (PatchProxy.proxy(new Object[]{param, callback}, this, changeQuickRedirect, false, 19954, new Class[]{Object.class, ResultCallback.class}, Void.TYPE).isSupported)
            return;

        // Keys read are shareType (Integer), shareFile (File) and activity (Activity); a value of
        // the wrong type throws a ClassCastException from its cast.
        if (param instanceof Map) {
            Map infoMap = (Map) param;
            // Unboxing happens before the file check, so a map without shareType throws a
            // NullPointerException rather than reporting -2.
            int shareType = (int) infoMap.get("shareType");
            File shareFile = (File) infoMap.get("shareFile");
            Activity activity = (Activity) infoMap.get("activity");

            // A null or deleted file skips the switch and falls through to the -2 report below.
            if (shareFile != null && shareFile.exists()) {
                // Each value runs the helper called inside its method: 1 reaches
                // shareImageToWXCircle, 2 shareImageToWx, 3 shareImageToQQ and 4
                // shareImageToQzone.
                switch (shareType) {
                    case 1:
                        shareFile(activity, shareFile, callback);
                        return;
                    case 2:
                        shareImage(activity, shareFile, callback);
                        return;
                    case 3:
                        shareWithWebView(activity, shareFile, callback);
                        return;
                    case 4:
                        shareText(activity, shareFile, callback);
                        return;
                }
                // Any other shareType with a valid file returns here without calling back;
                // shareType 5, for example, leaves the caller with no result at all.
                return;
            }
        }
        // 参数错误
        if (callback != null)
            callback.callback(-2);
    }

    /**
     * Sends the file through shareImageToWx. Only success (0) and failure (1) reach the callback,
     * because both cancel events are empty, so a cancelled share never calls back.
     */
    private void shareImage(Activity activity, File imageFile, final ResultCallback<Object> callback) {
        if (PatchProxy.proxy(new Object[]{activity, imageFile, callback}, this, changeQuickRedirect, false, 19955, new Class[]{Activity.class, File.class, ResultCallback.class}, Void.TYPE).isSupported)
            return;
        ShareHelper.shareImageToWx(activity, imageFile, "", new ShareUtils.ShareListener() {

            @Override
            public void onShareSuccess(ShareUtils.ShareChannel platform) {
                if (PatchProxy.proxy(new Object[]{platform}, this, changeQuickRedirect, false, 19959, new Class[]{ShareUtils.ShareChannel.class}, Void.TYPE).isSupported)
                    return;
                // 分享成功
                if (callback != null)
                    callback.callback(0);
            }

            @Override
            public void onShareCancelClick() {
            }

            // Channel clicks are not reported here, unlike in SpeakShareCommand, which sends 2 for
            // them.
            @Override
            public void onShareChannelClick(ShareUtils.ShareChannel platform) {
            }

            // errCode and errMsg are dropped; the caller only learns that the share failed, as
            // code 1.
            @Override
            public void onShareFail(ShareUtils.ShareChannel platform, int errCode, String errMsg) {
                if (PatchProxy.proxy(new Object[]{platform, errCode, errMsg}, this, changeQuickRedirect, false, 19960, new Class[]{ShareUtils.ShareChannel.class, Integer.TYPE, String.class}, Void.TYPE).isSupported)
                    return;
                // 分享失败
                if (callback != null)
                    callback.callback(1);
            }

            @Override
            public void onShareCancel(ShareUtils.ShareChannel platform) {
            }
        });
    }

    /**
     * Passes the file to shareImageToWXCircle with the same success and failure mapping as
     * shareImage, and likewise never reports a cancel.
     */
    private void shareFile(Activity activity, File zipFile, final ResultCallback<Object> callback) {
        if (PatchProxy.proxy(new Object[]{activity, zipFile, callback}, this, changeQuickRedirect, false, 19956, new Class[]{Activity.class, File.class, ResultCallback.class}, Void.TYPE).isSupported)
            return;
        ShareHelper.shareImageToWXCircle(activity, zipFile, "", new ShareUtils.ShareListener() {
            @Override
            public void onShareSuccess(ShareUtils.ShareChannel platform) {
                if (PatchProxy.proxy(new Object[]{platform}, this, changeQuickRedirect, false, 19961, new Class[]{ShareUtils.ShareChannel.class}, Void.TYPE).isSupported)
                    return;
                // 分享成功
                if (callback != null)
                    callback.callback(0);
            }

            @Override
            public void onShareCancelClick() {
            }

            @Override
            public void onShareChannelClick(ShareUtils.ShareChannel platform) {
            }

            @Override
            public void onShareFail(ShareUtils.ShareChannel platform, int errCode, String errMsg) {
                if (PatchProxy.proxy(new Object[]{platform, errCode, errMsg}, this, changeQuickRedirect, false, 19962, new Class[]{ShareUtils.ShareChannel.class, Integer.TYPE, String.class}, Void.TYPE).isSupported)
                    return;
                // 分享失败
                if (callback != null)
                    callback.callback(1);
            }

            @Override
            public void onShareCancel(ShareUtils.ShareChannel platform) {
            }
        });
    }

    /**
     * Passes the file to shareImageToQzone. Here onShareCancel reports 2, while onShareCancelClick
     * and onShareChannelClick stay silent.
     */
    private void shareText(Activity activity, File descFile, final ResultCallback<Object> callback) {
        if (PatchProxy.proxy(new Object[]{activity, descFile, callback}, this, changeQuickRedirect, false, 19957, new Class[]{Activity.class, File.class, ResultCallback.class}, Void.TYPE).isSupported)
            return;
        ShareHelper.shareImageToQzone(activity, descFile, "", new ShareUtils.ShareListener() {
            @Override
            public void onShareSuccess(ShareUtils.ShareChannel platform) {
                if (PatchProxy.proxy(new Object[]{platform}, this, changeQuickRedirect, false, 19963, new Class[]{ShareUtils.ShareChannel.class}, Void.TYPE).isSupported)
                    return;
                // 分享成功
                if (callback != null)
                    callback.callback(0);
            }

            @Override
            public void onShareChannelClick(ShareUtils.ShareChannel platform) {
            }

            @Override
            public void onShareCancelClick() {
            }

            // A cancel gets its own code 2, kept separate from the failure code 1.
            @Override
            public void onShareCancel(ShareUtils.ShareChannel platform) {
                if (PatchProxy.proxy(new Object[]{platform}, this, changeQuickRedirect, false, 19964, new Class[]{ShareUtils.ShareChannel.class}, Void.TYPE).isSupported)
                    return;
                if (callback != null)
                    callback.callback(2);
            }

            @Override
            public void onShareFail(ShareUtils.ShareChannel platform, int errCode, String errMsg) {
                if (PatchProxy.proxy(new Object[]{platform, errCode, errMsg}, this, changeQuickRedirect, false, 19965, new Class[]{ShareUtils.ShareChannel.class, Integer.TYPE, String.class}, Void.TYPE).isSupported)
                    return;
                // 分享失败
                if (callback != null)
                    callback.callback(1);
            }
        });
    }

    /**
     * Passes the file to shareImageToQQ and, like shareText, maps success to 0, cancel to 2 and
     * failure to 1.
     */
    private void shareWithWebView(Activity activity, File sharedBitmap, final ResultCallback<Object> callback) {
        if (PatchProxy.proxy(new Object[]{activity, sharedBitmap, callback}, this, changeQuickRedirect, false, 19958, new Class[]{Activity.class, File.class, ResultCallback.class}, Void.TYPE).isSupported)
            return;
        // Only a ZybWebActivity host has its refresh-on-resume flag changed; any other activity is
        // shared from unchanged.
        boolean isZybWeb = activity instanceof ZybWebActivity;
        if (isZybWeb) {
            ((ZybWebActivity) activity).setRefreshOnResume(false);
        }
        ShareHelper.shareImageToQQ(activity, sharedBitmap, "", new ShareUtils.ShareListener() {
            @Override
            public void onShareChannelClick(ShareUtils.ShareChannel platform) {
            }

            @Override
            public void onShareSuccess(ShareUtils.ShareChannel platform) {
                if (PatchProxy.proxy(new Object[]{platform}, this, changeQuickRedirect, false, 19966, new Class[]{ShareUtils.ShareChannel.class}, Void.TYPE).isSupported)
                    return;
                // 分享成功
                if (callback != null)
                    callback.callback(0);
            }

            @Override
            public void onShareCancel(ShareUtils.ShareChannel platform) {
                if (PatchProxy.proxy(new Object[]{platform}, this, changeQuickRedirect, false, 19967, new Class[]{ShareUtils.ShareChannel.class}, Void.TYPE).isSupported)
                    return;
                // 取消分享
                if (callback != null)
                    callback.callback(2);
            }

            @Override
            public void onShareFail(ShareUtils.ShareChannel platform, int errCode, String errMsg) {
                if (PatchProxy.proxy(new Object[]{platform, errCode, errMsg}, this, changeQuickRedirect, false, 19968, new Class[]{ShareUtils.ShareChannel.class, Integer.TYPE, String.class}, Void.TYPE).isSupported)
                    return;
                // 分享失败
                if (callback != null)
                    callback.callback(1);
            }

            @Override
            public void onShareCancelClick() {
            }
        });

        if (isZybWeb) {
            ((ZybWebActivity) activity).setRefreshOnResume(false);
        }
    }
}
