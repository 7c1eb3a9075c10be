/*
 * Click listener on the photo preview screen that launches the crop editor for the current image
 * and waits for its result.
 */
package app.photoedit;

import android.content.Intent;
import android.view.View;

import com.baidu.homework.common.photo.edit.EditCropPhotoActivity;
import com.baidu.homework.common.photo.edit.EditPreviewPhotoActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CropClickListener implements View.OnClickListener {
    public CropClickListener(EditPreviewPhotoActivity activity) {
        this.activity = activity;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    public final EditPreviewPhotoActivity activity;

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19290, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        // pendingPage is stored on the activity before launching and reused as the request code,
        // so 2 marks the crop editor; the mosaic and enhance listeners use 1 and 3.
        this.activity.pendingPage = 2;
        new Intent(this.activity, EditCropPhotoActivity.class);
        // currentPath selects the image to crop; the false flag is passed to createIntent
        // unchanged.
        Intent result = EditCropPhotoActivity.createIntent(this.activity, this.activity.currentPath, false);
        this.activity.startActivityForResult(result, this.activity.pendingPage);
    }
}
