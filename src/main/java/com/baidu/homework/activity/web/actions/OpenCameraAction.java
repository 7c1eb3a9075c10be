/*
 * Opens the camera from a web page and reloads that page when the camera activity returns.
 * onAction starts the camera with a request code fixed for the class. onActivityResult compares
 * the returned code with it to decide whether the result belongs to this action.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.common.camera.CameraIntentLauncher;
import com.baidu.homework.common.camerasdk.CameraIntentHelper;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.camera.entity.PhotoId;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenCameraAction extends WebAction {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The code is computed once when the class loads and shared by every instance, so the code
     * used at launch is the one checked on return.
     */
    private static final int REQUEST_CODE_OPEN_CAMERA = generateRequestCode();

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback jsCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, jsCallback}, this, changeQuickRedirect, false, 14089, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The camera is set up with the ASK photo id, search type 2 and modes {2, 1}. No JS
        // callback is sent; the page learns of the return only through the reload.
        CameraIntentLauncher.startActivityForResultWithTransition(
                activity,
                CameraIntentHelper.createCameraIntentBuilder(activity)
                        .photoId(PhotoId.ASK)
                        .searchType(2)
                        .searchModes(new int[]{2, 1})
                        .build(),
                REQUEST_CODE_OPEN_CAMERA
        );
    }

    @Override
    public void onActivityResult(Activity activity, HybridWebView webView, int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{activity, webView, new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 14090, new Class[]{Activity.class, HybridWebView.class, Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // resultCode and data are ignored, so a cancelled camera also reloads the page. Other
        // request codes leave the page alone.
        if (requestCode == REQUEST_CODE_OPEN_CAMERA) {
            // 重新加载页面
            webView.reload();
        }
    }
}
