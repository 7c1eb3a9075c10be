/*
 * Configures hybrid web views for the player. It turns off scrollbars, haptic feedback, long press
 * and overscroll, sends JavaScript actions to handlers from HybridActionManager, and shows or
 * hides the view depending on whether the page load reports an error. The two-argument
 * setWebViewConfig delegates with no crash listener. Passing a listener to the full overload
 * installs a render-process hook that forwards to IWebViewRenderCrash. replaceWebView swaps an
 * attached view for a fresh instance, so callers must keep its return value.
 */
package com.dradenor.sdk.player.ui.component.util;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.action.HybridActionManager;
import com.syronix.common.web.FeatureGate;
import com.syronix.common.web.WebView;
import com.syronix.widget.CacheHybridWebView;
import com.dradenor.sdk.player.ui.component.mask.widget.LifeCycleCacheHybridWebView;
import com.dradenor.sdk.player.util.ViewUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewInitHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void setWebViewConfig(ZybBaseActivity activity, CacheHybridWebView webView) {
        if (PatchProxy.proxy(new Object[]{activity, webView}, null, changeQuickRedirect, true, 53471, new Class[]{ZybBaseActivity.class, CacheHybridWebView.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null listener means the full overload installs no render-process listener.
        setWebViewConfig(activity, webView, null);
    }

    public static LifeCycleCacheHybridWebView replaceWebView(LifeCycleCacheHybridWebView lifeCycleCacheHybridWebView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{lifeCycleCacheHybridWebView}, null, changeQuickRedirect, true, 53474, new Class[]{LifeCycleCacheHybridWebView.class}, LifeCycleCacheHybridWebView.class);
        if (proxy.isSupported) {
            return (LifeCycleCacheHybridWebView) proxy.result;
        }
        // A view with no parent is returned unchanged. Otherwise the layout params are read before
        // the old view is detached, and the new instance is appended to the end of the same parent
        // with those params.
        ViewGroup parent = (ViewGroup) lifeCycleCacheHybridWebView.getParent();
        if (parent != null) {
            ViewGroup.LayoutParams layoutParams = lifeCycleCacheHybridWebView.getLayoutParams();
            ViewUtils.removeFromParent(lifeCycleCacheHybridWebView);

            LifeCycleCacheHybridWebView webView = new LifeCycleCacheHybridWebView(parent.getContext());
            parent.addView(webView, layoutParams);
            lifeCycleCacheHybridWebView = webView;
        }
        return lifeCycleCacheHybridWebView;
    }

    public static void setWebViewConfig(ZybBaseActivity activity, CacheHybridWebView webView, IWebViewRenderCrash crashListener) {
        // A null web view makes the call a no-op.
        if (PatchProxy.proxy(new Object[]{activity, webView, crashListener}, null, changeQuickRedirect, true, 53472, new Class[]{ZybBaseActivity.class, CacheHybridWebView.class, IWebViewRenderCrash.class}, Void.TYPE).isSupported || webView == null) {
            return;
        }

        webView.setHorizontalScrollBarEnabled(false);

        // 不开启震动反馈
        webView.setHapticFeedbackEnabled(false);
        // Any Throwable from the inner view is swallowed, so the settings after this block are
        // still applied.
        try {
            webView.getView().setLongClickable(false);
            webView.getView().setHapticFeedbackEnabled(false);
        } catch (Throwable e) {

        }

        webView.setVerticalScrollBarEnabled(false);

        webView.addActionListener(new HybridWebView.ActionListener() {

            @Override
            public void onAction(String act, JSONObject obj, HybridWebView.JsCallback callback) {
                if (PatchProxy.proxy(new Object[]{act, obj, callback}, this, changeQuickRedirect, false, 53475, new Class[]{String.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Actions are looked up by name. An unknown name is ignored and its JS callback is
                // never answered.
                WebAction action = HybridActionManager.getInstance().getWebAction(null, act);
                if (action == null) return;

                // An action that needs an activity result is registered before it runs. If
                // onAction throws JSONException, it is removed again so that a failed action is
                // not left waiting for a result.
                if (action.isNeedOnActiviyResult) {
                    webView.addActivityResultAction(action);
                }
                try {
                    action.onAction(activity, obj, callback);
                } catch (JSONException e) {
                    e.printStackTrace();
                    webView.allActivityResultActions().remove(action);
                }
            }
        });
        webView.setPageStatusListener(new HybridWebView.ErrorPageStatusAdapter() {


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 53476, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPageFinished(view, url);
                // isReceivedError is inherited from ErrorPageStatusAdapter. The view is revealed
                // only when no error was reported, which pairs with the hide in onReceivedError.
                if (!isReceivedError) {
                    ViewUtil.showView(view);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(errorCode), description, failingUrl}, this, changeQuickRedirect, false, 53477, new Class[]{WebView.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The view is hidden after a load error, and onPageFinished does not show it again
                // while isReceivedError is set.
                ViewUtil.hideView(view);
            }
        });

        // 渲染进程退出时，交由业务方处理
        if (crashListener != null) {
            // The hook is installed only when a listener is given; without one, this method sets
            // no render-process listener.
            webView.setRenderProcessListener(new HybridWebView.RenderProcessListener() {
                @Override
                public boolean onRenderProcessGone(WebView view, FeatureGate gate) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, gate}, this, changeQuickRedirect, false, 53478, new Class[]{WebView.class, FeatureGate.class}, Boolean.TYPE);
                    if (proxy.isSupported) {
                        return (boolean) proxy.result;
                    }
                    // Returning false hands the crash back to the lower layer. The listener is
                    // consulted only when the view and gate exist and the gate is enabled, and its
                    // boolean becomes the handled result. The cast expects the view to be a
                    // CacheHybridWebView.
                    if (view == null || gate == null || !gate.isEnabled()) {
                        return false;//业务方自己不再处理，交由底层处理
                    }
                    return crashListener.onRenderCrash((CacheHybridWebView) view);
                }
            });
        }

        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public static void setWebViewTransparentBackground(CacheHybridWebView pdfWebView) {
        if (PatchProxy.proxy(new Object[]{pdfWebView}, null, changeQuickRedirect, true, 53473, new Class[]{CacheHybridWebView.class}, Void.TYPE).isSupported || pdfWebView == null) {
            return;
        }
        // setBackgroundColor installs a color drawable, so getBackground is non-null for the alpha
        // call. Color 0 together with alpha 0 leaves the background fully transparent.
        pdfWebView.setBackgroundColor(0);
        pdfWebView.getBackground().setAlpha(0);
    }

    /**
     * Receives a render-process exit for a web view configured with this listener. Its return
     * value is used as the onRenderProcessGone result when the gate is enabled.
     */
    public interface IWebViewRenderCrash {
        public boolean onRenderCrash(CacheHybridWebView webView);
    }
}
