/*
 * Configures an image picker and opens it from an Activity, but only once storage access is
 * available. Callers chain the setters to store options in fields and then call start(). start()
 * rejects a maximum below 1. It launches at once when read and write storage are both held.
 * Otherwise it shows an explanation dialog whose confirm button requests the permissions and
 * launches only on grant. launch copies the options into the picker's selection spec and opens the
 * picker for a result under the stored request code.
 */
package com.baidu.homework.matisse;

import android.Manifest;
import android.app.Activity;
import android.widget.Toast;

import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.common.ui.dialog.MessageDialogBuilder;
import com.baidu.homework.mall.util.MatisseFileProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.yanzhenjie.permission.Action;
import com.zhihu.matisse.R;
import app.provider.SelectionSpec;
import com.dradenor.permission.PermissionCheck;

import java.util.List;

public class MatissePicker {
    /**
     * Static hook passed to every PatchProxy.proxy call in this class; nothing in this class
     * assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Activity activity;
    /**
     * Defaults to a single selection. start() refuses values below 1, so 0 or a negative count
     * never reaches the picker.
     */
    private int maxCount = 1;
    /**
     * Handed to forResult when the picker opens; defaults to 0.
     */
    private int requestCode = 0;
    private boolean countable = false;
    private boolean capturable = false;
    /**
     * A color resource id, not a color value; launch writes it into the spec's colorId.
     */
    private int themeColor = R.color.main_theme_color;
    /**
     * Written into the spec's showPreview flag, not into any grid-size setting.
     */
    private boolean gridEnabled = true;

    public MatissePicker(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each setter only stores its value and returns this for chaining. Fields are read when launch
     * runs. On the permission-dialog path that happens after the user grants access, so a setter
     * called after start() still takes effect there.
     */
    public MatissePicker setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public MatissePicker setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MatissePicker setCountable(boolean countable) {
        this.countable = countable;
        return this;
    }

    public MatissePicker setCapturable(boolean capturable) {
        this.capturable = capturable;
        return this;
    }

    public MatissePicker setThemeColor(int themeColor) {
        this.themeColor = themeColor;
        return this;
    }

    public MatissePicker setGridEnabled(boolean gridEnabled) {
        this.gridEnabled = gridEnabled;
        return this;
    }

    /**
     * Receives every option as an argument instead of reading the fields, so it uses whatever
     * values the caller passed at that moment.
     */
    private void launch(Activity activity, int maxCount, int requestCode, boolean countable, boolean capturable,
                        int themeColor, boolean gridEnabled) {
        // When the Robust patch proxy reports the call as handled, the original body is skipped;
        // the same guard opens every method below.
        if (PatchProxy.proxy(new Object[]{activity, maxCount, requestCode, (byte) (countable ? 1 : 0), (byte) (capturable ? 1 : 0), themeColor, (byte) (gridEnabled ? 1 : 0)}, this, changeQuickRedirect, false, 19936, new Class[]{Activity.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // SelectionCreator resets the shared selection spec on every launch, so no selection state
        // carries over between launches.
        picker.SelectionCreator creator = new picker.SelectionCreator(picker.MatisseUtil.from(activity), picker.MimeType.ofImage());
        SelectionSpec selectionSpec = creator.spec;
        selectionSpec.capture = capturable;
        selectionSpec.showPreview = gridEnabled;
        selectionSpec.countable = countable;
        selectionSpec.colorId = themeColor;
        selectionSpec.showSingleMediaType = true;
        // Built on every launch, even when capturable is false, with the authority string that
        // MatisseFileProvider returns for this activity.
        selectionSpec.captureStrategy = new app.provider.AuthorityInfo(true, MatisseFileProvider.getMatisseAuthority(activity));
        creator.limit(maxCount);
        // Read as a pixel size from a dimension resource, so the value follows the device's screen
        // density.
        selectionSpec.gridExpectedSize = activity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size);
        selectionSpec.orientation = 1;
        creator.forResult(requestCode, false, false);
    }

    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19937, new Class[0], Void.TYPE).isSupported)
            return;
        // With setMaxCount(0) the user sees a short toast, and neither the picker nor any
        // permission prompt appears.
        if (maxCount < 1) {
            Toast.makeText(activity, "至少选择一项", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both read and write external storage are checked together before taking the direct
        // launch path.
        if (PermissionCheck.hasPermissions(activity, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            launch(activity, maxCount, requestCode, countable, capturable, themeColor, gridEnabled);
        } else {
            ((MessageDialogBuilder) ((MessageDialogBuilder) ((MessageDialogBuilder) new DialogUtils().messageDialog(activity)
                    .message("如需选取照片用于搜索答疑、设置头像或者上传图片等，需开启存储权限。")
                    .leftButton("取消").rightButton("确认").title("开启存储权限").cancelable(false)).canceledOnTouchOutside(false))
                    .clickListener(new DialogUtils.DialogButtonListener() {
                        // The dialog is built with cancelable(false) and
                        // canceledOnTouchOutside(false), so it closes only through a button. This
                        // right button asks for the permissions; the left one only shows a toast.
                        @Override
                        public void OnRightButtonClick() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19940, new Class[0], Void.TYPE).isSupported)
                                return;
                            // Requests the same two permissions; the first Action runs on grant
                            // and the second on denial, so swapping them would launch on denial.
                            PermissionCheck.checkPermission(activity, new Action() {
                                        @Override
                                        public void onAction(Object o) {
                                            if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 19942, new Class[]{Object.class}, Void.TYPE).isSupported)
                                                return;
                                            // The granted list is passed along, but relaunchPicker
                                            // ignores it and launches with the current field
                                            // values.
                                            relaunchPicker((List<String>) o);
                                        }

                                        public void relaunchPicker(List<String> permissions) {
                                            if (PatchProxy.proxy(new Object[]{permissions}, this, changeQuickRedirect, false, 19941, new Class[]{List.class}, Void.TYPE).isSupported)
                                                return;
                                            launch(activity, maxCount, requestCode, countable, capturable, themeColor, gridEnabled);
                                        }
                                    },
                                    new Action() {
                                        @Override
                                        public void onAction(Object o) {
                                            if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 19944, new Class[]{Object.class}, Void.TYPE).isSupported)
                                                return;
                                            showStorageDenied((List<String>) o);
                                        }

                                        public void showStorageDenied(List<String> permissions) {
                                            if (PatchProxy.proxy(new Object[]{permissions}, this, changeQuickRedirect, false, 19943, new Class[]{List.class}, Void.TYPE).isSupported)
                                                return;
                                            // A denial in the permission request ends with the
                                            // same toast as pressing the dialog's left button, and
                                            // the picker stays closed.
                                            DialogUtils.showToast("请开启读写权限后重试！");
                                        }
                                    },
                                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }

                        @Override
                        public void OnLeftButtonClick() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19939, new Class[0], Void.TYPE).isSupported)
                                return;
                            DialogUtils.showToast("请开启读写权限后重试！");
                        }
                    })).show();
        }
    }
}
