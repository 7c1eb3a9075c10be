/*
 * Adapter from the generic ResultCallback to CameraUploadCallback: the Object result is cast to
 * Picture and passed on unchanged.
 */
package app.camera;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.model.v1.Picture;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import camera.fetch.CameraUploadCallback;

/**
 * Forwards a Picture result to the upload callback.
 */
public final class PictureCallbackForwarder implements ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CameraUploadCallback target;

    public PictureCallbackForwarder(CameraUploadCallback t) {
        target = t;
    }

    @Override
    public final void callback(Object result) {
        // Two proxy checks cover the erased Object signature and the typed Picture one.
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 19035,
                new Class[]{Object.class}, void.class).isSupported) {
            return;
        }
        // A result that is not a Picture throws ClassCastException; null passes the cast and
        // reaches target as null.
        Picture picture = (Picture) result;
        if (PatchProxy.proxy(new Object[]{picture}, this, changeQuickRedirect, false, 19034,
                new Class[]{Picture.class}, void.class).isSupported) {
            return;
        }
        target.callback(picture);
    }
}
