/*
 * Runnable that sets the crop screen's reset button from a state fixed at construction. A state of
 * 0 dims the button to half opacity and disables it, while any other value, negative ones
 * included, makes it fully opaque and enabled. The state is logged before it is applied.
 */
package app.photoedit;

import com.baidu.homework.common.photo.edit.EditCropPhotoActivity;
import com.baidu.homework.common.utils.DebugLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ToggleEnhanceButtonTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final EditCropPhotoActivity activity;
    /**
     * This is read only in run(), so the value passed to the constructor decides the result.
     */
    public final int state;

    public ToggleEnhanceButtonTask(EditCropPhotoActivity editCropPhotoActivity, int state) {
        this.activity = editCropPhotoActivity;
        this.state = state;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19222, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int i = state;
        DebugLogger.log("EditEnhancePhotoActivit", "v:" + i);
        if (i == 0) {
            activity.resetButton.setAlpha(0.5f);
            activity.resetButton.setEnabled(false);
            return;
        }
        activity.resetButton.setAlpha(1.0f);
        activity.resetButton.setEnabled(true);
    }
}
