/*
 * Hosts a hybrid web page in an activity built on BaseCacheHybridActivity. Static factories pack a
 * URL or HTML plus display options into a HybridWebParams intent, and onCreate checks that intent,
 * wires the optional keyboard and network watchers, and builds the views. The overridden create*
 * methods supply the parts the hybrid base works with: params, web view, callbacks, page loader,
 * hook, engine and presenter. Public setters such as setBlockImage, showShareButton and
 * setRefreshOnResume let web actions change the live page. onDestroy undoes what onCreate
 * registered and logs how long the page stayed open. Most methods first hand their call to
 * PatchProxy.proxy and run their own body only when the returned result is not supported.
 */
package com.baidu.homework.activity.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.DisplayCutoutHelper;

import com.baidu.homework.R;
import com.baidu.homework.activity.article.video.helper.NetManager;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.activity.web.keyboard.KeyboardHeightProvider;
import com.dradenor.activity.result.ActivityResult;
import com.dradenor.activity.result.ActivityResultManager;
import com.baidu.homework.base.ActivityLifecycleTracker;
import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.StatusBarHelper;
import com.baidu.homework.common.utils.ViewUtils;
import com.baidu.homework.debug.DebugSharePreference;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.tauth.Tencent;
import com.syronix.action.core.CoreModifyPageTitleAction;
import com.syronix.common.web.WebView;
import com.syronix.design.spin.LoadingSpinView;
import com.syronix.page.activity.BaseCacheHybridActivity;
import com.syronix.widget.CacheHybridWebView;
import com.dradenor.log.SLog;
import com.dradenor.parent.activity.web.manager.WebActivityManager;
import com.dradenor.parent.utils.SafeScreenUtil;
import com.dradenor.privacy.PackageManagerAdapter;

import client.WebViewCallbacks;
import app.home.ui.DispatchRunnable;
import hook.BaseWebViewHook;
import app.view.HostCallback;
import app.view.WebPageLoader;
import app.hybrid.ComponentProvider;
import app.hybrid.Engine;
import app.hybrid.LazyComponents;
import app.hybrid.Presenter;
import keyboard.KeyboardLayoutWatcher;
import uri.BaseWebActivity2;
import com.zhihu.matisse.Matisse;
import app.drawable.DrawableUtil;
import app.stat2.StatisticsLogger;
import com.baidu.homework.common.task.TaskExecutor;
import ui.ToastUtil;
import app.upload.PictureUploadTask;
import app.upload.UploadSession;

