package app.grade;

import com.baidu.homework.common.camera.StoragePermissionDialogListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.yanzhenjie.permission.Action;

import java.util.List;

/**
 * The granted action of the camera page's storage permission dialog
 * (StoragePermissionDialogListener): with storage granted, the page picks a photo from the
 * gallery.
 */
public final class CameraPermissionGrantedCallback implements Action<List<String>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final StoragePermissionDialogListener listener;

    public CameraPermissionGrantedCallback(StoragePermissionDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAction(List<String> permissions) {
        listener.activity.pickFromGallery();
    }
}
