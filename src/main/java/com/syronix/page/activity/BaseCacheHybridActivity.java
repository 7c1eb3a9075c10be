package com.syronix.page.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.user.ugc.picker.ActivityResultListener;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.action.HybridActionManager;
import com.syronix.action.base.BaseHybridPageAction;
import com.syronix.action.core.CoreShareWebAction;
import com.syronix.action.core.CoreWindowConfigAction;
import com.syronix.common.web.WebView;
import com.syronix.design.title.CommonTitleBar;
import com.syronix.page.webview.WebHelper;
import com.syronix.widget.CacheHybridWebView;

import org.json.JSONException;

import java.io.Serializable;
import java.util.List;

import app.hybrid.ComponentProvider;
import app.hybrid.Engine;
import app.hybrid.LazyComponents;
import com.syronix.page.provider.PageView;
import com.dradenor.base.data.datasource.net.IRequestListenerRef;
import com.dradenor.base.data.datasource.net.RequestListenerRefImpl;
import app.view.HostCallback;
import app.view.WebPageLoader;
import app.view.WebUrlLoader;
import app.view.WebViewContract;
import client.WebViewCallbacks;
import hook.BaseWebViewHook;
import hybrid.HybridPageController;
import uri.BaseWebActivity2;

/**
 * The hybrid web page: reads its parameters from the Intent (the builders below put them there),
 * shows the title bar or hides it, hosts a CacheHybridWebView, runs the page's actions and loads
 * the URL or HTML. A page changes a step through the create* methods. The page's actions reach it
 * as a WebViewContract (title, back, close and share buttons, loading view, back key).
 */
public class BaseCacheHybridActivity extends CompatTitleActivity implements IRequestListenerRef, WebViewContract {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** The builder's extras: 1 hides the title bar; the title shown instead of the web page's. */
    public static final String EXTRA_HIDE_TITLE = "ZybHideTitle";
    public static final String EXTRA_STATIC_TITLE = "staticTitle";

    public CacheHybridWebView webView;
    public BaseWebActivity2 hybridParams;
    public final WebHelper webHelper = new WebHelper();
    public HostCallback hostCallback;
    public ComponentProvider componentProvider;
    public BaseWebViewHook webViewHook;
    public WebPageLoader pageLoader;
    public CommonTitleBar titleBar;
    public ImageButton closeButton;
    /** The page's content view; rootLayout and rootContainer are the same view group. */
    public View rootView;
    public ViewGroup rootLayout;
    public ViewGroup rootContainer;
    public ActivityResultListener ugcResultListener;
    /** What the page may change on its host (web title, loading view), set once the web view is set up. */
    public HybridPageController pageController;
    /** The request listeners the page keeps while their requests run (addListenerRef). */
    public final RequestListenerRefImpl listenerRefs = new RequestListenerRefImpl();

    /** Builds the Intent of a hybrid page from its URL or its parameters. */
    public static class IntentBuilder {
        public final Context context;
        public final Class<? extends Activity> activityClass;
        public final Intent intent;
        public String url;
        public BaseWebActivity2 params;

        public IntentBuilder(Context context, Class<? extends Activity> activityClass) {
            this.context = context;
            this.activityClass = activityClass;
            this.intent = new Intent(context, activityClass);
        }

        public IntentBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        /** 1 hides the page's title bar. */
        public IntentBuilder setHideTitleBar(int hideTitleBar) {
            intent.putExtra(EXTRA_HIDE_TITLE, hideTitleBar);
            return this;
        }

        /** The title the page shows instead of the web page's. */
        public IntentBuilder setTitle(String title) {
            intent.putExtra(EXTRA_STATIC_TITLE, title);
            return this;
        }

        public IntentBuilder setHybridParams(BaseWebActivity2 params) {
            this.params = params;
            return this;
        }

        /** The Intent with what is set so far; more extras may still be put into it. */
        public Intent build() {
            if (params != null) {
                intent.putExtra(BaseWebActivity2.INPUT_PARAMS, params);
            }
            if (!TextUtils.isEmpty(url)) {
                intent.putExtra("url", url);
            }
            return intent;
        }
    }

    /** The builder of the pages that keep their web view's cache. */
    public static class CacheActivityIntentBuilder extends IntentBuilder {
        public CacheActivityIntentBuilder(Context context, Class<? extends Activity> activityClass) {
            super(context, activityClass);
        }
    }

    public BaseWebActivity2 createHybridParams() {
        return new BaseWebActivity2.WebParams();
    }

    public HybridWebView.PageStatusAdapter createWebViewCallbacks() {
        return new WebViewCallbacks();
    }

