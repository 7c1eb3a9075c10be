/*
 * Click handler that switches the enhance screen to mode 0 and does nothing else. Unlike
 * EnhanceResetClickListener, it leaves the bitmaps, the processor and the progress values as they
 * are before the switch.
 */
package app.photoedit;

import android.view.View;

import com.baidu.homework.common.photo.edit.EditEnhancePhotoActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EnhanceDefaultClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final EditEnhancePhotoActivity activity;

    public EnhanceDefaultClickListener(EditEnhancePhotoActivity editEnhancePhotoActivity) {
        this.activity = editEnhancePhotoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19246, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        activity.switchMode(0);
    }
}
