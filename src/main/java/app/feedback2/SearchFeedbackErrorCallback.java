/*
 * Handles a failed feedback request from the search-result feedback screen. It closes the loading
 * dialog when one is open, clears isSubmitting and shows a failure toast, and the screen stays
 * open so the request can be sent again.
 */
package app.feedback2;

import com.baidu.homework.R;
import com.baidu.homework.activity.search.feedback.SearchResultFeedbackActivity;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class SearchFeedbackErrorCallback extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SearchResultFeedbackActivity activity;

    public SearchFeedbackErrorCallback(SearchResultFeedbackActivity searchResultFeedbackActivity) {
        this.activity = searchResultFeedbackActivity;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
    public final void onErrorResponse(NetException netException) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect2, false, 6627, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        ToastUtil toastUtil = this.activity.loadingDialog;
        if (toastUtil != null && toastUtil.isShowing()) {
            this.activity.loadingDialog.dismissDialog();
        }
        // The success path finishes the activity and does not touch this flag, so resetting it
        // happens only here.
        this.activity.isSubmitting = false;
        ToastUtil.showToast(this.activity.getString(R.string.toast_feedback_failure));
    }
}
