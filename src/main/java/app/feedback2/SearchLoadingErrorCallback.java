/*
 * Handles a failed request on the search-result feedback screen by closing the loading dialog and
 * showing a network-error toast. The dismissal has no null or showing check, so loadingDialog must
 * be set before this request is sent; isSubmitting is left as it was.
 */
package app.feedback2;

import com.baidu.homework.R;
import com.baidu.homework.activity.search.feedback.SearchResultFeedbackActivity;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class SearchLoadingErrorCallback extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SearchResultFeedbackActivity activity;

    public SearchLoadingErrorCallback(SearchResultFeedbackActivity searchResultFeedbackActivity) {
        this.activity = searchResultFeedbackActivity;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
    public final void onErrorResponse(NetException netException) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect2, false, 6630, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        this.activity.loadingDialog.dismissDialog();
        ToastUtil.showToast(this.activity.getString(R.string.net_error));
    }
}
