/*
 * Bridges a web page's camera requests to the app's photo tools. openCamera first shows a
 * camera-permission explanation, then the system permission check, and finally the photo picker.
 * uploadCameraPhoto sends the photo captured under PhotoId.WEBVIEW and returns its pid and size
 * through fetchImgCallback. In most paths the WebResourceResponse receives false with an
 * ImgResult, and it receives true only after a successful upload; a null callback is skipped
 * everywhere. The upload fails at once unless a capture file for PhotoId.WEBVIEW already exists,
 * so a capture has to come before it.
 */
package com.baidu.homework.router.bridge;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;

import com.android.volley.Request;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.model.v1.Picture;
import com.baidu.homework.common.photo.core.PhotoCaptureUtils;
import com.baidu.homework.common.photo.PhotoPicker;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.permission.PermissionDialogHelper;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Setting;
import com.syronix.export.GuideRenderer;
import com.syronix.export.ImgResult;
import com.syronix.export.CameraProvider;
import com.syronix.export.WebResourceResponse;
import com.syronix.util.ActivityStateUtils;
import com.dradenor.camera.entity.PhotoId;
import com.dradenor.permission.PermissionCheck;

import java.util.List;

/**
 * 拍照意图.
 */
public class CameraRouter implements CameraProvider {

    /**
     * Holds the upload in flight so the waiting dialog's cancel listener can abort it. It is null
     * when no upload is running and is cleared once the upload answers.
     */
    private Request request;

    @Override
    public void uploadCameraPhoto(final Activity activity,
                                  GuideRenderer config,
                                  final WebResourceResponse callback) {
        // With no captured file there is nothing to send, so the page gets the failure result and
        // a not-exist event is logged instead of starting an upload.
        if (PhotoCaptureUtils.getCaptureFile(PhotoId.WEBVIEW).exists()) {
            final PhotoPicker picker = new PhotoPicker();
            final DialogUtils dialog = new DialogUtils();
            // Cancelling this waiting dialog cancels the stored request, if one is set, and
            // reports failure to the page.
            dialog.showWaitingDialog(activity, null, "发送中...", true, false,
                    new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (request != null) {
                                request.cancel();
                            }
                            notifyCameraFailed(callback);
                        }
                    }
            );
            // The returned request is stored for the cancel listener above, and the upload's
            // answer arrives later through this ResultCallback.
            request = picker.uploadPhoto(activity, PhotoId.WEBVIEW, new ResultCallback() {
                @Override
                public void callback(Object cancel) {
                    // The callback argument is cast to Picture, and a null value means the upload
                    // failed.
                    handleUploadResult((Picture) cancel);
                }

                private void handleUploadResult(Picture result) {
                    // For a non-null Picture, its pid, width and height are copied into the
                    // ImgResult that is sent with true.
                    if (result != null) {
                        ImgResult imgResult = new ImgResult();
                        imgResult.setPid(result.pid);
                        imgResult.setWidth(result.width);
                        imgResult.setHeight(result.height);
                        if (callback != null) {
                            callback.fetchImgCallback(true, imgResult);
                        }
                        StatsManager.logParamsEvent("LIVE_UPLOAD_CAMERA_SUCCESS",
                                new String[]{"from", "from_homework"});
                    } else {
                        notifyCameraFailed(callback);
                        StatsManager.logParamsEvent("LIVE_UPLOAD_CAMERA_FAIL",
                                new String[]{"from", "from_homework"});
                    }

                    // Both outcomes close the waiting dialog and clear the request, so a later
                    // cancel does not reach a finished upload.
                    dialog.dismissWaitingDialog();
                    request = null;
                }
            });
        } else {
            notifyCameraFailed(callback);
            StatsManager.logParamsEvent("LIVE_CAMERA_FAIL_NOT_EXIST", new String[]{"from", "from_homework"});
        }
    }

    /**
     * Builds the failure result with its pid set to an empty string and passes it with false; with
     * a null callback, nothing is reported.
     */
    private void notifyCameraFailed(WebResourceResponse callback) {
        ImgResult imgResult = new ImgResult();
        imgResult.setPid("");
        if (callback != null) {
            callback.fetchImgCallback(false, imgResult);
        }
    }

    @Override
    public void openCamera(final Activity activity,
                           final int cameraType,
                           final int takeType,
                           GuideRenderer config,
                           final WebResourceResponse callback) {
        // For a finishing activity, no dialog or picker is shown and the callback is not answered.
        if (ActivityStateUtils.isActivityFinishing(activity)) {
            return;
        }
        // Wraps the system-level permission check so the explanation dialog's callbacks below can
        // start it after the user agrees.
        class CameraPermissionRequest {
            void requestPermission() {
                // The first Action runs when camera permission is granted and opens the picker;
                // the second runs when it is denied and offers the settings page.
                PermissionCheck.checkPermission(activity, new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> strings) {
                        PhotoPicker photoPicker = new PhotoPicker();
                        photoPicker.showPickerForResult(activity,
                                PhotoId.WEBVIEW,
                                cameraType, takeType, new PhotoPicker.ActionCallback() {
                                    @Override
                                    public void onAction() {
                                        // When the picker calls back this action, the page gets
                                        // false with an empty ImgResult.
                                        if (callback != null) {
                                            callback.fetchImgCallback(false, new ImgResult());
                                        }
                                    }
                                });
                    }
                }, new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> strings) {
                        final DialogUtils dialog = new DialogUtils();
                        dialog.showDialog(activity, "温馨提示", "取消", "去设置", new DialogUtils.DialogButtonListener() {
                            @Override
                            public void OnRightButtonClick() {
                                // 跳转到系统设置页, 返回后回调失败结果
                                AndPermission.with(activity).runtime().setting().onComeback(new Setting.Action() {
                                    @Override
                                    public void onAction() {
                                        if (callback != null) {
                                            callback.fetchImgCallback(false, new ImgResult());
                                        }
                                    }
                                }).start();
                            }

                            @Override
                            public void OnLeftButtonClick() {

                                // Choosing cancel also reports false, so both buttons of the
                                // denial dialog end with a failure answer to the page.
                                if (callback != null) {
                                    callback.fetchImgCallback(false, new ImgResult());
                                }
                            }
                        }, "相机权限未开启\r\n请去系统设置打开权限，再重启学习助手", false, false, null);
                    }
                }, Manifest.permission.CAMERA);
            }
        }

        final CameraPermissionRequest permissionRequest = new CameraPermissionRequest();
        // The explanation dialog comes first, and the already-granted state and the user's confirm
        // both lead to requestPermission.
        PermissionDialogHelper.checkPermissionsWithDialog(activity, new String[]{
                Manifest.permission.CAMERA
        }, "请开启相机权限，用于课中师生互动、拍照签到、视频上课、课下拍照上传作业和笔记、拍摄传图功能。",
                new PermissionDialogHelper.PermissionCallbackAdapter() {
            @Override
            public void hasPermissions() {
                super.hasPermissions();
                // Routing through confirm gives the granted case the same path as a confirmed
                // dialog, including the system check.
                confirm();
            }

            @Override
            public void confirm() {
                super.confirm();
                permissionRequest.requestPermission();
            }
        });
    }
}
