package com.syronix.page.provider;

import android.view.View;

import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The state views of a hybrid page that shows a loading view over its web view until the page has
 * loaded; the loading view comes from createLoadingProvider.
 */
public class LoadingProvider extends PageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** The loading view's item; the default keeps the state view's own loading view. */
    public PageItem createLoadingProvider() {
        return new PageItem();
    }

    @Override
    public void setupList() {
        if (webView == null || context == null) {
            return;
        }
        loadingView = new ListStateSwitcher(context, webView);
        View view = createLoadingProvider().createLoadingView(context);
        if (view != null) {
            loadingView.setViewForType(ListStateSwitcher.StateViewType.LOADING_VIEW, view);
        }
    }
}
