/*
 * Page view whose list state view shows load states over the host's content container, with a
 * retry action that reloads the web view. The constructor flag decides whether hiding the page
 * also runs the base class's hidden-state handling.
 */
package com.baidu.homework.activity.web;

import android.view.View;

import app.display2.ListStateView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.page.provider.PageView;

public class WebRetryFragment extends PageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean skipBaseAction;

    protected ListStateView listHelper;

    /**
     *
     * @param skipBaseAction 为true时 onHiddenState 不调用父类方法
     */
    public WebRetryFragment(boolean skipBaseAction) {
        this.skipBaseAction = skipBaseAction;
    }

    @Override
    public void setupList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11319, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The retry callback reloads the web view. autoSwitch is set to false, so state changes
        // are not switched automatically here.
        listHelper = new ListStateView(context, pageHost.getContentContainer(), v -> onRetryClick(v));
        listHelper.autoSwitch = false;
    }

    @Override
    public void onHiddenState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11320, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // When skipBaseAction is true, the parent's hidden-state handling is skipped entirely.
        if (!skipBaseAction) {
            super.onHiddenState();
        }
    }

    private void onRetryClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11321, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Does nothing if no web view has been set on this page yet.
        if (this.webView != null) {
            this.webView.reload();
        }
    }
}
