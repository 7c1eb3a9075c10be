/*
 * Records a saved image path on a PhotoInfo. The path goes into originPicPath when the photo's
 * isSelOrignPic flag is set, otherwise into ocrPicPath.
 */
package export;

import app.paper.ui.ImageFileUtils;
import com.homework.take.paper.model.PhotoInfo;
import com.meituan.robust.ChangeQuickRedirect;

public final class PhotoPathCallback implements ImageFileUtils.SavedPathCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PhotoInfo photo;

    public PhotoPathCallback(PhotoInfo photoInfo) {
        this.photo = photoInfo;
    }

    @Override // app.paper.ui.ImageFileUtils.SavedPathCallback
    public final void onSaved(String imagePath) {
        PhotoInfo photoInfo = this.photo;
        // With a null photo the path is ignored; the two fields are mutually exclusive per call.
        if (photoInfo != null) {
            if (photoInfo.isSelOrignPic) {
                photoInfo.originPicPath = imagePath;
                return;
            }
            photoInfo.ocrPicPath = imagePath;
        }
    }
}
