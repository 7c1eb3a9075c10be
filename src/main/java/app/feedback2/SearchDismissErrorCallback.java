/*
 * Handles a failed feedback request sent after a picture upload on the search-result feedback
 * screen. It closes the loading dialog when one is open and shows a network-error toast. Unlike
 * SearchFeedbackErrorCallback, it leaves the activity's isSubmitting flag unchanged.
 */
package app.feedback2;

import com.baidu.homework.R;
import com.baidu.homework.activity.search.feedback.SearchResultFeedbackActivity;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class SearchDismissErrorCallback extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SearchResultFeedbackActivity activity;

    public SearchDismissErrorCallback(SearchResultFeedbackActivity searchResultFeedbackActivity) {
        this.activity = searchResultFeedbackActivity;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
    public final void onErrorResponse(NetException netException) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect2, false, 6633, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        ToastUtil toastUtil = this.activity.loadingDialog;
        // Checking for null and isShowing avoids dismissing a dialog that was never created or has
        // already closed.
        if (toastUtil != null && toastUtil.isShowing()) {
            this.activity.loadingDialog.dismissDialog();
        }
        ToastUtil.showToast(this.activity.getString(R.string.net_error));
    }
}
