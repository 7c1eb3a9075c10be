/*
 * Wraps a CustomNestedHybridWebView, found in an inflated layout, together with a loading view and
 * a retry view, and switches among the three as a page loads. Page events arrive through the error
 * page adapter set in init. That adapter resets or sets the loadCompleted and isLoadError flags,
 * passes each event on to an optional PageStatusListener, and shows or hides the views. Tapping
 * the retry view reloads the page when the network check passes; otherwise it shows a toast.
 * Callers read the load state through pageLoadCompleted and isLoadError, and reach the inner view
 * through getWebView.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.homework.activity.favorite.CustomNestedHybridWebView;
import com.baidu.homework.common.utils.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.web.WebView;

import ui.ToastUtil;

public class ErrorNestedTipHybridWebView extends FrameLayout {
    /**
     * Set true by onReceivedError and cleared by onPageStarted, so it describes only the most
     * recent load attempt.
     */
    boolean isLoadError;
    /**
     * True only from onPageFinished until the next onPageStarted; false before the first load
     * ends.
     */
    boolean loadCompleted;
    View mLoadingView;
    View mRetryView;
    HybridWebView.PageStatusListener mStatusListener;
    CustomNestedHybridWebView mWebView;
    /**
     * Attached to the web view in initWebView; its onLongClick returns true, which consumes every
     * long press so text selection never starts.
     */
    private View.OnLongClickListener disableSelect = new DisableSelectListener();
    public static ChangeQuickRedirect changeQuickRedirect = null;

    public ErrorNestedTipHybridWebView(Context context) {
        super(context);
        init(context);
    }

    public ErrorNestedTipHybridWebView(Context context, AttributeSet attrs) {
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

    public CustomNestedHybridWebView getWebView() {
        return this.mWebView;
    }

    public void setLoadingBackground(int bgColor) {
        // When a Robust patch registered in changeQuickRedirect handles the call, PatchProxy
        // reports it as supported and the original body below is skipped; each guarded method in
        // this class follows that pattern.
        if (PatchProxy.proxy(new Object[]{new Integer(bgColor)}, this, changeQuickRedirect, false, 20063, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Changes only the color; visibility is still driven by the page callbacks and by
        // showLoadingView and hideLoadingView.
        this.mLoadingView.setBackgroundColor(bgColor);
    }

    public void showLoadingView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20064, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.mLoadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoadingView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20065, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.mLoadingView.setVisibility(View.GONE);
    }

    /**
     * Both constructors call this before anything else, because it assigns mLoadingView,
     * mRetryView and mWebView, which the rest of the class uses without null checks.
     */
    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 20061, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflates straight into this FrameLayout, so the findViewById lookups below search the
        // children just added.
        inflate(context, 2131494580, this);
        this.mLoadingView = findViewById(2131302714);
        this.mRetryView = findViewById(2131302713);
        this.mRetryView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public final void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20066, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A reload is tried only when connected; otherwise a string resource is shown as a
                // toast and the retry view stays visible.
                if (NetworkUtils.isNetworkConnected2()) {
                    ErrorNestedTipHybridWebView.this.mWebView.reload();
                } else {
                    ToastUtil.showToast(ErrorNestedTipHybridWebView.this.getResources().getString(2131820998));
                }
            }
        });
        this.mWebView = findViewById(2131302712);
        // Runs after mWebView is assigned, because initWebView configures that view directly.
        initWebView();
        this.mWebView.setErrorPageStatusListenerAdapter(new HybridWebView.ErrorPageStatusAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onPageFinished(WebView view, String url) {
                if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 20069, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPageFinished(view, url);
                // Set before the listener runs, so a listener that calls pageLoadCompleted already
                // sees true.
                ErrorNestedTipHybridWebView.this.loadCompleted = true;
                if (ErrorNestedTipHybridWebView.this.mStatusListener != null) {
                    ErrorNestedTipHybridWebView.this.mStatusListener.onPageFinished(view, url);
                }
                ErrorNestedTipHybridWebView.this.mLoadingView.setVisibility(View.GONE);
                // isReceivedError belongs to the adapter, not to this class; when it is set, the
                // retry view replaces the web view instead of covering it.
                if (this.isReceivedError) {
                    ErrorNestedTipHybridWebView.this.mRetryView.setVisibility(View.VISIBLE);
                    ErrorNestedTipHybridWebView.this.mWebView.setVisibility(View.GONE);
                    return;
                }
                ErrorNestedTipHybridWebView.this.mRetryView.setVisibility(View.GONE);
                ErrorNestedTipHybridWebView.this.mWebView.setVisibility(View.VISIBLE);
            }

            @Override
            public final void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (PatchProxy.proxy(new Object[]{view, url, favicon}, this, changeQuickRedirect, false, 20068, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPageStarted(view, url, favicon);
                // Both flags are cleared before the listener is told, so a new load never reports
                // the previous page's error or completion.
                ErrorNestedTipHybridWebView.this.loadCompleted = false;
                ErrorNestedTipHybridWebView.this.isLoadError = false;
                if (ErrorNestedTipHybridWebView.this.mStatusListener != null) {
                    ErrorNestedTipHybridWebView.this.mStatusListener.onPageStarted(view, url, favicon);
                }
                ErrorNestedTipHybridWebView.this.mLoadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(errorCode), description, failingUrl}, this, changeQuickRedirect, false, 20067, new Class[]{WebView.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The listener runs before isLoadError is set, so inside this callback
                // isLoadError() still returns false.
                if (ErrorNestedTipHybridWebView.this.mStatusListener != null) {
                    ErrorNestedTipHybridWebView.this.mStatusListener.onReceivedError(view, errorCode, description, failingUrl);
                }
                ErrorNestedTipHybridWebView.this.isLoadError = true;
                // The web view stays visible here; onPageFinished hides it later only if the
                // adapter's isReceivedError flag is set.
                ErrorNestedTipHybridWebView.this.mLoadingView.setVisibility(View.GONE);
                ErrorNestedTipHybridWebView.this.mRetryView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initWebView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20062, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.mWebView.setHorizontalScrollBarEnabled(false);
        // The long click is consumed and haptic feedback is disabled, so a long press neither
        // selects text nor triggers feedback.
        this.mWebView.setOnLongClickListener(this.disableSelect);
        this.mWebView.setHapticFeedbackEnabled(false);
        this.mWebView.setVerticalScrollBarEnabled(false);
        // Both scroll bars are off, and overscroll is set through the raw mode value 2.
        this.mWebView.setOverScrollMode(2);
    }
}
