/*
 * Answers a two-button dialog about storage permission. The left button shows a toast asking the
 * user to enable read/write permission and retry. The right button asks PermissionCheck for read
 * and write external storage, passing two actions. The first action reopens the picker with the
 * arguments saved on the PhotoPickerLauncher. The second is a ReadWritePermissionAction showing
 * the same toast.
 */
package app.picker;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.permission.PermissionCheck;

import java.util.List;

import com.yanzhenjie.permission.Action;
import ui.ToastUtil;

public final class StoragePermissionListener implements ToastUtil.DialogButtonListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Supplies the activity for the permission request and the arguments replayed into openPicker,
     * so its fields must be set before the right button is clicked.
     */
    public final PhotoPickerLauncher picker;

    public StoragePermissionListener(PhotoPickerLauncher p){
        picker = p;
    }

    @Override
    public final void OnLeftButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24825, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ToastUtil.showToast("请开启读写权限后重试！");
    }

    @Override
    public final void OnRightButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24826, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PermissionCheck.checkPermission(picker.activity, new Action() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAction(Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 24828, new Class[]{Object.class}, Void.TYPE).isSupported
                        || PatchProxy.proxy(new Object[]{(List) o}, this, changeQuickRedirect, false, 24827, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The launcher's saved activity is used both for the permission request and as the
                // picker's host.
                picker.openPicker(picker.activity, picker.theme, picker.requestCode, picker.countable, picker.colorId);
            }
        }, new ReadWritePermissionAction(), "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }
}
