/*
 * Lets a hybrid web page request an image, get it from the camera or the gallery, upload it and
 * receive the result as JSON. onAction stores the activity and JS callback, then opens either a
 * chooser sheet or the camera or gallery path named by "type", with a permission check before each
 * path. Captured or picked images come back through onActivityResult, which copies or saves them
 * to temp files, and submit uploads them. Every outcome ends in callback, which wraps errNo,
 * errMsg and data. Each method first offers its call to PatchProxy, and a supported patch result
 * replaces the body.
 */
package com.syronix.lib_correct.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.collection.TimestampFileName;

import ui.ConfirmDialogBuilder;
import ui.ToastUtil;
import app.dialog2.DialogFactory;
import app.dialog2.SlideBottomDialogBuilder;
import ui.dialog.ItemDialogListener;
import app.gallery.GalleryPicker;
import app.image4.BitmapSaver;
import app.image4.BitmapUtils2;
import imageutils.CameraPermissionHelper;
import app.image4.CameraPermissionListener;
import app.image4.FileUriHelper;
import popup.item.TreeItem;

import com.baidu.homework.activity.search.newsearchv3.core.FormatBundleCreator;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.FileUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.web.WebView;
import com.syronix.lib_correct.entity.ImageUpload;
import com.syronix.widget.CacheHybridWebView;
import com.dradenor.annotation.FeAction;
import com.dradenor.permission.PermissionCheck;

import kotlin.Unit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances keep per-request state (activity, JS callback, camera file), and onAction overwrites
 * it, so one request's flow should finish before the next onAction call on the same instance.
 */
@FeAction(name = "correct_imageUpload")
public class CorrectImageUploadAction extends WebAction {
    /**
     * Patch hook passed to every PatchProxy.proxy call on this class; the inner listener classes
     * each declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the Uri string of the last gallery image sent to submit, shared by all instances. It
     * is emptied at each action, so the first pick of each request always uploads.
     */
    private static String mCurrentImagePath = "";
    /**
     * Set by onAction and used afterwards for dialogs, the camera intent, file Uris and the upload
     * request; the later steps assume it is non-null.
     */
    private Activity mActivity;
    /**
     * Set by onAction; callback reads its web view and sends the result JSON through it.
     */
    private HybridWebView.JsCallback mReturnCallback;
    //图片存放地址:
    private File photoFile;

    /**
     * Only compared in onActivityResult; a gallery result counts only with this request code and
     * RESULT_OK (-1).
     */
    private static final int REQUEST_GALLERY_CODE = 1001;
    /**
     * Passed to startActivityForResult by startSystemCamera so onActivityResult can tell the
     * camera result apart.
     */
    private static final int REQUEST_CAMERA_CODE = 1002;
    /**
     * Shared by submit and its listeners, so the waiting dialog shown before the upload is
     * dismissed on the same factory when the response or error arrives.
     */
    private final DialogFactory dialogUtil = new DialogFactory();

