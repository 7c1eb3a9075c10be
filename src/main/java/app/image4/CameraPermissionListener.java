/*
 * Handles the buttons of the camera permission dialog. The left button reports a cancel to
 * CorrectImageUploadAction, and the right button starts a camera permission check for the activity
 * in activityRef. That activity is held weakly, so get() can return null by the time a button is
 * pressed.
 */
package app.image4;

import android.app.Activity;

import app.ad.MultiActionHandler;

import com.homework.ai_tab.widget.CameraPermissionCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.lib_correct.action.CorrectImageUploadAction;
import com.dradenor.permission.PermissionCheck;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function0;

import ui.ToastUtil;

public final class CameraPermissionListener implements ToastUtil.DialogButtonListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WeakReference<Activity> activityRef;
    public final Function0 midaRioPresenter;
    public final Function0 midaRioController;

    public CameraPermissionListener(Function0 lazySupplier, WeakReference weakReference, Function0 midaRioLayoutProvider, Function0 midaRioHolderViewProvider) {
        this.activityRef = weakReference;
        this.midaRioPresenter = midaRioLayoutProvider;
        this.midaRioController = midaRioHolderViewProvider;
    }

    @Override
    public void OnLeftButtonClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39961, new Class[0], Void.TYPE).isSupported) {
            CorrectImageUploadAction.onPermissionDialogCancel();
        }
    }

    @Override
    public void OnRightButtonClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39962, new Class[0], Void.TYPE).isSupported) {
            // The handler built from midaRioPresenter with code 2 and a CameraPermissionCallback
            // over midaRioController and the same weak reference are passed to the check together
            // with the camera permission name.
            PermissionCheck.checkPermission(this.activityRef.get(), new MultiActionHandler(this.midaRioPresenter, 2), new CameraPermissionCallback(this.midaRioController, this.activityRef), "android.permission.CAMERA");
        }
    }
}
