/*
 * Lets a web page replace the user's avatar. onAction stores the activity, the JS callback and the
 * server and id parameters, then getPhoto shows a three-item list dialog for camera, gallery or
 * deleting the avatar. Camera and gallery results come back through onActivityResult, which finds
 * the saved image file and passes it to submit. The delete path goes through onUploadResult to
 * saveAndSubmitHeader, which writes a bundled drawable to the avatar file and submits that. submit
 * picks one of two PhotoUploader calls depending on whether id is empty, and reports the upload
 * result to the page as JSON. The activity, returnCallback, server, id and request fields are
 * shared by these later callbacks, so onAction must run first.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.android.volley.AppRequest;
import com.baidu.homework.R;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.model.v1.Ajaxuploadpic;
import com.baidu.homework.common.net.model.v1.Picture;
import com.baidu.homework.common.photo.core.ImageProcessor;
import com.baidu.homework.common.photo.core.PhotoIntentKt;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.web.WebView;
import com.syronix.widget.CacheHybridWebView;
import com.dradenor.annotation.FeAction;
import com.dradenor.camera.entity.PhotoId;

import app.camera.AvatarPickerAction;
import app.camera.CameraPermissionHelper2;
import app.camera.DismissActionListener;
import app.camera.PhotoUploader;
import ui.ToastUtil;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户头像的获取和上传。
 * <p>
 * 参数
 * permissionUrl 权限说明的URL
 * server 图片上传到哪个服务
 * id
 * 返回
 * {"pid":..., "url":..., "width":..., "height":...}
 */

