/*
 * Handles a tap on a dialog option that leads to the camera: it closes the dialog, then asks for
 * the camera permission and hands the outcome to a VideoCameraCallback bound to the activity and
 * web view. Both steps run only when the hot-fix hook on FileChooserHelper does not take the call
 * over.
 */
package dialog;

import android.app.Activity;
import android.view.View;

import app.permission3.CameraPermissionRequest;
import app.dialog2.DialogFactory;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.PatchProxy;

public final class VideoClickListener implements View.OnClickListener {

    public final DialogFactory dialog;
    public final Activity activity;
    public final HybridWebView webView;

    public VideoClickListener(DialogFactory dialog, Activity activity, HybridWebView webView) {
        this.dialog = dialog;
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = new Object[]{this.dialog, this.activity, this.webView, view};
        // The hook gets the three captured values plus the tapped view; when it reports the call
        // as handled, nothing below runs.
        if (!PatchProxy.proxy(objArr, null, FileChooserHelper.changeQuickRedirect, true, 14627, new Class[]{DialogFactory.class, Activity.class, HybridWebView.class, View.class}, Void.TYPE).isSupported) {
            DialogFactory dialogFactory = (DialogFactory) objArr[0];
            Activity activity = (Activity) objArr[1];
            HybridWebView hybridWebView = (HybridWebView) objArr[2];
            // Dismissing does not trigger DialogCancelListener; on denial VideoCameraCallback releases
            // the pending chooser.
            dialogFactory.dismissDialog();
            FileChooserHelper fileChooserHelper = FileChooserHelper.INSTANCE;
            Object[] objArr2 = new Object[]{activity, hybridWebView};
            // A second hook covers only the permission step, so a patch can replace it while the
            // dismissal above still happens.
            if (!PatchProxy.proxy(objArr2, fileChooserHelper, FileChooserHelper.changeQuickRedirect, false, 14621, new Class[]{Activity.class, HybridWebView.class}, Void.TYPE).isSupported) {
                // A new request and callback are built on each tap, so nothing is kept between
                // taps.
                CameraPermissionRequest permissionRequest = new CameraPermissionRequest(activity);
                VideoCameraCallback callback = new VideoCameraCallback(activity, hybridWebView);
                permissionRequest.requestPermission(callback);
            }
        }
    }
}
