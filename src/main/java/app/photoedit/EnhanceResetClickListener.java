/*
 * Click handler that undoes enhance edits. It points the processor and the activity's
 * enhancedBitmap back at the original bitmap, zeroes both progress values, reapplies sharpening at
 * 0 and the default contrast to the preview, and then returns to mode 0. The middle step runs only
 * when the activity's own patch check does not claim it, but switchMode(0) runs either way.
 */
package app.photoedit;

import android.view.View;

import com.baidu.homework.common.photo.edit.EditEnhancePhotoActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import photo.enhance.PhotoEnhancer;

public final class EnhanceResetClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final EditEnhancePhotoActivity activity;

    public EnhanceResetClickListener(EditEnhancePhotoActivity editEnhancePhotoActivity) {
        this.activity = editEnhancePhotoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19244, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        PhotoEnhancer photoEnhancer = activity.enhanceProcessor;
        if (photoEnhancer != null) {
            // The chained assignment sets enhancedBitmap first, then sets the processor's bitmap
            // to that same original reference.
            photoEnhancer.bitmap = activity.enhancedBitmap = photoEnhancer.originalBitmap;
        }
        // sharpen and contrast go back to their defaults
        if (!PatchProxy.proxy(new Object[0], activity, EditEnhancePhotoActivity.changeQuickRedirect, false, 19240, new Class[0], Void.TYPE).isSupported) {
            EditEnhancePhotoActivity editEnhancePhotoActivity = activity;
            editEnhancePhotoActivity.sharpenProgress = 0;
            editEnhancePhotoActivity.compareProgress = 0;
            // Without a processor, only the two progress values are zeroed, and the preview is not
            // touched.
            if (editEnhancePhotoActivity.enhanceProcessor != null) {
                activity.enhancedBitmap = activity.enhanceProcessor.sharpen(0);
                activity.previewImage.setImageBitmap(activity.enhancedBitmap);
                PhotoEnhancer contrastEnhancer = activity.enhanceProcessor;
                // With MID_PROGRESS 128 this gives (64 + 64) / 128.0 = 1.0. With 0 it gives
                // 0.5.
                contrastEnhancer.contrast = (float) ((activity.MID_PROGRESS / 2 + 64) / 128.0d);
                // The preview ends on the contrast result, which replaces the sharpened bitmap
                // shown a moment earlier.
                activity.enhancedBitmap = contrastEnhancer.applyContrast();
                activity.previewImage.setImageBitmap(activity.enhancedBitmap);
            }
        }
        activity.switchMode(0);
    }
}
