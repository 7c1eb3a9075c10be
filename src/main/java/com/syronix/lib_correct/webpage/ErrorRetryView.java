package com.syronix.lib_correct.webpage;

import android.view.View;

import com.baidu.homework.common.ui.list.core.ListStateView;

public class ErrorRetryView extends com.syronix.page.view.PageView {


    @Override
    public void initRetryView() {
        stateView = new ListStateView(context, webView, view -> onRetryClick(view));
        stateView.getStateHelper().setEnabled(false);
    }

    private void onRetryClick(View view) {
        webView.reload();
    }
}