import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ZybWebActivity extends BaseCacheHybridActivity {
    /**
     * Passed to the PatchProxy.proxy calls made for this activity, including the calls the inner
     * callbacks make on ZybWebActivity.this. When a call's result reports isSupported, that result
     * replaces the method body; otherwise the body below runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 全屏
     */
    public boolean fullScreenFlag = false;
    /**
     * Taken once when the instance is built, before onCreate, on the elapsedRealtime clock.
     * createWebView hands it to the web view as the container's creation time.
     */
    public final long createTimeMillis = SystemClock.elapsedRealtime();
    /**
     * 网页页面打开时间
     */
    public long startTimeMillis;
    /**
     * Assigned outside this class; onActivityResult passes it the picked images for request code
     * 1008 and uses its activity, urls and pendingCount.
     */
    public UploadSession uploadSession;
    /**
     * Created in onCreate only when the input URL contains SupportKeyBoard=1, matched
     * case-insensitively. Otherwise it stays null and onMultiWindowModeChanged skips its
     * re-registration.
     */
    public KeyboardHeightProvider keyboardHeightProvider;
    /**
     * Non-null only when the input URL contains SupportNetworkStatus=1, matched case-sensitively.
     * onCreate registers its receiver and onDestroy unregisters it, and both steps depend on this
     * field.
     */
    public NetManager netManager;
    /** When set, the page reloads each time the activity resumes (share commands turn it off around a share). */
    private boolean refreshOnResume;
    /**
     * Raw list of WebAction objects waiting for an activity result. onActivityResult drains it
     * from the front, so each queued action receives one result and is then dropped.
     */
    public final ArrayList activityResultActions = new ArrayList<>();

    /**
     * 打开通用url
     */
    public static Intent createIntent(Context context, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url}, null, changeQuickRedirect, true, 13606,
                new Class[]{Context.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // Only the URL is set, through the builder's setUrl, instead of the HybridWebParams object
        // the other factories fill in.
        CacheActivityIntentBuilder cacheActivityIntentBuilder = new CacheActivityIntentBuilder(context, ZybWebActivity.class);
        cacheActivityIntentBuilder.setUrl(url);
        return cacheActivityIntentBuilder.build();
    }

    /**
     * 广告打开通用url
     */
    public static Intent createAdIntent(Context context, String url, String commonNLogName, HashMap<String
            , String> map) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, commonNLogName, map}, null,
                changeQuickRedirect, true, 13607,
                new Class[]{Context.class, String.class, String.class, HashMap.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        CacheActivityIntentBuilder cacheActivityIntentBuilder = new CacheActivityIntentBuilder(context,
                ZybWebActivity.class);
        // Ad pages carry an NLog event name and parameter map that onDestroy logs when the page
        // closes, and they ignore unknown URL protocols.
        HybridWebParams hybridWebParam = new HybridWebParams();
        hybridWebParam.inputUrl = url;
        hybridWebParam.commonNLogName = commonNLogName;
        hybridWebParam.commonNlogParam = map;
        hybridWebParam.ignoreUnknownProtocol = true;
        // Wide viewport is turned on for any host whose name contains none of the four listed
        // substrings. A host containing any of them keeps the default, and so does a URL that
        // fails to parse, whose exception is only printed. For example, a third-party ad host gets
        // useWideViewPort true, while a host containing suanshubang does not.
        try {
            String host = new URL(url).getHost();
            if (!host.contains("syronix") && !host.contains("dradenor") && !host.contains("suanshubang") && !host.contains("legendh5")) {
                hybridWebParam.useWideViewPort = true;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        cacheActivityIntentBuilder.setHybridParams(hybridWebParam);
        return cacheActivityIntentBuilder.build();
    }

    /**
     * Like createAdIntent but with a fixed title, and without the host-based wide-viewport choice.
     */
    public static Intent createAdTitleIntent(Context context, String url, String title, String commonNLogName,
                                             HashMap<String, String> map) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, title, commonNLogName, map}, null,
                changeQuickRedirect, true, 13608,
                new Class[]{Context.class, String.class, String.class, String.class, HashMap.class},
                Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        CacheActivityIntentBuilder cacheActivityIntentBuilder = new CacheActivityIntentBuilder(context,
                ZybWebActivity.class);
        HybridWebParams hybridWebParam = new HybridWebParams();
        cacheActivityIntentBuilder.setHybridParams(hybridWebParam);
        hybridWebParam.staticTitle = title;
        hybridWebParam.inputUrl = url;
        hybridWebParam.commonNLogName = commonNLogName;
        hybridWebParam.commonNlogParam = map;
        hybridWebParam.ignoreUnknownProtocol = true;
        return cacheActivityIntentBuilder.build();
    }

    /**
     * 打开带标题的url
     */
    public static Intent createTitleIntent(Context context, String url, String title) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, title}, null, changeQuickRedirect, true,
                13609, new Class[]{Context.class, String.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        CacheActivityIntentBuilder cacheActivityIntentBuilder = new CacheActivityIntentBuilder(context,
                ZybWebActivity.class);
        HybridWebParams hybridWebParam = new HybridWebParams();
        hybridWebParam.inputUrl = url;
        hybridWebParam.staticTitle = title;
        cacheActivityIntentBuilder.setHybridParams(hybridWebParam);
        return cacheActivityIntentBuilder.build();
    }

    /**
     * 打开无标题栏的url
     */
    public static Intent createNoTitleBarIntent(Context context, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url}, null, changeQuickRedirect, true, 13610,
                new Class[]{Context.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        CacheActivityIntentBuilder cacheActivityIntentBuilder = new CacheActivityIntentBuilder(context,
                ZybWebActivity.class);
        HybridWebParams hybridWebParam = new HybridWebParams();
        cacheActivityIntentBuilder.setHybridParams(hybridWebParam);
        hybridWebParam.inputUrl = url;
        // Hides the title bar and leaves every other option at its default.
        hybridWebParam.isShowTitleBar = false;
        return cacheActivityIntentBuilder.build();
    }

    /**
     * 打开常亮屏幕的url
     */
    public static Intent createScreenOnIntent(Context context, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url}, null, changeQuickRedirect, true, 13611,
                new Class[]{Context.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        CacheActivityIntentBuilder cacheActivityIntentBuilder = new CacheActivityIntentBuilder(context,
                ZybWebActivity.class);
        HybridWebParams hybridWebParam = new HybridWebParams();
        hybridWebParam.inputUrl = url;
        // Keeps the screen on while the page is shown; no other option changes.
        hybridWebParam.isKeepScreenOn = true;
        cacheActivityIntentBuilder.setHybridParams(hybridWebParam);
        return cacheActivityIntentBuilder.build();
    }

    /**
     * 打开商城
     */
    public static Intent createMallIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 13612,
                new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        CacheActivityIntentBuilder cacheActivityIntentBuilder = new CacheActivityIntentBuilder(context,
                ZybWebActivity.class);
        HybridWebParams hybridWebParam = new HybridWebParams();
        cacheActivityIntentBuilder.setHybridParams(hybridWebParam);
        // The mall path is resolved against the current environment's H5 address. The page has no
        // title bar, uses a wide viewport and cannot be swiped back, and its error title comes
        // from a string resource.
        hybridWebParam.inputUrl = AppEnvironment.toH5Url("/napi/mall/duibahome");
        hybridWebParam.isShowTitleBar = false;
        hybridWebParam.useWideViewPort = true;
        hybridWebParam.ableSlipBack = false;
        hybridWebParam.errorTitle = context.getString(R.string.mall_web_dialog_cur_ver);
        return cacheActivityIntentBuilder.build();
    }

    /**
     * 打开积分商城
     */
    public static Intent createPointsMallIntent(Context context, String url, String errorTitle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, errorTitle}, null, changeQuickRedirect,
                true, 13613, new Class[]{Context.class, String.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        CacheActivityIntentBuilder cacheActivityIntentBuilder = new CacheActivityIntentBuilder(context,
                ZybWebActivity.class);
        HybridWebParams hybridWebParam = new HybridWebParams();
        cacheActivityIntentBuilder.setHybridParams(hybridWebParam);
        // Same options as createMallIntent, except that the caller supplies both the URL and the
        // error title.
        hybridWebParam.inputUrl = url;
        hybridWebParam.isShowTitleBar = false;
        hybridWebParam.useWideViewPort = true;
        hybridWebParam.ableSlipBack = false;
        hybridWebParam.errorTitle = errorTitle;
        return cacheActivityIntentBuilder.build();
    }

    /**
     * 根据html内容来打开web
     */
    public static Intent createHtmlIntent(Context context, String inputHtml, boolean landscapeType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, inputHtml,
                        new Byte(landscapeType ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 13614,
                new Class[]{Context.class, String.class, boolean.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        CacheActivityIntentBuilder cacheActivityIntentBuilder = new CacheActivityIntentBuilder(context,
                ZybWebActivity.class);
        HybridWebParams hybridWebParam = new HybridWebParams();
        cacheActivityIntentBuilder.setHybridParams(hybridWebParam);
        hybridWebParam.inputHtml = inputHtml;
        // The HTML is paired with the environment's base URL as its input URL, and the boolean
        // becomes landscapeType 1 for true or 0 for false.
        hybridWebParam.inputUrl = AppEnvironment.getBaseUrl();
        hybridWebParam.landscapeType = landscapeType ? 1 : 0;
        return cacheActivityIntentBuilder.build();
    }

    @Override
    public final BaseWebActivity2 createHybridParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13624, new Class[0],
                BaseWebActivity2.class);
        if (result.isSupported) {
            return (BaseWebActivity2) result.result;
        }
        // onCreate casts hybridParams to HybridWebParams without checking its type, which relies
        // on params of this class.
        return new HybridWebParams();
    }

    @Override
    public final WebViewCallbacks createWebViewCallbacks() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13627, new Class[0],
                WebViewCallbacks.class);
        if (result.isSupported) {
            return (WebViewCallbacks) result.result;
        }
        // Hides the title bar's right button each time a page starts loading, and passes each
        // finished page on to onPageLoaded.
        return new WebViewCallbacks() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onPageStarted(WebView view, String str, Bitmap bitmap) {
                if (PatchProxy.proxy(new Object[]{view, str, bitmap}, this, changeQuickRedirect,
                        false, 13649, new Class[]{WebView.class, String.class, Bitmap.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                super.onPageStarted(view, str, bitmap);
                BaseCacheHybridActivity activity = ZybWebActivity.this;
                // 页面开始加载时隐藏标题栏右侧按钮
                if (!PatchProxy.proxy(new Object[]{new Byte((byte) 0)}, activity, ZybWebActivity.changeQuickRedirect,
                        false, 13633, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                    // The right button is resolved through its own patch hook first, with the
                    // title bar's button as the fallback. showShareButton makes it visible again
                    // once the page asks for sharing.
                    PatchProxyResult rightButtonResult = PatchProxy.proxy(new Object[0], activity,
                            ZybWebActivity.changeQuickRedirect, false, 13632, new Class[0], View.class);
                    View rightButton = rightButtonResult.isSupported ? (View) rightButtonResult.result
                            : activity.titleBar.getRightButton();
                    rightButton.setVisibility(View.GONE);
                }
            }

            @Override
            public final void onPageFinished(WebView view, String url) {
                if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 13650,
                        new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPageFinished(view, url);
                ZybWebActivity.this.onPageLoaded(view, url);
            }
        };
    }

    @Override
    public final WebPageLoader createPageLoader() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13625, new Class[0],
                WebPageLoader.class);
        if (result.isSupported) {
            return (WebPageLoader) result.result;
        }
        return new WebUrlLoader();
    }

    @Override
    public final BaseWebViewHook createWebViewHook() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13623, new Class[0],
                BaseWebViewHook.class);
        if (result.isSupported) {
            return (BaseWebViewHook) result.result;
        }
        return new WebViewLayoutHelper();
    }

    @Override
    public final ComponentProvider createComponentProvider() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13626, new Class[0],
                ComponentProvider.class);
        if (result.isSupported) {
            return (ComponentProvider) result.result;
        }
        return new LazyComponents() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Engine createEngine() {
                PatchProxyResult engineResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                        13647, new Class[0], Engine.class);
                if (engineResult.isSupported) {
                    return (Engine) engineResult.result;
                }
                // The flag is read when the engine is created, so setting fullScreenFlag
                // afterwards does not reach an engine that already exists.
                boolean fullScreenFlag = ZybWebActivity.this.fullScreenFlag;
                WebPageInitializer webPageInitializer = new WebPageInitializer();
                webPageInitializer.fullScreen = fullScreenFlag;
                return webPageInitializer;
            }

            @Override
            public final Presenter createPresenter() {
                PatchProxyResult presenterResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                        13648, new Class[0], Presenter.class);
                if (presenterResult.isSupported) {
                    return (Presenter) presenterResult.result;
                }
                // This presenter is the one whose showShare runs when the share button from
                // showShareButton is clicked.
                return new WebShareHandler();
            }
        };
    }

    /**
     * Called from the callbacks' onPageFinished after the base handling. It is empty here, so
     * overriding it is how a subclass reacts to a finished page.
     */
    public void onPageLoaded(WebView webView, String str) {

    }

    @Override
    public CacheHybridWebView createWebView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13618, new Class[0],
                CacheHybridWebView.class);
        if (result.isSupported) {
            return (CacheHybridWebView) result.result;
        }
        // Built with the X5 choice from hybridParams, so hybridParams must already be set when
        // this runs. The view fills the content RelativeLayout found inside rootView.
        CacheHybridWebView createWebView = new CacheHybridWebView(this, hybridParams.isX5Kit);
        ((RelativeLayout) this.rootView.findViewById(R.id.named_ZybWebActivity_web_content)).addView(createWebView,
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Uses the runtime class name, so a subclass reports its own name rather than
        // ZybWebActivity.
        createWebView.setContainerName(getClass().getName());
        createWebView.setContainerCreateTime(createTimeMillis);
        return createWebView;
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13635, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        HostCallback hostCallback = this.hostCallback;
        if (hostCallback != null) {
            BaseWebActivity2 baseWebActivity2 = hostCallback.params;
            // Applies only to pages opened with stayApp while the index screen is not active. If
            // the activity tracker's count is exactly 1, the index screen is started in a new task
            // before this activity finishes. For example, a stayApp page opened with nothing else
            // running gives a count of 1 and launches IndexActivity.
            if (baseWebActivity2 != null && baseWebActivity2.stayApp && !IndexActivity.isActive) {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], null,
                        ActivityLifecycleTracker.changeQuickRedirect, true, 15643, new Class[0], int.class);
                if ((result.isSupported ? ((Integer) result.result).intValue()
                        : ActivityLifecycleTracker.activities.size()) == 1) {
                    startActivity(IndexActivity.createNewTaskIntent(this));
                }
            }
        }
        super.finish();
    }

    @Override
    public final void setupTitleBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13631, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // A ClassCastException from the base title-bar setup is swallowed, so the lines below
        // still hide the progress bar and set the close icon.
        try {
            super.setupTitleBar();
        } catch (ClassCastException e) {
        }
        this.titleBar.getProgressBar().setVisibility(View.GONE);
        this.closeButton.setImageDrawable(DrawableUtil.getDrawable(this, R.drawable.base_titlebar_close));
    }

    @Override
    public final void registerActions() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13622, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.registerActions();
        this.webView.registerHereditrayAction("modifyTitleText", new CoreModifyPageTitleAction());
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        boolean z = true;
        if (PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect,
                false, 13642, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(i, i2, intent);
        // Plugin actions register their pickers' results with ActivityResultManager.
        ActivityResultManager.getInstance().dispatchActivityResult(new ActivityResult(this, i, i2, intent));
        UploadSession uploadSession = this.uploadSession;
        // The upload runs only for request code 1008 with result code -1. The Matisse result list
        // sets pendingCount and the old urls are cleared, then PictureUploadTask runs on
        // TaskExecutor. If the session has no activity or no loading view can be shown, nothing is
        // uploaded. For example, picking 3 images sets pendingCount to 3.
        if (uploadSession != null && (!PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2), intent},
                uploadSession, UploadSession.changeQuickRedirect, false, 12756,
                new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported
                && i == 1008 && i2 == -1)) {
            List<Uri> list = Matisse.obtainResult(intent);
            if (!PatchProxy.proxy(new Object[]{list}, uploadSession, UploadSession.changeQuickRedirect, false, 12757,
                    new Class[]{List.class}, Void.TYPE).isSupported) {
                ZybWebActivity activity = uploadSession.activity;
                if (activity != null) {
                    LoadingSpinView loadingView = LoadingSpinView.showLoadingRectangle(activity);
                    if (loadingView != null) {
                        loadingView.showLoading();
                        uploadSession.urls.clear();
                        uploadSession.pendingCount = list.size();
                        TaskExecutor.execute(new PictureUploadTask(uploadSession, list, activity, loadingView));
                    }
                }
            }
        }
        CacheHybridWebView webView = this.webView;
        if (!PatchProxy.proxy(new Object[]{webView, new Integer(i), new Integer(i2), intent}, this,
                changeQuickRedirect, false, 13641,
                new Class[]{HybridWebView.class, Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            // Actions are taken in the order they were queued, and each receives the same request
            // code, result code and intent, whatever request it started.
            ArrayList activityResultActions = this.activityResultActions;
            if (activityResultActions.size() > 0) {
                while (activityResultActions.size() > 0) {
                    ((WebAction) activityResultActions.remove(0)).onActivityResult(this, webView, i, i2, intent);
                }
            }
        }
        // Only request codes 10103 and 10104 are forwarded to Tencent.onActivityResultData, with a
        // null listener.
        if (i != 10103 && i != 10104) {
            z = false;
        }
        if (z) {
            Tencent.onActivityResultData(i, i2, intent, null);
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13621, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // An IllegalStateException from the base back handling is printed and swallowed, and the
        // activity stays open.
        try {
            super.onBackPressed();
        } catch (IllegalStateException e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 13615,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // If base creation throws, the activity finishes at once and none of the setup below runs.
        try {
            super.onCreate(bundle);
        } catch (Exception e2) {
            e2.printStackTrace();
            finish();
            return;
        }
        Intent intent = getIntent();
        // Pages opened from a push log OPEN_NOTIFICATION with the push type (0 when missing), the
        // message id, the source and the app-link URL.
        if (intent.hasExtra("INPUT_FROM_PUSH_TYPE")) {
            StatisticsLogger.logEvent("OPEN_NOTIFICATION", "type", String.valueOf(intent.getIntExtra("INPUT_FROM_PUSH_TYPE"
                    , 0)), "mid", intent.getStringExtra("INPUT_FROM_PUSH_MID"), "push_from", intent.getStringExtra
                    ("INPUT_FROM_PUSH_FROM"), "askUrl", intent.getStringExtra("INPUT_FROM_PUSH_APPLINKURL"));
        }
        // 没有可加载的url或html时视为无效
        PatchProxyResult invalidResult = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false,
                13643, new Class[]{Intent.class}, Boolean.TYPE);
        boolean isInvalidIntent;
        if (invalidResult.isSupported) {
            isInvalidIntent = (Boolean) invalidResult.result;
        } else if (TextUtils.isEmpty(intent.getStringExtra("url"))
                && TextUtils.isEmpty(intent.getStringExtra("inputHtml")) && intent.getData() == null) {
            // With no url extra, no inputHtml extra and no data URI, the serialized
            // HybridParamsInfo decides. The intent is valid if that object's inputUrl or inputHtml
            // is non-empty. For example, an intent from createTitleIntent carries only
            // HybridParamsInfo with inputUrl set, so it passes; an empty intent fails and shows
            // the error toast.
            if (intent.getSerializableExtra("HybridParamsInfo") != null) {
                BaseWebActivity2 paramsInfo = (BaseWebActivity2) intent.getSerializableExtra("HybridParamsInfo");
                isInvalidIntent = TextUtils.isEmpty(paramsInfo.inputUrl) && TextUtils.isEmpty(paramsInfo.inputHtml);
            } else {
                isInvalidIntent = true;
            }
        } else {
            isInvalidIntent = false;
        }
        if (isInvalidIntent) {
            ToastUtil.showToast(this, R.string.web_activity_error_hint);
            finish();
            return;
        }
        // Stay time is measured from here, after validation. onDestroy subtracts it for both
        // WEB_STAY_TIME and the ad event's webViewStayTime.
        this.startTimeMillis = SystemClock.elapsedRealtime();
        StatusBarHelper.setStatusBarDarkMode(this);
        getSwapBackLayout().setEffectDownRatio(0.5f);
        // 通过反射把指定安装包的资源路径加入当前 AssetManager
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{this}, null,
                WebViewPatchHelper.changeQuickRedirect, true, 13583, new Class[]{Context.class}, Boolean.TYPE);
        // assetPathAdded is static, so once the add succeeds it runs at most once per process. A
        // failed lookup, or an invoke result of 0 or less, leaves the flag false, and the next
        // onCreate tries again.
        if (!patchResult.isSupported && !WebViewPatchHelper.assetPathAdded) {
            PatchProxyResult sourceDirResult = PatchProxy.proxy(new Object[]{this}, null,
                    WebViewPatchHelper.changeQuickRedirect, true, 13585, new Class[]{Context.class}, String.class);
            String sourceDir;
            if (sourceDirResult.isSupported) {
                sourceDir = (String) sourceDirResult.result;
            } else if (!TextUtils.isEmpty(WebViewPatchHelper.getWebViewPackageName())) {
                try {
                    sourceDir = PackageManagerAdapter.getPackageInfo(getPackageManager(),
                            WebViewPatchHelper.getWebViewPackageName(), 1024).applicationInfo.sourceDir;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    sourceDir = null;
                } catch (Exception e) {
                    e.printStackTrace();
                    sourceDir = null;
                }
            } else {
                sourceDir = null;
            }
            if (!TextUtils.isEmpty(sourceDir)) {
                try {
                    Method method = WebViewPatchHelper.getAddAssetPathMethod();
                    if (method != null) {
                        WebViewPatchHelper.assetPathAdded = ((Integer) method.invoke(getAssets(), sourceDir)).intValue() > 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Both sides are lowercased, so SupportKeyBoard=1 in any letter case enables the
        // keyboard-height provider. The SupportNetworkStatus and ZybScreenFull checks compare
        // case-sensitively.
        if (getInputUrl().toLowerCase().contains("SupportKeyBoard=1".toLowerCase())) {
            this.keyboardHeightProvider = KeyboardHeightProvider.Companion.create(this, null);
        }
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13644, new Class[0],
                Void.TYPE).isSupported) {
            if (getInputUrl().contains("SupportNetworkStatus=1")) {
                this.netManager = new NetManager();
                NetManager netManager = this.netManager;
                ActivityNetListener netStateListener = new ActivityNetListener(this);
                if (!PatchProxy.proxy(new Object[]{this, netStateListener}, netManager, NetManager.changeQuickRedirect, false, 26,
                        new Class[]{Activity.class, NetManager.NetStateListener.class}, Void.TYPE).isSupported) {
                    // A receiver is registered only when none exists yet, and the listener is
                    // stored in webBridge either way; onDestroy reverses both steps.
                    if (netManager.netChangeReceiver == null) {
                        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                        netManager.netChangeReceiver = netManager.new NetChangeReceiver();
                        registerReceiver(netManager.netChangeReceiver, intentFilter);
                    }
                    netManager.webBridge = netStateListener;
                }
            }
        }
        // Pages flagged notScreenShot get window flag 8192 set in both the value and the mask.
        if (((HybridWebParams) hybridParams).notScreenShot) {
            getWindow().setFlags(8192, 8192);
        }
        // Paired with popActivity in onDestroy. An intent rejected above finishes before reaching
        // this line, so it is never pushed.
        WebActivityManager.INSTANCE.pushActivity(this);
        initViews();
        // 调试模式下在页面左下角显示 Debug 按钮
        if (!PatchProxy.proxy(new Object[]{this}, null, DebugViewHelper.changeQuickRedirect, true, 13543,
                new Class[]{BaseCacheHybridActivity.class}, Void.TYPE).isSupported
                && PreferenceHelper.getBoolean(DebugSharePreference.KEY_WEB_DEBUG)) {
            TextView debugView = new TextView(this);
            debugView.setBackgroundColor(-12278017);
            debugView.setTextColor(-1);
            debugView.setTextSize(14.0F);
            debugView.setTypeface(Typeface.DEFAULT_BOLD);
            debugView.setText(" Debug ");
            debugView.setGravity(Gravity.CENTER);
            debugView.setPadding(10, 0, 10, 0);
            // Clicks go to DebugViewHelper along with this activity. The button is 28dp tall and
            // sits 20dp above the web view's bottom-left corner.
            debugView.setOnClickListener(v -> DebugViewHelper.onDebugButtonClick(this, v));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, SafeScreenUtil.dp2px(this, 28.0F));
            params.gravity = Gravity.BOTTOM | Gravity.LEFT;
            params.bottomMargin = SafeScreenUtil.dp2px(this, 20.0F);
            this.webView.addView(debugView, params);
        }
    }

    /**
     * Checks in a fixed order and returns the first non-empty value: the url extra, then the url
     * query parameter of a VIEW intent's data URI, then HybridParamsInfo.inputUrl, and otherwise
     * the empty string, never null. For example, a VIEW intent whose data URI has the query url=X
     * and no url extra yields X.
     */
    public final String getInputUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13629, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Intent intent = getIntent();
        String action = intent.getAction();
        String stringExtra = intent.getStringExtra("url");
        if (!TextUtils.isEmpty(stringExtra)) {
            return stringExtra;
        }
        if (TextUtils.equals("android.intent.action.VIEW", action) && intent.getData() != null) {
            String queryParameter = intent.getData().getQueryParameter("url");
            if (!TextUtils.isEmpty(queryParameter)) {
                return queryParameter;
            }
        }
        if (intent.hasExtra("HybridParamsInfo")) {
            try {
                BaseWebActivity2 hybridWebParam = (BaseWebActivity2) intent.getSerializableExtra("HybridParamsInfo");
                if (hybridWebParam != null && !TextUtils.isEmpty(hybridWebParam.inputUrl)) {
                    return hybridWebParam.inputUrl;
                }
            } catch (Exception e) {
                SLog.e("zybWebActivity#getInputUrl", e);
            }
        }
        return "";
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13634, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Undoes the pushActivity from onCreate.
        WebActivityManager.INSTANCE.popActivity(this);
        super.onDestroy();
        // The stay time is the milliseconds since startTimeMillis, measured on the same
        // elapsedRealtime clock.
        StatisticsLogger.logEvent("WEB_STAY_TIME", "url", hybridParams.inputUrl, "stayTime", String.valueOf(SystemClock.elapsedRealtime() - this.startTimeMillis));
        try {
            BaseWebActivity2 baseWebActivity2 = this.hybridParams;
            if ((baseWebActivity2 instanceof HybridWebParams)) {
                HybridWebParams hybridWebParam = (HybridWebParams) baseWebActivity2;
                if (!TextUtils.isEmpty(hybridWebParam.commonNLogName)) {
                    // With no parameters, only the event name is logged. Otherwise the map is
                    // flattened into alternating keys and values, and the value of a
                    // webViewStayTime key is replaced with the current stay time. For example,
                    // {from=ad, webViewStayTime=0} after 5000 ms becomes [from, ad,
                    // webViewStayTime, 5000], in the map's iteration order.
                    if (hybridWebParam.commonNlogParam == null || hybridWebParam.commonNlogParam.size() <= 0) {
                        StatisticsLogger.logEvent(hybridWebParam.commonNLogName);
                    } else {
                        String[] strArr = new String[(hybridWebParam.commonNlogParam.size() * 2)];
                        Iterator<Map.Entry<String, String>> it = hybridWebParam.commonNlogParam.entrySet().iterator();
                        int i = 0;
                        while (it.hasNext()) {
                            Map.Entry<String, String> next = it.next();
                            int i2 = i + 1;
                            strArr[i] = next.getKey();
                            if (next.getKey().equals("webViewStayTime")) {
                                i += 2;
                                strArr[i2] = String.valueOf(SystemClock.elapsedRealtime() - this.startTimeMillis);
                            } else {
                                i += 2;
                                strArr[i2] = next.getValue();
                            }
                        }
                        StatisticsLogger.logEvent(hybridWebParam.commonNLogName, strArr);
                    }
                }
            }
        } catch (Exception e) {
            // A failure while building the ad event is printed and does not stop the cleanup
            // below.
            e.printStackTrace();
        }
        NetRequest.cancel(this);
        NetManager netManager = this.netManager;
        // Unregisters the receiver that onCreate registered and clears both the receiver and
        // webBridge, so a repeated call finds nothing to unregister.
        if (netManager != null) {
            if (!PatchProxy.proxy(new Object[]{this}, netManager, NetManager.changeQuickRedirect, false, 27,
                    new Class[]{Activity.class}, Void.TYPE).isSupported) {
                NetManager.NetChangeReceiver netChangeReceiver = netManager.netChangeReceiver;
                if (netChangeReceiver != null) {
                    unregisterReceiver(netChangeReceiver);
                    netManager.netChangeReceiver = null;
                }
                netManager.webBridge = null;
            }
        }
        CacheHybridWebView webView = this.webView;
        if (webView != null) {
            // The web view is detached from its parent and stripped of its child views, such as
            // the debug button, before it is destroyed.
            ViewUtils.removeFromParent(webView);
            this.webView.removeAllViews();
            this.webView.destroy();
        }
    }

    @Override
    public void onLeftButtonClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13636, new Class[]{View.class},
                Void.TYPE).isSupported) {
            return;
        }
        // The title bar's left button takes the same path as the system back key, including its
        // IllegalStateException guard.
        onBackPressed();
    }

    @Override
    public final void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{new Byte(isInMultiWindowMode ? (byte) 1 : (byte) 0), newConfig},
                this, changeQuickRedirect, false, 13645,
                new Class[]{Boolean.TYPE, Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        // Runs only when leaving multi-window mode. The layout watcher is removed from both the
        // content view and contentFrame, then added back to the content view alone, so it stays
        // registered once. A DispatchRunnable is then posted to contentFrame.
        if (!isInMultiWindowMode) {
            KeyboardHeightProvider keyboardHeightProvider = this.keyboardHeightProvider;
            if (keyboardHeightProvider != null) {
                View parentView = keyboardHeightProvider.contentFrame;
                KeyboardLayoutWatcher layoutWatcher = keyboardHeightProvider.globalLayoutListener;
                // 退出多窗口后重新注册键盘高度监听
                if (!PatchProxy.proxy(new Object[0], keyboardHeightProvider, KeyboardHeightProvider.changeQuickRedirect,
                        false, 14587, new Class[0], Void.TYPE).isSupported) {
                    keyboardHeightProvider.getContentView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutWatcher);
                    if (parentView != null) {
                        ViewTreeObserver viewTreeObserver = parentView.getViewTreeObserver();
                        if (viewTreeObserver != null) {
                            viewTreeObserver.removeOnGlobalLayoutListener(layoutWatcher);
                        }
                    }
                    keyboardHeightProvider.getContentView().getViewTreeObserver().addOnGlobalLayoutListener(layoutWatcher);
                    if (parentView != null) {
                        parentView.post(new DispatchRunnable(keyboardHeightProvider, 5));
                    }
                }
            }
        }
    }

    @Override
    public final void onPause() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13620, new Class[0],
                Void.TYPE).isSupported) {
            super.onPause();
            StatisticsLogger.onPause(this);
        }
    }

    @Override
    public final void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13619, new Class[0],
                Void.TYPE).isSupported) {
            super.onResume();
            StatisticsLogger.onResume(this);
            // The page reloads on every resume while refreshOnResume is set, provided the web view
            // exists.
            if (refreshOnResume && webView != null) {
                webView.reload();
            }
        }
    }

    /**
     * Read by onResume; while it is true, coming back from another screen reloads the page.
     */
    public final void setRefreshOnResume(boolean refreshOnResume) {
        this.refreshOnResume = refreshOnResume;
    }

    /**
     * Returns the web view's current URL, or the empty string when there is no web view or it has
     * no URL, so callers never get null.
     */
    public final String getCurrentUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13639, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        WebView webView = this.webView;
        if (webView != null) {
            if (!TextUtils.isEmpty(webView.getUrl())) {
                return this.webView.getUrl();
            }
        }
        return "";
    }

    @Override
    public boolean translucentFull() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13628, new Class[0],
                Boolean.TYPE);
        // Case-sensitive check of the input URL: ZybScreenFull=1 matches, but zybscreenfull=1 does
        // not.
        return result.isSupported ? (Boolean) result.result : getInputUrl().contains("ZybScreenFull=1");
    }

    public final void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13616, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // The landscapeScreenFull extra takes effect only on Android P and later; older versions
        // keep the default window attributes.
        if (getIntent().getBooleanExtra("landscapeScreenFull", false) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            DisplayCutoutHelper.d(attributes);
            getWindow().setAttributes(attributes);
        }
        // Uses this.webView, so the web view must already exist when onCreate calls initViews.
        this.webView.setRenderProcessListener(new RenderGoneListener(this));
    }

    /** The "blockimage" action: stops or resumes loading the page's network images. */
    public void setBlockImage(boolean block) {
        // Stored in hybridParams and also applied to the live settings, so the parameter object
        // and the current view stay in step.
        hybridParams.blockImage = block;
        webView.getSettings().settings.setBlockNetworkImage(block);
    }

    /** The page's own swipe-back flag; the actions apply the swipe layout's setting after it. */
    public void setWebSwapBackEnabled(boolean enabled) {
        hybridParams.mEnableSwapBack = enabled;
    }

    /** Shows the title bar's share button, which opens the share panel with the page's values. */
    public void showShareButton(String title, String text, String img, String textWeibo, String url, String origin,
                                ArrayList<Integer> typeList, HybridWebView.JsCallback callback) {
        // The listener captures this call's values, so a later call replaces it with new share
        // data. onPageStarted hides the button again on the next page load.
        titleBar.getRightButton().setVisibility(View.VISIBLE);
        titleBar.getRightButton().setOnClickListener(v -> componentProvider.getPresenter().showShare(this, title,
                text, img, url, textWeibo, origin, typeList, callback));
        onShareShown();
    }

    @Override
    public final void onShareShown() {
        // GG_N1_0_2 is logged only when the launching intent carried ZybShowShare set to true;
        // without that extra, showing the button logs nothing.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13637, new Class[0],
                Void.TYPE).isSupported && getIntent() != null && getIntent().getBooleanExtra("ZybShowShare", false)) {
            StatisticsLogger.logEvent("GG_N1_0_2");
        }
    }
}
