/*
 * Share provider for hybrid pages: it maps the page's share bean onto a ShareUtils.Builder and
 * hands that to ShareHelper. The share style picks both the share mode and the screen value. The
 * result reaches the page's callback through a ShareResultUtil whose listener is attached to the
 * builder. Any exception while building or starting the share is printed and dropped.
 */
package com.baidu.homework.router;

import android.app.Activity;

import com.baidu.homework.activity.web.chart.ShareResultUtil;
import com.baidu.homework.common.utils.ShareHelper;
import com.baidu.homework.share.ShareUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.core.CoreShareWebAction;
import com.syronix.export.ShareCallback;
import com.syronix.export.ShareProvider;

public class ShareAction implements ShareProvider {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void share(Activity activity, CoreShareWebAction.CommonShareBean shareBean, ShareCallback shareCallBack) {

        if (PatchProxy.proxy(new Object[]{activity, shareBean, shareCallBack}, this, changeQuickRedirect, false, 20052, new Class[]{Activity.class, CoreShareWebAction.CommonShareBean.class, ShareCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null activity or bean does nothing, and the callback is never called.
        if (activity == null || shareBean == null) {
            return;
        }
        try {
            ShareResultUtil shareResultUtil = new ShareResultUtil(new ShareResultUtil.ShareResultCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void shareResultCallback(boolean isSuccess, int code) {
                    if (PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0), new Integer(code)}, this, changeQuickRedirect, false, 20053, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The callback may be null; the share still runs and its result is dropped.
                    if (shareCallBack != null) {
                        shareCallBack.shareCallback(isSuccess, code);
                    }
                }
            });
            ShareUtils.ShareMode shareType;
            // Starts at 1 only for style 1 with shotScreen 1, otherwise 0; the style branches
            // below can override it.
            int shareScreen = (shareBean.shareStyle == 1 && shareBean.shotScreen == 1) ? 1 : 0;
            // Style 0 and any unknown style give SHARE_NG with screen 0, style 1 gives SHARE and
            // keeps the value above, and style 3 gives SHARE_FILE with screen 3. For example,
            // style 1 with shotScreen 0 gives SHARE with 0, and style 2 gives SHARE_NG with 0.
            if (shareBean.shareStyle == 0) {
                shareType = ShareUtils.ShareMode.SHARE_NG;
                shareScreen = 0;
            } else if (shareBean.shareStyle == 1) {
                shareType = ShareUtils.ShareMode.SHARE;
            } else if (shareBean.shareStyle == 3) {
                shareType = ShareUtils.ShareMode.SHARE_FILE;
                shareScreen = 3;
            } else {
                shareType = ShareUtils.ShareMode.SHARE_NG;
                shareScreen = 0;
            }
            // shareUrl feeds both the share URL and the link URL.
            ShareHelper.share(new ShareUtils.Builder()
                    .setActivity(activity)
                    .setFileExtension(shareBean.fileExtension)
                    .setShareUrl(shareBean.shareUrl)
                    .setTitle(shareBean.shareTitle)
                    .setContent(shareBean.shareContent)
                    .setLinkUrl(shareBean.shareUrl)
                    .setWeiboText(shareBean.shareTitle + "\n" + shareBean.shareTextWeibo)
                    .setOrigin(shareBean.shareOrigin)
                    .setImageUrl(shareBean.shareImg)
                    .setShareType(shareType)
                    .setListener(shareResultUtil.listener)
                    .setShareScreen(shareScreen)
                    .setTypes(shareBean.typeArr));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
