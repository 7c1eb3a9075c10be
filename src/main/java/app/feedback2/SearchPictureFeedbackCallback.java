/*
 * Carries out the second step of picture feedback on the search-result screen. It takes the upload
 * reply and, when the reply carries a picture id, sends an answer-feedback request that references
 * it. The reply to that request goes to SearchPictureSuccessCallback or
 * SearchDismissErrorCallback, which close the loading dialog, so the dialog stays open across both
 * requests.
 */
package app.feedback2;

import android.text.TextUtils;

import com.baidu.homework.R;
import com.baidu.homework.activity.search.feedback.SearchResultFeedbackActivity;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.AnswerFeedback;
import com.baidu.homework.common.net.model.v1.Picture;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class SearchPictureFeedbackCallback extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SearchResultFeedbackActivity activity;

    public SearchPictureFeedbackCallback(SearchResultFeedbackActivity searchResultFeedbackActivity) {
        this.activity = searchResultFeedbackActivity;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ResponseListener
    public final void onResponse(Object obj) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The bridge and typed patch checks run in order, and either one being handled ends the
        // call. The reply must be a Picture or null.
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect2, false, 6629, new Class[]{Object.class}, Void.TYPE).isSupported || PatchProxy.proxy(new Object[]{(Picture) obj}, this, changeQuickRedirect, false, 6628, new Class[]{Picture.class}, Void.TYPE).isSupported) {
            return;
        }
        Picture picture = (Picture) obj;
        // A null response or empty pid stops here: the loading dialog closes and a network-error
        // toast shows, so the picture can be sent again.
        if (picture == null || TextUtils.isEmpty(picture.pid)) {
            this.activity.loadingDialog.dismissDialog();
            ToastUtil.showToast(this.activity.getString(R.string.net_error));
            return;
        }
        // Submits the feedback with the uploaded picture's id.
        String pid = picture.pid;
        SearchResultFeedbackActivity searchResultFeedbackActivity = this.activity;
        // A patch on the activity's send step can handle the id itself, and in that case no
        // request is sent here.
        if (PatchProxy.proxy(new Object[]{pid}, searchResultFeedbackActivity, SearchResultFeedbackActivity.changeQuickRedirect, false, 6623, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A selectedType of 2 sends feedback type 2, and any other value sends 4, so a
        // selectedType of 5 sends 4. The picture id fills the third slot and leaves the code slot
        // empty.
        NetRequest.request(searchResultFeedbackActivity, AnswerFeedback.Input.buildInput(searchResultFeedbackActivity.selectedType == 2 ? 2 : 4, "", pid, searchResultFeedbackActivity.tid, searchResultFeedbackActivity.sid, "", ""), new SearchPictureSuccessCallback(searchResultFeedbackActivity), new SearchDismissErrorCallback(searchResultFeedbackActivity));
    }
}