    /**
     * 创建临时图片文件
     */
    private File createImageFile() {
        // Builds only a path and creates nothing on disk; the gallery branch of onActivityResult
        // creates the file, while the camera app writes to it through EXTRA_OUTPUT.
        Object[] objArr = new Object[0];
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 39524, new Class[0], File.class);
        if (proxy.isSupported) {
            return (File) proxy.result;
        }
        // 拼接成一个可用的图片文件
        String file = TimestampFileName.b(".jpg", new StringBuilder("tmp-"));
        // A second patch point, keyed on FileUriHelper, may supply the file for the built name
        // instead.
        Object[] objArr2 = {file};
        PatchProxyResult proxy2 = PatchProxy.proxy(objArr2, FileUriHelper.INSTANCE, FileUriHelper.changeQuickRedirect, false, 40033, new Class[]{String.class}, File.class);
        if (proxy2.isSupported) {
            return (File) proxy2.result;
        }
        // Fallback when the built name is null or empty: a "temp_" name from
        // FormatBundleCreator.appendTimestamp.
        if (file == null || file.length() == 0) {
            file = FormatBundleCreator.appendTimestamp(new StringBuilder("temp_"));
        }
        // All temp images go to the TMP directory managed by DirectoryManager.
        File directory = DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP);
        return new File(directory, file);
    }

    private void dispatchTakePictureIntent() {
        Object[] objArr = new Object[0];
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 39525, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // photoFile must be stored before the camera starts, because onActivityResult reads it
        // back to find the captured image.
        File createImageFile = createImageFile();
        this.photoFile = createImageFile;
        startSystemCamera(createImageFile);
    }

    private void showCustomDialog(int type) {
        Object[] objArr = {new Integer(type)};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 39521, new Class[]{Integer.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Nothing is shown if no request has stored an activity yet.
        Activity activity = this.mActivity;
        if (activity == null) {
            return;
        }
        // Type 1 is the camera path: granted runs takePictureFromDialog, denied reports -1 through
        // cancelDialogError, and cancelling the dialog does nothing.
        if (type == 1) {
            Function0<Unit> onGranted = this::takePictureFromDialog;
            Function0<Unit> onDenied = this::cancelDialogError;
            Function0<Unit> onDialogCancel = () -> null;
            // 检查相机权限，未授权时弹出说明对话框
            if (PatchProxy.proxy(new Object[]{activity, onGranted, onDenied, onDialogCancel, new Integer(1112), new Byte((byte) 1)},
                    CameraPermissionHelper.Companion, CameraPermissionHelper.Companion.changeQuickRedirect, false, 39959,
                    new Class[]{Activity.class, Function0.class, Function0.class, Function0.class, Integer.TYPE, Boolean.TYPE},
                    Void.TYPE).isSupported) {
                return;
            }
            // The activity is held weakly so the permission listener does not keep it alive while
            // the dialog is open; if it is already gone, nothing happens.
            WeakReference<Activity> reference = new WeakReference<>(activity);
            Activity current = reference.get();
            if (current == null) {
                return;
            }
            // With CAMERA already granted the camera starts at once and no dialog is shown.
            if (PermissionCheck.hasPermissions(current, "android.permission.CAMERA")) {
                onGranted.invoke();
                return;
            }
            // Otherwise a confirm dialog built from four string resources explains the request;
            // back and outside taps cannot close it, so the user must press a button, and
            // CameraPermissionListener handles all three outcomes.
            ConfirmDialogBuilder builder = new ToastUtil().messageDialog(current);
            builder.title = current.getResources().getString(2131821175);
            builder.message2 = current.getResources().getString(2131821176);
            builder.footer = current.getResources().getString(2131821177);
            builder.message = current.getResources().getString(2131821173);
            builder.cancelable = false;
            builder.canceledOnTouchOutside = false;
            builder.setListener(new CameraPermissionListener(onDialogCancel, reference, onGranted, onDenied)).show();
        } else if (type == 2) {
            CameraPermissionHelper.Companion.checkCameraPermission(activity, this::openGalleryFromDialog, this::cancelGalleryError, () -> null, 1112);
        }
    }

    private void showSelectedDialog(Activity activity) {
        Object[] objArr = {activity};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 39523, new Class[]{Activity.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Two rows: id 0 "相册" (album) and id 1 "拍照" (take photo); the row position, not the id,
        // decides the path in onItemClick.
        ArrayList<ListItemBean> list = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            ListItemBean bean = new ListItemBean();
            bean.id = i;
            bean.text = i == 0 ? "相册" : "拍照";
            list.add(bean);
        }
        // This local factory shadows the field, so the sheet is dismissed and released on its own
        // instance and never touches the upload waiting dialog.
        final DialogFactory dialogUtil = new DialogFactory();
        SlideBottomDialogBuilder builder = dialogUtil.createSlideBottomDialog(activity);
        builder.cancelText = "取消";
        builder.callback = new ItemDialogListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void dismiss() {
                Object[] objArr2 = new Object[0];
                PatchProxyResult proxy2 = PatchProxy.proxy(objArr2, this, changeQuickRedirect, false, 39538, new Class[0], Void.TYPE);
                if (proxy2.isSupported) {
                    return;
                }
                // Frees the local factory when the sheet closes.
                dialogUtil.release();
            }

            @Override
            public void onItemClick(View view, int position) {
                Object[] objArr2 = {view, new Integer(position)};
                PatchProxyResult proxy2 = PatchProxy.proxy(objArr2, this, changeQuickRedirect, false, 39537, new Class[]{View.class, Integer.TYPE}, Void.TYPE);
                if (proxy2.isSupported) {
                    return;
                }
                // Position 0 (album) maps to type 2 and any other position to type 1 (camera), the
                // same types onAction accepts from the page.
                if (position == 0) {
                    showCustomDialog(2);
                } else {
                    showCustomDialog(1);
                }
                // The sheet closes after the chosen flow has started.
                dialogUtil.dismissDialog();
            }
        };
        builder.items = list;
        builder.show();
    }

    private void startGallery() {
        Object[] objArr = new Object[0];
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 39527, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Granted opens the gallery picker; denied reports -1 "未知错误" to the page.
        PermissionCheck.checkPermission(this.mActivity, this::onStoragePermissionGranted, this::onStoragePermissionDenied, "android.permission.READ_EXTERNAL_STORAGE");
    }

    private void startSystemCamera(File file) {
        Object[] objArr = {file};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 39526, new Class[]{File.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // EXTRA_OUTPUT makes the camera write the full-size image into the given file instead of
        // returning a thumbnail; the result returns with REQUEST_CAMERA_CODE.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriHelper.INSTANCE.getFileUri(this.mActivity, file));
        this.mActivity.startActivityForResult(intent, REQUEST_CAMERA_CODE);
    }

    private void submit(File file) {
        Object[] objArr = {file};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 39528, new Class[]{File.class}, Void.TYPE);
        // A null file ends here without any callback to the page.
        if (proxy.isSupported || file == null) {
            return;
        }
        // The waiting dialog stays up until one of the two listeners below dismisses it.
        dialogUtil.showWaitingDialog(this.mActivity, "上传中");
        ImageUpload.Input buildInput = ImageUpload.Input.buildInput();
        NetRequest.upload(this.mActivity, buildInput, file.getName(), file, new NetRequest.ResponseListener<ImageUpload>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(ImageUpload imageUpload) {
                Object[] objArr2 = {imageUpload};
                PatchProxyResult proxy2 = PatchProxy.proxy(objArr2, this, changeQuickRedirect, false, 39539, new Class[]{ImageUpload.class}, Void.TYPE);
                if (proxy2.isSupported) {
                    return;
                }
                CorrectImageUploadAction.this.dialogUtil.dismissWaitingDialog();
                // On success the page gets errNo 0, an empty errMsg and data holding height,
                // width, oid, originalUrl and thumbnailUrl from the response.
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("height", imageUpload.height);
                    jSONObject.put("width", imageUpload.width);
                    jSONObject.put("oid", imageUpload.oid);
                    jSONObject.put("originalUrl", imageUpload.originalUrl);
                    jSONObject.put("thumbnailUrl", imageUpload.thumbnailUrl);
                    CorrectImageUploadAction.this.callback(0, "", jSONObject, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetException netException) {
                Object[] objArr2 = {netException};
                PatchProxyResult proxy2 = PatchProxy.proxy(objArr2, this, changeQuickRedirect, false, 39541, new Class[]{NetException.class}, Void.TYPE);
                if (proxy2.isSupported) {
                    return;
                }
                CorrectImageUploadAction.this.dialogUtil.dismissWaitingDialog();
                // Any network failure is reported as errNo 8 with "网络错误" and no data.
                CorrectImageUploadAction.this.callback(8, "网络错误", null, true);
            }
        });
    }

    /**
     * With z true the wrapped result goes to the JS callback stored by onAction; with z false it
     * goes to the CacheHybridWebView native callback "onFileUploadCalback", and other web views
     * get nothing. Every call in this class passes true.
     */
    public void callback(int i, String str, JSONObject jSONObject, boolean z) {
        Object[] objArr = {new Integer(i), str, jSONObject, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 39522, new Class[]{Integer.TYPE, String.class, JSONObject.class, Boolean.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        WebView webview = this.mReturnCallback.getWebview();
        // The action detaches itself from a CacheHybridWebView before replying, but only when
        // isNeedOnActiviyResult is set.
        if (this.isNeedOnActiviyResult && (webview instanceof CacheHybridWebView)) {
            ((CacheHybridWebView) webview).removeAction(this);
        }
        // Android's JSONObject.put removes a key whose value is null, so error results carry errNo
        // and errMsg but no "data" key; for example callback(8, "网络错误", null, true) sends
        // {"errNo":8,"errMsg":"网络错误"}.
        JSONObject jSONObject2 = new JSONObject();
        try {
            jSONObject2.put("errNo", i);
            jSONObject2.put("errMsg", str);
            jSONObject2.put("data", jSONObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("--> action callback : " + jSONObject2.toString());
        if (!z) {
            if (webview instanceof CacheHybridWebView) {
                ((CacheHybridWebView) webview).callNativeCallback("onFileUploadCalback", jSONObject2.toString());
                return;
            }
            return;
        }
        HybridWebView.JsCallback jsCallback = this.mReturnCallback;
        if (jsCallback != null) {
            jsCallback.call(jSONObject2);
        }
    }

    /**
     * Entry point for each page request. The fields are stored and mCurrentImagePath is cleared
     * before the null check, so even a call that is rejected replaces the previous request's
     * activity and callback.
     */
    @Override
    public void onAction(Activity activity, JSONObject jSONObject, HybridWebView.JsCallback jsCallback) throws JSONException {
        Object[] objArr = {activity, jSONObject, jsCallback};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 39520, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        this.mActivity = activity;
        this.mReturnCallback = jsCallback;
        mCurrentImagePath = "";
        if (activity == null || jSONObject == null) {
            return;
        }
        // type selects the source: 1 is camera, 2 is gallery, and any other value, including a
        // missing key (0), shows the chooser sheet. For example, {"type":2} goes straight to the
        // gallery permission check.
        int optInt = jSONObject.optInt("type", 0);
        if (optInt != 1 && optInt != 2) {
            showSelectedDialog(activity);
            return;
        }
        showCustomDialog(optInt);
    }

    /**
     * Gallery (1001) and camera (1002) results with RESULT_OK (-1) become upload files; any other
     * result, including a cancelled pick, reports -1 "未知错误" to the page.
     */
    @Override
    public void onActivityResult(final Activity activity, HybridWebView hybridWebView, int i, int i2, Intent intent) {
        Object[] objArr = {activity, hybridWebView, new Integer(i), new Integer(i2), intent};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 39529, new Class[]{Activity.class, HybridWebView.class, Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        super.onActivityResult(activity, hybridWebView, i, i2, intent);
        if (i == REQUEST_GALLERY_CODE && i2 == -1) {
            Uri data = intent.getData();
            // A Uri equal to the last one submitted is skipped without any callback, so the same
            // pick delivered twice uploads only once.
            if (!mCurrentImagePath.equals(data.toString())) {
                File absoluteFile = createImageFile();
                // 将相册图片复制到临时文件
                if (!PatchProxy.proxy(new Object[]{activity, data, absoluteFile}, null, BitmapSaver.changeQuickRedirect, true, 40023, new Class[]{Context.class, Uri.class, File.class}, Void.TYPE).isSupported) {
                    // The copy below runs only when no BitmapSaver patch took it over; both
                    // streams are closed in finally even when the copy fails.
                    InputStream inputStream = null;
                    OutputStream outputStream = null;
                    try {
                        if (!absoluteFile.exists()) {
                            absoluteFile.createNewFile();
                        }
                        inputStream = activity.getContentResolver().openInputStream(data);
                        outputStream = new FileOutputStream(absoluteFile);
                        FileUtils.copyStream(inputStream, outputStream);
                    } catch (IOException | RuntimeException e) {
                        e.printStackTrace();
                        callback(-1, "未知错误", null, true);
                        return;
                    } finally {
                        try {
                            if (inputStream != null) {
                                inputStream.close();
                            }
                            if (outputStream != null) {
                                outputStream.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        // Orientation fixing is best effort; a failure is only logged and the copy
                        // is still uploaded.
                        BitmapUtils2.fixImageOrientation(activity, absoluteFile.getAbsolutePath());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The copy is read back through a Uri and passed to
                // BitmapSaver.saveImageToTempFile, or its patch, which produces the file that is
                // actually uploaded.
                Uri uri = FileUriHelper.INSTANCE.getFileUri(this.mActivity, absoluteFile);
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{activity, uri, new Integer(1024), new Integer(1024), new Integer(100), new Integer(500), new Byte((byte) 0)}, null, BitmapSaver.changeQuickRedirect, true, 40017, new Class[]{Context.class, Uri.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, File.class);
                File saveImageToTempFile = proxy2.isSupported ? (File) proxy2.result : BitmapSaver.saveImageToTempFile(activity, uri, null);
                // The Uri is recorded just before submit, so the duplicate check above matches
                // only picks that reached the upload.
                mCurrentImagePath = data.toString();
                submit(saveImageToTempFile);
            }
        } else if (i == REQUEST_CAMERA_CODE && i2 == -1) {
            // photoFile comes from dispatchTakePictureIntent; if it is null or the camera wrote
            // nothing, neither an upload nor a callback follows.
            if (this.photoFile != null && this.photoFile.exists()) {
                submit(BitmapSaver.saveImageToTempFile(activity, FileUriHelper.INSTANCE.getFileUri(this.mActivity, this.photoFile), this.photoFile.getAbsolutePath()));
            }
        } else {
            callback(-1, "未知错误", null, true);
        }
    }

    /**
     * The camera permission dialog's cancel button; like the dialog's own cancel callback, it does
     * nothing more than close the dialog.
     */
    public static void onPermissionDialogCancel() {
    }

    /**
     * Gallery grant callback for showCustomDialog type 2: opens the picker through GalleryPicker
     * and returns null as the Function0 result.
     */
    private Unit openGalleryFromDialog() {
        Object[] objArr = new Object[0];
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 39533, new Class[0], Unit.class);
        if (proxy.isSupported) {
            return (Unit) proxy.result;
        }
        GalleryPicker.INSTANCE.openGallery(this.mActivity);
        return null;
    }

    /**
     * Camera grant callback: builds the temp file path and starts the camera.
     */
    private Unit takePictureFromDialog() {
        Object[] objArr = new Object[0];
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 39535, new Class[0], Unit.class);
        if (proxy.isSupported) {
            return (Unit) proxy.result;
        }
        dispatchTakePictureIntent();
        return null;
    }

    /**
     * Camera denial callback; the page receives errNo -1 with "未知错误".
     */
    private Unit cancelDialogError() {
        Object[] objArr = new Object[0];
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 39534, new Class[0], Unit.class);
        if (proxy.isSupported) {
            return (Unit) proxy.result;
        }
        callback(-1, "未知错误", null, true);
        return null;
    }

    /**
     * Gallery denial callback, reported to the page the same way as a camera denial.
     */
    private Unit cancelGalleryError() {
        Object[] objArr = new Object[0];
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 39532, new Class[0], Unit.class);
        if (proxy.isSupported) {
            return (Unit) proxy.result;
        }
        callback(-1, "未知错误", null, true);
        return null;
    }

    /**
     * Storage grant callback from startGallery; opens the gallery picker.
     */
    private void onStoragePermissionGranted(List list) {
        Object[] objArr = {list};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 39531, new Class[]{List.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        GalleryPicker.INSTANCE.openGallery(this.mActivity);
    }

    /**
     * Storage denial callback from startGallery; reports -1 to the page.
     */
    private void onStoragePermissionDenied(List list) {
        Object[] objArr = {list};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 39530, new Class[]{List.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        callback(-1, "未知错误", null, true);
    }

    /**
     * Row model for the chooser sheet. getItemSelected and isSelected read the same flag that
     * setItemSelected and setSelected write, and getIItemData returns null for child data.
     */
    public static class ListItemBean implements TreeItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int id;
        public String text;
        private boolean isSelected = false;

        @Override
        public int getItemId() {
            return id;
        }

        @Override
        public boolean getItemSelected() {
            return isSelected;
        }

        @Override
        public String getItemText() {
            return text;
        }

        public boolean isSelected() {
            return isSelected;
        }

        @Override
        public void setItemSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        @Override
        public List<? extends TreeItem> getIItemData() {
            return null;
        }

        public void setItemText(String s) {
        }
    }
}
