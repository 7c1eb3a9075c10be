/*
 * Success callback for a request whose response is a Picture. It copies the returned pid into the
 * feedback activity's remark when there is one, then submits the feedback in either case.
 */
package app.search.scanresult;

import android.text.TextUtils;

import com.baidu.homework.activity.search.scancode.BookFeedbackActivity;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Picture;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BookFeedbackSubmitListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BookFeedbackActivity activity;

    public BookFeedbackSubmitListener(BookFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object result) {
        // First patch check guards the generic onResponse entry.
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9216,
                new Class[]{Object.class}, void.class).isSupported) {
            return;
        }
        Picture response = (Picture) result;
        // Second patch check guards the typed handling of the cast Picture. Both checks must be
        // unsupported for the remark and submission steps to run.
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 9215,
                new Class[]{Picture.class}, void.class).isSupported) {
            return;
        }
        BookFeedbackActivity activity = this.activity;
        // A null response or an empty pid leaves remark as it was. For example, a pid of ""
        // submits with the earlier remark.
        if (response == null || TextUtils.isEmpty(response.pid)) {
            activity.submitFeedback();
        } else {
            // Sets remark before submitFeedback so that the submission carries the returned pid.
            activity.remark = response.pid;
            activity.submitFeedback();
        }
    }
}
