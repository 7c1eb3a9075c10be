/*
 * Crop-frame listener that calls postRotation(1) on the editing activity whenever the crop
 * rectangle changes, the same call CropImageMoveListener makes on scale changes. The new rectangle
 * itself is not used.
 */
package app.photoedit;

import android.graphics.RectF;

import com.baidu.homework.common.photo.core.PhotoCropView;
import com.baidu.homework.common.photo.edit.EditCropPhotoActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CropRectChangeListener implements PhotoCropView.CropListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final EditCropPhotoActivity activity;

    public CropRectChangeListener(EditCropPhotoActivity editCropPhotoActivity) {
        this.activity = editCropPhotoActivity;
    }

    @Override // com.baidu.homework.common.photo.core.PhotoCropView.CropListener
    public final void onRectChange(RectF rectf) {
        // A patch redirect that reports isSupported takes over, and the activity is not notified.
        if (PatchProxy.proxy(new Object[]{rectf}, this, changeQuickRedirect, false, 19217, new Class[]{RectF.class}, Void.TYPE).isSupported) {
            return;
        }
        activity.postRotation(1);
    }
}
