/*
 * Click listener for the mosaic editor that forwards each click to back() on the activity's mosaic
 * view.
 */
package app.photoedit;

import android.view.View;

import com.baidu.homework.common.photo.edit.EditMosaicPhotoActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BackClickListener implements View.OnClickListener {
    public BackClickListener(EditMosaicPhotoActivity activity) {
        this.activity = activity;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    public final EditMosaicPhotoActivity activity;

    @Override
    public final void onClick(View view) {
        // When a Robust hot patch handles this click, isSupported is true and the method returns
        // before the mosaic view is touched.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19265, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        this.activity.mosaicView.back();
    }
}
