/*
 * Shows a web page in a CacheHybridWebView under a fixed title, with a list-state view covering
 * loading state. createIntent builds the launch intent with the page address under the INPUT_URI
 * key, and onCreate reads it back before loading. onCreate runs init, then initData, then
 * loadWebPage, and that order matters: loadWebPage needs url from init, and it needs the web view
 * and pageStatusHelper from initData. Activity results go to the web view, and onDestroy detaches
 * and destroys it.
 */
package com.baidu.homework.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.common.utils.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.widget.CacheHybridWebView;

import app.display2.ListStateView;

public class ImproveSchoolLotteryActivity extends CompatTitleActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CacheHybridWebView webView;
    public ListStateView pageStatusHelper;
    public String url;

    /**
     * The url goes to ExtraIntentBuilder.a under the INPUT_URI key, the same key init later reads
     * with getStringExtra.
     */
    public static Intent createIntent(Context context, String url) {
        Object[] objArr = {context, url};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Context.class, String.class};
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 10704, clsArr, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        return androidx.documentfile.provider.ExtraIntentBuilder.a(context, ImproveSchoolLotteryActivity.class, "INPUT_URI", url);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Bundle.class};
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 10705, clsArr, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_improve_school_lottery_layout);
            setTitleText("填学校抽奖");
            init();
            initData();
        }
    }

    /**
     * Leaves url null when there is no intent, and loadWebPage then does nothing.
     */
    private void init() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10708, new Class[0], Void.TYPE).isSupported && getIntent() != null) {
            this.url = getIntent().getStringExtra("INPUT_URI");
        }
    }

    private void initData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10709, new Class[0], Void.TYPE).isSupported) {
            this.webView = findViewById(R.id.improve_school_lottery_web_view);
            // Built before loadWebPage runs, because loadWebPage immediately switches it to the
            // loading view.
            this.pageStatusHelper = new ListStateView(this, this.webView, new LotteryClickListener(this));
            loadWebPage();
        }
    }

    /**
     * An empty or null url returns without changing the view. Each call re-applies the same web
     * view settings and reloads url from the start.
     */
    public final void loadWebPage() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10706, new Class[0], Void.TYPE).isSupported && !TextUtils.isEmpty(this.url)) {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10707, new Class[0], Void.TYPE).isSupported) {
                this.pageStatusHelper.showView(ListStateSwitcher.StateViewType.LOADING_VIEW);
                this.webView.setHorizontalScrollBarEnabled(false);
                this.webView.setHapticFeedbackEnabled(false);
                this.webView.setVerticalScrollBarEnabled(false);
                this.webView.setOnLongClickListener(new ConsumeLongClickListener());
                this.webView.setPageStatusListener(new LotteryWebViewListener(this));
                // Both domain monitoring and domain blocking are switched on before loadUrl, so
                // they already apply to the first request.
                this.webView.setDomainMonitorEnabled(true);
                this.webView.setDomainBlockerEnabled(true);
                this.webView.loadUrl(this.url);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        Object[] objArr = {new Integer(requestCode), new Integer(resultCode), data};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Integer.TYPE, Integer.TYPE, Intent.class};
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 10710, clsArr, Void.TYPE).isSupported) {
            super.onActivityResult(requestCode, resultCode, data);
            // webView stays null if onCreate was handled by PatchProxy, so the result is only
            // forwarded once the view exists.
            if (this.webView != null) {
                this.webView.onActivityResult(this, requestCode, resultCode, data);
            }
        }
    }

    @Override
    public final void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10711, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
            // The view is removed from its parent and emptied of child views before destroy is
            // called on it.
            if (this.webView != null) {
                ViewUtils.removeFromParent(this.webView);
                this.webView.removeAllViews();
                this.webView.destroy();
            }
        }
    }
}
