/*
 * Base hybrid web activity for AI writing pages; it wires host hooks and system state around the
 * page lifecycle. onCreate attaches the page provider, applies light or dark status-bar mode,
 * notifies EssayCorrectLauncher's search callback, records the AppId source in CorrectConfig and
 * starts a network monitor. onDestroy unregisters the monitor, detaches the provider and notifies
 * the callback before calling the base. The other lifecycle callbacks and listener-ref methods
 * swallow exceptions from the base class. Web views come from a shared pool when it has one and
 * are otherwise created fresh, filling the root layout.
 */
package com.syronix.lib_correct.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.baidu.homework.common.utils.StatusBarHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.hybrid.util.WebViewPoolUtil;
import com.syronix.lib_correct.R;
import com.syronix.lib_correct.api.PageProvider;
import com.syronix.page.activity.BaseCacheHybridActivity;
import com.syronix.widget.CacheHybridWebView;

import kotlin.jvm.functions.Function1;

import essay.correct.EssayCorrectLauncher;

import network.NetworkMonitor;
import network.BaseNetworkMonitor;

import app.image4.CorrectConfig;
import app.correct.result.MainThreadInvoker;

import uri.BaseWebActivity2;

/**
 * Each method first lets a Robust hot patch take over through PatchProxy; the body runs only when
 * no patch reports isSupported.
 */
public class BaseAiWritingWebActivity extends BaseCacheHybridActivity {

    /**
     * Holds the boolean returned by whichever StatusBarHelper mode call ran in onCreate. When it
     * is false and the window is translucentFull, a fixed status bar color is applied.
     */
    public boolean statusBarLightApplied = false;
    /**
     * Created in onCreate only when EssayCorrectLauncher.application is set; unregistered and set
     * to null in onDestroy.
     */
    public BaseNetworkMonitor networkMonitor;
    /** The host's page provider, told when the page is created (attach) and destroyed (detach). */
    public PageProvider pageProvider;

    /** The host's page provider; none by default. */
    public PageProvider getPageProvider() {
        return null;
    }

