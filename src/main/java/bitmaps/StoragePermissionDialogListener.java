/*
 * Button handler for the storage-permission dialog built by
 * MatisseLauncher.startPickerWithPermissionCheck. It keeps every picker argument in final fields.
 * The left button only shows a retry toast. The right button passes
 * PermissionCheck.checkPermission both storage permissions, a granted action that calls
 * MatisseLauncher.startPicker with the stored values, and a PermissionDeniedAction.
 */
package bitmaps;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.permission.PermissionCheck;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import com.yanzhenjie.permission.Action;
import ui.ToastUtil;

public final class StoragePermissionDialogListener implements ToastUtil.DialogButtonListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final boolean directToPublish;
    /**
     * defaultItem holds the caller's uriList and maxImageSelectable holds maxSelectable, named
     * after the SelectionSpec fields startPicker copies them into.
     */
    public final ArrayList defaultItem;
    public final int maxImageSelectable;
    public final Set mimeTypeSet;
    public final int requestCode;
    public final boolean onlyShowPhotoTab;
    public final boolean skipLaunch;
    public final String defaultTopicId;
    public final String defaultTopicName;
    public final String defaultTitle;
    public final String defaultContent;
    public final String maxPictureLimitTips;

    /**
     * The constructor takes directToPublish before skipLaunch, matching startPicker rather than
     * startPickerWithPermissionCheck.
     */
    public StoragePermissionDialogListener(Activity activity, String maxPictureLimitTips, String defaultTopicId, String defaultTopicName,
                                    String defaultTitle, String defaultContent, ArrayList uriList, int maxSelectable,
                                    Set mimeTypeSet, int requestCode, boolean onlyShowPhotoTab,
                                    boolean directToPublish, boolean skipLaunch) {
        this.activity = activity;
        this.maxPictureLimitTips = maxPictureLimitTips;
        this.defaultTopicId = defaultTopicId;
        this.defaultTopicName = defaultTopicName;
        this.defaultTitle = defaultTitle;
        this.defaultContent = defaultContent;
        this.defaultItem = uriList;
        this.maxImageSelectable = maxSelectable;
        this.mimeTypeSet = mimeTypeSet;
        this.requestCode = requestCode;
        this.onlyShowPhotoTab = onlyShowPhotoTab;
        this.directToPublish = directToPublish;
        this.skipLaunch = skipLaunch;
    }

    @Override
    public final void OnLeftButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24817, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The cancel path does not retry; the picker opens only if the user later starts it again.
        ToastUtil.showToast("请开启读写权限后重试！");
    }

    @Override
    public final void OnRightButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24818, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The anonymous action reads the enclosing listener's final fields, so it holds a
        // reference to this listener and its activity.
        Action granted = new Action() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAction(final Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 24820, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                List list = (List) obj;
                if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 24819, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The stored values are passed in startPicker's parameter order, so each flag
                // arrives unchanged from the dialog's caller.
                MatisseLauncher.startPicker(activity, maxPictureLimitTips, defaultTopicId, defaultTopicName, defaultTitle, defaultContent, defaultItem, maxImageSelectable, mimeTypeSet, requestCode, onlyShowPhotoTab, directToPublish, skipLaunch);
            }
        };
        PermissionDeniedAction denied = new PermissionDeniedAction();

        // The same two permissions checked before the dialog was shown are requested here.
        String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE"
                , "android.permission.WRITE_EXTERNAL_STORAGE"
        };
        PermissionCheck.checkPermission(activity, granted, denied, permissions);
    }
}
