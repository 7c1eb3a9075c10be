package com.baidu.homework.activity.web.actions;

import android.Manifest;
import android.app.Activity;

import com.baidu.homework.common.camera.CameraIntentLauncher;
import com.baidu.homework.common.camerasdk.CameraIntents;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.annotation.FeAction;
import com.dradenor.camera.entity.ModeItemConstant;
import com.dradenor.permission.PermissionCheck;
import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONObject;

import java.util.List;

import ui.ToastUtil;

/**
 * Opens the camera on its AI diagnose tab, from which WelneRixEventHandler starts the diagnose
 * page with the photo. The camera permission is asked first: granted goes on to the camera
 * (ActionResultCallback), denied only tells the user (PermissionResultCallback).
 */
@FeAction(name = "zyb_welneRixAction")
public class WelneRixAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.JsCallback returnCallback) {
        if (activity == null) {
            return;
        }
        if (PermissionCheck.hasPermissions(activity, Manifest.permission.CAMERA)) {
            onPermissionGranted(activity, this, null);
            return;
        }
        PermissionCheck.checkPermission(activity, new ActionResultCallback(this, activity, 0),
                new PermissionResultCallback(this, activity), Manifest.permission.CAMERA);
    }

    public static void onPermissionGranted(Activity activity, WelneRixAction action, List permissions) {
        CameraIntentLauncher.startActivityWithTransition(activity,
                CameraIntents.createCameraIntent(activity, ModeItemConstant.AI_DIAGNOSE_ID));
    }

    public static void onPermissionDenied(Activity activity, WelneRixAction action, List permissions) {
        ToastUtil.showToast("相机权限未开启，请开启后重试");
    }
}
