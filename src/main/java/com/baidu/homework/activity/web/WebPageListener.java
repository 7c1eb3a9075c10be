/*
 * Reacts to page-load events of the screenshot activity's web view and acts only when a page
 * finishes. At that point it reveals the share panel and gives five share buttons
 * ScreenShotClickListener0 to 4, plus one more button a ScreenShotActionClickListener, all bound
 * to the same activity. The page-start and error callbacks have empty bodies.
 */
package com.baidu.homework.activity.web;

import android.graphics.Bitmap;
import android.view.View;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.RedirectHolderTwo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.web.WebView;

public final class WebPageListener implements HybridWebView.PageStatusListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WebScreenShotActivity activity;

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
    }

    public WebPageListener(WebScreenShotActivity webScreenShotActivity) {
        this.activity = webScreenShotActivity;
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        if (!PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 13575, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            WebScreenShotActivity activity = this.activity;
            // Shows the share panel and wires up its buttons
            if (!PatchProxy.proxy(new Object[0], activity, WebScreenShotActivity.changeQuickRedirect, false, 13559, new Class[0], Void.TYPE).isSupported) {
                activity.findViewById(2131301133).setVisibility(View.VISIBLE);
                // Views are looked up by resource id and used without null checks, so the layout
                // must contain every one of these ids.
                View wxFriendView = activity.findViewById(2131297236);
                View wxCircleView = activity.findViewById(2131297237);
                View qqView = activity.findViewById(2131297243);
                View weiboView = activity.findViewById(2131297242);
                View otherView = activity.findViewById(2131297241);
                // If onPageFinished fires again, new listeners replace the old ones, because
                // setOnClickListener keeps only one listener per view.
                wxFriendView.setOnClickListener(new ScreenShotClickListener0(activity));
                wxCircleView.setOnClickListener(new ScreenShotClickListener1(activity));
                // Only wxFriendView and wxCircleView are forced visible here, under their own
                // RedirectHolderTwo check. The qq, weibo and other buttons keep the visibility set
                // in the layout.
                if (!PatchProxy.proxy(new Object[]{wxFriendView, wxCircleView}, null, RedirectHolderTwo.changeQuickRedirect, true, 21267, new Class[]{View.class, View.class}, Void.TYPE).isSupported) {
                    wxFriendView.setVisibility(View.VISIBLE);
                    wxCircleView.setVisibility(View.VISIBLE);
                }
                qqView.setOnClickListener(new ScreenShotClickListener2(activity));
                weiboView.setOnClickListener(new ScreenShotClickListener3(activity));
                otherView.setOnClickListener(new ScreenShotClickListener4(activity));
                activity.findViewById(2131296815).setOnClickListener(new ScreenShotActionClickListener(activity));
            }
        }
    }
}
