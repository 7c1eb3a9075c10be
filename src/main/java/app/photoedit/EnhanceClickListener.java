/*
 * Click listener on the photo preview screen that launches the enhance editor for the current
 * image and waits for its result.
 */
package app.photoedit;

import android.content.Intent;
import android.view.View;

import com.baidu.homework.common.photo.edit.EditEnhancePhotoActivity;
import com.baidu.homework.common.photo.edit.EditPreviewPhotoActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EnhanceClickListener implements View.OnClickListener {
    public EnhanceClickListener(EditPreviewPhotoActivity activity) {
        this.activity = activity;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    public final EditPreviewPhotoActivity activity;

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19291, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        // Stored on the activity and reused as the request code, so 3 marks the enhance editor,
        // distinct from crop (2) and mosaic (1).
        this.activity.pendingPage = 3;
        Intent result = EditEnhancePhotoActivity.createIntent(this.activity, this.activity.currentPath);
        this.activity.startActivityForResult(result, this.activity.pendingPage);
    }
}