@FeAction(name = "cameraUserHeadUpload")
public class CameraUserHeadUploadAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Request code for the photo flow, matched again in onActivityResult; as a static final it is
     * computed once per class load.
     */
    private static final int REQUEST_CODE = generateRequestCode();
    private static final String PARAM_PERMISSION_URL = "permissionUrl";
    private static final String PARAM_SERVER_URI = "server";
    /**
     * Key of the optional id parameter; a non-empty value sends submit down the ajax upload path.
     */
    private static final String ID = "id";

    private Activity activity;
    /**
     * Page callback saved by onAction; the cancel, success and error replies use it, and
     * onCameraResult uses it to reach the hosting WebView.
     */
    HybridWebView.JsCallback returnCallback;
    /**
     * Set to USER_HEADER by onAction; onActivityResult uses it to locate the camera output file
     * for REQUEST_CODE.
     */
    private PhotoId photoId;
    private String server;
    private String id;
    /**
     * Helper that drives the permission prompt and photo chooser; it is passed to the picker item
     * handler and reused when a 1002 result is cancelled.
     */
    private CameraPermissionHelper2 photoUtils = new CameraPermissionHelper2();


    /**
     * Latest upload request, kept so the waiting dialog's cancel listener can cancel it; each
     * submit replaces it.
     */
    AppRequest request;
    /**
     * Shows the waiting dialog in submit and dismisses it in the upload callbacks.
     */
    ToastUtil dialogUtil = new ToastUtil();

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback returnCallback) throws JSONException {
        // When PatchProxy reports the call as supported, the rest of the method is skipped; the
        // same guard opens most methods below.
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, returnCallback}, this, changeQuickRedirect, false, 13759, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored because the replies happen later, in dialog, activity-result and upload callbacks
        // that run after this method returns.
        this.activity = activity;
        this.returnCallback = returnCallback;

        // optString yields an empty string for missing keys, so server and id are never null here,
        // and a missing id selects the upload-with-input path.
        String permissionUrl = jsonObject.optString(PARAM_PERMISSION_URL);
        server = jsonObject.optString(PARAM_SERVER_URI);
        id = jsonObject.optString(ID);
        photoId = PhotoId.USER_HEADER;

        getPhoto(permissionUrl);
    }

    /**
     * 处理权限询问和图片获取过程
     */
    private void getPhoto(String permissionUrl) {
        if (PatchProxy.proxy(new Object[]{permissionUrl}, this, changeQuickRedirect, false, 13760, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // 选择框关闭时把本 action 从页面移除
        DispatchCallback dismissCallback = new DispatchCallback(this, 0);
        // The same deleteCallback goes to both the helper's patch hook below and
        // AvatarPickerAction.
        CameraUserHeadUploadCallback deleteCallback = new CameraUserHeadUploadCallback(this);

        // A second guard, on the helper's own patch redirect; if it handles the call, no picker
        // dialog is shown from here.
        if (PatchProxy.proxy(new Object[]{activity, photoId, "请开启相机权限，用于搜索答疑、作业批改、设置头像等功能", permissionUrl, REQUEST_CODE, dismissCallback, deleteCallback}, photoUtils, CameraPermissionHelper2.changeQuickRedirect, false, 18992, new Class[]{Activity.class, PhotoId.class, String.class, String.class, int.class, ResultCallback.class, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // One-element array, so AvatarPickerAction and DismissActionListener share one mutable
        // flag; it starts as true.
        boolean[] dismissFlags = {true};
        // The entries read: take a photo with the camera, choose a photo, delete the avatar.
        List<String> items = Arrays.asList("相机拍摄", "照片选择", "删除头像");
        // The dialog title reads "change avatar"; the dismiss listener receives dismissCallback
        // together with the shared flag.
        ToastUtil.INSTANCE.showListDialog(activity, "头像更换", items, new AvatarPickerAction(photoUtils, activity, permissionUrl, dismissFlags, photoId, REQUEST_CODE, deleteCallback), null)
                .setOnDismissListener(new DismissActionListener(dismissCallback, dismissFlags));
    }

    /**
     * The picker dialog closed: this action leaves the page.
     */
    static void onCameraResult(CameraUserHeadUploadAction action, Object o) {
        if (PatchProxy.proxy(new Object[]{o}, action, changeQuickRedirect, false, 13767, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Removal from the page happens only when the callback is set and its WebView is a
        // CacheHybridWebView; in any other case the method does nothing.
        HybridWebView.JsCallback callback = action.returnCallback;
        if (callback != null) {
            WebView webview = callback.getWebview();
            if (webview instanceof CacheHybridWebView) {
                ((CacheHybridWebView) webview).removeAction(action);
            }
        }
    }

    /**
     * The delete-avatar item: the bundled default image is uploaded.
     */
    static void onUploadResult(CameraUserHeadUploadAction action, Object o) {
        // The callback's value is passed through, but saveAndSubmitHeader only hands it to the
        // patch guard.
        action.saveAndSubmitHeader(o);
    }

    @Override
    public void onActivityResult(Activity activity, HybridWebView hybridWebView, int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{activity, hybridWebView, requestCode, resultCode, data}, this, changeQuickRedirect, false, 13762, new Class[]{Activity.class, HybridWebView.class, Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base class handles the result first, for every request code.
        super.onActivityResult(activity, hybridWebView, requestCode, resultCode, data);

        // For REQUEST_CODE, a successful result uploads the photoId file. Any other result code
        // replies {"status": -1} to the page.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                File file = ImageProcessor.getPhotoFile(photoId);
                // If the file is missing, the page gets no reply at all.
                if (file.exists()) {
                    submit(file, photoId);
                }
            } else {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("status", -1);
                    returnCallback.call(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 1002) {
            // For request 1002, success needs image bytes in the intent, yet the upload reads the
            // HEADER file from disk, not those bytes. A cancel calls showPhotoChooser for HEADER
            // again, and other result codes do nothing.
            if (resultCode == Activity.RESULT_OK) {
                if (PhotoIntentKt.getImageBytes(data) != null) {
                    String filePath = ImageProcessor.getPhotoFile(PhotoId.HEADER).getAbsolutePath();
                    File file = new File(filePath);
                    if (file.exists()) {
                        submit(file, PhotoId.HEADER);
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                photoUtils.showPhotoChooser(activity, PhotoId.HEADER);
            }
        }
    }


    /**
     * Shows a cancellable waiting dialog, then uploads. The uploader finds the image through
     * uploadId. The file argument only stops the call when it is null.
     */
    private void submit(final File file, final PhotoId uploadId) {
        // Returning here, whether by patch or by a null file, shows no dialog and sends no reply.
        if (PatchProxy.proxy(new Object[]{file, uploadId}, this, changeQuickRedirect, false, 13761, new Class[]{File.class, PhotoId.class}, Void.TYPE).isSupported || file == null) {
            return;
        }
        // The waiting text reads "sending..."; the dialog can be cancelled, and cancelling cancels
        // whichever request is stored in the field at that moment.
        dialogUtil.showWaitingDialog(activity, "发送中...", true, false, new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 13768, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (request != null) {
                    request.cancel();
                }
            }
        });

        // A non-empty id selects the ajax upload. Its result is copied into a Picture, with width
        // and height cast to int. With no id, the uploader returns a Picture directly.
        if (!TextUtils.isEmpty(id)) {
            request = PhotoUploader.uploadAjaxPhoto(activity, server, uploadId, id, new ResultCallback<Ajaxuploadpic>() {
                public void callback(Ajaxuploadpic result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 13769, new Class[]{Ajaxuploadpic.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (result != null) {
                        Picture picture = new Picture();
                        picture.pid = result.pid;
                        picture.width = (int) result.width;
                        picture.height = (int) result.height;
                        picture.url = result.url;
                        callbackSuccess(picture);
                    } else {
                        // A null result, on either path, produces the error reply.
                        callbackError();
                    }

                    // The dialog is dismissed only after the page has been answered, in both
                    // branches.
                    dialogUtil.dismissWaitingDialog();
                }
            });
        } else {
            request = PhotoUploader.uploadPhotoWithInput(activity, server, uploadId, new ResultCallback<Picture>() {
                public void callback(Picture result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 13771, new Class[]{Picture.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (result != null) {
                        callbackSuccess(result);
                    } else {
                        callbackError();
                    }

                    dialogUtil.dismissWaitingDialog();
                }
            });
        }
    }

    /**
     * Uploads the given File itself, where submit has the uploader find the image by PhotoId; the
     * dialog, cancel and reply steps match submit.
     */
    private void submitToNet(File file) {
        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 13763, new Class[]{File.class}, Void.TYPE).isSupported || file == null) {
            return;
        }
        dialogUtil.showWaitingDialog(activity, "发送中...", true, false, new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 13773, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (request != null) {
                    request.cancel();
                }
            }
        });

        request = PhotoUploader.uploadFileWithInput(activity, server, file, new ResultCallback<Picture>() {
            public void callback(Picture result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 13774, new Class[]{Picture.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (result != null) {
                    callbackSuccess(result);
                } else {
                    callbackError();
                }

                dialogUtil.dismissWaitingDialog();
            }
        });
    }

    /**
     * Success reply: pid, width, height and url taken from the Picture. If building the JSON
     * throws, the exception is only printed and the page gets no reply.
     */
    private void callbackSuccess(Picture result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 13764, new Class[]{Picture.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pid", result.pid);
            jsonObject.put("width", result.width);
            jsonObject.put("height", result.height);
            jsonObject.put("url", result.url);
            returnCallback.call(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Failure reply: only a pid field, set to the empty string, which is the sole marker of
     * failure the page receives.
     */
    private void callbackError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13765, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pid", "");
            returnCallback.call(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除头像：保存默认头像图片并上传
     */
    private void saveAndSubmitHeader(Object jsonObject) {
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 13766, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }

        // Decodes the bundled default head drawable and saves it to the USER_HEADER file. If the
        // save returns false, nothing is submitted and the page gets no reply.
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.baby_head_icon_normal);
        PhotoId photoId = PhotoId.USER_HEADER;
        if (BitmapUtils2.saveBitmap(bitmap, ImageProcessor.getPhotoFile(photoId), 100)) {
            File file = ImageProcessor.getPhotoFile(photoId);
            if (file.exists()) {
                // this.photoId is also USER_HEADER after onAction, so the uploader reads the file
                // that was just written.
                submit(file, this.photoId);
            }
        }

    }
}
