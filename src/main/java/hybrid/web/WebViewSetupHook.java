/*
 * Web view lifecycle hook with two jobs. After the base hook runs on activity creation, it
 * attaches a layout listener so the first child of the activity's content frame is resized to the
 * window's visible bottom. It also wraps web view initialization so exceptions are logged instead
 * of propagating.
 */
package hybrid.web;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.widget.CacheHybridWebView;

import uri.BaseWebActivity2;
import hook.BaseWebViewHook;

/**
 * 根据窗口可见区域调整内容视图高度
 */
public final class WebViewSetupHook extends BaseWebViewHook<BaseWebActivity2> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onActivityCreated(Activity activity, CacheHybridWebView mWebView, BaseWebActivity2 cacheHybridWebActivity) {
        if (PatchProxy.proxy(new Object[]{activity, mWebView, cacheHybridWebActivity}, this, changeQuickRedirect, false, 39888, new Class[]{Activity.class, CacheHybridWebView.class, BaseWebActivity2.class}, Void.TYPE).isSupported) {
            return;
        }

        // The base hook runs first. The resizing setup below is skipped when PatchProxy handles it
        // or when activity is null.
        super.onActivityCreated(activity, mWebView, cacheHybridWebActivity);
        if (!PatchProxy.proxy(new Object[]{activity, new Byte((byte) 1)}, null, VisibleFrameHelper.changeQuickRedirect, true, 39882, new Class[]{Activity.class, boolean.class}, Void.TYPE).isSupported && activity != null) {
            VisibleFrameHelper helper = new VisibleFrameHelper();
            helper.needsInitHeight = true;
            // Precondition: the content frame already has a first child, otherwise the following
            // lines throw.
            View childAt = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
            helper.rootView = childAt;
            // The first callback only records the visible bottom, because needsInitHeight is true,
            // so layoutParams is not needed until a later change.
            childAt.getViewTreeObserver().addOnGlobalLayoutListener(new WindowHeightListener(helper));
            helper.layoutParams = (FrameLayout.LayoutParams) childAt.getLayoutParams();
        }
    }

    @Override
    public final void onWebViewInit(com.syronix.common.web.WebView webView, Context context) {
        if (PatchProxy.proxy(new Object[]{webView, context}, this, changeQuickRedirect, false, 39889, new Class[]{com.syronix.common.web.WebView.class, Context.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            super.onWebViewInit(webView, context);
        } catch (Exception e) {
            Log.e("WebViewSetupHook", "onWebViewInit failed", e);
        }
    }
}
