/*
 * Handles a failed detail request for a PaperDetailActivity by dismissing its waiting dialog,
 * matching the success path in PaperDetailCallback so the dialog closes either way. The
 * NetException is not read, and nothing else on the activity changes.
 */
package paper.callback;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.homework.take.paper.PaperDetailActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PaperDetailErrorCallback extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PaperDetailActivity activity;

    public PaperDetailErrorCallback(PaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(NetException netException) {
        if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 31693, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        this.activity.loadingDialog.dismissWaitingDialog();
    }
}
