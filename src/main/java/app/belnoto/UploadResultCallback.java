/*
 * Handles the result of one photo's upload for PhotoUploadManager and reports overall progress to
 * the manager's callback as a percentage.
 */
package app.belnoto;

import com.baidu.homework.base.ResultCallback;
import com.homework.take.paper.model.ExampicuploadUpload;
import com.homework.take.paper.model.PhotoInfo;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class UploadResultCallback implements ResultCallback<ExampicuploadUpload> {
    public final PhotoUploadManager owner;
    public final int photoIndex;
    public final PhotoInfo photo;

    public UploadResultCallback(PhotoUploadManager owner, int photoIndex, PhotoInfo photo) {
        this.owner = owner;
        this.photoIndex = photoIndex;
        this.photo = photo;
    }

    @Override
    public final void callback(ExampicuploadUpload result) {
        if (PatchProxy.proxy(new Object[]{new Integer(photoIndex), photo, result}, owner,
                PhotoUploadManager.changeQuickRedirect, false, 32082,
                new Class[]{int.class, PhotoInfo.class, ExampicuploadUpload.class}, void.class).isSupported) {
            return;
        }
        // A non-null result copies the server's pids and urls onto the photo, which checkLegal
        // reads later. A null result means the upload failed, so the photo is dropped and a toast
        // names its number.
        if (result != null) {
            photo.originPid = result.originPid;
            photo.originPicUrl = result.originPicUrl;
            photo.ocrPicUrl = result.ocrPicUrl;
            photo.ocrPid = result.ocrPid;
            owner.finishedCount++;
        } else {
            owner.photos.remove(photo);
            ToastUtil.showToast("第" + photoIndex + "张图片上传失败，请检测网络后重新拍摄");
        }
        if (owner.callback != null) {
            // Progress is finished uploads over the photos left, with the divisor at least 1. With
            // 3 photos and 2 done it is 200/3 = 66; if one of the 3 failed and 2 are done it is
            // 200/2 = 100. The clamp keeps the value between 0 and 100.
            int size = owner.photos.size() > 0 ? owner.photos.size() : 1;
            int progress = (owner.finishedCount * 100) / size;
            int realProgress = progress < 0 ? 0 : progress > 100 ? 100 : progress;
            owner.callback.callback(realProgress);
        }
    }
}