    @Override
    public final boolean statusBarLightMode() {
        BaseWebActivity2 hybridParams = this.hybridParams;
        // Light mode unless the params ask for style 1; with no params at all, light mode is used.
        return hybridParams == null || hybridParams.mStabarStyle != 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 39601, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            pageProvider = getPageProvider();
            if (pageProvider != null) {
                pageProvider.attach(this);
            }
            // The mode from statusBarLightMode picks setLightMode or setDarkMode, and the result
            // is stored. The extra color is set only for a translucentFull window whose mode call
            // returned false.
            boolean statusBarLightMode = statusBarLightMode();
            if (!PatchProxy.proxy(new Object[]{(byte) (statusBarLightMode ? 1 : 0)}, this, changeQuickRedirect, false, 39611, new Class[]{Boolean.TYPE}, Boolean.TYPE).isSupported) {
                PatchProxyResult lightModeResult = PatchProxy.proxy(new Object[]{(byte) (statusBarLightMode ? 1 : 0)}, this, changeQuickRedirect, false, 39612, new Class[]{Boolean.TYPE}, Boolean.TYPE);
                this.statusBarLightApplied = lightModeResult.isSupported ? ((Boolean) lightModeResult.result).booleanValue() : statusBarLightMode ? StatusBarHelper.setLightMode(this) : StatusBarHelper.setDarkMode(this);
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39613, new Class[0], Void.TYPE).isSupported
                        && !PatchProxy.proxy(new Object[]{-2004318072}, this, changeQuickRedirect, false, 39614, new Class[]{Integer.TYPE}, Void.TYPE).isSupported
                        && translucentFull() && !this.statusBarLightApplied) {
                    StatusBarHelper.setStatusBarColor(this, -2004318072);
                }
            }
            EssayCorrectLauncher essayCorrectLauncher = EssayCorrectLauncher.INSTANCE;
            if (essayCorrectLauncher.getSearchCallback() != null) {
                // The host's search callback hears about creation here and about destruction in
                // onDestroy.
                essayCorrectLauncher.getSearchCallback().onActivityCreate(this);
            }

            Intent intent = getIntent();
            // The AppId extra, when present, becomes CorrectConfig's source; without it, the
            // previously set source stays.
            if(intent.hasExtra("AppId")){
                CorrectConfig.INSTANCE.setSource(intent.getStringExtra("AppId"));
            }
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39619, new Class[0], Void.TYPE).isSupported) {
                // Network monitoring needs the application from EssayCorrectLauncher; without it,
                // networkMonitor stays null.
                Application application = EssayCorrectLauncher.application;
                if (application != null) {
                    // MainThreadInvoker receives connectivity as a boolean. A patched factory may
                    // supply the whole monitor instead.
                    MainThreadInvoker invoker = new MainThreadInvoker(this);
                    PatchProxyResult createResult = PatchProxy.proxy(new Object[]{application, invoker}, BaseNetworkMonitor.FACTORY, BaseNetworkMonitor.Factory.changeQuickRedirect, false, 39897, new Class[]{Context.class, Function1.class}, BaseNetworkMonitor.class);
                    BaseNetworkMonitor monitor;
                    if (createResult.isSupported) {
                        monitor = (BaseNetworkMonitor) createResult.result;
                    } else {
                        NetworkMonitor created = new NetworkMonitor(application, invoker);
                        // report the current connection state once right after creation
                        if (!PatchProxy.proxy(new Object[0], created, NetworkMonitor.changeQuickRedirect, false, 39892, new Class[0], Void.TYPE).isSupported) {
                            NetworkInfo activeNetworkInfo = created.connectivityManager.getActiveNetworkInfo();
                            // Connected only when an active network exists and reports
                            // isConnected; no active network counts as disconnected.
                            invoker.invoke(activeNetworkInfo != null && activeNetworkInfo.isConnected());
                        }
                        monitor = created;
                    }
                    this.networkMonitor = monitor;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cleanup runs before the base onDestroy. The base call runs once on every path: at the
        // end after normal completion or a swallowed Exception, and before rethrowing any other
        // Throwable.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39617, new Class[0], Void.TYPE).isSupported) {
            try {
                if (this.networkMonitor != null) {
                    if (!PatchProxy.proxy(new Object[0], this.networkMonitor, BaseNetworkMonitor.changeQuickRedirect, false, 39896, new Class[0], Void.TYPE).isSupported) {
                        this.networkMonitor.unregister();
                    }
                    // Cleared so that a second onDestroy skips unregistering.
                    this.networkMonitor = null;
                }
                if (pageProvider != null) {
                    pageProvider.detach(this);
                }
                EssayCorrectLauncher essayCorrectLauncher = EssayCorrectLauncher.INSTANCE;
                if (essayCorrectLauncher.getSearchCallback() != null) {
                    essayCorrectLauncher.getSearchCallback().onActivityDestroy(this);
                }
            } catch (Exception unused) {
            } catch (Throwable th) {
                super.onDestroy();
                throw th;
            }
            super.onDestroy();
        }
    }

    @Override
    public void onPause() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39604, new Class[0], Void.TYPE).isSupported) {
            try {
                // Throwables from the base are swallowed so this lifecycle call never propagates
                // them; onRestart, onResume, onStart and onStop do the same.
                super.onPause();
            } catch (Throwable unused) {
            }
        }
    }

    @Override
    public final void onRestart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39607, new Class[0], Void.TYPE).isSupported) {
            try {
                super.onRestart();
            } catch (Throwable unused) {
            }
        }
    }

    @Override
    public final void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39603, new Class[0], Void.TYPE).isSupported) {
            try {
                super.onResume();
            } catch (Throwable unused) {
            }
        }
    }

    @Override
    public final void onStart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39605, new Class[0], Void.TYPE).isSupported) {
            try {
                super.onStart();
            } catch (Throwable unused) {
            }
        }
    }

    @Override
    public final void onStop() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39606, new Class[0], Void.TYPE).isSupported) {
            try {
                super.onStop();
            } catch (Throwable unused) {
            }
        }
    }

    @Override
    public final boolean removeListenerRef(int i) {
        Object[] objArr = {new Integer(i)};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 39616, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            // Returns false when the base removal throws.
            return super.removeListenerRef(i);
        } catch (Exception unused) {
            return false;
        }
    }

    @Override
    public final void addListenerRef(int i, Object obj) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i), obj}, this, changeQuickRedirect, false, 39615, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            try {
                // Exceptions from the base registration are ignored, so a failed add goes
                // unreported.
                super.addListenerRef(i, obj);
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public final void initExtraViews() {
    }

    @Override
    public final void initContentView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39602, new Class[0], Void.TYPE).isSupported) {
            super.initContentView();
        }
    }

    @Override
    public CacheHybridWebView createWebView() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39618, new Class[0], CacheHybridWebView.class);
        if (proxy.isSupported) {
            return (CacheHybridWebView) proxy.result;
        }
        // Takes a web view from WebViewPoolUtil for the requested kernel (isX5Kit), or creates one
        // when the pool returns null. It then adds it to zyb_activity_base_root with MATCH_PARENT
        // in both directions.
        WebViewPoolUtil instance = WebViewPoolUtil.getInstance();
        CacheHybridWebView webView = instance.getWebView(this, this.hybridParams.isX5Kit);
        if (webView == null) {
            webView = new CacheHybridWebView(this, this.hybridParams.isX5Kit);
        }
        ((RelativeLayout) this.rootView.findViewById(R.id.zyb_activity_base_root)).addView(webView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // The container name is the runtime class, e.g.
        // com.syronix.lib_correct.activity.AiWritingWebActivity when the subclass is running.
        webView.setContainerName(getClass().getName());
        webView.setVerticalScrollBarEnabled(false);
        return webView;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
