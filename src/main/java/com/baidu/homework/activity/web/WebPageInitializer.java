/*
 * Sets up the loading state of a cached hybrid page within a list page. init takes the web view
 * from the hosting BaseCacheHybridActivity and builds a ListStateView-backed loading item whose
 * click goes to an ActionClickListener built with this page and 1. onShown defers to the base page
 * only while isLoaded is false.
 */
package com.baidu.homework.activity.web;

import android.view.View;

import com.baidu.homework.activity.newhomepage.widget.ActionClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.display2.ListStateView;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.page.activity.BaseCacheHybridActivity;
import app.hybrid.BaseListPage;

/**
 * Web页面初始化器
 * 该类用于初始化Web页面的列表项视图
 */
public final class WebPageInitializer extends BaseListPage {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * While true, onShown returns at once, so the base page's show handling runs only while this
     * is false.
     */
    public boolean isLoaded;
    /** The page's web view, which the retry click reloads. */
    public HybridWebView webView;

    /**
     * 初始化Web页面的列表项视图
     * 该方法使用根视图初始化列表状态视图，接着初始化网页加载项视图，并将其设置为loadingView
     */
    @Override
    public final void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13597, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The cast requires the page's activity to be a BaseCacheHybridActivity; any other
        // activity throws ClassCastException.
        webView = ((BaseCacheHybridActivity) this.activity).webView;
        View rootView = host.rootView;
        // 2131302697: 列表状态视图所在布局的资源ID
        ListStateView listStateView = new ListStateView(this.activity, rootView.findViewById(2131302697), null);
        WebLoadingItemView loadingItemView = new WebLoadingItemView(this.activity, listStateView, new ActionClickListener(this, 1));
        // The same ListStateView backs both the item's footer state and the loading view handed to
        // the base page.
        loadingItemView.footerState = listStateView;
        loadingView = loadingItemView;
    }

    /**
     * 当显示时调用的方法
     * 该方法首先检查是否已加载，如果已加载则直接返回，否则调用父类的onShown方法
     */
    @Override
    public final void onShown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13598, new Class[0], Void.TYPE).isSupported || this.isLoaded) {
            return;
        }
        super.onShown();
    }
}
