/*
 * Intercepts a share so that mini-program shares to channels 2 and 3 go through
 * ShareImageHelper.shareByType with this page's id, title and web view. It returns true when it
 * has handled the share, and false to let the normal share flow continue. The patch check runs
 * against the callbacks object, whose activity supplies a text resource for channel 3.
 */
package com.baidu.homework.activity.search.newsearchv3.core;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.activity.favorite.ShareImageHelper;
import com.baidu.homework.share.ShareUtils;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.net.URLEncoder;

public final class MiniProgramShareInterceptor implements ShareUtils.ShareInterceptor {
    public final AbstractSearchV2Activity.SearchActivityCallbacks callback;
    public final String miniProgramShareId;
    public final String shareTitle;
    public final HybridWebView webView;

    public MiniProgramShareInterceptor(AbstractSearchV2Activity.SearchActivityCallbacks callbacks, String shareId, String title, HybridWebView webView) {
        this.callback = callbacks;
        this.miniProgramShareId = shareId;
        this.shareTitle = title;
        this.webView = webView;
    }

    @Override // com.baidu.homework.share.ShareUtils.ShareInterceptor
    public boolean beforeShare(Activity activity, int channel, ShareUtils.ShareData data, ShareUtils.ShareCallback callback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{this.miniProgramShareId, this.shareTitle, this.webView, activity, new Integer(channel), data, callback}, this.callback, AbstractSearchV2Activity.SearchActivityCallbacks.changeQuickRedirect, false, 7231, new Class[]{String.class, String.class, HybridWebView.class, Activity.class, Integer.TYPE, ShareUtils.ShareData.class, ShareUtils.ShareCallback.class}, Boolean.TYPE);
        // A patched method's boolean answer is returned as is, without the checks below.
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Only SHARE_MINIPROGRAM mode on channel 2 or 3 is handled here; any other mode or channel
        // returns false.
        if (data.mode == ShareUtils.ShareMode.SHARE_MINIPROGRAM && (channel == 2 || channel == 3)) {
            String url = "";
            try {
                // The title is URL-encoded as UTF-8 and appended as the url query value. For
                // example, id "p" with title "a b" gives "p?url=a+b". If encoding throws, url
                // stays empty and the share still goes ahead.
                url = this.miniProgramShareId + "?url=" + URLEncoder.encode(this.shareTitle, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Channel 2 uses a fixed text, and channel 3 uses a string resource from the
            // callbacks' activity.
            ShareImageHelper.shareByType(activity, channel, data, callback, this.webView, channel == 2 ? "我终于知道这道题的解法了！" : this.callback.activity.getString(2131820735), this.shareTitle, this.miniProgramShareId, url);
            return true;
        }
        return false;
    }
}
