package com.baidu.homework.common.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.DownloadListener;

import com.baidu.homework.activity.web.actions.WebAction;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.HybridActionManager;
import com.syronix.action.base.BaseHybridPageAction;
import com.syronix.common.web.RenderProcessGoneDetail;
import com.syronix.common.web.FeatureGate;
import com.syronix.common.web.ValueResultCallback;
import com.syronix.common.web.WebChromeClient2;
import com.syronix.common.web.WebResourceRequest2;
import com.syronix.common.web.WebResourceResponse;
import com.syronix.common.web.WebView;
import com.syronix.hybrid.HybridWebViewSdk;
import com.syronix.hybrid.plugin.HybridPluginManager;
import com.syronix.hybrid.plugin.IReturnCallback;
import com.syronix.hybrid.plugin.call.JSPluginCall;
import com.syronix.hybrid.stat.ActionStatEvent;
import com.syronix.hybrid.stat.HybridStateObserverManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.view.WebViewContract;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The hybrid web container: a WebView whose pages call native actions and get their answers
 * back through a JsCallback.
 *
 * A page calls an action by loading a url of the form
 * {@code hybridaction://ACTION?data=URL_ENCODED_JSON&callback=JS_FUNCTION}. The view finds the
 * handler in this order: actions registered on this view (registerHereditrayAction), core
 * actions ("core_...", when useHybridCoreAction is on), the plugin listener (else the plugins), then the action
 * listeners of the page's host (an action that a listener hands back to the view runs by its name);
 * with none of these, the page is told that the action was not found. The answer of an action is passed to the page's callback function.
 */
public class HybridWebView extends WebView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The scheme of the urls through which pages call actions.
     */
    public static final String ACTION_SCHEME = "hybridaction";
    /**
     * The request code with which the page's file chooser is started.
     */
    public static final int REQUEST_CODE_OPENFILECHOOSER = 7001;
    /**
     * Set once the first hybrid web view of the process has been built.
     */
    public static boolean isFirstWebViewCreated;

    /**
     * Listeners of the page's actions, in the order they were added.
     */
    public final List<ActionListener> listeners = new CopyOnWriteArrayList<>();
    private final List<WebAction> activityResultActions = new CopyOnWriteArrayList<>();
    private final Map<String, WebAction> hereditaryActions = new HashMap<>();
    private final List<String> blackList = new ArrayList<>();
    private final Set<String> errorResources = Collections.synchronizedSet(new LinkedHashSet<String>());
    private final Set<String> ignoredErrorResources = Collections.synchronizedSet(new LinkedHashSet<String>());

    private PageStatusListener pageStatusListener;
    private PluginActionListener pluginActionListener;
    private ScrollChangeListener scrollChangeListener;
    private RenderProcessListener renderProcessListener;
    private OverScrollListener overScrollListener;
    private ValueResultCallback<Uri[]> filePathCallback;

    private int hybridCoreActionFlag;
    private boolean dispatching;
    private boolean domainMonitorEnabled;
    private boolean domainBlockerEnabled;
    private boolean hasUnknownRequest;
    public boolean pageLoadCompleted;
    private String firstUrl;
    private String inputUrl;
    private String containerName;
    private long containerCreateTime;
    private String userAgent;
    private int maxScrollY;

    public HybridWebView(Context context) {
        super(context);
        init();
    }

    public HybridWebView(Context context, boolean useX5Kit) {
        super(context);
        init();
    }

    public HybridWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HybridWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        isFirstWebViewCreated = true;
        getSettings().setJavaScriptEnabled(true);
        getSettings().enableDomStorage();
        getSettings().setDefaultUtf8Encoding();
        getSettings().resetTextZoom();
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                HybridWebViewSdk.getDelegate().onWebDownloadStart(HybridWebView.this, url, userAgent,
                        contentDisposition, mimetype, contentLength);
            }
        });
    }

    // ---- loading ----

    @Override
    public void loadUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 34801, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        rememberUrl(url);
        super.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        rememberUrl(url);
        super.loadUrl(url, additionalHttpHeaders);
    }

    private void rememberUrl(String url) {
        if (url == null || url.startsWith("javascript:")) {
            return;
        }
        inputUrl = url;
        if (firstUrl == null && !"about:blank".equals(url)) {
            firstUrl = url;
        }
    }

    /**
     * The first page url this view loaded.
     */
    public String getFirstUrl() {
        return firstUrl;
    }

    /**
     * The last page url handed to loadUrl.
     */
    public String getInputUrl() {
        return inputUrl;
    }

    public boolean pageLoadCompleted() {
        return pageLoadCompleted;
    }

    public boolean isPageLoadCompleted() {
        return pageLoadCompleted;
    }

    /**
     * Stops the page, drops every listener and action and frees the view.
     */
    public void release() {
        if (isDestroyed()) {
            return;
        }
        stopLoading();
        listeners.clear();
        activityResultActions.clear();
        hereditaryActions.clear();
        pageStatusListener = null;
        pluginActionListener = null;
        scrollChangeListener = null;
        renderProcessListener = null;
        overScrollListener = null;
        setWebViewClient(null);
        setWebChromeClient(null);
        destroy();
    }

    // ---- settings the hosts switch ----

    public void setDomainMonitorEnabled(boolean enabled) {
        domainMonitorEnabled = enabled;
    }

    public boolean getDomainMontorEnabled() {
        return domainMonitorEnabled;
    }

    public void setDomainBlockerEnabled(boolean enabled) {
        domainBlockerEnabled = enabled;
    }

    /**
     * The url patterns whose requests are answered empty; empty unless the domain blocker is on.
     */
    public List<String> getBlackList() {
        return domainBlockerEnabled ? blackList : Collections.<String>emptyList();
    }

    public void setHasUnknownRequest(boolean hasUnknownRequest) {
        this.hasUnknownRequest = hasUnknownRequest;
    }

    public boolean hasUnknownRequest() {
        return hasUnknownRequest;
    }

    public void setAllowFileSchema(boolean allow) {
        getSettings().setAllowFileAccess(allow);
        getSettings().setAllowFileAccessFromFileURLs(allow);
    }

    public void setContainerName(String containerName) {
        this.containerName = containerName;
    }

    public String getContainerName() {
        return containerName;
    }

    public void setContainerCreateTime(long containerCreateTime) {
        this.containerCreateTime = containerCreateTime;
    }

    public long getContainerCreateTime() {
        return containerCreateTime;
    }

    public void setLoadingBackground(int color) {
        setBackgroundColor(color);
    }

    public static void applyUserAgent(HybridWebView view, String userAgent) {
        if (view != null) {
            view.userAgent = userAgent;
        }
    }

    public String getUserAgent() {
        return userAgent != null ? userAgent : getSettings().getUserAgent();
    }

    /**
     * The page's full height in pixels.
     */
    public int getTotalContentHeight() {
        return (int) (getContentHeight() * getScale());
    }

    /**
     * The furthest the page was scrolled down since the last reset.
     */
    public int getMaxScrollY() {
        return maxScrollY;
    }

    public void resetMaxScrollY() {
        maxScrollY = getWebScrollY();
    }

    // ---- resources that failed to load ----

    public void ignoreErrorResource(String... urls) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            if (url != null) {
                ignoredErrorResources.add(url);
                errorResources.remove(url);
            }
        }
    }

    public void removeErrorResource(String... urls) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            if (url != null) {
                errorResources.remove(url);
            }
        }
    }

    public List<String> getErrorResources() {
        synchronized (errorResources) {
            return new ArrayList<>(errorResources);
        }
    }

    // ---- listeners ----

    public void addActionListener(ActionListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeActionListener(ActionListener listener) {
        listeners.remove(listener);
    }

    public void setPluginActionListener(PluginActionListener listener) {
        pluginActionListener = listener;
    }

    public void setPageStatusListener(PageStatusListener listener) {
        pageStatusListener = listener;
    }

    /**
     * Sets the listener that shows the page's load errors; it takes the place of the page status
     * listener.
     */
    public void setErrorPageStatusListenerAdapter(ErrorPageStatusAdapter adapter) {
        pageStatusListener = adapter;
    }

    public PageStatusListener getPageStatusListener() {
        return pageStatusListener;
    }

    public void setScrollChangeListener(ScrollChangeListener listener) {
        scrollChangeListener = listener;
    }

    public void setRenderProcessListener(RenderProcessListener listener) {
        renderProcessListener = listener;
    }

    public void setOverScrollListener(OverScrollListener listener) {
        overScrollListener = listener;
    }

    // ---- actions ----

    /**
     * flag 1 lets this view run the core actions ("core_...") itself.
     */
    public void useHybridCoreAction(int flag) {
        hybridCoreActionFlag = flag;
    }

    public boolean isHybridCoreActionEnabled() {
        return (hybridCoreActionFlag & 1) != 0;
    }

    /**
     * Registers an action that this view runs itself, before any listener is asked.
     */
    public void registerHereditrayAction(String name, WebAction action) {
        if (name != null && action != null) {
            hereditaryActions.put(name, action);
        }
    }

    public WebAction getHereditrayAction(String name) {
        return hereditaryActions.get(name);
    }

    public void removeAction(WebAction action) {
        activityResultActions.remove(action);
    }

    public List<WebAction> allActivityResultActions() {
        return activityResultActions;
    }

    /**
     * Keeps an action that answers later (through the activity's results), until it removes itself.
     */
    public void addActivityResultAction(WebAction action) {
        if (action != null && !activityResultActions.contains(action)) {
            activityResultActions.add(action);
        }
    }

    /**
     * Runs one action of the page.
     */
    public void handleAction(String action, JSONObject params, JsCallback callback) {
        if (PatchProxy.proxy(new Object[]{action, params, callback}, this, changeQuickRedirect, false, 34810,
                new Class[]{String.class, JSONObject.class, JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(action) || isDestroyed()) {
            return;
        }
        if (params == null) {
            params = new JSONObject();
        }
        HybridStateObserverManager.instance().notifyActionStat(new ActionStatEvent(action, firstUrl));
        WebAction webAction = hereditaryActions.get(action);
        if (webAction == null && isHybridCoreActionEnabled()) {
            webAction = HybridActionManager.getInstance().getCoreAction(action);
        }
        if (webAction != null) {
            runAction(webAction, params, callback);
            return;
        }
        // Without a plugin listener of its host, the page's plugin actions run with this view's activity.
        PluginActionListener pluginListener = pluginActionListener;
        if (pluginListener != null ? pluginListener.onAction(action, params, callback)
                : HybridPluginManager.getInstance().invokeAction(JSPluginCall.build(action, params, callback, this, getActivity())) != null) {
            return;
        }
        // A listener that hands an action back to the view gets the view's own handling: the action of that name.
        if (dispatching) {
            webAction = HybridActionManager.getInstance().getWebAction(this, action);
            if (webAction != null) {
                runAction(webAction, params, callback);
                return;
            }
        }
        if (listeners.isEmpty() || dispatching) {
            HybridActionManager.getInstance().callBackNotFoundAction(action, callback);
            return;
        }
        dispatching = true;
        try {
            for (ActionListener listener : listeners) {
                listener.onAction(action, params, callback);
            }
        } finally {
            dispatching = false;
        }
    }

    private void runAction(WebAction webAction, JSONObject params, JsCallback callback) {
        if (webAction.isNeedOnActiviyResult) {
            addActivityResultAction(webAction);
        }
        try {
            // A page action runs on the page that shows this view, where that activity is one.
            Activity activity = getActivity();
            if (webAction instanceof BaseHybridPageAction && activity instanceof WebViewContract) {
                ((BaseHybridPageAction) webAction).onAction((WebViewContract) activity, activity, params, callback);
            } else {
                webAction.onAction(activity, params, callback);
            }
        } catch (JSONException e) {
            activityResultActions.remove(webAction);
        }
    }

    /**
     * The activity that shows this view, or null.
     */
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Runs the action that an action url names. Returns false for any other url.
     */
    public boolean handleActionUrl(String url) {
        if (url == null || !url.startsWith(ACTION_SCHEME + "://")) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String action = uri.getHost();
        String data = uri.getQueryParameter("data");
        String callbackFun = uri.getQueryParameter("callback");
        JSONObject params;
        try {
            params = TextUtils.isEmpty(data) ? new JSONObject() : new JSONObject(data);
        } catch (JSONException e) {
            params = new JSONObject();
        }
        handleAction(action, params, new JsCallback(callbackFun, this));
        return true;
    }

    /**
     * Hands an activity result to the file chooser and to every action waiting for one.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (handleOnActivityResult(requestCode, resultCode, data)) {
            return;
        }
        for (WebAction action : activityResultActions) {
            action.onActivityResult(activity, this, requestCode, resultCode, data);
        }
    }

    /**
     * Answers the page's file chooser. Returns false for other request codes.
     */
    public boolean handleOnActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_OPENFILECHOOSER) {
            return false;
        }
        ValueResultCallback<Uri[]> callback = filePathCallback;
        filePathCallback = null;
        if (callback != null) {
            Uri[] result = null;
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (data.getClipData() != null) {
                    result = new Uri[data.getClipData().getItemCount()];
                    for (int i = 0; i < result.length; i++) {
                        result[i] = data.getClipData().getItemAt(i).getUri();
                    }
                } else if (data.getData() != null) {
                    result = new Uri[]{data.getData()};
                } else if (data.getStringExtra("RESULT_DATA_FILE_PATH") != null) {
                    // The photo camera hands back the path of the picture it saved.
                    result = new Uri[]{Uri.fromFile(new File(data.getStringExtra("RESULT_DATA_FILE_PATH")))};
                }
            }
            callback.onReceiveValue(result);
        }
        return true;
    }

    // ---- events of the inner view ----

    @Override
    protected boolean shouldOverrideUrlLoading(String url) {
        return handleActionUrl(url);
    }

    @Override
    protected WebResourceResponse shouldInterceptRequest(WebResourceRequest2 request) {
        return HybridWebViewSdk.shouldInterceptRequest(this, request);
    }

    @Override
    protected void onLoadResource(String url) {
        HybridWebViewSdk.getDelegate().onLoadResource(this, url);
    }

    @Override
    protected void onPageStarted(String url, Bitmap favicon) {
        pageLoadCompleted = false;
        PageStatusListener listener = pageStatusListener;
        if (listener != null) {
            listener.onPageStarted(this, url, favicon);
        }
    }

    @Override
    protected void onPageFinished(String url) {
        pageLoadCompleted = true;
        PageStatusListener listener = pageStatusListener;
        if (listener != null) {
            listener.onPageFinished(this, url);
        }
    }

    @Override
    protected void onReceivedError(int errorCode, String description, String failingUrl) {
        if (failingUrl != null && !ignoredErrorResources.contains(failingUrl)) {
            errorResources.add(failingUrl);
        }
        PageStatusListener listener = pageStatusListener;
        if (listener != null) {
            listener.onReceivedError(this, errorCode, description, failingUrl);
        }
    }

    @Override
    protected boolean onRenderProcessGone(RenderProcessGoneDetail detail) {
        RenderProcessListener listener = renderProcessListener;
        return listener != null && listener.onRenderProcessGone(this, detail);
    }

    @Override
    protected void onScrollChanged(View view, int l, int t, int oldl, int oldt) {
        if (t > maxScrollY) {
            maxScrollY = t;
        }
        ScrollChangeListener listener = scrollChangeListener;
        if (listener != null) {
            listener.onScrollChanged(view, l, t, oldl, oldt);
        }
    }

    @Override
    protected void onWebOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        OverScrollListener listener = overScrollListener;
        if (listener == null || !clampedY) {
            return;
        }
        if (scrollY <= 0) {
            listener.onTopOverScroll();
        } else {
            listener.onBottomOverScroll();
        }
    }

    @Override
    protected boolean onShowFileChooser(ValueResultCallback<Uri[]> callback,
                                        WebChromeClient2.FileChooserHandler fileChooserParams) {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = callback;
        if (!HybridWebViewSdk.getDelegate().showWebChooseDialog(this, fileChooserParams.acceptTypes())) {
            filePathCallback = null;
            return false;
        }
        return true;
    }

    // ---- nested types ----

    /**
     * Passes an action's answer to the page: the page's callback function is called with it.
     */
    public static class JsCallback implements IReturnCallback {
        public static ChangeQuickRedirect changeQuickRedirect;

        private final WebView webView;
        private final String callbackFun;

        /**
         * callbackFun is the name of the page's function on window; webView shows the page.
         */
        public JsCallback(String callbackFun, WebView webView) {
            this.webView = webView;
            this.callbackFun = callbackFun;
        }

        /** The web view whose page this callback answers. */
        public WebView getWebView() {
            return webView;
        }

        @Override
        public void call(JSONObject result) {
            callJs(result == null ? "{}" : result.toString());
        }

        /**
         * JSON text goes to the page as it is; any other text as a string.
         */
        @Override
        public void call(String result) {
            if (result == null) {
                callJs("null");
                return;
            }
            String text = result.trim();
            try {
                if (text.startsWith("{")) {
                    new JSONObject(text);
                    callJs(text);
                    return;
                }
                if (text.startsWith("[")) {
                    new JSONArray(text);
                    callJs(text);
                    return;
                }
            } catch (JSONException ignored) {
                // not JSON: sent as a string below
            }
            callJs(JSONObject.quote(result));
        }

        public void call() {
            callJs("");
        }

        private void callJs(final String argument) {
            if (webView == null || TextUtils.isEmpty(callbackFun) || webView.isDestroyed()) {
                return;
            }
            final String script = "javascript:if(window." + callbackFun + "){window." + callbackFun + "(" + argument + ")}void(0);";
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(script);
                }
            });
        }

        public WebView getWebview() {
            return webView;
        }

        public String getCallbackFun() {
            return callbackFun;
        }

        /**
         * Whether the answer goes to a page, rather than to a native caller.
         */
        public boolean isWebViewCallback() {
            return webView != null;
        }
    }

    /**
     * Told of every action of the page that the view does not run itself.
     */
    public interface ActionListener {
        void onAction(String action, JSONObject params, JsCallback callback);
    }

    /**
     * Asked first for actions of plugins; returns true when it ran the action.
     */
    public interface PluginActionListener {
        boolean onAction(String action, JSONObject params, JsCallback callback);
    }

    public interface PageStatusListener {
        void onPageStarted(WebView view, String url, Bitmap favicon);

        void onPageFinished(WebView view, String url);

        void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
    }

    /**
     * A PageStatusListener that does nothing, for listeners that need only some of the events.
     */
    public static class PageStatusAdapter implements PageStatusListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }
    }

    /**
     * Base of the listeners that show the page's load errors: isReceivedError tells whether the
     * current load failed.
     */
    public static class ErrorPageStatusAdapter extends PageStatusAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        public boolean isReceivedError;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            isReceivedError = false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            isReceivedError = true;
        }
    }

    /**
     * Told when the page is dragged past its top or its bottom.
     */
    public interface OverScrollListener {
        void onTopOverScroll();

        void onBottomOverScroll();
    }

    public interface ScrollChangeListener {
        void onScrollChanged(View view, int l, int t, int oldl, int oldt);
    }

    /**
     * Told when the page's render process went away; returns true when it handled that. The gate
     * is enabled when the renderer crashed.
     */
    public interface RenderProcessListener {
        boolean onRenderProcessGone(WebView view, FeatureGate detail);
    }
}
