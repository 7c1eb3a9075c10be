/*
 * Sharpen slider listener. Each progress change stores the value in currentProgress and
 * sharpenProgress and refreshes the value text and apply button, while the costly sharpen runs
 * only when the user lets go. onStopTrackingTouch re-reads currentProgress, so it relies on
 * onProgressChanged having stored the latest value first.
 */
package app.photoedit;

import android.widget.SeekBar;

import com.baidu.homework.R;
import com.baidu.homework.common.photo.edit.EditEnhancePhotoActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EnhanceSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final EditEnhancePhotoActivity activity;

    public EnhanceSeekBarListener(EditEnhancePhotoActivity editEnhancePhotoActivity) {
        this.activity = editEnhancePhotoActivity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        if (PatchProxy.proxy(new Object[]{seekBar, Integer.valueOf(i), Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19248, new Class[]{SeekBar.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The fromUser flag is ignored, so a programmatic setProgress call updates these fields as
        // well.
        activity.currentProgress = i;
        activity.sharpenProgress = i;
        activity.updateValueText();
        activity.updateApplyButton();
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Releasing a bar whose id is not R.id.sharpen does nothing here, although its progress
        // was already stored above.
        if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 19249, new Class[]{SeekBar.class}, Void.TYPE).isSupported || seekBar.getId() != R.id.sharpen) {
            return;
        }
        // Without a processor, the preview and enhancedBitmap stay unchanged.
        if (activity.enhanceProcessor != null) {
            activity.enhancedBitmap = activity.enhanceProcessor.sharpen(activity.currentProgress);
            activity.previewImage.setImageBitmap(activity.enhancedBitmap);
            activity.sharpenProgress = activity.currentProgress;
        }
    }
}
