/*
 * Shares a link with a title, subtitle and thumbnail to one of five channels chosen by shareType
 * from a parameter map. One listener serves every channel and maps its events to callback codes: 0
 * for success, 1 for failure, and 2 for both a cancel and a channel click. The code -2 means the
 * parameter was not a Map or the local image file was missing. That file must exist for every
 * type, even the ones that send the image URL instead.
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

public class SpeakShareCommand implements ModuleCommand {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void execute(Object param, final ResultCallback<Object> callback) {
        if (PatchProxy.proxy(new Object[]{param, callback}, this, changeQuickRedirect, false, 19976, new Class[]{Object.class, ResultCallback.class}, Void.TYPE).isSupported)
            return;

        if (param instanceof Map) {
            Map infoMap = (Map) param;
            // Unboxed before any check, so a missing shareType throws a NullPointerException
            // instead of reporting -2.
            int shareType = (int) infoMap.get("shareType");
            String shareTitle = (String) infoMap.get("shareTitle");
            String shareSubTitle = (String) infoMap.get("shareSubTitle");
            String shareUrl = (String) infoMap.get("shareUrl");
            File shareImg = (File) infoMap.get("shareImg");
            String shareImgUrl = (String) infoMap.get("shareImgUrl");
            Activity activity = (Activity) infoMap.get("activity");

            // Types 3 and 4 pass shareImgUrl rather than shareImg, yet an existing local file is
            // still required to reach them.
            if (shareImg != null && shareImg.exists()) {
                ShareUtils.ShareListener shareCallback = new ShareUtils.ShareListener() {
                    // Sending 2 here as well as on cancel means the code alone does not tell a
                    // chosen channel from a cancelled share.
                    @Override
                    public void onShareChannelClick(ShareUtils.ShareChannel platform) {
                        if (PatchProxy.proxy(new Object[]{platform}, this, changeQuickRedirect, false, 19977, new Class[]{ShareUtils.ShareChannel.class}, Void.TYPE).isSupported)
                            return;
                        if (callback != null)
                            callback.callback(2);
                    }

                    @Override
                    public void onShareSuccess(ShareUtils.ShareChannel platform) {
                        if (PatchProxy.proxy(new Object[]{platform}, this, changeQuickRedirect, false, 19978, new Class[]{ShareUtils.ShareChannel.class}, Void.TYPE).isSupported)
                            return;
                        // 分享成功
                        if (callback != null)
                            callback.callback(0);
                    }

                    @Override
                    public void onShareCancelClick() {

                    }

                    @Override
                    public void onShareCancel(ShareUtils.ShareChannel platform) {
                        if (PatchProxy.proxy(new Object[]{platform}, this, changeQuickRedirect, false, 19979, new Class[]{ShareUtils.ShareChannel.class}, Void.TYPE).isSupported)
                            return;
                        if (callback != null)
                            callback.callback(2);

                    }

                    // errCode and errMsg are dropped; the caller only sees code 1.
                    @Override
                    public void onShareFail(ShareUtils.ShareChannel platform, int errCode, String errMsg) {
                        if (PatchProxy.proxy(new Object[]{platform, errCode, errMsg}, this, changeQuickRedirect, false, 19980, new Class[]{ShareUtils.ShareChannel.class, Integer.TYPE, String.class}, Void.TYPE).isSupported)
                            return;
                        // 分享失败
                        if (callback != null)
                            callback.callback(1);
                    }
                };
                // Value 1 calls shareUrlToWXCircle, 2 shareUrlToWX, 3 shareUrlToQQ, 4
                // shareUrlToQzone and 5 shareToWeibo; any other value falls to the return below
                // without calling back.
                switch (shareType) {
                    case 1:
                        ShareHelper.shareUrlToWXCircle(activity, shareTitle, shareSubTitle, shareImg, shareUrl, "", shareCallback);
                        break;
                    case 2:
                        ShareHelper.shareUrlToWX(activity, shareTitle, shareSubTitle, shareImg, shareUrl, "", shareCallback);
                        break;
                    case 3:
                        boolean isZybWeb = activity instanceof ZybWebActivity;
                        // The flag is switched off before the QQ helper call and back on as soon
                        // as that call returns, not when the share finishes.
                        if (isZybWeb) {
                            ((ZybWebActivity) activity).setRefreshOnResume(false);
                        }
                        ShareHelper.shareUrlToQQ(activity, shareTitle, shareSubTitle, shareImgUrl, shareUrl, "", shareCallback);
                        if (isZybWeb) {
                            ((ZybWebActivity) activity).setRefreshOnResume(true);
                        }
                        break;
                    case 4:
                        ShareHelper.shareUrlToQzone(activity, shareTitle, shareSubTitle, shareImgUrl, shareUrl, "", shareCallback);
                        break;
                    case 5:
                        // This call takes no subtitle or image URL, only the title, the local
                        // image and the link, in SHARE_NG mode.
                        ShareHelper.shareToWeibo(activity, ShareUtils.ShareMode.SHARE_NG, shareTitle, shareImg, shareUrl, "", shareCallback);
                        break;
                }
                // Reached after every case, including an unknown shareType, so -2 is sent only for
                // bad parameters.
                return;
            }
        }
        // 参数错误
        if (callback != null)
            callback.callback(-2);
    }
}
