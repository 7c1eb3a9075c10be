/*
 * Handles the gallery option of the chooser dialog. A click dismisses the dialog, requests storage
 * permission and gives the result to a CameraCallback of type 0. On a grant that callback opens
 * the gallery picker for the web view, and on a denial it releases the chooser. Two PatchProxy
 * checks, one for the click and one for the helper step, can each take over.
 */
package dialog;

import android.app.Activity;
import android.view.View;

import app.permission3.StoragePermissionRequest;
import app.dialog2.DialogFactory;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.PatchProxy;

public final class GalleryClickListener implements View.OnClickListener {

    public final DialogFactory dialog;
    public final Activity activity;
    public final HybridWebView webView;

    public GalleryClickListener(DialogFactory dialog, Activity activity, HybridWebView webView) {
        this.dialog = dialog;
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public final void onClick(View view) {
        // The slot order dialog, activity, web view, view is read back by index just below.
        Object[] objArr = new Object[]{this.dialog, this.activity, this.webView, view};
        if (!PatchProxy.proxy(objArr, null, FileChooserHelper.changeQuickRedirect, true, 14628, new Class[]{DialogFactory.class, Activity.class, HybridWebView.class, View.class}, Void.TYPE).isSupported) {
            DialogFactory dialogFactory = (DialogFactory) objArr[0];
            Activity activity = (Activity) objArr[1];
            HybridWebView hybridWebView = (HybridWebView) objArr[2];
            // Dismiss runs first so the dialog is gone while the permission prompt shows; it does
            // not fire DialogCancelListener.
            dialogFactory.dismissDialog();
            FileChooserHelper fileChooserHelper = FileChooserHelper.INSTANCE;
            Object[] objArr2 = new Object[]{activity, hybridWebView};
            if (!PatchProxy.proxy(objArr2, fileChooserHelper, FileChooserHelper.changeQuickRedirect, false, 14622, new Class[]{Activity.class, HybridWebView.class}, Void.TYPE).isSupported) {
                StoragePermissionRequest permissionRequest = new StoragePermissionRequest(activity);
                // Type 0 makes CameraCallback treat its target as the HybridWebView. The
                // constructor order here is target, type, activity, unlike the other callbacks.
                CameraCallback callback = new CameraCallback(hybridWebView, 0, activity);
                permissionRequest.requestPermission(callback);
            }
        }
    }
}
