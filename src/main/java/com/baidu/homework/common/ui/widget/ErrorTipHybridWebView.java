/*
 * Puts a HybridWebView from an inflated layout over a loading view and a retry view, and lets page
 * load events decide which one is shown. In init, an error page adapter resets the loadCompleted
 * and isLoadError flags when a page starts, sets them when it finishes or fails, and forwards each
 * event to an optional PageStatusListener. Tapping the retry view reloads the page when the
 * network check passes; otherwise it shows a toast. Unlike the nested variant, the web view keeps
 * its default scroll and long-press behaviour.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.homework.common.utils.DebugLogger;
import com.baidu.homework.common.utils.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.web.WebView;

import ui.ToastUtil;

public class ErrorTipHybridWebView extends FrameLayout {
    /**
     * True after onReceivedError and reset by the next onPageStarted, so it never carries over
     * from an earlier load.
     */
    boolean isLoadError;
    /**
     * Goes true in onPageFinished and back to false in onPageStarted.
     */
    boolean loadCompleted;
    View mLoadingView;
    View mRetryView;
    HybridWebView.PageStatusListener mStatusListener;
    HybridWebView mWebView;
    public static ChangeQuickRedirect changeQuickRedirect = null;

    public ErrorTipHybridWebView(Context context) {
        super(context);
        init(context);
    }

    public ErrorTipHybridWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setPageStatusListener(HybridWebView.PageStatusListener listener) {
        this.mStatusListener = listener;
    }

    public boolean pageLoadCompleted() {
        return this.loadCompleted;
    }

    public boolean isLoadError() {
        return this.isLoadError;
    }

    public HybridWebView getWebView() {
        return this.mWebView;
    }

    public void setLoadingBackground(int bgColor) {
        // A Robust patch in changeQuickRedirect can take over this call; PatchProxy then reports
        // it as supported, and the original body is skipped.
        if (PatchProxy.proxy(new Object[]{new Integer(bgColor)}, this, changeQuickRedirect, false, 20071, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.mLoadingView.setBackgroundColor(bgColor);
    }

    /**
     * The page callbacks also change this visibility, so a manual show lasts only until the next
     * onPageFinished or onReceivedError.
     */
    public void showLoadingView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20072, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.mLoadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoadingView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20073, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.mLoadingView.setVisibility(View.GONE);
    }

    /**
     * Called from both constructors; the three view fields it assigns are later used without null
     * checks, so nothing else may run first.
     */
    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 20070, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflates into this view itself, which is why the lookups that follow find the layout's
        // children.
        inflate(context, 2131494581, this);
        this.mLoadingView = findViewById(2131302714);
        this.mRetryView = findViewById(2131302713);
        this.mRetryView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public final void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20074, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Without a connection, no reload happens; a string resource is shown as a toast
                // instead.
                if (NetworkUtils.isNetworkConnected2()) {
                    ErrorTipHybridWebView.this.mWebView.reload();
                } else {
                    ToastUtil.showToast(ErrorTipHybridWebView.this.getResources().getString(2131820998));
                }
            }
        });
        this.mWebView = findViewById(2131302712);
        // Logs the concrete class found at the web view id, since the layout may supply a
        // HybridWebView subclass.
        DebugLogger.log("ErrorTipHybridWebView", "ErrorTipHybridWebView name " + this.mWebView.getClass().getName());
        this.mWebView.setErrorPageStatusListenerAdapter(new HybridWebView.ErrorPageStatusAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onPageFinished(WebView view, String url) {
                if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 20077, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPageFinished(view, url);
                // Set before the listener is notified, so pageLoadCompleted() already returns true
                // inside the listener.
                ErrorTipHybridWebView.this.loadCompleted = true;
                if (ErrorTipHybridWebView.this.mStatusListener != null) {
                    ErrorTipHybridWebView.this.mStatusListener.onPageFinished(view, url);
                }
                ErrorTipHybridWebView.this.mLoadingView.setVisibility(View.GONE);
                // The adapter's own isReceivedError decides the final layout: on error the retry
                // view shows and the web view is removed from layout with GONE.
                if (this.isReceivedError) {
                    ErrorTipHybridWebView.this.mRetryView.setVisibility(View.VISIBLE);
                    ErrorTipHybridWebView.this.mWebView.setVisibility(View.GONE);
                    return;
                }
                ErrorTipHybridWebView.this.mRetryView.setVisibility(View.GONE);
                ErrorTipHybridWebView.this.mWebView.setVisibility(View.VISIBLE);
            }

            @Override
            public final void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (PatchProxy.proxy(new Object[]{view, url, favicon}, this, changeQuickRedirect, false, 20076, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPageStarted(view, url, favicon);
                // Clearing both flags first means the listener and any caller see a clean state
                // for the new URL.
                ErrorTipHybridWebView.this.loadCompleted = false;
                ErrorTipHybridWebView.this.isLoadError = false;
                if (ErrorTipHybridWebView.this.mStatusListener != null) {
                    ErrorTipHybridWebView.this.mStatusListener.onPageStarted(view, url, favicon);
                }
                ErrorTipHybridWebView.this.mLoadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(errorCode), description, failingUrl}, this, changeQuickRedirect, false, 20075, new Class[]{WebView.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The listener is called before isLoadError becomes true, so it cannot yet observe
                // the error through isLoadError().
                if (ErrorTipHybridWebView.this.mStatusListener != null) {
                    ErrorTipHybridWebView.this.mStatusListener.onReceivedError(view, errorCode, description, failingUrl);
                }
                ErrorTipHybridWebView.this.isLoadError = true;
                // The loading view is hidden and the retry view shown at once, but the web view
                // stays visible until onPageFinished checks isReceivedError.
                ErrorTipHybridWebView.this.mLoadingView.setVisibility(View.GONE);
                ErrorTipHybridWebView.this.mRetryView.setVisibility(View.VISIBLE);
            }
        });
    }
}
