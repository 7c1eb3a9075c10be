/*
 * Click listener for the mosaic editor that forwards each click to clear() on the activity's
 * mosaic view.
 */
package app.photoedit;

import android.view.View;

import com.baidu.homework.common.photo.edit.EditMosaicPhotoActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ClearClickListener implements View.OnClickListener {
    public ClearClickListener(EditMosaicPhotoActivity activity) {
        this.activity = activity;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    public final EditMosaicPhotoActivity activity;

    @Override
    public final void onClick(View view) {
        // When a Robust hot patch handles this click, isSupported is true and the method returns
        // before clear() runs.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19266, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        this.activity.mosaicView.clear();
    }
}
