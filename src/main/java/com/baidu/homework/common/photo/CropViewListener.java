/*
 * Relays image move and scale events from the touch image view to the crop activity's static
 * callback, which must be a PhotoCropView.ImageChangeHandler or the cast throws; while no callback
 * is set, the events are dropped.
 */
package com.baidu.homework.common.photo;

import android.graphics.RectF;

import com.baidu.homework.common.photo.core.PhotoCropView;
import com.baidu.homework.common.photo.core.TouchImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Forwards image move and scale changes to the crop activity's current callback.
 */
public final class CropViewListener implements TouchImageView.OnImageChangeListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onImageMove(RectF rectF) {
        if (PatchProxy.proxy(new Object[]{rectF}, this, changeQuickRedirect, false, 18889, new Class[]{RectF.class}, Void.TYPE).isSupported) {
            return;
        }
        // The static field is read once into a local so the null check and the call use the same
        // reference.
        PhotoCropActivity.CropCallback callback = PhotoCropActivity.cropCallback;
        if (callback != null) {
            ((PhotoCropView.ImageChangeHandler) callback).handleImageMove(rectF);
        }
    }

    @Override
    public final void onScaleChanged(boolean z, RectF rectF) {
        // The flag is boxed as a byte of 1 or 0 only for the patch proxy's argument array; the
        // handler still receives the original boolean.
        final byte b = z ? (byte) 1 : (byte) 0;
        if (PatchProxy.proxy(new Object[]{new Byte(b), rectF}, this, changeQuickRedirect, false, 18888, new Class[]{Boolean.TYPE, RectF.class}, Void.TYPE).isSupported) {
            return;
        }
        PhotoCropActivity.CropCallback callback = PhotoCropActivity.cropCallback;
        if (callback != null) {
            ((PhotoCropView.ImageChangeHandler) callback).handleScaleChange(z, rectF);
        }
    }
}
