/*
 * Shared state for one picture-upload batch. PictureUploadTask adds URLs and calls notifyUploaded
 * for each finished picture. When pendingCount reaches zero, the callback receives the URL list, a
 * success toast appears if the URL count equals the picture count, the spinner is dismissed and
 * pendingCount returns to -1.
 */
package app.upload;

import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.ResultCallback;
import app.display2.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.spin.LoadingSpinView;
import ui.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public final class UploadSession {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ZybWebActivity activity;
    public ResultCallback callback;
    public final ArrayList urls = new ArrayList();
    // uploads still waiting for an answer, -1 when no batch is running
    public int pendingCount = -1;
    public int maxCount = 6;
    /**
     * Screen size is read once, when the session is created. PictureUploadTask passes twice these
     * values as the compression limits.
     */
    public final int screenWidth = DisplayUtils.getScreenMetrics().widthPixels;
    public final int screenHeight = DisplayUtils.getScreenMetrics().heightPixels;

    public static void notifyUploaded(UploadSession session, LoadingSpinView spinner, List pictures) {
        final ArrayList urls = session.urls;
        if (PatchProxy.proxy(new Object[]{spinner, pictures}, session, changeQuickRedirect, false, 12758, new Class[]{LoadingSpinView.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // With pendingCount 3, the third call brings it to 0 and runs the completion branch.
        // Starting from -1, a call only moves it to -2.
        session.pendingCount--;
        if (session.pendingCount == 0) {
            if (session.callback != null) {
                session.callback.callback(urls);
            }
            if (urls.size() == pictures.size()) {
                ToastUtil.showToast("图片上传成功");
            }
            spinner.dismissLoading();
            session.pendingCount = -1;
        }
    }
}
