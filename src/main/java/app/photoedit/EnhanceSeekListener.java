package app.photoedit;

import com.baidu.homework.common.photo.edit.EditEnhancePhotoActivity;
import com.baidu.homework.common.photo.edit.lib.enhance.SeekBarView;
import com.baidu.homework.common.utils.DebugLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import photo.enhance.PhotoEnhancer;

/**
 * Contrast slider. It recomputes contrast from midValue plus the scaled progress on every change.
 */
public final class EnhanceSeekListener implements SeekBarView.OnProgressListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final EditEnhancePhotoActivity activity;

    public EnhanceSeekListener(EditEnhancePhotoActivity editEnhancePhotoActivity) {
        this.activity = editEnhancePhotoActivity;
    }

    @Override // com.baidu.homework.common.photo.edit.lib.enhance.SeekBarView.OnProgressListener
    public final void applyProgress(int progress) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(progress)}, this, changeQuickRedirect, false, 19247, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        DebugLogger.log("SeekBarView", "progress " + progress);
        EditEnhancePhotoActivity editEnhancePhotoActivity = activity;
        editEnhancePhotoActivity.currentProgress = progress;
        editEnhancePhotoActivity.compareProgress = progress;
        editEnhancePhotoActivity.updateValueText();
        activity.updateApplyButton();
        if (activity.enhanceProcessor != null) {
            PhotoEnhancer photoEnhancer = activity.enhanceProcessor;
            float f = activity.midValue;
            int current = activity.currentProgress;
            // The sum is cut to int and halved by integer division. For example, progress 10, step
            // 1.5 and midValue 100 give 115, then 57, then (57 + 64) / 128.0 ≈ 0.945.
            photoEnhancer.contrast = (float) (((int) (current * activity.progressStep + f) / 2 + 64) / 128.0d);
            activity.enhancedBitmap = activity.enhanceProcessor.applyContrast();
        }
        // This also runs when there is no processor, and then shows the last enhancedBitmap again.
        activity.previewImage.setImageBitmap(activity.enhancedBitmap);
        activity.compareProgress = activity.currentProgress;
    }
}
