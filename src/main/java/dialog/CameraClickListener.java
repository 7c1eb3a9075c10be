/*
 * Handles the camera option of the file-chooser dialog. A click dismisses the dialog, asks for
 * camera permission and hands the outcome to a CameraIntentCallback built from the same activity
 * and web view. Two PatchProxy checks guard the flow, one for the click and one for the helper
 * step, and either one takes over when it reports itself supported.
 */
package dialog;

import android.app.Activity;
import android.view.View;

import app.permission3.CameraPermissionRequest;
import app.dialog2.DialogFactory;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.PatchProxy;

public final class CameraClickListener implements View.OnClickListener {

    public final DialogFactory dialog;
    public final Activity activity;
    public final HybridWebView webView;

    public CameraClickListener(DialogFactory dialog, Activity activity, HybridWebView webView) {
        this.dialog = dialog;
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public final void onClick(View view) {
        // The view is included only for the proxy signature; openCamera reads just the first three
        // slots.
        Object[] objArr = new Object[]{this.dialog, this.activity, this.webView, view};
        if (!PatchProxy.proxy(objArr, null, FileChooserHelper.changeQuickRedirect, true, 14626, new Class[]{DialogFactory.class, Activity.class, HybridWebView.class, View.class}, Void.TYPE).isSupported) {
            openCamera(objArr);
        }
    }

    /**
     * Reads its arguments back by position from the array built in onClick, so the slot order
     * there must stay dialog, activity, web view.
     */
    private static void openCamera(Object[] objArr) {
        DialogFactory dialogFactory = (DialogFactory) objArr[0];
        Activity activity = (Activity) objArr[1];
        HybridWebView hybridWebView = (HybridWebView) objArr[2];
        // Dismissing before the request keeps the dialog from staying behind the permission
        // prompt. A denial is then released by the callback, not here.
        dialogFactory.dismissDialog();
        FileChooserHelper fileChooserHelper = FileChooserHelper.INSTANCE;
        Object[] objArr2 = new Object[]{activity, hybridWebView};
        // Passes fileChooserHelper as the receiver with the static flag false, unlike the
        // static-style proxy call in onClick.
        if (!PatchProxy.proxy(objArr2, fileChooserHelper, FileChooserHelper.changeQuickRedirect, false, 14620, new Class[]{Activity.class, HybridWebView.class}, Void.TYPE).isSupported) {
            CameraPermissionRequest permissionRequest = new CameraPermissionRequest(activity);
            CameraIntentCallback callback = new CameraIntentCallback(activity, hybridWebView);
            permissionRequest.requestPermission(callback);
        }
    }
}
