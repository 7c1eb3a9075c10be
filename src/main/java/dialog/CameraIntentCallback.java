/*
 * Takes the camera-permission outcome for the web view chooser. On a grant it launches
 * SystemCameraActivity's camera intent under the chooser request code. On a denial it releases the
 * pending chooser through FileChooserHelper. PatchProxy.proxy is asked first, and its result is
 * returned when it reports the call supported.
 */
package dialog;

import android.app.Activity;

import com.baidu.homework.common.camera.SystemCameraActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.camera.entity.PhotoId;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class CameraIntentCallback implements Function1 {
    public final Activity activity;
    public final HybridWebView webView;

    public CameraIntentCallback(Activity activity, HybridWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public final Object invoke(Object granted) {
        // Unboxes through the typed overload; a null result throws NullPointerException at
        // booleanValue.
        return invoke((Boolean) granted);
    }

    public final Unit invoke(Boolean granted) {
        boolean isGranted = granted.booleanValue();
        Activity activity = this.activity;
        HybridWebView webView = this.webView;
        Object[] objArr = new Object[]{activity, webView, new Byte((byte) (isGranted ? 1 : 0))};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, FileChooserHelper.changeQuickRedirect, true, 14632, new Class[]{Activity.class, HybridWebView.class, Boolean.TYPE}, Unit.class);
        if (proxy.isSupported) {
            return (Unit) proxy.result;
        }
        if (isGranted) {
            // PhotoId.WEBVIEW tags the capture for the web view. The request code matches the one
            // cancelChooser reports, so both outcomes resolve the same pending request.
            activity.startActivityForResult(SystemCameraActivity.startCameraIntent(activity, PhotoId.WEBVIEW), HybridWebView.REQUEST_CODE_OPENFILECHOOSER);
        } else {
            FileChooserHelper.INSTANCE.cancelChooser(webView);
        }
        return Unit.INSTANCE;
    }
}
