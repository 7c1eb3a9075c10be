/*
 * Handles the buttons of the storage permission dialog. The left button runs onLeftClick, and the
 * right button requests read and write external storage for the weakly held activity.
 */
package app.image4;

import android.app.Activity;

import com.baidu.homework.activity.search.newsearchv3.correct.CallbackAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.permission.PermissionCheck;
import com.yanzhenjie.permission.Action;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ui.ToastUtil;

public final class PhotoPermissionDialogListener implements ToastUtil.DialogButtonListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WeakReference<Activity> activityRef;
    public final Function0<Unit> onCorrectAction;
    public final Function0<Unit> onGalleryAction;
    public final Function0<Unit> onLeftClick;
    /**
     * Passed on to PermissionRetryAction, which uses it when it opens the settings page.
     */
    public final int requestCode;

    public PhotoPermissionDialogListener(Function0 onLeftClick, WeakReference activityRef, Function0 onCorrectAction, Function0 onGalleryAction, int requestCode) {
        this.onLeftClick = onLeftClick;
        this.activityRef = activityRef;
        this.onCorrectAction = onCorrectAction;
        this.onGalleryAction = onGalleryAction;
        this.requestCode = requestCode;
    }

    @Override
    public void OnLeftButtonClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39965, new Class[0], Void.TYPE).isSupported) {
            this.onLeftClick.invoke();
        }
    }

    @Override
    public void OnRightButtonClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39966, new Class[0], Void.TYPE).isSupported) {
            // onCorrectAction goes in wrapped in a CallbackAdapter. onGalleryAction, the activity
            // reference and requestCode go into a PermissionRetryAction, which runs
            // onGalleryAction and opens settings when both permissions are permanently denied.
            PermissionCheck.checkPermission(this.activityRef.get(), (Action) new CallbackAdapter(this.onCorrectAction), new PermissionRetryAction(this.onGalleryAction, this.activityRef, this.requestCode), "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }
}
