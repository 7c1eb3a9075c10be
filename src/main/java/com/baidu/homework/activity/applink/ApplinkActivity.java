/*
 * Shows a question page in a HybridWebView for an incoming link whose data carries a qid and an
 * optional src. setupView, run from onCreate, reads the link, builds the page URL and wires the
 * view to helper listeners that hold this activity and read its public fields. onNewIntent repeats
 * the link handling in the same web view. A stay timer on the APPLINK_LEAVE tracker starts on
 * create and on each new intent, and it ends and is sent when a back press closes the screen.
 * Every lifecycle method first asks PatchProxy.proxy and returns at once if the call is reported
 * as supported.
 */
package com.baidu.homework.activity.applink;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.init.InitActivity;
import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.nlog.statistics.StatTracker;

import java.util.HashMap;

public class ApplinkActivity extends CompatTitleActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Full address of the page, query extras included. It is replaced by each new intent that has
     * data.
     */
    public String currentUrl;
    public LinearLayout mContainerView;
    public ListStateSwitcher mListStateSwitcher;
    public HybridWebView mWebView;
    /**
     * The link's src parameter, or null. CameraClickListener reads it at click time.
     */
    public String src = null;

    @Override
    public final void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // When IndexActivity.isActive is false, the init screen is launched before this one
        // closes. This also covers the early exit in setupView.
        if (!IndexActivity.isActive) {
            startActivity(InitActivity.createIntent(this, null));
        }
        super.finish();
    }

    @Override
    public final void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Back first walks the page history. Only when no history is left does the screen close
        // and the stay timer end and send.
        if (this.mWebView.canGoBack()) {
            this.mWebView.goBack();
            return;
        }
        super.onBackPressed();
        StatTracker.getTracker("APPLINK_LEAVE").timeEnd("stay").send();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 4, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        StatTracker.getTracker("APPLINK_LEAVE").timeBegin("stay");
        setupView();
    }

    private void setupView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        // Without link data or a path there is nothing to show. The screen closes before any view
        // is set, which leaves mWebView and mContainerView null.
        if (intent == null || intent.getData() == null || intent.getData().getPath() == null) {
            finish();
            return;
        }
        // Only a present src reaches the tracker. Otherwise src stays null, and the camera button
        // then logs its event without a source.
        if (intent.getData().getQueryParameter("src") != null) {
            this.src = intent.getData().getQueryParameter("src");
            StatTracker.getTracker("APPLINK_LEAVE").put("src", intent.getData().getQueryParameter("src"));
        } else {
            this.src = null;
        }
        setContentView(R.layout.applink_activity);
        // ReloadClickListener reads mWebView only when clicked, which happens after the lookup
        // below has set it.
        this.mListStateSwitcher = new ListStateSwitcher(this, R.id.container, new ReloadClickListener(this));
        // Example: qid 123 gives /question/123.html?from=na, which AppEnvironment.toH5Url expands
        // to the full address. Uri.encode keeps reserved characters inside the path segment.
        this.currentUrl = AppEnvironment.toH5Url("/question/" + Uri.encode(intent.getData().getQueryParameter("qid")) + ".html?from=na");
        this.mContainerView = findViewById(R.id.container);
        this.mWebView = findViewById(R.id.applink_web_view);
        this.mWebView.addActionListener(new WebActionListener(this));
        this.mWebView.setPageStatusListener(new PageStatusListener(this));
        this.mWebView.setWebChromeClient(new TitleChromeClient(this));
        if (!TextUtils.isEmpty(this.currentUrl)) {
            // The separator depends on whether the address already has a query. If toH5Url keeps
            // ?from=na, the extras follow as &token=...&_dc=0.37..., and Math.random makes _dc
            // differ on each load.
            if (this.currentUrl.contains("?")) {
                this.currentUrl += "&token=" + NetRequest.token + "&vc=" + BaseApplication.getVersionCode() + "&channel=" + BaseApplication.getChannel() + "&_dc=" + Math.random();
            } else {
                this.currentUrl += "?token=" + NetRequest.token + "&vc=" + BaseApplication.getVersionCode() + "&channel=" + BaseApplication.getChannel() + "&_dc=" + Math.random();
            }
            HashMap hashMap = new HashMap();
            hashMap.put("Referer", "https://www.study-portal.example/" + BaseApplication.getCuid());
            this.mWebView.loadUrl(this.currentUrl, hashMap);
        }
        findViewById(R.id.applink_to_camera_btn).setOnClickListener(new CameraClickListener(this));
    }

    @Override
    public final void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (!(this.mWebView == null || this.mContainerView == null)) {
            // Cleanup runs only when setupView reached the view lookups. The web view is detached
            // from its container before its children are removed and it is destroyed.
            this.mContainerView.removeView(this.mWebView);
            this.mWebView.removeAllViews();
            this.mWebView.destroy();
        }
    }

    @Override
    public void onLeftButtonClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        onBackPressed();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 10, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        // Each new link restarts the stay timer. src is reset to null when the new link lacks it,
        // so the camera button does not log a stale source.
        StatTracker.getTracker("APPLINK_LEAVE").timeBegin("stay");
        if (!(intent.getData() == null || intent.getData().getQueryParameter("src") == null)) {
            this.src = intent.getData().getQueryParameter("src");
            StatTracker.getTracker("APPLINK_LEAVE").put("src", intent.getData().getQueryParameter("src"));
        } else {
            this.src = null;
        }
        // A new intent without data keeps the page already shown.
        if (intent.getData() == null) {
            return;
        }
        // The URL is built the same way as in setupView and loaded into the web view created
        // there.
        this.currentUrl = AppEnvironment.toH5Url("/question/" + Uri.encode(intent.getData().getQueryParameter("qid")) + ".html?from=na");
        if (!TextUtils.isEmpty(this.currentUrl)) {
            if (this.currentUrl.contains("?")) {
                this.currentUrl += "&token=" + NetRequest.token + "&vc=" + BaseApplication.getVersionCode() + "&channel=" + BaseApplication.getChannel() + "&_dc=" + Math.random();
            } else {
                this.currentUrl += "?token=" + NetRequest.token + "&vc=" + BaseApplication.getVersionCode() + "&channel=" + BaseApplication.getChannel() + "&_dc=" + Math.random();
            }
            HashMap hashMap = new HashMap();
            hashMap.put("Referer", "https://www.study-portal.example/" + BaseApplication.getCuid());
            this.mWebView.loadUrl(this.currentUrl, hashMap);
        }
    }
}
