/*
 * Network-error callback for a feedback request. Rather than reporting the failure, it still asks
 * the feedback activity to submit, so a failed request does not stop the submission.
 */
package app.search.scanresult;

import com.baidu.homework.activity.search.scancode.BookFeedbackActivity;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BookFeedbackErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BookFeedbackActivity activity;

    public BookFeedbackErrorListener(BookFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(NetException exception) {
        // If a patch handles this call, the fallback submission is skipped.
        if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 9217,
                new Class[]{NetException.class}, void.class).isSupported) {
            return;
        }
        // Submits with whatever remark the activity already holds, because a failed response gives
        // no pid to copy.
        this.activity.submitFeedback();
    }
}
