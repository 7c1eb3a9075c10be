/*
 * Handles a failed request from the picture-search feedback screen by posting a TaskRunnable,
 * built with the activity and the value 3, to the UI thread. The callback keeps only the activity
 * it was given, and what happens next is decided by TaskRunnable.
 */
package app.feedback2;

import com.baidu.homework.activity.search.feedback.PictureSearchResultFeedbackActivity;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.alrato.ylh.TaskRunnable;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PictureFeedbackErrorCallback extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PictureSearchResultFeedbackActivity activity;

    public PictureFeedbackErrorCallback(PictureSearchResultFeedbackActivity pictureSearchResultFeedbackActivity) {
        this.activity = pictureSearchResultFeedbackActivity;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
    public final void onErrorResponse(NetException netException) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect2, false, 6590, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        // runOnUiThread runs the task at once when already on the UI thread and queues it there
        // otherwise, so the task runs on the UI thread in either case.
        this.activity.runOnUiThread(new TaskRunnable(this.activity, 3));
    }
}
