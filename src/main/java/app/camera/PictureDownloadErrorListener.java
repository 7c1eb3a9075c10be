/*
 * Download error path for BigPictureLoadTask. It hides the loading view the task showed before
 * downloading and, if the task holds an activity, shows a no-network toast.
 */
package app.camera;

import com.baidu.homework.R;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class PictureDownloadErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BigPictureLoadTask task;

    public PictureDownloadErrorListener(BigPictureLoadTask bigPictureLoadTask) {
        this.task = bigPictureLoadTask;
    }

    @Override
    public final void onErrorResponse(NetException netException) {
        if (!PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 18819, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            // The loading view is hidden first, so it does not stay visible after a failed
            // download.
            this.task.setLoadingVisible(false);
            // activity is set in the task's doInBackground and is null only if null was passed
            // there; the toast is skipped in that case.
            if (this.task.activity != null) {
                ToastUtil.showToast(this.task.activity, R.string.no_network_exception);
            }
        }
    }
}
