/*
 * Shows a router viewer page in a full-screen WebView while the session cookies for the domain are
 * held aside. onCreate saves the cookie headers of both domain forms into the cookies list,
 * expires each named cookie, then loads the page with RouteDataInjector attached; onDestroy writes
 * the saved pairs back. The cookies list is the state shared by these steps, so backupCookie must
 * run before strip and restore.
 */
package com.syronix.page.activity.debug;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.RelativeLayout;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.web.CookieHelper;
import com.syronix.common.web.WebView;

import java.util.ArrayList;

public class DebugHybridRouterViewerActivity extends ZybBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public WebView webView;
    /**
     * Raw cookie header strings, one per domain form that had cookies, so zero to two entries;
     * null until backupCookie runs.
     */
    public ArrayList<String> cookies;
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 40486, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.setBackgroundColor(Color.WHITE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new RouteDataInjector());
        setContentView(webView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Backup must come before strip, which iterates this list and would fail while it is null;
        // both precede loadUrl so the first request goes out without the session.
        backupCookie();
        strip();
        webView.loadUrl("https://hybrid.app.example/static/router/viewer");
    }
    @Override
    public final void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40487, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Restore runs before the WebView is destroyed, and it clears the list, so the saved
        // cookies are written back once.
        restore();
        webView.destroy();
    }
    // Expires every saved cookie on the domain so the viewer loads without a session
    private void strip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40489, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CookieHelper cookieHelper = CookieHelper.getInstance();
        for (int i = 0; i < cookies.size(); i++) {
            // A header such as "a=1; b=2" splits into "a=1" and " b=2"; the names, trimmed to "a"
            // and "b", are each reset to an empty value that expired at the epoch, which removes
            // them.
            String[] split = cookies.get(i).split(";");
            for (String str : split) {
                String[] split2 = str.split("=", 2);
                if (split2.length > 0) {
                    cookieHelper.setCookie2(".app.example", split2[0].trim() + "=; Expires=Thu, 01 Jan 1970 00:00:00 GMT; Path=/");
                }
            }
        }
        // The flush, skipped only when the patch hook handles it, persists the expirations before
        // the page loads.
        if (!PatchProxy.proxy(new Object[0], cookieHelper, CookieHelper.changeQuickRedirect, false, 34422, new Class[0], Void.TYPE).isSupported) {
            CookieManager.getInstance().flush();
        }
    }
    // Writes the saved cookies back
    private void restore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40490, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CookieHelper cookieHelper = CookieHelper.getInstance();
        for (int i = 0; i < cookies.size(); i++) {
            String[] split = cookies.get(i).split(";");
            for (String str : split) {
                // Each piece goes back as written, name=value with any leading space left by the
                // split, and only under the leading-dot domain even when it was read from the bare
                // domain.
                cookieHelper.setCookie2(".app.example", str);
            }
        }
        if (!PatchProxy.proxy(new Object[0], cookieHelper, CookieHelper.changeQuickRedirect, false, 34422, new Class[0], Void.TYPE).isSupported) {
            CookieManager.getInstance().flush();
        }
        cookies.clear();
    }
    // Saves the current cookies of both domain forms
    private void backupCookie() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40488, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        cookies = new ArrayList();
        String yuke = CookieHelper.getInstance().getCookie2(".app.example");
        // An empty or null result is skipped, so a domain form with no cookies adds nothing.
        if (!TextUtils.isEmpty(yuke)) {
            cookies.add(yuke);
        }
        String yuke2 = CookieHelper.getInstance().getCookie2("app.example");
        if (!TextUtils.isEmpty(yuke2)) {
            cookies.add(yuke2);
        }
    }
}
