/*
 * Click listener on the photo preview screen that launches the mosaic editor for the current image
 * and waits for its result.
 */
package app.photoedit;

import android.content.Intent;
import android.view.View;

import com.baidu.homework.common.photo.edit.EditMosaicPhotoActivity;
import com.baidu.homework.common.photo.edit.EditPreviewPhotoActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MosaicClickListener implements View.OnClickListener {
    public MosaicClickListener(EditPreviewPhotoActivity activity) {
        this.activity = activity;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    public final EditPreviewPhotoActivity activity;

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19292, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        // Stored on the activity and reused as the request code, so 1 marks the mosaic editor,
        // distinct from crop (2) and enhance (3).
        this.activity.pendingPage = 1;
        Intent result = EditMosaicPhotoActivity.createIntent(this.activity, this.activity.currentPath);
        this.activity.startActivityForResult(result, this.activity.pendingPage);
    }
}
