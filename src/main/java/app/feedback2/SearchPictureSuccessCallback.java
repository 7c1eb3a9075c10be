/*
 * Completes picture feedback. When the request referencing an uploaded picture succeeds, it closes
 * the loading dialog if one is open, shows a success toast and finishes the search-result feedback
 * screen.
 */
package app.feedback2;

import com.baidu.homework.R;
import com.baidu.homework.activity.search.feedback.SearchResultFeedbackActivity;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.AnswerFeedback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class SearchPictureSuccessCallback extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SearchResultFeedbackActivity activity;

    public SearchPictureSuccessCallback(SearchResultFeedbackActivity searchResultFeedbackActivity) {
        this.activity = searchResultFeedbackActivity;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ResponseListener
    public final void onResponse(Object obj) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The bridge and typed patch checks run in order, and either one being handled ends the
        // call. The reply is not read beyond the cast.
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect2, false, 6632, new Class[]{Object.class}, Void.TYPE).isSupported || PatchProxy.proxy(new Object[]{(AnswerFeedback) obj}, this, changeQuickRedirect, false, 6631, new Class[]{AnswerFeedback.class}, Void.TYPE).isSupported) {
            return;
        }
        ToastUtil toastUtil = this.activity.loadingDialog;
        // Checking for null and isShowing avoids dismissing a dialog that is absent or already
        // closed.
        if (toastUtil != null && toastUtil.isShowing()) {
            this.activity.loadingDialog.dismissDialog();
        }
        ToastUtil.showToast(this.activity.getString(R.string.submit_feedback_success));
        this.activity.finish();
    }
}
