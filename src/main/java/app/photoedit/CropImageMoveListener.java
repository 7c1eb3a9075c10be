/*
 * Image-change listener for the crop screen's touch image view. Panning does nothing, while each
 * onScaleChanged call asks the activity for postRotation(1), the same call CropRectChangeListener
 * makes when the crop rectangle changes.
 */
package app.photoedit;

import android.graphics.RectF;

import com.baidu.homework.common.photo.core.TouchImageView;
import com.baidu.homework.common.photo.edit.EditCropPhotoActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CropImageMoveListener implements TouchImageView.OnImageChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final EditCropPhotoActivity activity;

    public CropImageMoveListener(EditCropPhotoActivity editCropPhotoActivity) {
        this.activity = editCropPhotoActivity;
    }

    @Override // com.baidu.homework.common.photo.core.TouchImageView.OnImageChangeListener
    public final void onImageMove(RectF rectf) {
        if (PatchProxy.proxy(new Object[]{rectf}, this, changeQuickRedirect, false, 19220, new Class[]{RectF.class}, Void.TYPE).isSupported) {
            return;
        }
    }

    @Override // com.baidu.homework.common.photo.core.TouchImageView.OnImageChangeListener
    public final void onScaleChanged(boolean z, RectF rectf) {
        // The boolean is boxed as a Byte, 1 or 0, to fit the patch argument array. The body below
        // reads neither it nor the rectangle.
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0), rectf}, this, changeQuickRedirect, false, 19219, new Class[]{Boolean.TYPE, RectF.class}, Void.TYPE).isSupported) {
            return;
        }
        activity.postRotation(1);
    }
}
