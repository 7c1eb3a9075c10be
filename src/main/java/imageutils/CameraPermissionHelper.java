/*
 * Checks the camera permission for an activity and either runs onGranted at once or shows an
 * explanation dialog that can't be dismissed without a button. The dialog's
 * CameraPermissionListener later reports grant, denial or cancel through the three callbacks. It
 * gets the activity only as a weak reference.
 */
package imageutils;

import android.app.Activity;

import com.dradenor.permission.PermissionCheck;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

import app.image4.CameraPermissionListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ui.ConfirmDialogBuilder;
import ui.ToastUtil;

/**
 * The camera counterpart of StoragePermissionHelper: runs onGranted at once when the camera
 * permission is held, else shows the explanation dialog, whose buttons ask for the permission
 * (onGranted / onDenied) or give up (onDialogCancel).
 */
public final class CameraPermissionHelper {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public static ChangeQuickRedirect changeQuickRedirect;

        public final void checkCameraPermission(Activity activity, Function0<Unit> onGranted, Function0<Unit> onDenied, Function0<Unit> onDialogCancel, int requestCode) {
            // When a hot-fix patch takes this call, the method returns at once and none of the
            // steps below run.
            if (PatchProxy.proxy(new Object[]{activity, onGranted, onDenied, onDialogCancel, new Integer(requestCode), new Byte((byte) 1)}, this, changeQuickRedirect, false, 39959,
                    new Class[]{Activity.class, Function0.class, Function0.class, Function0.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            WeakReference<Activity> reference = new WeakReference<>(activity);
            Activity current = reference.get();
            // The reference was just made from the parameter, which still holds the activity, so
            // this is null only when activity itself was null.
            if (current == null) {
                return;
            }
            // A held permission skips the dialog; neither onDenied nor onDialogCancel is called
            // then.
            if (PermissionCheck.hasPermissions(current, "android.permission.CAMERA")) {
                onGranted.invoke();
                return;
            }
            ConfirmDialogBuilder builder = new ToastUtil().messageDialog(current);
            builder.title = current.getResources().getString(2131821175);
            builder.message2 = current.getResources().getString(2131821176);
            builder.footer = current.getResources().getString(2131821177);
            builder.message = current.getResources().getString(2131821173);
            // With both flags false, back and outside taps leave the dialog open, so the user must
            // pick a button.
            builder.cancelable = false;
            builder.canceledOnTouchOutside = false;
            builder.setListener(new CameraPermissionListener(onDialogCancel, reference, onGranted, onDenied)).show();
        }
    }
}
