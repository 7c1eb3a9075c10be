/*
 * Contrast control for the enhance screen, driven by the custom SeekBarView. Each applyProgress
 * call stores the progress, refreshes the value text and apply button, rebuilds the contrast
 * factor and shows the applyContrast result in the preview. It shares currentProgress,
 * compareProgress, enhancedBitmap and the preview with the other enhance listeners through the
 * activity.
 */
package app.photoedit;

import com.baidu.homework.common.photo.edit.EditEnhancePhotoActivity;
import com.baidu.homework.common.photo.edit.lib.enhance.SeekBarView;
import com.baidu.homework.common.utils.DebugLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import photo.enhance.PhotoEnhancer;

/**
 * Contrast slider. It recomputes contrast from MID_PROGRESS plus the scaled progress on every change.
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
            // At progress 0 with MID_PROGRESS 128, the factor is 128 / 2 = 64, then (64 + 64) /
            // 128.0 = 1.0, the same value EnhanceResetClickListener sets.
            float f = activity.MID_PROGRESS;
            int current = activity.currentProgress;
            // The sum is cut to int and halved by integer division. For example, progress 10 gives
            // 10 * 1.28 + 128 = 140.8, then 140, then 70, then (70 + 64) / 128.0 ≈ 1.047.
            photoEnhancer.contrast = (float) (((int) (current * activity.CONTRAST_MULTIPLIER + f) / 2 + 64) / 128.0d);
            activity.enhancedBitmap = activity.enhanceProcessor.applyContrast();
        }
        // This runs even without a processor, in which case the preview is set to whatever
        // enhancedBitmap already holds.
        activity.previewImage.setImageBitmap(activity.enhancedBitmap);
        activity.compareProgress = activity.currentProgress;
    }
}
