/*
 * Click handler on the enhance screen that, unlike EnhanceResetClickListener, never touches
 * originalBitmap or the progress values.
 */
package app.photoedit;

import android.view.View;

import com.baidu.homework.common.photo.edit.EditEnhancePhotoActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Keeps the current enhancedBitmap as the processor's bitmap, then returns to the activity's
 * MODE_CONTRAST instead of mode 0.
 */
public final class EnhanceRevertClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final EditEnhancePhotoActivity activity;

    public EnhanceRevertClickListener(EditEnhancePhotoActivity editEnhancePhotoActivity) {
        this.activity = editEnhancePhotoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19245, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no processor, the bitmap hand-off is skipped but the mode still changes.
        if (activity.enhanceProcessor != null) {
            activity.enhanceProcessor.bitmap = activity.enhancedBitmap;
        }
        EditEnhancePhotoActivity editEnhancePhotoActivity = activity;
        // The mode is read from the activity's MODE_CONTRAST field at click time, not from a
        // constant in this class.
        editEnhancePhotoActivity.switchMode(editEnhancePhotoActivity.MODE_CONTRAST);
    }
}
