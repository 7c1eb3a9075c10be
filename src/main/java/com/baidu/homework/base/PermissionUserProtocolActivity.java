/*
 * Shows a protocol page from a URL in a full-screen WebView, under a title bar whose back action
 * closes the screen. The static factory puts the URL into an Intent extra, and onCreate reads it
 * back before initUI loads it. Status-bar styling runs before super.onCreate, and the lifecycle
 * methods drive the WebView's resume, pause and teardown. Each method first asks the Robust
 * PatchProxy whether an installed patch handles the call; if isSupported is true, the patch's
 * result is used and the normal body is skipped.
 */
package com.baidu.homework.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.common.utils.StatusBarHelper;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.title.CommonTitleBar;
import com.syronix.knowledge.R;
import com.baidu.homework.common.utils.DeviceUtils;

/**
 * Title-bar clicks come back through onTitleBarClick.
 */
public class PermissionUserProtocolActivity extends FragmentActivity implements CommonTitleBar.TitleBarClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CommonTitleBar titleBar;
    public WebView webView;
    /**
     * onCreate may replace this with null if the extra is absent, so readers check it with
     * TextUtils.isEmpty.
     */
    public String protocolUrl = "";
    /**
     * Null means the blue color resource is used; it becomes 0 once dark status-bar mode fails, so
     * later reads also give 0.
     */
    public Integer statusBarColor = null;

    public static Intent createIntent(Context context, String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, url}, null, changeQuickRedirect, true, 15875, new Class[]{Context.class, String.class}, Intent.class);
        // The URL is stored under the key "INPUT_PROTOCOL_URL", the same key onCreate reads.
        return proxy.isSupported ? (Intent) proxy.result : androidx.documentfile.provider.ExtraIntentBuilder.a(context, PermissionUserProtocolActivity.class, "INPUT_PROTOCOL_URL", url);
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 15876, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // This runs before super.onCreate so the window is styled before any content is set;
        // hookStatusbarColor makes the bar transparent and returns true unless a patch decides
        // otherwise.
        if (hookStatusbarColor()) {
            hookStatusBarColor();
        }
        super.onCreate(bundle);
        setContentView(R.layout.base_activity_permission_user_protocol);
        // The URL must be read before initUI, because initUI loads whatever is in protocolUrl at
        // that moment.
        this.protocolUrl = getIntent().getStringExtra("INPUT_PROTOCOL_URL");
        initUI();
    }

    private boolean hookStatusbarColor() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15878, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        StatusBarHelper.makeStatusBarTransparent(this);
        return true;
    }

    private void hookStatusBarColor() {
        // A window with FLAG_FULLSCREEN (1024) set has no visible status bar, so no color is
        // applied.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15879, new Class[0], Void.TYPE).isSupported || isFullscreenMode()) {
            return;
        }
        Integer statusBarColor = getStatusBarColor();
        if (statusBarColor == null) {
            return;
        }
        // If dark mode cannot be set, the color drops to 0 (transparent) both here and in the
        // field, and 0 is what gets applied.
        if (!StatusBarHelper.setStatusBarDarkMode(this)) {
            statusBarColor = 0;
            this.statusBarColor = 0;
        }
        StatusBarHelper.setStatusBarColor2(this, statusBarColor.intValue());
    }

    private boolean isFullscreenMode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15877, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : (getWindow().getAttributes().flags & 1024) > 0;
    }

    private Integer getStatusBarColor() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15880, new Class[0], Integer.class);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        Integer num = this.statusBarColor;
        // Gives the cached color when one is set; otherwise it resolves the color resource on
        // every call.
        return num == null ? getStatusBarColorResId() : num;
    }

    private Integer getStatusBarColorResId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15881, new Class[0], Integer.class);
        // Returns the resolved color int, not a resource id, and setStatusBarColor2 uses it
        // directly.
        return proxy.isSupported ? (Integer) proxy.result : Integer.valueOf(getResources().getColor(R.color.title_bar_blue_366CF9));
    }

    private void initUI() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15882, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.webView = findViewById(R.id.webview);
        CommonTitleBar commonTitleBar = findTitleBar();
        this.titleBar = commonTitleBar;
        // The title bar must be assigned to the field before setTitleBarLineVisible runs, since
        // that method reads the field.
        commonTitleBar.setTitleBarClickListener(this);
        setTitleBarLineVisible(true);
        this.webView.getSettings().setJavaScriptEnabled(true);
        // Keeps the stock user agent and appends app tokens. For example, with version code 120,
        // name "3.1", cuid "abc", channel "a b" and a phone, it adds " knowledge_vc/120
        // knowledge_vcname/3.1 knowledge_cuid/abc knowledge_channel/a+b pad/0", the channel being
        // URL-encoded.
        this.webView.getSettings().setUserAgentString(String.format("%s %s_vc/%d %s_vcname/%s %s_cuid/%s %s_channel/%s pad/%s", this.webView.getSettings().getUserAgentString(), "knowledge", Integer.valueOf(BaseApplication.getVersionCode()), "knowledge", BaseApplication.getVersionName(), "knowledge", BaseApplication.getCuid(), "knowledge", StringUtils.urlEncode(BaseApplication.getChannel()), DeviceUtils.isPad(BaseApplication.getApplication()) ? "1" : "0"));
        this.webView.setWebViewClient(new ArticleQualityUtil());
        this.webView.setWebChromeClient(new EntriesSuccessCallback(this));
        // With an empty or null URL the WebView stays blank and nothing is loaded.
        if (!TextUtils.isEmpty(this.protocolUrl)) {
            this.webView.loadUrl(this.protocolUrl);
        }
    }

    private CommonTitleBar findTitleBar() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15883, new Class[0], CommonTitleBar.class);
        return proxy.isSupported ? (CommonTitleBar) proxy.result : (CommonTitleBar) findViewById(R.id.title_bar);
    }

    private void setTitleBarLineVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15890, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        CommonTitleBar titleBar = this.titleBar;
        if (titleBar != null) {
            titleBar.getLineView().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void onLeftButtonClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15888, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        onBackPressed();
    }

    @Override
    public final void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15884, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        WebView webView = this.webView;
        if (webView != null) {
            // The null check covers a resume that arrives after teardown or before initUI has run.
            webView.onResume();
        }
    }

    @Override
    public final void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15886, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        WebView webView = this.webView;
        if (webView != null) {
            // Lets the page run its own fePagePause hook if it defines one. The trailing void(0)
            // makes the script return undefined, so the current page is not replaced.
            webView.loadUrl("javascript:if(window&&window.fePagePause){window.fePagePause()}void(0);");
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15885, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.webView != null) {
            uiThreadSafeDestroyWebview();
        }
        super.onDestroy();
    }

    void uiThreadSafeDestroyWebview() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15887, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        WebView webView = this.webView;
        // Teardown happens only on the main thread; when called from any other thread it returns
        // without destroying anything.
        if (webView == null || Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        try {
            // The order matters: the page is blanked and loading stopped, pending handler messages
            // are dropped, the view is detached from its parent and clients and history are
            // cleared, and destroy comes last, after nothing refers to the view.
            webView.loadUrl("about:blank");
            webView.stopLoading();
            if (webView.getHandler() != null) {
                webView.getHandler().removeCallbacksAndMessages(null);
            }
            ViewParent parent = webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.setTag(null);
            webView.clearHistory();
            webView.destroy();
        } catch (Exception e) {
            // Failures are printed and swallowed so onDestroy can still reach super.onDestroy.
            e.printStackTrace();
        }
    }

    @Override
    public final void onTitleBarClick(View view, int position) {
        // Only position 81 is handled, as a back press through onLeftButtonClicked; clicks at any
        // other position are ignored.
        if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 15889, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported || position != 81) {
            return;
        }
        onLeftButtonClicked(view);
    }
}
