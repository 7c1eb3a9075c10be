/*
 * Result callback that takes an Integer count and schedules a ButtonAlphaRunnable to refresh the
 * mosaic editor's clear and undo buttons. Three patch checks with different ids guard the path,
 * two on this object and one on the activity, and any of them can stop it.
 */
package app.photoedit;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.photo.edit.EditMosaicPhotoActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MosaicAlphaCallback implements ResultCallback {
    public MosaicAlphaCallback(EditMosaicPhotoActivity activity) {
        this.activity = activity;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    public final EditMosaicPhotoActivity activity;

    @Override
    public final void callback(Object value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 19264, new Class[]{Object.class}, Void.TYPE).isSupported)
            return;
        // value must be an Integer: another type throws ClassCastException here, and null fails
        // when unboxed into count.
        Integer stepCount = (Integer) value;
        if (PatchProxy.proxy(new Object[]{stepCount}, this, changeQuickRedirect, false, 19263, new Class[]{Integer.class}, Void.TYPE).isSupported)
            return;
        int count = stepCount;
        EditMosaicPhotoActivity activity = this.activity;
        // This check uses the activity as target and EditMosaicPhotoActivity's redirect, so a
        // patch on the activity can suppress the button update.
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(count)}, activity, EditMosaicPhotoActivity.changeQuickRedirect, false, 19262, new Class[]{int.class}, Void.TYPE).isSupported)
            return;
        // Update the undo/clear buttons shortly after the stroke count changes
        activity.clearButton.postDelayed(new ButtonAlphaRunnable(activity, count), 100L);
    }
}
