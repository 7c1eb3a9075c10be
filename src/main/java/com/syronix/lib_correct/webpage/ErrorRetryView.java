/*
 * Builds a list state view over the page's web view whose retry action reloads that web view, with
 * automatic switching turned off.
 */
package com.syronix.lib_correct.webpage;

import android.view.View;

import app.display2.ListStateView;

public class ErrorRetryView extends com.syronix.page.view.PageView {


    @Override
    public void initRetryView() {
        stateView = new ListStateView(context, webView, view -> onRetryClick(view));
        stateView.autoSwitch = false;
    }

    private void onRetryClick(View view) {
        webView.reload();
    }
}
