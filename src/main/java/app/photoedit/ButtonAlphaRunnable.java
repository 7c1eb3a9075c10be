/*
 * Runnable that updates the mosaic editor's clear and undo buttons together from one count: both
 * become fully opaque and clickable, or both are dimmed and disabled. MosaicAlphaCallback posts it
 * on the clear button with a short delay.
 */
package app.photoedit;

import com.baidu.homework.common.photo.edit.EditMosaicPhotoActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ButtonAlphaRunnable implements Runnable {
    public ButtonAlphaRunnable(EditMosaicPhotoActivity activity, int enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    public final EditMosaicPhotoActivity activity;
    /**
     * Count handed over by MosaicAlphaCallback; only whether it is above zero matters.
     */
    public final int enabled;

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19269, new Class[0], Void.TYPE).isSupported)
            return;
        int enabled = this.enabled;
        EditMosaicPhotoActivity activity = this.activity;

        // Any positive count enables both buttons; zero or a negative value dims them to 0.3 alpha
        // and disables them, e.g. a count of 3 enables and a count of 0 disables.
        if (enabled > 0) {
            activity.clearButton.setAlpha(1.0f);
            activity.clearButton.setEnabled(true);
            activity.undoButton.setAlpha(1.0f);
            activity.undoButton.setEnabled(true);
        } else {
            activity.clearButton.setAlpha(0.3f);
            activity.clearButton.setEnabled(false);
            activity.undoButton.setAlpha(0.3f);
            activity.undoButton.setEnabled(false);
        }

    }
}
