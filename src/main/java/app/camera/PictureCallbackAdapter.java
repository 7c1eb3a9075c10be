/*
 * Adapts a ResultCallback to UploadListener: a successful upload's Picture is passed straight
 * through, and a failure becomes a null result with the NetException discarded and nothing shown
 * to the user. uploadFileWithInput uses it when commonParam is empty.
 */
package app.camera;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.model.v1.Picture;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PictureCallbackAdapter implements PhotoUploader.UploadListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ResultCallback callback;

    public PictureCallbackAdapter(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Picture picture) {
        // The same Picture object that was received is forwarded; no copy is made here.
        if(!PatchProxy.proxy(new Object[]{picture}, this, changeQuickRedirect, false, 18984, new Class[]{Picture.class}, Void.TYPE).isSupported) {
            this.callback.callback(picture);
        }

    }

    @Override
    public final void onError(NetException error) {
        if(!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 18985, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            this.callback.callback(null);
        }

    }
}
