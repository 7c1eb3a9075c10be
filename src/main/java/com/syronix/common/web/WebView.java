/*
 * Wraps one platform WebView, SystemWebView, in a FrameLayout and routes traffic both ways. Load
 * and navigation calls go to the inner view until destroy, after which they are dropped. Platform
 * events come back through ClientAdapter and ChromeAdapter, which wrap the platform objects in the
 * library's types. Page-load events reach this class's protected hooks first and then the client
 * set with setWebViewClient, while the file chooser goes to the chrome client first and to the
 * hook only if the client declines. Touch and scroll events of the inner view go to the
 * TouchScrollCallbacks from getHybridCallbackClient, whose defaults call the platform's own
 * handling.
 */
package com.syronix.common.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

/**
 * The web view of the hybrid library: a FrameLayout that holds the platform WebView and hands its
 * callbacks on in the library's own types (WebViewClient, WebChromeClient2). Touch and scroll
 * events of the inner view go through getHybridCallbackClient(), so subclasses can take part in
 * them and still reach the platform behaviour through the default callbacks.
 */
public class WebView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Final and set in the constructor, but still null while the FrameLayout super constructor
     * runs. The overridden View setters and scroll methods below check for null and fall back to
     * FrameLayout in case that constructor calls them.
     */
    protected final SystemWebView mSystemWebView;
    private final WebSettingsWrapper mSettings;
    /**
     * The adapters read this afresh on every event, so a client set or cleared later takes effect
     * at the next event.
     */
    private WebViewClient mWebViewClient;
    private WebChromeClient2 mWebChromeClient;
    /**
     * Filled by callbacks() on the first touch or scroll event and kept for the view's life.
     */
    private TouchScrollCallbacks mCallbacks;
    /**
     * Set once by destroy and never cleared.
     */
    private boolean mDestroyed;

    public WebView(Context context) {
        this(context, null, 0);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSystemWebView = new SystemWebView(context);
        // The inner view is laid out to fill this frame.
        addView(mSystemWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The settings wrapper is built once around the inner view's settings and returned by
        // every getSettings call.
        mSettings = new WebSettingsWrapper(mSystemWebView.getSettings());
        // The adapters are installed once here and stay for the view's life; setWebViewClient and
        // setWebChromeClient only change which library client they call.
        mSystemWebView.setWebViewClient(new ClientAdapter());
        mSystemWebView.setWebChromeClient(new ChromeAdapter());
    }

    /**
     * Subclasses return their own callbacks here to take part in the touch and scroll events of
     * the inner view. Asked once, on the first event.
     */
    public TouchScrollCallbacks getHybridCallbackClient() {
        return new DefaultTouchScrollCallbacks();
    }

    /**
     * Resolved on the first event rather than in the constructor, so an override of
     * getHybridCallbackClient runs after subclass fields are set. A null answer falls back to the
     * defaults. The first result is kept, even though getHybridCallbackClient returns a new object
     * on each call.
     */
    private TouchScrollCallbacks callbacks() {
        if (mCallbacks == null) {
            mCallbacks = getHybridCallbackClient();
            if (mCallbacks == null) {
                mCallbacks = new DefaultTouchScrollCallbacks();
            }
        }
        return mCallbacks;
    }

    public android.webkit.WebView getSystemWebView() {
        return mSystemWebView;
    }

    /**
     * Returns the inner platform view, the same object as getSystemWebView, not this frame.
     */
    public View getView() {
        return mSystemWebView;
    }

    public WebSettingsWrapper getSettings() {
        return mSettings;
    }

    /**
     * Static and process-wide; the platform requires it before any WebView is created.
     */
    public static void enableSlowWholeDocumentDraw() {
        android.webkit.WebView.enableSlowWholeDocumentDraw();
    }

    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        android.webkit.WebView.setWebContentsDebuggingEnabled(enabled);
    }

    /**
     * The kind of web engine: 0 is the system WebView, the only one here.
     */
    public int useKitType() {
        return 0;
    }

    public boolean isDestroyed() {
        return mDestroyed;
    }

    public void loadUrl(String url) {
        // When PatchProxy.proxy reports the call as supported, the call ends here and this method
        // does not load the URL.
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 34601, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // After destroy the inner view has been freed, so loads are dropped silently rather than
        // sent to it.
        if (!mDestroyed) {
            mSystemWebView.loadUrl(url);
        }
    }

    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (!mDestroyed) {
            mSystemWebView.loadUrl(url, additionalHttpHeaders);
        }
    }

    public void postUrl(String url, byte[] postData) {
        if (!mDestroyed) {
            mSystemWebView.postUrl(url, postData);
        }
    }

    public void loadData(String data, String mimeType, String encoding) {
        if (!mDestroyed) {
            mSystemWebView.loadData(data, mimeType, encoding);
        }
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        if (!mDestroyed) {
            mSystemWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        if (!mDestroyed) {
            // The result reaches resultCallback on the platform's schedule. After destroy, the
            // script does not run and the callback is not called.
            mSystemWebView.evaluateJavascript(script, resultCallback);
        }
    }

    public void reload() {
        if (!mDestroyed) {
            mSystemWebView.reload();
        }
    }

    public void stopLoading() {
        if (!mDestroyed) {
            mSystemWebView.stopLoading();
        }
    }

    public boolean canGoBack() {
        // Answers false after destroy, so back handling falls through to the caller.
        return !mDestroyed && mSystemWebView.canGoBack();
    }

    public void goBack() {
        if (!mDestroyed) {
            mSystemWebView.goBack();
        }
    }

    public boolean canGoForward() {
        return !mDestroyed && mSystemWebView.canGoForward();
    }

    public void goForward() {
        if (!mDestroyed) {
            mSystemWebView.goForward();
        }
    }

    public void clearHistory() {
        mSystemWebView.clearHistory();
    }

    public void clearCache(boolean includeDiskFiles) {
        mSystemWebView.clearCache(includeDiskFiles);
    }

    public BackForwardListWrapper copyBackForwardList() {
        return BackForwardListWrapper.wrap(mSystemWebView.copyBackForwardList());
    }

    public String getUrl() {
        return mSystemWebView.getUrl();
    }

    public String getOriginalUrl() {
        return mSystemWebView.getOriginalUrl();
    }

    public String getTitle() {
        return mSystemWebView.getTitle();
    }

    public int getProgress() {
        return mSystemWebView.getProgress();
    }

    public int getContentHeight() {
        return mSystemWebView.getContentHeight();
    }

    @SuppressWarnings("deprecation")
    public float getScale() {
        return mSystemWebView.getScale();
    }

    @SuppressWarnings("deprecation")
    public Picture capturePicture() {
        return mSystemWebView.capturePicture();
    }

    /**
     * Reads the inner view's scroll, not this frame's, because scrollTo and scrollBy move the
     * inner view.
     */
    public int getWebScrollY() {
        return mSystemWebView.getScrollY();
    }

    public int getWebScrollX() {
        return mSystemWebView.getScrollX();
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Answered by the inner view, so a parent asking this frame learns whether the page itself
        // can scroll in that direction.
        return mSystemWebView.canScrollVertically(direction);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return mSystemWebView.canScrollHorizontally(direction);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Falls back to the frame's own scroll only while the inner view is not yet assigned;
        // after that the page scrolls, not the frame.
        if (mSystemWebView == null) {
            super.scrollTo(x, y);
            return;
        }
        mSystemWebView.scrollTo(x, y);
    }

    @Override
    public void scrollBy(int x, int y) {
        if (mSystemWebView == null) {
            super.scrollBy(x, y);
            return;
        }
        mSystemWebView.scrollBy(x, y);
    }

    @Override
    public int computeVerticalScrollRange() {
        // computeVerticalScrollRange is protected on View, so it is reached through
        // SystemWebView.verticalScrollRange.
        return mSystemWebView == null ? super.computeVerticalScrollRange() : mSystemWebView.verticalScrollRange();
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void addJavascriptInterface(Object object, String name) {
        // The platform exposes the object to page scripts only after the next page load.
        mSystemWebView.addJavascriptInterface(object, name);
    }

    public void removeJavascriptInterface(String name) {
        mSystemWebView.removeJavascriptInterface(name);
    }

    public void setDownloadListener(DownloadListener listener) {
        mSystemWebView.setDownloadListener(listener);
    }

    public void setWebViewClient(WebViewClient client) {
        // Setting null stops forwarding to a client, while this class's protected hooks still run.
        mWebViewClient = client;
    }

    public WebViewClient getWebViewClient() {
        return mWebViewClient;
    }

    public void setWebChromeClient(WebChromeClient2 client) {
        mWebChromeClient = client;
    }

    public WebChromeClient2 getWebChromeClient() {
        return mWebChromeClient;
    }

    public void onPause() {
        mSystemWebView.onPause();
    }

    public void onResume() {
        mSystemWebView.onResume();
    }

    public void pauseTimers() {
        // The platform pauses timers for every WebView in the process, not only this one.
        mSystemWebView.pauseTimers();
    }

    public void resumeTimers() {
        mSystemWebView.resumeTimers();
    }

    @Override
    public void setBackgroundColor(int color) {
        // Applied to both the frame and the inner view, so the page's background and the frame
        // around it match.
        super.setBackgroundColor(color);
        if (mSystemWebView != null) {
            mSystemWebView.setBackgroundColor(color);
        }
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean enabled) {
        super.setVerticalScrollBarEnabled(enabled);
        // Scroll bar settings go to both views, because the inner view does the scrolling.
        if (mSystemWebView != null) {
            mSystemWebView.setVerticalScrollBarEnabled(enabled);
        }
    }

    @Override
    public void setHorizontalScrollBarEnabled(boolean enabled) {
        super.setHorizontalScrollBarEnabled(enabled);
        if (mSystemWebView != null) {
            mSystemWebView.setHorizontalScrollBarEnabled(enabled);
        }
    }

    @Override
    public void setOverScrollMode(int mode) {
        super.setOverScrollMode(mode);
        if (mSystemWebView != null) {
            mSystemWebView.setOverScrollMode(mode);
        }
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener listener) {
        if (mSystemWebView == null) {
            super.setOnLongClickListener(listener);
            return;
        }
        // Once the inner view exists, the listener goes only to it, because touches land on the
        // inner view rather than on this frame.
        mSystemWebView.setOnLongClickListener(listener);
    }

    @Override
    public void setLongClickable(boolean longClickable) {
        if (mSystemWebView == null) {
            super.setLongClickable(longClickable);
            return;
        }
        mSystemWebView.setLongClickable(longClickable);
    }

    @Override
    public void setHapticFeedbackEnabled(boolean hapticFeedbackEnabled) {
        super.setHapticFeedbackEnabled(hapticFeedbackEnabled);
        if (mSystemWebView != null) {
            mSystemWebView.setHapticFeedbackEnabled(hapticFeedbackEnabled);
        }
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener listener) {
        if (mSystemWebView == null) {
            super.setOnTouchListener(listener);
            return;
        }
        // Like the long-click listener, this listener is set on the inner view, where touches
        // arrive.
        mSystemWebView.setOnTouchListener(listener);
    }

    /**
     * Detaches the inner view and frees it. Later loads are ignored.
     */
    public void destroy() {
        // A second call returns at once, so destroy may be called more than once.
        if (mDestroyed) {
            return;
        }
        mDestroyed = true;
        // Clients are cleared before teardown, so events the platform still sends during
        // stopLoading reach only the protected hooks.
        mWebViewClient = null;
        mWebChromeClient = null;
        ViewGroup parent = (ViewGroup) mSystemWebView.getParent();
        if (parent != null) {
            // The parent is this frame; the platform expects a WebView to be removed from the view
            // system before destroy is called.
            parent.removeView(mSystemWebView);
        }
        mSystemWebView.stopLoading();
        mSystemWebView.destroy();
    }

    // ---- hooks for subclasses: the page events as the hybrid layer sees them ----

    protected void onPageStarted(String url, Bitmap favicon) {
    }

    protected void onPageFinished(String url) {
    }

    /**
     * Receives main-frame errors only, from either platform error callback.
     */
    protected void onReceivedError(int errorCode, String description, String failingUrl) {
    }

    /**
     * Return true to take the URL; the WebViewClient is then not asked, and the page does not load
     * it.
     */
    protected boolean shouldOverrideUrlLoading(String url) {
        return false;
    }

    /**
     * A non-null response answers the request, and the WebViewClient is not asked.
     */
    protected WebResourceResponse shouldInterceptRequest(WebResourceRequest2 request) {
        return null;
    }

    protected void onLoadResource(String url) {
    }

    /**
     * Return true when handled. When neither this hook nor the client returns true, the platform
     * ends the app's process.
     */
    protected boolean onRenderProcessGone(RenderProcessGoneDetail detail) {
        return false;
    }

    /**
     * Called with the inner view after the callbacks' onScrollChanged, whether or not they called
     * super.
     */
    protected void onScrollChanged(View view, int l, int t, int oldl, int oldt) {
    }

    /**
     * The inner view was scrolled past its edge; clampedY when it hit the top or the bottom.
     */
    protected void onWebOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
    }

    /**
     * Asked when the page opens a file chooser that no chrome client took.
     */
    protected boolean onShowFileChooser(ValueResultCallback<Uri[]> filePathCallback,
                                        WebChromeClient2.FileChooserHandler fileChooserParams) {
        // Returns false by default, so the platform gives the page no file chooser and the
        // callback is not used.
        return false;
    }

    /**
     * Called before the chrome client's onProgressChanged, with progress from 0 to 100.
     */
    protected void onProgressChanged(int newProgress) {
    }

    /**
     * Holds the web view of a window the page opens, until the platform's transport takes it.
     */
    public static class WebViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public WebView webView;
    }

    /**
     * The transport of a new window's web view, as the platform's WebView.WebViewTransport.
     */
    public static class WebViewTransport {
        public static ChangeQuickRedirect changeQuickRedirect;
        private WebView webView;

        /**
         * Both methods lock the transport, so a web view set on one thread is seen by a get on
         * another.
         */
        public synchronized void setWebView(WebView webView) {
            this.webView = webView;
        }

        public synchronized WebView getWebView() {
            return webView;
        }
    }

    /**
     * The platform behaviour of each touch and scroll event of the inner view. Subclasses override
     * single events and call super to keep what the platform does.
     */
    public class DefaultTouchScrollCallbacks implements ScrollTouchCallbacks {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void invalidate() {
            // Invalidates the outer frame, not the inner view.
            WebView.this.invalidate();
        }

        @Override
        public void computeScroll(View inner) {
            // Each default calls the matching super... method of the inner view; an override that
            // leaves out super replaces the platform behaviour for that event.
            mSystemWebView.superComputeScroll();
        }

        @Override
        public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View inner) {
            mSystemWebView.superOnOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt, View inner) {
            mSystemWebView.superOnScrollChanged(l, t, oldl, oldt);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev, View inner) {
            return mSystemWebView.superOnInterceptTouchEvent(ev);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev, View inner) {
            return mSystemWebView.superDispatchTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev, View inner) {
            return mSystemWebView.superOnTouchEvent(ev);
        }

        @Override
        public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                    int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View inner) {
            // Returns whether the platform clamped the scroll at an over-scroll limit; the
            // platform then calls onOverScrolled with the clamped values.
            return mSystemWebView.superOverScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                    maxOverScrollX, maxOverScrollY, isTouchEvent);
        }
    }

    public class DefaultScrollTouchCallbacks extends DefaultTouchScrollCallbacks {
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public class HybridCallbackClient extends DefaultTouchScrollCallbacks {
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * The platform view. Its touch and scroll events go to the callbacks of the outer view; the
     * super... methods give the platform behaviour back to them.
     */
    protected class SystemWebView extends android.webkit.WebView {

        public SystemWebView(Context context) {
            super(context);
        }

        @Override
        public void computeScroll() {
            // The inner view passes itself as the inner argument of each callback.
            callbacks().computeScroll(this);
        }

        /**
         * Runs inside the subclass, where the platform's protected method may be called.
         */
        int verticalScrollRange() {
            return computeVerticalScrollRange();
        }

        /**
         * The super... methods bypass the callbacks. If a callback called the overridden method
         * instead, it would loop back into itself.
         */
        void superComputeScroll() {
            super.computeScroll();
        }

        @Override
        protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
            callbacks().onOverScrolled(scrollX, scrollY, clampedX, clampedY, this);
            // The hook runs after the callbacks with the same values, so it sees every over-scroll
            // even if the callbacks skipped super.
            WebView.this.onWebOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }

        void superOnOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
            super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            callbacks().onScrollChanged(l, t, oldl, oldt, this);
            WebView.this.onScrollChanged(this, l, t, oldl, oldt);
        }

        void superOnScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return callbacks().onInterceptTouchEvent(ev, this);
        }

        boolean superOnInterceptTouchEvent(MotionEvent ev) {
            return super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // If the callback does not call superDispatchTouchEvent, View's dispatch never runs,
            // so the inner view's onTouchEvent and touch listener get nothing.
            return callbacks().dispatchTouchEvent(ev, this);
        }

        boolean superDispatchTouchEvent(MotionEvent ev) {
            return super.dispatchTouchEvent(ev);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return callbacks().onTouchEvent(ev, this);
        }

        boolean superOnTouchEvent(MotionEvent ev) {
            return super.onTouchEvent(ev);
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                       int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            // The callback's answer is what the platform gets back, as with each event here.
            return callbacks().overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                    maxOverScrollX, maxOverScrollY, isTouchEvent, this);
        }

        boolean superOverScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                  int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                    maxOverScrollX, maxOverScrollY, isTouchEvent);
        }
    }

    /**
     * A platform resource request seen as the library's request.
     */
    static final class RequestAdapter implements WebResourceRequest2 {
        private final android.webkit.WebResourceRequest request;

        /**
         * Each getter reads the platform request when called; nothing is copied.
         */
        RequestAdapter(android.webkit.WebResourceRequest request) {
            this.request = request;
        }

        @Override
        public Uri getUrl() {
            return request.getUrl();
        }

        @Override
        public boolean isForMainFrame() {
            return request.isForMainFrame();
        }

        @Override
        public boolean isRedirect() {
            return request.isRedirect();
        }

        @Override
        public boolean hasGesture() {
            return request.hasGesture();
        }

        @Override
        public String getMethod() {
            return request.getMethod();
        }

        @Override
        public Map<String, String> getRequestHeaders() {
            return request.getRequestHeaders();
        }
    }

    /**
     * Hands the platform client callbacks to this view's hooks and then to its WebViewClient.
     */
    private final class ClientAdapter extends android.webkit.WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, android.webkit.WebResourceRequest request) {
            // The hook gets only the URL string, and the client gets the wrapped request. For
            // example, if the hook returns false for a URL and no client is set, the answer is
            // false and the WebView loads the URL itself.
            RequestAdapter adapter = new RequestAdapter(request);
            if (WebView.this.shouldOverrideUrlLoading(request.getUrl().toString())) {
                return true;
            }
            WebViewClient client = mWebViewClient;
            return client != null && client.shouldOverrideUrlLoading(WebView.this, adapter);
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            // Same order as the request form: the hook first, then the client.
            if (WebView.this.shouldOverrideUrlLoading(url)) {
                return true;
            }
            WebViewClient client = mWebViewClient;
            return client != null && client.shouldOverrideUrlLoading(WebView.this, url);
        }

        @Override
        public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view,
                                                                          android.webkit.WebResourceRequest request) {
            RequestAdapter adapter = new RequestAdapter(request);
            // The hook's response wins, and the client is asked only when it returns null. Any
            // response is converted by toPlatform, whose status checks then apply.
            WebResourceResponse response = WebView.this.shouldInterceptRequest(adapter);
            WebViewClient client = mWebViewClient;
            if (response == null && client != null) {
                response = client.shouldInterceptRequest(WebView.this, adapter);
            }
            return response == null ? null : response.toPlatform();
        }

        @Override
        public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
            // Start, finish and resource-load events reach the hook before the client.
            WebView.this.onPageStarted(url, favicon);
            WebViewClient client = mWebViewClient;
            if (client != null) {
                client.onPageStarted(WebView.this, url, favicon);
            }
        }

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            WebView.this.onPageFinished(url);
            WebViewClient client = mWebViewClient;
            if (client != null) {
                client.onPageFinished(WebView.this, url);
            }
        }

        @Override
        public void onLoadResource(android.webkit.WebView view, String url) {
            WebView.this.onLoadResource(url);
            WebViewClient client = mWebViewClient;
            if (client != null) {
                client.onLoadResource(WebView.this, url);
            }
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
            WebView.this.onReceivedError(errorCode, description, failingUrl);
            WebViewClient client = mWebViewClient;
            if (client != null) {
                client.onReceivedError(WebView.this, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onReceivedError(android.webkit.WebView view, android.webkit.WebResourceRequest request, WebResourceError error) {
            // Only main-frame errors are passed on, through the integer form, so a failing image
            // or subframe reaches neither the hook nor the client.
            if (request.isForMainFrame()) {
                onReceivedError(view, error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl().toString());
            }
        }

        @Override
        public void onReceivedHttpError(android.webkit.WebView view, android.webkit.WebResourceRequest request,
                                        android.webkit.WebResourceResponse errorResponse) {
            WebViewClient client = mWebViewClient;
            if (client != null) {
                // fromPlatform returns null for a null response, and that null is passed to the
                // client.
                client.onReceivedHttpError(WebView.this, new RequestAdapter(request), WebResourceResponse.fromPlatform(errorResponse));
            }
        }

        @Override
        public void onReceivedSslError(android.webkit.WebView view, SslErrorHandler handler, SslError error) {
            WebViewClient client = mWebViewClient;
            if (client != null) {
                // The client owns the decision through PopType and must call proceed or cancel;
                // with no client, the load is cancelled.
                client.onReceivedSslError(WebView.this, new PopType(handler), error);
            } else {
                handler.cancel();
            }
        }

        @Override
        public void doUpdateVisitedHistory(android.webkit.WebView view, String url, boolean isReload) {
            WebViewClient client = mWebViewClient;
            if (client != null) {
                client.doUpdateVisitedHistory(WebView.this, url, isReload);
            }
        }

        @Override
        public void onScaleChanged(android.webkit.WebView view, float oldScale, float newScale) {
            WebViewClient client = mWebViewClient;
            if (client != null) {
                client.onScaleChanged(WebView.this, oldScale, newScale);
            }
        }

        @Override
        public boolean shouldOverrideKeyEvent(android.webkit.WebView view, KeyEvent event) {
            WebViewClient client = mWebViewClient;
            // False leaves the key event to the page.
            return client != null && client.shouldOverrideKeyEvent(WebView.this, event);
        }

        @Override
        public boolean onRenderProcessGone(android.webkit.WebView view, android.webkit.RenderProcessGoneDetail detail) {
            // The wrapper copies the two values, so it stays valid after this call returns.
            RenderProcessGoneDetail wrapped = new RenderProcessGoneDetail(detail.didCrash(), detail.rendererPriorityAtExit());
            if (WebView.this.onRenderProcessGone(wrapped)) {
                return true;
            }
            WebViewClient client = mWebViewClient;
            // For example, a renderer crash with the hook left at its default and no client
            // returns false.
            return client != null && client.onRenderProcessGone(WebView.this, wrapped);
        }
    }

    /**
     * Hands the platform chrome callbacks to this view's WebChromeClient2.
     */
    private final class ChromeAdapter extends android.webkit.WebChromeClient {

        @Override
        public void onProgressChanged(android.webkit.WebView view, int newProgress) {
            // Progress reaches the hook before the chrome client; title and icon have no hook and
            // go only to the client.
            WebView.this.onProgressChanged(newProgress);
            WebChromeClient2 client = mWebChromeClient;
            if (client != null) {
                client.onProgressChanged(WebView.this, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(android.webkit.WebView view, String title) {
            WebChromeClient2 client = mWebChromeClient;
            if (client != null) {
                client.onReceivedTitle(WebView.this, title);
            }
        }

        @Override
        public void onReceivedIcon(android.webkit.WebView view, Bitmap icon) {
            WebChromeClient2 client = mWebChromeClient;
            if (client != null) {
                client.onReceivedIcon(WebView.this, icon);
            }
        }

        @Override
        public boolean onConsoleMessage(final android.webkit.ConsoleMessage consoleMessage) {
            WebChromeClient2 client = mWebChromeClient;
            // Returns false with no chrome client, so the platform logs the message itself.
            return client != null && client.onConsoleMessage(new WebConsoleMessage() {
                @Override
                public MessageLevel getMessageLevel() {
                    // Levels are mapped by enum constant name, so MessageLevel needs a constant
                    // for each platform level name; valueOf throws for a name it lacks.
                    return MessageLevel.valueOf(consoleMessage.messageLevel().name());
                }

                @Override
                public String getMessage() {
                    return consoleMessage.message();
                }

                @Override
                public int getLineNumber() {
                    return consoleMessage.lineNumber();
                }

                @Override
                public String getSourceId() {
                    return consoleMessage.sourceId();
                }
            });
        }

        @Override
        public boolean onJsAlert(android.webkit.WebView view, String url, String message, final android.webkit.JsResult result) {
            WebChromeClient2 client = mWebChromeClient;
            // With no chrome client the answer is false and the platform shows its own alert; the
            // same holds for confirm and prompt.
            return client != null && client.onJsAlert(WebView.this, url, message, new JsResult(result));
        }

        @Override
        public boolean onJsConfirm(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
            WebChromeClient2 client = mWebChromeClient;
            return client != null && client.onJsConfirm(WebView.this, url, message, new JsResult(result));
        }

        @Override
        public boolean onJsPrompt(android.webkit.WebView view, String url, String message, String defaultValue,
                                  android.webkit.JsPromptResult result) {
            WebChromeClient2 client = mWebChromeClient;
            // JsDialogResult also offers confirm(value), which returns the typed text to the
            // page's prompt.
            return client != null && client.onJsPrompt(WebView.this, url, message, defaultValue, new JsDialogResult(result));
        }

        @Override
        public void onShowCustomView(View view, final CustomViewCallback callback) {
            WebChromeClient2 client = mWebChromeClient;
            if (client != null) {
                // Only the two-argument form is called; hiding is reported back to the platform
                // callback through the listener.
                client.onShowCustomView(view, new WebChromeClient2.CustomViewListener() {
                    @Override
                    public void onCustomViewHidden() {
                        callback.onCustomViewHidden();
                    }
                });
            }
        }

        @Override
        public void onHideCustomView() {
            WebChromeClient2 client = mWebChromeClient;
            if (client != null) {
                client.onHideCustomView();
            }
        }

        @Override
        public boolean onCreateWindow(android.webkit.WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            WebChromeClient2 client = mWebChromeClient;
            // The platform Message is passed on unwrapped; false means no new window is opened.
            return client != null && client.onCreateWindow(WebView.this, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onCloseWindow(android.webkit.WebView window) {
            WebChromeClient2 client = mWebChromeClient;
            if (client != null) {
                // The client always receives this outer view, not the window argument.
                client.onCloseWindow(WebView.this);
            }
        }

        @Override
        public boolean onShowFileChooser(android.webkit.WebView webView, final ValueCallback<Uri[]> filePathCallback,
                                         final FileChooserParams fileChooserParams) {
            // The wrappers hand straight on to the platform callback and parameters, so a client's
            // single onReceiveValue completes the choice.
            ValueResultCallback<Uri[]> callback = new ValueResultCallback<Uri[]>() {
                @Override
                public void onReceiveValue(Uri[] value) {
                    filePathCallback.onReceiveValue(value);
                }
            };
            WebChromeClient2.FileChooserHandler handler = new WebChromeClient2.FileChooserHandler() {
                @Override
                public android.content.Intent createIntent() {
                    return fileChooserParams.createIntent();
                }

                @Override
                public String[] acceptTypes() {
                    return fileChooserParams.getAcceptTypes();
                }
            };
            WebChromeClient2 client = mWebChromeClient;
            // Unlike the page-load hooks, the chrome client is asked first and the hook only when
            // the client declines. For example, if the client returns false and the hook is left
            // at its default false, the answer is false and the platform takes no file choice.
            if (client != null && client.onShowFileChooser(WebView.this, callback, handler)) {
                return true;
            }
            return WebView.this.onShowFileChooser(callback, handler);
        }
    }
}
