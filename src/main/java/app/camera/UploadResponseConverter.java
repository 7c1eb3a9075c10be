/*
 * Response listener that turns the upload response into a Picture, copying pid and url and
 * narrowing width and height with int casts, then reports it through the listener's onSuccess.
 */
package app.camera;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.PhotoUploadCommon;
import com.baidu.homework.common.net.model.v1.Picture;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Converts the PhotoUploadCommon upload response to a Picture and passes it to the upload listener.
 */
public final class UploadResponseConverter extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PhotoUploader.UploadListener listener;

    public UploadResponseConverter(PhotoUploader.UploadListener l) {
        listener = l;
    }

    @Override
    public final void onResponse(Object result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 18965,
                new Class[]{Object.class}, void.class).isSupported) {
            return;
        }
        PhotoUploadCommon common = (PhotoUploadCommon) result;
        // The second check covers the typed PhotoUploadCommon signature after the erased Object
        // one.
        if (PatchProxy.proxy(new Object[]{common}, this, changeQuickRedirect, false, 18964,
                new Class[]{PhotoUploadCommon.class}, void.class).isSupported) {
            return;
        }
        Picture pic = new Picture();
        pic.pid = common.pid;
        // Width and height are narrowed with an int cast before being stored on the Picture.
        pic.width = (int) common.width;
        pic.height = (int) common.height;
        pic.url = common.url;
        listener.onSuccess(pic);
    }
}
