/*
 * Intercepts a share before it happens. For mini-program shares on channel 2 or 3, it builds a
 * mini-program path that embeds the share URL and hands the share to ShareImageHelper. It then
 * returns true, so the default share is skipped. Any other share returns false and goes ahead
 * normally. The URLs and web view are captured when the handler is built.
 */
package com.baidu.homework.activity.search.core;

import android.app.Activity;

import com.baidu.homework.activity.favorite.ShareImageHelper;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.share.ShareUtils;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.net.URLEncoder;

/**
 * 分享前拦截：微信渠道的小程序分享改走自定义流程
 */
public final class SearchMiniProgramShareHandler implements ShareUtils.ShareInterceptor {
    public final AbstractSearchActivity owner;
    public final String shareBaseUrl;
    public final String shareUrl;
    public final HybridWebView webView;

    public SearchMiniProgramShareHandler(AbstractSearchActivity owner, String shareBaseUrl, String shareUrl, HybridWebView webView) {
        this.owner = owner;
        this.shareBaseUrl = shareBaseUrl;
        this.shareUrl = shareUrl;
        this.webView = webView;
    }

    @Override
    public final boolean beforeShare(Activity activity, int channelId, ShareUtils.ShareData shareData, ShareUtils.ShareCallback shareCallback) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{shareBaseUrl, shareUrl, webView, activity, new Integer(channelId), shareData, shareCallback},
                owner, AbstractSearchActivity.changeQuickRedirect, false, 6257,
                new Class[]{String.class, String.class, HybridWebView.class, Activity.class, int.class,
                        ShareUtils.ShareData.class, ShareUtils.ShareCallback.class},
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Both conditions must hold; for example, a mini-program share on channel 1, or a
        // non-mini-program share on channel 2, returns false.
        if (shareData.mode == ShareUtils.ShareMode.SHARE_MINIPROGRAM && (channelId == 2 || channelId == 3)) {
            String miniProgramPath;
            try {
                // The share URL is percent-encoded into a url query parameter; if encoding fails
                // the path is empty, but the share still goes ahead.
                miniProgramPath = shareBaseUrl + "?url=" + URLEncoder.encode(shareUrl, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
                miniProgramPath = "";
            }
            ShareImageHelper.shareByType(activity, channelId, shareData, shareCallback, webView,
                    channelId == 2 ? "我终于知道这道题的解法了！"
                    : owner.getString(2131820735), shareUrl, shareBaseUrl, miniProgramPath);
            return true;
        }
        return false;
    }
}
