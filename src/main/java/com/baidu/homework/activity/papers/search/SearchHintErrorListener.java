/*
 * Handles a failed hint request started by SearchPageLoader. It copies the view state through the
 * loader's presenter, sets isLoadError, pushes the copy back with setState, and then logs and
 * prints the exception. Only isLoadError changes; hintList, the result list and isLoading keep
 * their current values.
 */
package com.baidu.homework.activity.papers.search;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SearchHintErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final SearchPageLoader pageLoader;

    public SearchHintErrorListener(SearchPageLoader pageLoader) {
        this.pageLoader = pageLoader;
    }

    @Override
    public final void onErrorResponse(NetException netException) {
        if (!PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 5784, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            SearchPageLoader searchPageLoader = this.pageLoader;
            PaperSearchContract.SearchState copy = searchPageLoader.presenter.view.getState().copy();
            copy.isLoadError = true;
            searchPageLoader.presenter.view.setState(copy);
            searchPageLoader.presenter.logger.debug("failRequestingHint");
            netException.printStackTrace();
        }
    }
}
