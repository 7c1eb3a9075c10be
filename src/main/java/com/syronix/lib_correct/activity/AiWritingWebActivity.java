/*
 * Opens AI writing and essay-correction pages in a hybrid web activity and reports back to the
 * host app. Static factories build launch intents that carry the URL plus title-bar, full-screen,
 * share and notch extras. Two of them also set the static transitionEnabled flag, which finish()
 * reads to play a slide-out animation and then clears. onCreate checks that there is something to
 * load, records a start time, configures the web view and registers for account updates; onDestroy
 * logs the stay time and unregisters. The page loader and engine come from EssayCorrectLauncher's
 * search callback when one is set, otherwise from the base classes.
 */
package com.syronix.lib_correct.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.app.DisplayCutoutHelper;

import app.hybrid.ComponentProvider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.web.WebView;
import com.syronix.lib_correct.R;
import com.syronix.page.activity.BaseCacheHybridActivity;
import com.dradenor.log.SLog;

import org.json.JSONObject;

import app.account.AccountListener;
import app.account.AccountObserver;
import app.correct.result.AiWritingChromeClient;
import app.image4.EssayWritingProviderHolder;
import app.stat2.StatisticsLogger;
import app.view.WebPageLoader;
import essay.correct.EssayCorrectLauncher;
import hybrid.web.HybridWebParams;
import ui.ToastUtil;
import uri.BaseWebActivity2;
import com.baidu.homework.common.ui.widget.HybridWebView;
import app.hybrid.Engine;

/**
 * Each method first asks the Robust PatchProxy whether a hot patch replaces it. When the result
 * reports isSupported, the patched result is used and the body below is skipped.
 */
