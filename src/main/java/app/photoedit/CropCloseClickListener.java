/*
 * Click handler that closes the crop screen by finishing the activity it was given; it keeps no
 * other state.
 */
package app.photoedit;

import android.view.View;

import com.baidu.homework.common.photo.edit.EditCropPhotoActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CropCloseClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final EditCropPhotoActivity activity;

    public CropCloseClickListener(EditCropPhotoActivity editCropPhotoActivity) {
        this.activity = editCropPhotoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // When a patch redirect reports the click as handled (isSupported), its code runs instead
        // and the activity stays open.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19218, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        activity.finish();
    }
}
