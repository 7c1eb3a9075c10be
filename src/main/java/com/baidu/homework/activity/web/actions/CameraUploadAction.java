/*
 * Lets a web page get a photo from the camera, the gallery or a chooser, upload it, and receive
 * the picture's pid, size and url. onAction stores the activity, callback, server, id and crop
 * flag in fields, maps the page's photo id to a PhotoId, and calls getPhoto, which launches the
 * chosen source with REQUEST_CODE. onActivityResult then reads the photo file for that PhotoId and
 * uploads it: photos taken without cropping go through saveImageToLocalTemp and submitToNet, all
 * others through submit. Both upload paths show a cancellable waiting dialog, keep the pending
 * request so a cancel can stop it, and finish with callbackSuccess or callbackError.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.android.volley.Request;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.camera.SystemCameraActivity;
import com.baidu.homework.common.net.model.v1.Ajaxuploadpic;
import com.baidu.homework.common.net.model.v1.Picture;
import com.baidu.homework.common.photo.core.ImageProcessor;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.DirectoryManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.camera.enter.CameraIntentBuilder;
import com.dradenor.camera.entity.PhotoId;

import java.io.File;

import app.camera.CameraPermissionHelper2;
import app.camera.IntentLaunchCallback;
import app.camera.PhotoUploader;
import bitmaps.BitmapUtils2;
import ui.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CameraUploadAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Computed once when the class loads. onActivityResult ignores any result that carries a
     * different code.
     */
    private static final int REQUEST_CODE = generateRequestCode();

    private static final String PARAM_NO_NEED_CUT = "noNeedCut";
    private static final String PARAM_TYPE = "type"; // 0表示浏览选项 1表示打开相机 2表示选择本地图片
    private static final String ID = "id";
    private static final String PARAM_SOURCE_TYPE = "sourceType";
    private static final String PARAM_SERVER_URI = "server";
    private static final String PARAM_PERMISSION_URL = "permissionUrl";
    private static final String PARAM_TIP_MSG = "tipMsg";
    private static final String PARAM_PHOTO_ID = "photoId";
    private static final String PARAM_ORIENTATION = "orientation";

    /**
     * Photo ids as the page sends them. onAction maps 1, 2 and 3 to their PhotoId, and maps 0 or
     * any other number to CHAT.
     */
    private static final int CHAT_PHOTO_ID = 0;
    private static final int HOMEWORK_PHOTO_ID = 1;
    private static final int ANSWER_SHEET_PHOTO_ID = 2;
    private static final int PAPER_UPLOAD_ID = 3;

    /**
     * Set by onAction and read later by getPhoto, the upload methods and onActivityResult. The
     * action therefore serves one request at a time, and a second onAction replaces the first
     * one's state.
     */
    private Activity activity;
    HybridWebView.JsCallback returnCallback;
    private PhotoId photoId;
    /**
     * A value of 0 uploads the photo file as it is through submit. Any other value makes
     * onActivityResult re-encode it with saveImageToLocalTemp and send the copy through
     * submitToNet.
     */
    private int noNeedCut;

    private CameraPermissionHelper2 photoUtils = new CameraPermissionHelper2();
    ToastUtil dialogUtil = new ToastUtil();
    private String server;
    private String id;

    /**
     * The upload in flight, kept so the waiting dialog's cancel listener can cancel it. Each
     * upload overwrites it.
     */
    Request request;

    /**
     * Failure is signalled by a pid holding an empty string, with no width, height or url keys,
     * unlike callbackSuccess.
     */
    private void callbackError(){

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13749, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        try {
            JSONObject json = new JSONObject();
            json.put("pid", "");
            returnCallback.call(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * pic must be non-null. Every caller checks this before calling.
     */
    private void callbackSuccess(Picture pic){

        if (PatchProxy.proxy(new Object[]{pic}, this, changeQuickRedirect, false, 13748, new Class[]{Picture.class}, Void.TYPE).isSupported) {
            return;
        }

        try {
            JSONObject json = new JSONObject();
            json.put("pid", pic.pid);
            json.put("width", pic.width);
            json.put("height", pic.height);
            json.put("url", pic.url);

            returnCallback.call(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 获取照片的入口函数
     * 
     * @param showGallery
     *            获取方式：0 弹出选项，1 打开相机，2 选择本地图片
     */
    private void getPhoto(int showGallery, PhotoId photoType, String tipMsg,
                          String permissionUrl, int orientation, int noNeedCut) {

        if (PatchProxy.proxy(new Object[]{showGallery, photoType, tipMsg, permissionUrl, orientation, noNeedCut}, this, changeQuickRedirect, false, 13743, new Class[]{int.class, PhotoId.class, String.class, String.class, int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        // Only the exact value 1 turns these flags on. For example, noNeedCut 2 still means
        // cropping, and orientation 2 leaves landscape off.
        boolean noCrop = noNeedCut == 1;
        boolean landscape = orientation == 1;
        // Whenever the permission helper invokes this, the page gets {status: -1}. On a
        // ZybWebActivity the action is also removed from the web view, so no later result reaches
        // it.
        CameraPermissionHelper2.ActionCallback actionCallback = new CameraPermissionHelper2.ActionCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAction() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13750, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }

                        try {
                            JSONObject json = new JSONObject();
                            json.put("status", -1);
                            returnCallback.call(json);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if(activity instanceof ZybWebActivity){
                            ((ZybWebActivity)activity).webView.removeAction(CameraUploadAction.this);
                        }
                    }
                };

        // Two more patch guards, on the helper's own patch slot. If either reports that a patch
        // handled the call, nothing below runs.
        if (PatchProxy.proxy(new Object[]{activity, permissionUrl, photoType, showGallery, noCrop, landscape, REQUEST_CODE, actionCallback, tipMsg}, photoUtils, CameraPermissionHelper2.changeQuickRedirect, false, 18995, new Class[]{Activity.class, String.class, PhotoId.class, int.class, boolean.class, boolean.class, int.class, CameraPermissionHelper2.ActionCallback.class, String.class}, Void.TYPE).isSupported
                || PatchProxy.proxy(new Object[]{activity, permissionUrl, photoType, showGallery, noCrop, landscape, REQUEST_CODE, actionCallback, tipMsg, false}, photoUtils, CameraPermissionHelper2.changeQuickRedirect, false, 18996, new Class[]{Activity.class, String.class, PhotoId.class, int.class, boolean.class, boolean.class, int.class, CameraPermissionHelper2.ActionCallback.class, String.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        // 取值超出范围时按弹出选项处理
        if (showGallery < 0 || showGallery > 2) {
            showGallery = 0;
        }
        // Mode 0, including out-of-range modes, shows the helper's chooser with the same request
        // code, so any choice comes back to onActivityResult.
        if (showGallery == 0) {
            photoUtils.showPhotoChooser(activity, permissionUrl, photoType, REQUEST_CODE, actionCallback, tipMsg, noCrop);
            return;
        }
        if (showGallery == 1) {
            Intent intent;
            // Camera setup differs by PhotoId. HOMEWORK also passes the permission URL.
            // PAPER_UPLOAD uses a default bottom tip when tipMsg is empty. Only LIVE_NO_NEED_CUT
            // and the default branch hide the gallery and apply noCrop, and LIVE_NO_NEED_CUT also
            // sets a crop ratio of -1.
            switch (photoType) {
                case HOMEWORK:
                    intent = new CameraIntentBuilder(activity).photoId(photoType).bottomTip(tipMsg).permissionUrl(permissionUrl)
                            .build();
                    break;
                case BOOK_ANSWER_SHEET:
                    intent = new CameraIntentBuilder(activity).photoId(photoType).bottomTip(tipMsg).build();
                    break;
                case PAPER_UPLOAD:
                    intent = new CameraIntentBuilder(activity).photoId(photoType)
                            .bottomTip(TextUtils.isEmpty(tipMsg) ? "放平手机，拍摄试卷" : tipMsg).build();
                    break;
                case LIVE_NO_NEED_CUT:
                    intent = new CameraIntentBuilder(activity).photoId(photoType).showGallery(false).bottomTip(tipMsg)
                            .noCrop(noCrop).cropRatio(-1.0F).build();
                    break;
                default:
                    intent = new CameraIntentBuilder(activity).photoId(photoType).showGallery(false).bottomTip(tipMsg)
                            .noCrop(noCrop).build();
                    break;
            }
            // The camera intent is launched through IntentLaunchCallback only after the helper's
            // permission request, still with REQUEST_CODE.
            photoUtils.requestCameraPermission(activity, permissionUrl, tipMsg, new IntentLaunchCallback(activity, intent, REQUEST_CODE));
            return;
        }
        if (showGallery == 2) {
            // Mode 2 opens the gallery directly, without a permission request here.
            activity.startActivityForResult(SystemCameraActivity.startGalleryIntent(activity, photoType, noCrop), REQUEST_CODE);
        }
    }

    /**
     * Uploads the photo identified by the photoId field; the file argument is only checked for
     * null. With an id from the page it uses the ajax upload and copies the Ajaxuploadpic into a
     * Picture. Otherwise uploadPhotoWithInput returns a Picture directly.
     */
    private void submit(File file) {
        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 13744, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }

        if (file == null) {
            return;
        }
        // 开启发送对话框
        dialogUtil.showWaitingDialog(activity,
                    "发送中...", true, false, new DialogInterface.OnCancelListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 13751, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                                return;
                            }

                            // request is null only if the cancel fires before the upload call
                            // below has assigned it.
                            if(request!=null){
                                request.cancel();
                            }
                        }
                    });

        //判断是否需要走新的接口（传字段）
        if(!TextUtils.isEmpty(id)){
            request = PhotoUploader.uploadAjaxPhoto(activity,server,photoId,id,new ResultCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void callback(Object obj) {

                    if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13753, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // Casts the generic result to the typed overload. A result of any other type
                    // would throw ClassCastException.
                    callback((Ajaxuploadpic)obj);
                }
                public void callback(Ajaxuploadpic pic) {

                    if (PatchProxy.proxy(new Object[]{pic}, this, changeQuickRedirect, false, 13752, new Class[]{Ajaxuploadpic.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    if(pic!=null){
                        Picture p = new Picture();
                        p.pid = pic.pid;
                        // Width and height are cast to int, which drops any fraction: for example,
                        // 1080.7 becomes 1080.
                        p.width = (int)pic.width;
                        p.height = (int)pic.height;
                        p.url = pic.url;
                        callbackSuccess(p);
                    }else{
                        callbackError();
                    }

                    // The dialog closes after the reply, on both branches.
                    dialogUtil.dismissWaitingDialog();
                }
            });
        }else{
            request = PhotoUploader.uploadPhotoWithInput(activity, server, photoId, new ResultCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void callback(Object obj) {

                    if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13755, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    callback((Picture)obj);
                }
                public void callback(Picture pic) {

                    if (PatchProxy.proxy(new Object[]{pic}, this, changeQuickRedirect, false, 13754, new Class[]{Picture.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    if(pic!=null){
                        callbackSuccess(pic);
                    }else{
                        callbackError();
                    }

                    dialogUtil.dismissWaitingDialog();
                }
            });
        }
    }


    /**
     * Unlike submit, this uploads the given file's contents through uploadFileWithInput and
     * ignores photoId and id. onActivityResult uses it for the re-encoded copy from
     * saveImageToLocalTemp.
     */
    private void submitToNet(File file) {
        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 13747, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }

        if (file == null) {
            return;
        }
        // 开启发送对话框
        dialogUtil.showWaitingDialog(activity,
                    "发送中...", true, false, new DialogInterface.OnCancelListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 13756, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                                return;
                            }

                            if(request!=null){
                                request.cancel();
                            }
                        }
                    });

        request = PhotoUploader.uploadFileWithInput(activity, server, file,new ResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void callback(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13758, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }

                callback((Picture)obj);
            }

            public void callback(Picture pic) {
                if (PatchProxy.proxy(new Object[]{pic}, this, changeQuickRedirect, false, 13757, new Class[]{Picture.class}, Void.TYPE).isSupported) {
                    return;
                }

                if(pic!=null){
                    callbackSuccess(pic);
                }else{
                    callbackError();
                }

                dialogUtil.dismissWaitingDialog();
            }
        });

    }

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback callback) throws JSONException {

        if (PatchProxy.proxy(new Object[]{activity, jsonObject, callback}, this, changeQuickRedirect, false, 13742, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        this.activity = activity;
        this.returnCallback = callback;

        // The mode defaults to 0, the chooser, when type is absent. getInt throws if type is
        // present but cannot be read as a number.
        int type = 0;
        if(jsonObject!=null && jsonObject.has(PARAM_TYPE)) {
            type = jsonObject.getInt(PARAM_TYPE);
        }

        // jsonObject must be non-null from here on. Absent keys fall back to empty strings and 0.
        String tipMsg = jsonObject.optString(PARAM_TIP_MSG);
        String permissionUrl = jsonObject.optString(PARAM_PERMISSION_URL);
        noNeedCut = jsonObject.optInt(PARAM_NO_NEED_CUT);
        int sourceType = jsonObject.optInt(PARAM_SOURCE_TYPE);
        int photoId = jsonObject.optInt(PARAM_PHOTO_ID);
        server = jsonObject.optString(PARAM_SERVER_URI);

        // sourceType 1 overrides any photoId from the page. For example, photoId 1 with sourceType
        // 1 becomes PAPER_UPLOAD.
        if(sourceType==1){
            photoId = PAPER_UPLOAD_ID;
        }

        // An empty id sends submit down the uploadPhotoWithInput path instead of the ajax upload.
        id = jsonObject.optString(ID);

        switch (photoId) {
            case HOMEWORK_PHOTO_ID:
                this.photoId = PhotoId.HOMEWORK;
                break;
            case ANSWER_SHEET_PHOTO_ID:
                this.photoId = PhotoId.BOOK_ANSWER_SHEET;
                break;
            case PAPER_UPLOAD_ID:
                this.photoId = PhotoId.PAPER_UPLOAD;
                break;
            case CHAT_PHOTO_ID:
            default:
                this.photoId = PhotoId.CHAT;
                break;
        }
        
        // orientation 1 turns landscape on in getPhoto. Any other value, including a missing key
        // (0), leaves it off.
        getPhoto(type, this.photoId, tipMsg, permissionUrl, jsonObject.optInt(PARAM_ORIENTATION), noNeedCut);
    }
    
    @Override
    public void onActivityResult(Activity activity, HybridWebView view,
            int requestCode, int resultCode, Intent data) {

        if (PatchProxy.proxy(new Object[]{activity, view, requestCode, resultCode, data}, this, changeQuickRedirect, false, 13745, new Class[]{Activity.class, HybridWebView.class, int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onActivityResult(activity, view, requestCode, resultCode, data);
        // Results with other request codes belong to other actions and are left alone.
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // A cancel or failure in the camera or gallery is reported as {status: -1}, the same reply
        // the permission helper's abort callback sends.
        if (resultCode != Activity.RESULT_OK) {
            try {
                JSONObject json = new JSONObject();
                json.put("status", -1);
                returnCallback.call(json);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            return;
        }

        // 从相机返回，如果存在文件，则开始上传图片
        File imageCacheFile = ImageProcessor.getPhotoFile(photoId);
        if (imageCacheFile.exists()) {
            if (noNeedCut == 0) {
                submit(imageCacheFile);
            } else {
                // If re-encoding fails it returns null, and the page then gets the error reply.
                File file = saveImageToLocalTemp(imageCacheFile);
                if(file!=null){
                    submitToNet(file);
                } else {
                    callbackError();
                }
            }
        } else {
            callbackError();
        }
    }

    public File saveImageToLocalTemp(File file) {

        // When a patch handles this call, its returned File replaces the whole method's result.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 13746, new Class[]{File.class}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        }

        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // inSampleSize 1 means the options themselves ask for no subsampling.
            opt.inSampleSize = 1;
            opt.outWidth = 1080;
            opt.outHeight = 1080;
            Bitmap sourcebmp = com.baidu.homework.common.utils.BitmapUtils2.decodeFile(file.getAbsolutePath(), opt, 8);
            File cacheDic = DirectoryManager.getDirectory(DirectoryManager.DirectoryType.IMAGE);
            // The timestamp in the name gives each call a new file in the image cache directory,
            // written as JPEG at quality 80.
            File mImgFile = new File(cacheDic, "temp_photo_"+System.currentTimeMillis()+".jpg");
            BitmapUtils2.saveBitmap(sourcebmp,mImgFile,80);
            return mImgFile;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public interface PermissionCallback {
        public void onSuccess();

        public void onFail();
    }
}
