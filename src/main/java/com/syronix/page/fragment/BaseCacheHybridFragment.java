package com.syronix.page.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.core.CoreShareWebAction;
import com.syronix.action.core.CoreWindowConfigAction;
import com.syronix.common.web.WebView;
import com.syronix.widget.CacheHybridWebView;

import java.io.Serializable;
import java.util.List;

import app.hybrid.ComponentProvider;
import app.hybrid.Engine;
import app.hybrid.LazyComponents;
import app.hybrid2.HybridPluginActionRouter;
import app.hybrid2.HybridWebActionDispatcher;
import app.view.HostCallback;
import app.view.WebViewContract;
import app.view.WebPageLoader;
import app.view.WebUrlLoader;
import hook.BaseWebViewHook;
import hybrid.web.HybridWebParams;

/**
 * The fragment form of BaseCacheHybridActivity: a cached hybrid web view filling the fragment, set
 * up from the HybridWebParams in the "hybridInfo" argument. Web actions go to the action manager
 * (HybridWebActionDispatcher), plugin actions to the plugin manager (HybridPluginActionRouter);
 * the page is loaded by getHybridSettings' loader, the components come from createHybridHelper.
 * The page's actions reach it as a WebViewContract: it has no title bar, so the bar's settings
 * change nothing; the others act on the web view and the hosting activity.
 */
public class BaseCacheHybridFragment extends Fragment implements WebViewContract {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CacheHybridWebView webView;
    public HybridWebParams hybridInfo = new HybridWebParams();
    public HostCallback hostCallback;
    public ComponentProvider componentProvider;
    public BaseWebViewHook webViewHook;

    /** The loader of the page; null loads the url of the params. */
    public WebPageLoader getHybridSettings() {
        return new WebUrlLoader();
    }

    public ComponentProvider createHybridHelper() {
        return new LazyComponents();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Serializable given = getArguments() != null ? getArguments().getSerializable("hybridInfo") : null;
        if (given instanceof HybridWebParams) {
            hybridInfo = (HybridWebParams) given;
        }
        hybridInfo.readUrlParams();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 40510, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class).isSupported) {
            return null;
        }
        FrameLayout root = new FrameLayout(inflater.getContext());
        webView = new CacheHybridWebView(inflater.getContext(), hybridInfo.isX5Kit);
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        hostCallback = new HostCallback(getActivity(), root, hybridInfo);
        componentProvider = createHybridHelper();
        componentProvider.setHost(hostCallback);
        webViewHook = new BaseWebViewHook();
        webViewHook.onWebViewInit(webView, getActivity());
        webViewHook.setupWebView(getActivity(), webView, hybridInfo);
        webView.addActionListener(new HybridWebActionDispatcher(this));
        webView.setPluginActionListener(new HybridPluginActionRouter(this));
        final Engine engine = componentProvider.getEngine();
        webView.setPageStatusListener(new HybridWebView.PageStatusAdapter() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (engine != null) {
                    engine.onLoaded();
                }
            }
        });
        if (engine != null && !hybridInfo.hyNoLoading) {
            engine.onShown();
        }
        WebPageLoader loader = getHybridSettings();
        (loader != null ? loader : new WebUrlLoader()).loadPage(hybridInfo, webView);
        return root;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (webView != null) {
            webView.onActivityResult(getActivity(), requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (componentProvider != null) {
            componentProvider.release();
        }
    }

    @Override
    public void setShareBean(CoreShareWebAction.CommonShareBean shareBean) {
    }

    @Override
    public void setShareInfo(String shareTitle, String shareContent, String shareImg, String shareUrl, String shareImgUrl, String shareShortUrl, List<Integer> shareDomains, HybridWebView.JsCallback jsCallback) {
    }

    @Override
    public void setShareVisible(boolean visible) {
    }

    @Override
    public void setBackVisible(boolean show) {
    }

    @Override
    public void setCloseVisible(boolean show) {
    }

    @Override
    public void setRefreshVisible(boolean show) {
    }

    @Override
    public void setTitleText(String title) {
    }

    @Override
    public void setTitleBarVisible(boolean visible) {
    }

    @Override
    public void setProgress(int progress) {
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
    }

    @Override
    public void configureWindow(CoreWindowConfigAction.WindowConfigBean windowConfigBean, HybridWebView.JsCallback jsCallback) {
    }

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
    public void refreshPage() {
        reload();
    }

    @Override
    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    /** While set, the back key does not leave the page nor go back in it. */
    @Override
    public void setForbidBack(boolean forbidBack) {
        hybridInfo.forbidBack = forbidBack;
    }

    /** Goes back in the page's history first, else hands the back key to the activity. */
    @Override
    public void onBackPressed() {
        if (hybridInfo.forbidBack) {
            return;
        }
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