public class AiWritingWebActivity extends BaseAiWritingWebActivity implements AccountListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * SystemClock.elapsedRealtime() at the end of a successful onCreate. onDestroy subtracts it to
     * get the stay time in milliseconds, unaffected by wall-clock changes.
     */
    public long startTimeMillis;

    /**
     * Builds intents that open this activity, or another activity class through the second
     * constructor, on top of the cache-activity builder's extras.
     */
    public static final class LaunchIntentBuilder extends BaseCacheHybridActivity.CacheActivityIntentBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public LaunchIntentBuilder(Context context) {
            super(context, AiWritingWebActivity.class);
        }

        public LaunchIntentBuilder(Context context, Class<? extends Activity> cls) {
            super(context, cls);
        }

        /**
         * Puts ZybScreenFull = 1 on the intent from build(). createStayAppIntent and
         * createNoTitleBarFullScreenIntent call it after hiding the title bar.
         */
        public final void setScreenFull() {
            if (!PatchProxy.proxy(new Object[]{(byte) 1}, this, changeQuickRedirect, false, 39597, new Class[]{Boolean.TYPE}, LaunchIntentBuilder.class).isSupported) {
                build().putExtra("ZybScreenFull", 1);
            }
        }
    }

    public static Intent createIntent(Context context, String str) {
        // Static factories pass null as the patch target because there is no instance.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, str}, null, changeQuickRedirect, true, 39567, new Class[]{Context.class, String.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        // Plain launch: only the URL is set on the builder.
        LaunchIntentBuilder newLaunchIntentBuilder = new LaunchIntentBuilder(context);
        newLaunchIntentBuilder.setUrl(str);
        return newLaunchIntentBuilder.build();
    }

    public static Intent createNoTitleBarIntent(Context context, String inputUrl) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, inputUrl}, null, changeQuickRedirect, true, 39568, new Class[]{Context.class, String.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        LaunchIntentBuilder newLaunchIntentBuilder = new LaunchIntentBuilder(context);
        // The result is stored in a static flag. A URL containing "transition", such as
        // ".../page?transition=1", turns it on, so the next finish() of any instance slides out to
        // the bottom. A URL without it sets the flag back to false.
        transitionEnabled = inputUrl.contains("transition");
        newLaunchIntentBuilder.setUrl(inputUrl);
        newLaunchIntentBuilder.setHideTitleBar(1);
        return newLaunchIntentBuilder.build();
    }

    public static Intent createStayAppIntent(Context context, String inputUrl) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, inputUrl}, null, changeQuickRedirect, true, 39569, new Class[]{Context.class, String.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        LaunchIntentBuilder newLaunchIntentBuilder = new LaunchIntentBuilder(context);
        // The URL travels inside a HybridWebParams with stayApp set, instead of through setUrl.
        BaseWebActivity2 hybridParams = new HybridWebParams();
        hybridParams.inputUrl = inputUrl;
        hybridParams.stayApp = true;
        newLaunchIntentBuilder.setHideTitleBar(1);
        newLaunchIntentBuilder.setScreenFull();
        newLaunchIntentBuilder.setHybridParams(hybridParams);
        return newLaunchIntentBuilder.build();
    }

    public static Intent createNoTitleBarFullScreenIntent(Context context, String inputUrl) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, inputUrl}, null, changeQuickRedirect, true, 39570, new Class[]{Context.class, String.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        // Same as createNoTitleBarIntent, including the transition flag, plus the ZybScreenFull
        // extra.
        LaunchIntentBuilder newLaunchIntentBuilder = new LaunchIntentBuilder(context);
        transitionEnabled = inputUrl.contains("transition");
        newLaunchIntentBuilder.setUrl(inputUrl);
        newLaunchIntentBuilder.setHideTitleBar(1);
        newLaunchIntentBuilder.setScreenFull();
        return newLaunchIntentBuilder.build();
    }

    public static Intent createTitleIntent(Context context, String inputUrl, String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, inputUrl, str}, null, changeQuickRedirect, true, 39571, new Class[]{Context.class, String.class, String.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        LaunchIntentBuilder newLaunchIntentBuilder = new LaunchIntentBuilder(context);
        newLaunchIntentBuilder.setUrl(inputUrl);
        // str is passed to the builder as the page title.
        newLaunchIntentBuilder.setTitle(str);
        return newLaunchIntentBuilder.build();
    }

    public static Intent createAdxIntent(Context context, String inputUrl) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, inputUrl}, null, changeQuickRedirect, true, 39572, new Class[]{Context.class, String.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        // Ad launch: besides the URL, adds ZybShowShare and isFromAdx, both true, each behind its
        // own PatchProxy check.
        LaunchIntentBuilder newLaunchIntentBuilder = new LaunchIntentBuilder(context);
        newLaunchIntentBuilder.setUrl(inputUrl);
        if (!PatchProxy.proxy(new Object[]{(byte) 1}, newLaunchIntentBuilder, LaunchIntentBuilder.changeQuickRedirect, false, 39596, new Class[]{Boolean.TYPE}, LaunchIntentBuilder.class).isSupported) {
            newLaunchIntentBuilder.build().putExtra("ZybShowShare", true);
        }
        if (!PatchProxy.proxy(new Object[]{(byte) 1}, newLaunchIntentBuilder, LaunchIntentBuilder.changeQuickRedirect, false, 39599, new Class[]{Boolean.TYPE}, LaunchIntentBuilder.class).isSupported) {
            newLaunchIntentBuilder.build().putExtra("isFromAdx", true);
        }
        return newLaunchIntentBuilder.build();
    }

    public static Intent createNotchScreenFullIntent(Context context, String inputUrl) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, inputUrl}, null, changeQuickRedirect, true, 39573, new Class[]{Context.class, String.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        LaunchIntentBuilder newLaunchIntentBuilder = new LaunchIntentBuilder(context);
        newLaunchIntentBuilder.setUrl(inputUrl);
        // Adds notchScreenFull = true. initWebViewSettings reacts to a notchScreenFull flag in the
        // hybrid params on Android P or later.
        if (!PatchProxy.proxy(new Object[]{(byte) 1}, newLaunchIntentBuilder, LaunchIntentBuilder.changeQuickRedirect, false, 39600, new Class[]{Boolean.TYPE}, LaunchIntentBuilder.class).isSupported) {
            newLaunchIntentBuilder.build().putExtra("notchScreenFull", true);
        }
        return newLaunchIntentBuilder.build();
    }

    @Override
    public final void onDataChanged(JSONObject dataMap) {
    }

    /**
     * Returns HybridWebParams, the concrete type initWebViewSettings casts hybridParams to, so the
     * cast there depends on this.
     */
    @Override
    public final BaseWebActivity2 createHybridParams() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39579, new Class[0], BaseWebActivity2.class);
        return proxy.isSupported ? (BaseWebActivity2) proxy.result : new HybridWebParams();
    }

    @Override
    public final Engine createWebViewConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39580, new Class[0], Engine.class);
        if (proxy.isSupported) {
            return (Engine) proxy.result;
        }
        // The handler's engine is the page's own: AiWritingWebActivityDataSource asks the handler for it and gives it this page.
        Engine webViewConfig = super.createWebViewConfig();
        return webViewConfig;
    }

    @Override
    public final WebPageLoader createPageLoader() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39581, new Class[0], WebPageLoader.class);
        if (proxy.isSupported) {
            return (WebPageLoader) proxy.result;
        }
        // A search callback registered on EssayCorrectLauncher supplies the page loader; without
        // one, the base class builds it.
        EssayCorrectLauncher essayCorrectLauncher = EssayCorrectLauncher.INSTANCE;
        if (essayCorrectLauncher.getSearchCallback() != null) {
            return essayCorrectLauncher.getSearchCallback().createPageLoader();
        }
        return super.createPageLoader();
    }

    /**
     * Finds the page URL in order of precedence: the "url" string extra, then the "url" query
     * parameter of a VIEW intent's data URI, then inputUrl of a serialized HybridParamsInfo extra.
     * The first non-empty one wins, and "" is returned when none is found; e.g. data whose query
     * is url=abc with no url extra yields "abc".
     */
    public final String getInputUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39583, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        Intent intent = getIntent();

        String action = intent.getAction();
        String stringExtra = intent.getStringExtra("url");
        if (!TextUtils.isEmpty(stringExtra)) {
            return stringExtra;
        }
        // Only VIEW intents with data are searched for the query parameter; other actions go
        // straight to the serialized params.
        if ("android.intent.action.VIEW".equals(action) && intent.getData() != null) {
            String queryParameter = intent.getData().getQueryParameter("url");
            if (!TextUtils.isEmpty(queryParameter)) {
                return queryParameter;
            }
        }
        if (intent.hasExtra("HybridParamsInfo")) {
            // A HybridParamsInfo that cannot be read or cast is logged, and the method falls back
            // to the empty string.
            try {
                BaseWebActivity2 RequestHybridParams = (BaseWebActivity2) intent.getSerializableExtra("HybridParamsInfo");
                if (RequestHybridParams != null && !TextUtils.isEmpty(RequestHybridParams.inputUrl)) {
                    return RequestHybridParams.inputUrl;
                }
            } catch (Exception e) {
                SLog.e("zybWebActivity#getInputUrl", e);
            }
        }
        return "";
    }

    @Override
    public final ComponentProvider createComponentProvider() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39584, new Class[0], ComponentProvider.class);
        // AiWritingWebActivityDataSource supplies the engine, taking it from the search callback
        // when one is registered.
        return proxy.isSupported ? (ComponentProvider) proxy.result : new AiWritingWebActivityDataSource();
    }

    /**
     * Static, so shared by every instance. It is written by the no-title-bar factories and read
     * and cleared in finish().
     */
    public static boolean transitionEnabled = false;

    @Override
    public void finish() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39586, new Class[0], Void.TYPE).isSupported) {
            super.finish();
            // After finishing, a page whose URL contains "#/explain" together with
            // "homework-written" or "ai-composition" reopens essay writing, if a provider is
            // registered. E.g. "ai-composition/#/explain" qualifies; "ai-composition/#/result"
            // does not.
            if (EssayWritingProviderHolder.instance.getEssayWritingProvider() != null && getInputUrl().contains("#/explain") && (getInputUrl().contains("homework-written") || getInputUrl().contains("ai-composition"))) {
                EssayWritingProviderHolder.instance.getEssayWritingProvider().openEssayWriting(this);
            }
            if (transitionEnabled) {
                // Replaces the exit animation with a slide out to the bottom, then clears the flag
                // so later finishes use the normal transition.
                overridePendingTransition(0, R.anim.zyb_dialog_slide_out_to_bottom);
                transitionEnabled = false;
            }
        }
    }

    /**
     * Runs from onCreate only after the base setup succeeded and the params check passed.
     */
    public final void initWebViewSettings() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39576, new Class[0], Void.TYPE).isSupported) {
            // The cast relies on createHybridParams. The window attributes are passed through
            // DisplayCutoutHelper.d and written back only for notchScreenFull on API 28 or higher.
            if (((HybridWebParams) this.hybridParams).notchScreenFull && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                DisplayCutoutHelper.d(attributes);
                getWindow().setAttributes(attributes);
            }
            // Both the chrome client and the render-process listener receive this activity.
            this.webView.setWebChromeClient(new AiWritingChromeClient(this));
            this.webView.setRenderProcessListener(new androidx.constraintlayout.core.state.WritingRenderProcessListener(this));
        }
    }

    @Override
    public final HybridWebView.ErrorPageStatusAdapter createWebViewCallbacks() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39582, new Class[0], HybridWebView.ErrorPageStatusAdapter.class);
        // onPageFinished dismisses the waiting dialog if it is still showing, so a dialog opened
        // before or during loading goes away once the page has loaded.
        return proxy.isSupported ? ((HybridWebView.ErrorPageStatusAdapter) proxy.result) : new HybridWebView.ErrorPageStatusAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
                if (!PatchProxy.proxy(new Object[]{webView, str, bitmap}, this, changeQuickRedirect, false, 39593, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE).isSupported) {
                    super.onPageStarted(webView, str, bitmap);
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                if (!PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 39594, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                    super.onPageFinished(webView, url);
                    if (getDialogUtil().isWaitingDialogShowing()) {
                        getDialogUtil().dismissWaitingDialog();
                    }
                }
            }
        };
    }

    @Override
    public final void initWebView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39578, new Class[0], Void.TYPE).isSupported) {
            super.initWebView();
        }
    }

    @Override
    public final void onBackPressed() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39585, new Class[0], Void.TYPE).isSupported) {
            // With a webHelper, the base class decides what back does; without one, the activity
            // finishes directly.
            if (this.webHelper != null) {
                super.onBackPressed();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 39575, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            try {
                // A failing base onCreate finishes the activity instead of crashing it, and the
                // rest of setup is skipped.
                super.onCreate(savedInstanceState);
            } catch (Exception unused) {
                unused.printStackTrace();
                finish();
                return;
            }
            BaseWebActivity2 params = this.hybridParams;
            // Requires hybrid params and at least one of inputUrl, inputHtml or intent data.
            // Otherwise an error toast is shown and the activity finishes, skipping timing, web
            // view setup and listener registration.
            if (params == null || (TextUtils.isEmpty(params.inputUrl) && TextUtils.isEmpty(this.hybridParams.inputHtml) && getIntent().getData() == null)) {
                ToastUtil.showToast(getString(R.string.ams_wrong_url), R.color.core_ui_toast_error);
                finish();
                return;
            }
            startTimeMillis = SystemClock.elapsedRealtime();
            initWebViewSettings();
            // Registered here and removed in onDestroy; while registered, update() can push data
            // into the page.
            AccountObserver.INSTANCE.addListener(this);
        }
    }

    @Override
    public final void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39587, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
            // Logs WEB_STAY_TIME with the URL, or "" when hybridParams is null, and the stay time
            // in milliseconds. E.g. a start at 10000 and a destroy at 25500 give "15500".
            String str = this.hybridParams == null ? "" : this.hybridParams.inputUrl;
            StatisticsLogger.logEvent("WEB_STAY_TIME", "url", str, "stayTime", String.valueOf(SystemClock.elapsedRealtime() - startTimeMillis));
            AccountObserver.INSTANCE.removeListener(this);
        }
    }

    @Override
    public void update(@NonNull String uri, @NonNull String data) {
        if (!PatchProxy.proxy(new Object[]{uri, data}, this, changeQuickRedirect, false, 39588, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            // data is spliced in unquoted, so it must already be a JavaScript expression such as a
            // JSON object: {"a":1} becomes javascript:if(window){window.fePostMessage({"a":1})}.
            String str = "javascript:if(window){window.fePostMessage(" + data + ")}";
            // Only pages whose URI contains "aiwriting-correct-written-result" receive the
            // message; every other URI is ignored.
            if (uri.contains("aiwriting-correct-written-result")) {
                this.webView.evaluateJavascript(str, null);
            }
        }
    }
}
