/*
 * Takes the camera-permission outcome for a video capture requested by the web view. On a grant it
 * gets an intent for SystemCameraActivity in video mode and starts it under the chooser request
 * code. On a denial it releases the chooser. Two PatchProxy checks apply, one for the whole
 * callback and one that may supply the intent itself.
 */
package dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.homework.common.camera.SystemCameraActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.camera.entity.PhotoId;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class VideoCameraCallback implements Function1 {
    public final Activity activity;
    public final HybridWebView webView;

    public VideoCameraCallback(Activity activity, HybridWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public final Object invoke(Object granted) {
        return invoke((Boolean) granted);
    }

    public final Unit invoke(Boolean granted) {
        boolean isGranted = granted.booleanValue();
        Activity activity = this.activity;
        HybridWebView webView = this.webView;
        Object[] objArr = new Object[]{activity, webView, new Byte((byte) (isGranted ? 1 : 0))};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, FileChooserHelper.changeQuickRedirect, true, 14633, new Class[]{Activity.class, HybridWebView.class, Boolean.TYPE}, Unit.class);
        if (proxy.isSupported) {
            return (Unit) proxy.result;
        }
        if (isGranted) {
            // Intent that opens the camera screen in video mode
            PhotoId photoId = PhotoId.WEBVIEW;
            // Uses SystemCameraActivity's redirect, so a proxy there can return a ready intent and
            // skip the local build.
            PatchProxyResult intentProxy = PatchProxy.proxy(new Object[]{activity, photoId}, null, SystemCameraActivity.changeQuickRedirect, true, 16265, new Class[]{Context.class, PhotoId.class}, Intent.class);
            Intent intent;
            if (intentProxy.isSupported) {
                intent = (Intent) intentProxy.result;
            } else {
                intent = new Intent(activity, SystemCameraActivity.class);
                // Passes the enum by name as a String; for PhotoId.WEBVIEW that is "WEBVIEW".
                intent.putExtra("INPUT_PHOTO_ID", photoId.name());
                // Selects video mode through the INPUT_ACTION extra.
                intent.putExtra("INPUT_ACTION", "video");
            }
            // Uses the same request code as cancelChooser, so a capture and a cancel both report
            // under one code.
            activity.startActivityForResult(intent, HybridWebView.REQUEST_CODE_OPENFILECHOOSER);
        } else {
            FileChooserHelper.INSTANCE.cancelChooser(webView);
        }
        return Unit.INSTANCE;
    }
}
