/*
 * Handles a successful picture-search feedback reply by posting a FeedbackSuccessTask, built with
 * the activity and the value 3, to the UI thread. The reply is cast to Search_ajax_answerfeedback
 * for the second patch check but is not otherwise read.
 */
package app.feedback2;

import androidx.core.widget.FeedbackSuccessTask;

import com.baidu.homework.activity.search.feedback.PictureSearchResultFeedbackActivity;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Search_ajax_answerfeedback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PictureFeedbackSuccessCallback extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PictureSearchResultFeedbackActivity activity;

    public PictureFeedbackSuccessCallback(PictureSearchResultFeedbackActivity pictureSearchResultFeedbackActivity) {
        this.activity = pictureSearchResultFeedbackActivity;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ResponseListener
    public final void onResponse(Object obj) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Two patch checks run in order, first for this Object-typed bridge and then for the typed
        // handler; if either is handled the call ends. A non-null reply of another type makes the
        // cast throw ClassCastException.
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect2, false, 6589, new Class[]{Object.class}, Void.TYPE).isSupported || PatchProxy.proxy(new Object[]{(Search_ajax_answerfeedback) obj}, this, changeQuickRedirect, false, 6587, new Class[]{Search_ajax_answerfeedback.class}, Void.TYPE).isSupported) {
            return;
        }
        this.activity.runOnUiThread(new FeedbackSuccessTask(this.activity, 3));
    }
}
