/*
 * A page that shows a web page in a HybridWebView under a title bar. onCreate sets the layout,
 * then runs ensureUi (title text and left-button listener), then ensureData (finds the web view,
 * loads userInfoUrl, registers a WebActionDispatcher). webView is assigned only in ensureData, and
 * onBackPressed reads it. Back first steps through the web history and leaves the page only when
 * there is none.
 */
package com.baidu.homework.activity.composition.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.composition.WebActionDispatcher;
import app.composition.GameInfoBackListener;

public class CompositionGameInfoActivity extends TitleActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once, when the class loads, from a fixed path through AppEnvironment.toH5Url, and
     * shared by every instance.
     */
    public static final String userInfoUrl = AppEnvironment.toH5Url("/napi/activity/compositionuserinfo");
    public HybridWebView webView;

    public static Intent createIntent(Context context) {
        // The method is static, so the receiver is null and the static flag is true; when the call
        // is supported, its result Intent is returned instead.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1395, new Class[]{Context.class}, Intent.class);
        if (proxyResult.isSupported) {
            return (Intent) proxyResult.result;
        } else {
            return new Intent(context, CompositionGameInfoActivity.class);
        }
    }

    @Override
    public final void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1399, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each back press goes one page back in the web history; only when canGoBack is false does
        // super close the activity.
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1396, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            setContentView(2131493310);
            ensureUi();
            ensureData();
        }
    }

    private void ensureUi() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1398, new Class[0], Void.TYPE).isSupported) {
            if (!PatchProxy.proxy(new Object[]{new Integer(2131821125)}, this, TitleActivity.changeQuickRedirect, false, 366, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                setTitleText(getString(2131821125));
            }
            // The title bar's left view gets a GameInfoBackListener holding this activity, which
            // is separate from the hardware back path in onBackPressed.
            getLeftView().setOnClickListener(new GameInfoBackListener(this));
        }
    }

    private void ensureData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1397, new Class[0], Void.TYPE).isSupported) {
            // webView is set here; onBackPressed dereferences it, so this must run in onCreate
            // before any back press.
            this.webView = findViewById(2131298074);
            this.webView.loadUrl(userInfoUrl);
            this.webView.addActionListener(new WebActionDispatcher(this));
        }
    }
}
