/*
 * Implements DeviceUtil.DownloadCallback with empty bodies, so the start, complete and cancel
 * events it receives are all ignored.
 */
package app.imagepreview;

import com.baidu.homework.common.utils.DeviceUtil;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.File;

public final class DownloadCallbackAdapter implements DeviceUtil.DownloadCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onComplete(File file) {
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onStart() {
    }
}