    public WebPageLoader createPageLoader() {
        return new WebUrlLoader();
    }

    public BaseWebViewHook createWebViewHook() {
        return new BaseWebViewHook();
    }

    public ComponentProvider createComponentProvider() {
        return new LazyComponents() {
            @Override
            public Engine createEngine() {
                PageView clientProvider = getClientProvider();
                return clientProvider != null ? clientProvider : super.createEngine();
            }
        };
    }

    /** The state views of the page (its Engine); none gives the default. */
    public PageView getClientProvider() {
        return null;
    }

    /** Makes the web view and puts it into the page's content. */
    public CacheHybridWebView createWebView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40640, new Class[0], CacheHybridWebView.class);
        if (result.isSupported) {
            return (CacheHybridWebView) result.result;
        }
        CacheHybridWebView view = new CacheHybridWebView(this, hybridParams.isX5Kit);
        ((ViewGroup) rootView.findViewById(R.id.named_ZybWebActivity_web_content)).addView(view,
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 40641, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        hybridParams = readParams(getIntent());
        initContentView();
        setSwapBackEnabled(hybridParams.ableSlipBack);
        hostCallback = new HostCallback(this, rootView, hybridParams);
        componentProvider = createComponentProvider();
        componentProvider.setHost(hostCallback);
        setupTitleBar();
        initExtraViews();
        webViewHook = createWebViewHook();
        pageLoader = createPageLoader();
        initWebView();
        pageController = new HybridPageController(new HybridPageController.ViewHolder(componentProvider.getEngine()),
                TextUtils.isEmpty(hybridParams.staticTitle));
        webViewHook.onActivityCreated(this, webView, hybridParams);
    }

    /** Inflates the page's layout (getLayoutId) and makes it the content. */
    public void initContentView() {
        rootView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        rootLayout = (ViewGroup) rootView;
        rootContainer = rootLayout;
        setContentView(rootView);
    }

    /** Adds a page's own views once the title bar is set up; none by default. */
    public void initExtraViews() {
    }

    /** The page's state views (its Engine), shown while the page loads. */
    public Engine createWebViewConfig() {
        return componentProvider.getEngine();
    }

    @Override
    public void addListenerRef(int key, Object listener) {
        listenerRefs.addListenerRef(key, listener);
    }

    @Override
    public boolean removeListenerRef(int key) {
        return listenerRefs.removeListenerRef(key);
    }

    @Override
    public void onClearListeners() {
        listenerRefs.onClearListeners();
    }

    /** The layout of the page; a subclass that lays out its own page gives its own. */
    public int getLayoutId() {
        return R.layout.hybrid_activity_cache_web;
    }

    /** The parameters the builder put into the Intent, else new ones; then the Intent's extras and the URL's parameters are read into them. */
    private BaseWebActivity2 readParams(Intent intent) {
        BaseWebActivity2 params = createHybridParams();
        Serializable given = intent.getSerializableExtra(BaseWebActivity2.INPUT_PARAMS);
        if (given != null && params.getClass().isInstance(given)) {
            params = (BaseWebActivity2) given;
        }
        params.readIntentExtras(intent);
        params.readUrlParams();
        if (intent.hasExtra(EXTRA_HIDE_TITLE)) {
            params.isShowTitleBar = intent.getIntExtra(EXTRA_HIDE_TITLE, 0) != 1;
        }
        if (intent.hasExtra(EXTRA_STATIC_TITLE)) {
            params.staticTitle = intent.getStringExtra(EXTRA_STATIC_TITLE);
        }
        return params;
    }

    /** Makes the web view, applies the parameters to it, registers the actions and loads the page. */
    public void initWebView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40642, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        webView = createWebView();
        webHelper.getContainer().setCurrentPage(webView);
        webViewHook.onWebViewInit(webView, this);
        webViewHook.setupWebView(this, webView, hybridParams);
        final HybridWebView.PageStatusAdapter callbacks = createWebViewCallbacks();
        final Engine engine = createWebViewConfig();
        // A failed load keeps the engine's error view: the page's onPageFinished that follows does
        // not bring the web view back; the next load (the retry) starts over.
        webView.setPageStatusListener(new HybridWebView.ErrorPageStatusAdapter() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                callbacks.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                callbacks.onPageFinished(view, url);
                if (engine != null && !isReceivedError) {
                    engine.onLoaded();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                callbacks.onReceivedError(view, errorCode, description, failingUrl);
                if (engine != null) {
                    engine.onError();
                }
            }
        });
        registerActions();
        if (engine != null && !hybridParams.hyNoLoading) {
            engine.onShown();
        }
        pageLoader.loadPage(hybridParams, webView);
    }

    /** Runs the page's actions: those the web view does not know are looked up by name. */
    public void registerActions() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40643, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final CacheHybridWebView view = webView;
        view.addActionListener((action, params, callback) -> {
            WebAction webAction = HybridActionManager.getInstance().getWebAction(view, action);
            if (webAction == null) {
                HybridActionManager.getInstance().callBackNotFoundAction(action, callback);
                return;
            }
            if (webAction.isNeedOnActiviyResult) {
                view.addActivityResultAction(webAction);
            }
            try {
                // Page actions receive the page itself, as the fragment's dispatcher hands them it.
                if (webAction instanceof BaseHybridPageAction) {
                    ((BaseHybridPageAction) webAction).onAction(this, this, params, callback);
                } else {
                    webAction.onAction(this, params, callback);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /** Shows or hides the title bar, sets the static title and adds the close button beside the back button. */
    public void setupTitleBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40644, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleBar = getTitleBar();
        setTitleVisible(hybridParams.isShowTitleBar);
        if (!TextUtils.isEmpty(hybridParams.staticTitle)) {
            setTitleText(hybridParams.staticTitle);
        }
        closeButton = new ImageButton(this);
        closeButton.setBackground(null);
        closeButton.setVisibility(View.GONE);
        closeButton.setOnClickListener(v -> finish());
        int size = Math.round(44 * getResources().getDisplayMetrics().density);
        ((ViewGroup) titleBar.getLeftButton().getParent()).addView(closeButton,
                new LinearLayout.LayoutParams(size, LinearLayout.LayoutParams.MATCH_PARENT));
        if (hybridParams.isShowShare) {
            titleBar.getRightButton().setVisibility(View.VISIBLE);
            titleBar.getRightButton().setOnClickListener(v -> share());
            onShareShown();
        }
    }

    /** Called when the title bar shows the share button. */
    public void onShareShown() {
    }

    private void share() {
        String title = titleBar.getTitleTextView().getText().toString();
        componentProvider.getPresenter().showShare(this, title, title, "icon", webView.getUrl(), "", "", null,
                new HybridWebView.JsCallback(null, webView));
    }

    public CacheHybridWebView getWebView() {
        return webView;
    }

    public BaseWebActivity2 getParamsInfo() {
        return hybridParams;
    }

    /** While set, the back key does not leave the page nor go back in it. */
    public void setForbidBack(boolean forbidBack) {
        hybridParams.forbidBack = forbidBack;
    }

    public void setUgcResultListener(ActivityResultListener listener) {
        this.ugcResultListener = listener;
    }

    /** Goes back in the page's history first; the close button then leaves the page at once. */
    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40645, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (hybridParams != null && hybridParams.forbidBack) {
            return;
        }
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            if (closeButton != null) {
                closeButton.setVisibility(View.VISIBLE);
            }
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 40646, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (ugcResultListener != null) {
            ugcResultListener.onActivityResult(requestCode, resultCode, data);
        }
        if (webView != null) {
            webView.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40647, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        onClearListeners();
        if (componentProvider != null) {
            componentProvider.release();
        }
    }

    /** The share values reach this page through its parameters and the share action, not this contract. */
    @Override
    public void setShareBean(CoreShareWebAction.CommonShareBean shareBean) {
    }

    @Override
    public void setShareInfo(String shareTitle, String shareContent, String shareImg, String shareUrl, String shareImgUrl, String shareShortUrl, List<Integer> shareDomains, HybridWebView.JsCallback jsCallback) {
    }

    @Override
    public void setShareVisible(boolean visible) {
        titleBar.getRightButton().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBackVisible(boolean show) {
        titleBar.getLeftButton().setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCloseVisible(boolean show) {
        closeButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** The title bar has no refresh button. */
    @Override
    public void setRefreshVisible(boolean show) {
    }

    @Override
    public void refreshPage() {
        reload();
    }

    /** The page is told nothing back through the callback of its forbid-back call. */
    @Override
    public void setWebViewListener(HybridWebView.JsCallback jsCallback) {
    }

    /** Shows the page's loading state, or takes it away, through the components' engine. */
    @Override
    public void setLoadingVisible(boolean show) {
        Engine engine = componentProvider != null ? componentProvider.getEngine() : null;
        if (engine != null) {
            if (show) {
                engine.onShown();
            } else {
                engine.onLoaded();
            }
        }
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void setTitleBarVisible(boolean visible) {
        setTitleVisible(visible);
    }

    @Override
    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    /** The page's window settings name nothing this page applies. */
    @Override
    public void configureWindow(CoreWindowConfigAction.WindowConfigBean windowConfigBean, HybridWebView.JsCallback jsCallback) {
    }
}
