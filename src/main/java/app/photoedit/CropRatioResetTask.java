/*
 * Runnable that resets the crop frame to the view's current size with the factor 0.9f. It then
 * dims the reset button to half opacity and disables it, the same state ToggleEnhanceButtonTask
 * sets for state 0.
 */
package app.photoedit;

import com.baidu.homework.common.photo.core.PhotoCropView;
import com.baidu.homework.common.photo.edit.EditCropPhotoActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CropRatioResetTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final EditCropPhotoActivity activity;

    public CropRatioResetTask(EditCropPhotoActivity editCropPhotoActivity) {
        this.activity = editCropPhotoActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19223, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PhotoCropView photoCropView = activity.cropView;
        // Width and height are read when run() executes, so if the view has not been laid out yet
        // both are 0.
        photoCropView.updateRatio(photoCropView.getWidth(), activity.cropView.getHeight(), 0.9f);
        activity.resetButton.setAlpha(0.5f);
        activity.resetButton.setEnabled(false);
    }
}
