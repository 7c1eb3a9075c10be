/*
 * Error listener for the viewer's picture request: it clears the loading state of the host task's
 * activity and shows an error toast.
 */
package app.camera;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.photo.BigPictureLoadTask;
import com.baidu.homework.common.photo.PhotoShowActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

/**
 * Stops the loading state and shows an error toast when the picture request fails.
 */
public final class PhotoShowErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BigPictureLoadTask host;

    public PhotoShowErrorListener(BigPictureLoadTask t) {
        host = t;
    }

    @Override
    public final void onErrorResponse(NetException e) {
        // The activity is read from the task before the proxy check, so host must be non-null even
        // when a patch handles the call.
        PhotoShowActivity a = host.activity;
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 18935,
                new Class[]{NetException.class}, void.class).isSupported) {
            return;
        }
        a.setLoading(false);
        // The toast text is given as a string resource id.
        ToastUtil.showToast(a, 2131822021);
    }
}
