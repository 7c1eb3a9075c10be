/*
 * Shows dialogs for choosing between camera and photo album, starts the chosen capture or album
 * screen with startActivityForResult, and opens a full-size preview when a tagged thumbnail is
 * clicked. Thumbnail clicks go through PhotoClickListener into PathLoadTask. The task swaps each
 * URL for a cached local file when one exists, then shows the preview on the main thread. The
 * avatar dialog asks for camera or storage permission before it launches anything. Uploads are
 * handed on to PictureUploader.
 */
package com.baidu.homework.common.photo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.Request;
import com.baidu.homework.activity.notebook.SubjectMenuItem;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.base.ServerConfig;
import com.baidu.homework.base.ZybApplicationLike;
import com.baidu.homework.common.camera.SystemCameraActivity;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Picture;
import com.baidu.homework.common.photo.core.PhotoCaptureUtils;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.permission.PermissionDialogHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.yanzhenjie.permission.Action;
import com.syronix.design.dialog.DialogBuilder;
import com.syronix.design.dialog.template.listener.ListItemClickListener;
import com.syronix.knowledge.R;
import com.syronix.util.ActivityStateUtils;
import com.dradenor.camera.enter.CameraIntentBuilder;
import com.dradenor.camera.entity.PhotoId;
import com.dradenor.permission.PermissionCheck;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoPicker {
    public static ChangeQuickRedirect changeQuickRedirect;
    // 处理图片点击的异步任务
    PathLoadTask pathTask;
    private PhotoCaptureUtils photoCore = new PhotoCaptureUtils();
    DialogUtils dialogHelper = new DialogUtils();
    Map<PhotoId, AsyncTask> loadingTasks = new HashMap();
    private PhotoClickListener photoClickListener = new PhotoClickListener();

    /**
     * 内部异步任务，查询图片路径
     */
    public class PathLoadTask extends AsyncTask<String, Void, String[]>{
        public static ChangeQuickRedirect changeQuickRedirect;
        private View view;
        /**
         * The clicked view is kept because showPreview later reads its tags and its context.
         */
        public PathLoadTask(View view){
            this.view = view;
        }

        /**
         * Expects params[0] to be the small picture path and params[1] the big one. For each path
         * it uses the absolute path of the cached file when NetRequest returns one that exists,
         * and otherwise keeps the path it was given. For example, a cached small image gives
         * "/…/cache file" in slot 0, while an uncached big URL stays as the URL in slot 1. It
         * checks for cancellation between steps and returns null when cancelled, so no preview is
         * shown.
         */
        public String[] loadPaths(String... params){
            if(this.isCancelled()){
                return null;
            }
            String filePathSmall = params[0];
            String filePathBig = params[1];
            if(this.isCancelled()){
                return null;
            }
            // Slot 0 holds the small path and slot 1 the big path; showPreview only reads slot 1.
            String[] results = new String[2];
            File cacheFileSmall = NetRequest.getCacheFile(filePathSmall, "cache_small_picture_path.jpg");
            if(this.isCancelled()){
                return null;
            }
            File cacheFileBig = NetRequest.getCacheFile(filePathBig, "cache_big_picture_path.jpg");
            if (cacheFileSmall != null && cacheFileSmall.exists()){//先判断null，再判断exists，否则会抛异常
                results[0] = cacheFileSmall.getAbsolutePath();
            }
            else {
                results[0] = filePathSmall;
            }
            if (cacheFileBig != null && cacheFileBig.exists()){
                results[1] = cacheFileBig.getAbsolutePath();
            }
            else{
                results[1] = filePathBig;
            }
            if(this.isCancelled()){
                return null;
            }
            return results;
        }

        public void showPreview(String[] result){
            // This calls AsyncTask's own onPostExecute directly and does not go back through the
            // overriding method, so it does not loop back into showPreview.
            super.onPostExecute(result);

            // A null result means the lookup was cancelled. A missing view or context leaves
            // nothing to show the preview from.
            if (result == null || view == null || view.getContext() == null) {
                return;
            }
            // When offline, a big path that still starts with "http" has no cached copy and cannot
            // be loaded. The user gets a toast and the preview is skipped. A cached local path
            // gets past this check.
            if (!NetworkUtils.isNetworkConnected()) {
                //check big pic
                if (!TextUtils.isEmpty(result[1]) && result[1].startsWith("http")) {
                    if (view.getContext() instanceof Activity) {
                        StatsManager.logNoParamEvent("PICTURE_BIG_DOWNLOAD_NONET");
                    }
                    dialogHelper.showToast(view.getContext(), R.string.photo_download_bigPic_error, false);
                    return;
                }
            }

            // Both tags are expected to be set on the thumbnail by the code that binds it;
            // fromSource is read here but never used.
            String questionContent = (String) view.getTag(R.id.photo_question_content);
            String fromSource = (String)view.getTag(R.id.photo_from_source);

            // The preview opens only when the view has no question-content tag and no filter
            // accepts the big path. While pathFilter is null, every click without question content
            // opens the preview.
            if (TextUtils.isEmpty(questionContent)
                    && (pathFilter == null
                    || !pathFilter.accept(result[1]))) {
                // The view's context is used as an Activity both to start the preview screen and
                // to set its enter animation.
                Activity ctx = (Activity) view.getContext();

                // The big (or cached big) path is the one shown in the preview.
                Intent intent = PhotoShowActivity.createShowIntent(ctx, result[1], false);
                ctx.startActivity(intent);
                ctx.overridePendingTransition(R.anim.photo_activity_in, 0);
            }
        }

        @Override
        public String[] doInBackground(String... arg0) {
            // execute(small, big) arrives as one String array, in the two-element order loadPaths
            // expects.
            return loadPaths(arg0);
        }

        @Override
        public void onPostExecute(String[] result) {
            // AsyncTask runs this on the main thread once doInBackground returns, if the task was
            // not cancelled.
            showPreview(result);
        }
    }

    /**
     * display picture choose dialog
     */
    public void showPicker(Activity ctx, PhotoId purpose){
        // The request code is fixed at 1000, so the caller's onActivityResult has to match on
        // 1000.
        showCameraOrGallery(ctx, purpose, 1000);
    }

    /**
     * Item 0 starts the camera and any other item starts the gallery. Both use
     * startActivityForResult with the same requestCode, so the result does not tell which source
     * was picked.
     */
    private void showCameraOrGallery(final Activity ctx, final PhotoId purpose, final int requestCode){
        String[] dialogItems = new String[]{"相机拍摄","照片选择"};
        dialogHelper.showListDialog(ctx, "照片选择",
                null, null, null,
                Arrays.asList(dialogItems),
                new DialogUtils.DialogItemListener() {
                    @Override
                    public void onItemClick(int position) {
                        Intent intent;
                        if (position == 0){
                            intent = SystemCameraActivity.createCameraIntent(ctx, purpose);
                            ctx.startActivityForResult(intent, requestCode);
                        } else {
                            intent = SystemCameraActivity.createGalleryIntent(ctx, purpose);
                            ctx.startActivityForResult(intent, requestCode);
                        }
                    }
                });
    }


    /**
     * Items are camera (0), album (1) and delete avatar (2). When the dialog closes,
     * dismissCallback fires only if showDefaultAvatar is still true. That happens when nothing was
     * picked, or when delete was picked.
     */
    public void showAvatarDialog(final Activity ctx, final PhotoId purpose, final String url, int requestCode, final ResultCallback<Object> dismissCallback, final ResultCallback<Object> deleteCallback) {
        final int REQ_CAMERA = requestCode;
        String[] avatarDialogItems = new String[]{"相机拍摄","照片选择", "删除头像"};
        // This is a one-element array so the anonymous listeners can change the flag. It starts
        // true, and only the camera branch and the immediate album branch set it to false.
        final boolean[] showDefaultAvatar = {true};
        dialogHelper.showListDialog(ctx, "头像更换",
                null, null, null,
                Arrays.asList(avatarDialogItems),
                new DialogUtils.DialogItemListener() {
                    @Override
                    public void onItemClick(int position) {
                        switch (position) {
                            case 0:
                                // The camera opens only after checkCameraPermission reports the
                                // permission as granted. onDenied does nothing here, so the
                                // dialog's dismiss logic decides what happens next.
                                checkCameraPermission(ctx, url, new PermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        showDefaultAvatar[0] = false;
                                        Intent intent = SystemCameraActivity.createCameraIntent(ctx, purpose);
                                        ctx.startActivityForResult(intent, REQ_CAMERA);
                                    }

                                    @Override
                                    public void onDenied() {

                                    }
                                });
                                break;
                            case 1:
                                // With storage permission already held, the album opens at once.
                                // Otherwise the user first sees an explanation dialog.
                                if (PermissionCheck.hasPermissions(ctx, ZybApplicationLike.STORAGE_PERMISSIONS)) {
                                    showDefaultAvatar[0] = false;
                                    Intent intent = SystemCameraActivity.createGalleryIntent(ctx, purpose);
                                    ctx.startActivityForResult(intent, REQ_CAMERA);
                                } else {
                                    new DialogUtils()
                                            .messageDialog(ctx)
                                            .message("如需从相册选取图片作为头像，需要开启相册权限。")
                                            .leftButton("取消")
                                            .rightButton("确认")
                                            .title("开启相册权限")
                                            .buttonListener(new DialogUtils.DialogButtonListener() {
                                                @Override
                                                public void OnRightButtonClick() {
                                                    // On a grant, the album opens with the same request
                                                    // code; on a refusal, only a toast is shown. This
                                                    // route does not change showDefaultAvatar.
                                                    PermissionCheck.checkPermission(BaseApplication.getApplication(),
                                                            value1 -> {
                                                                Intent intent = SystemCameraActivity.createGalleryIntent(ctx, purpose);
                                                                ctx.startActivityForResult(intent, REQ_CAMERA);
                                                            },
                                                            value1 -> DialogUtils.showToast("相册权限开启失败"),
                                                            ZybApplicationLike.STORAGE_PERMISSIONS);
                                                }

                                                @Override
                                                public void OnLeftButtonClick() {

                                                }
                                            }).create();
                                }
                                break;
                            case 2:
                                // Choosing delete sets the flag so dismissCallback also runs when
                                // the dialog closes, after deleteCallback.
                                showDefaultAvatar[0] = true;
                                if (null != deleteCallback) {
                                    deleteCallback.callback(null);
                                }
                                break;
                        }
                    }
                }).setOnDismissListener(di ->{
            if (dismissCallback != null && showDefaultAvatar[0]) {
                dismissCallback.callback(null);
            }
        });
    }

    /**
     * An activity that is no longer valid is reported as denied straight away. Otherwise
     * PermissionDialogHelper shows its explanation, and both the already-granted path and the
     * confirm path end in request(). A denied request does not call onDenied. It shows a dialog
     * whose right button opens the web page at url instead.
     */
    private void checkCameraPermission(Activity activity, String url, PermissionCallback permissionCallback) {
        if (ActivityStateUtils.isInvalid(activity)) {
            if (null != permissionCallback) {
                permissionCallback.onDenied();
            }
            return;
        }
        String[] permissions = new String[]{Manifest.permission.CAMERA};
        // The local class captures activity, permissions, url and the callback, so the real
        // request can wait until the explanation dialog is confirmed.
        class PermissionRequest {

            void request() {
                PermissionCheck.checkPermission(activity, new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        if (null != permissionCallback) {
                            permissionCallback.onGranted();
                        }
                    }
                }, new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        DialogUtils dialogUtils = new DialogUtils();
                        dialogUtils.showDialog(activity, "温馨提示", "取消", "去设置", new DialogUtils.DialogButtonListener() {
                            @Override
                            public void OnLeftButtonClick() {
                            }

                            @Override
                            public void OnRightButtonClick() {
                                // url is passed through ServerConfig.resolveUrl before the web
                                // activity opens; the page shows how to turn the permission on.
                                activity.startActivity(ZybWebActivity.createIntent(activity, ServerConfig.resolveUrl(url)));
                            }
                        }, "相机权限未开启\r\n请去系统设置打开权限，再重启作业帮", false, false, null);
                    }
                }, permissions);
            }
        }
        PermissionRequest permissionRequest = new PermissionRequest();
        PermissionDialogHelper.checkPermissionsWithDialog(activity, permissions, "请开启相机权限，用于课中师生互动、拍照签到、视频上课、课下拍照上传作业和笔记、拍摄传图功能。",
                new PermissionDialogHelper.PermissionCallbackAdapter() {
                    @Override
                    public void hasPermissions() {
                        super.hasPermissions();
                        // When the permission is already held, this goes through confirm() so both
                        // cases share a single request path.
                        confirm();
                    }

                    @Override
                    public void confirm() {
                        super.confirm();
                        permissionRequest.request();
                    }
                });
    }

    /**
     * 相册、相机选择列表
     */
    public void showPictureChooser(final Activity ctx, final PhotoId purpose,
                                   final int requestCode, final ActionCallback cancelCallback,
                                   final SelectCallback selectCallback, final String bottomTip, final boolean noCrop) {
        // Item 0 is the camera and item 1 the album. selectCallback hears the choice before any
        // activity starts.
        String[] dialogItems = new String[] { "相机拍摄", "照片选择" };
        dialogHelper.showListDialog(ctx, "照片选择", null, null, null, Arrays.asList(dialogItems), choice -> {
                    //第一个相机，第二个相册
                    if (selectCallback != null) {
                        selectCallback.onSelected(choice);
                    }
                    if (choice == 0) {
                        // The custom camera hides its own gallery entry and in-camera tip.
                        // bottomTip and noCrop are passed through as given.
                        ctx.startActivityForResult(new CameraIntentBuilder(ctx)
                                        .photoId(purpose)
                                        .showGallery(false)
                                        .bottomTip(bottomTip)
                                        .needTip(false)
                                        .noCrop(noCrop)
                                        .build(),
                                requestCode);
                    } else {
                        // The album intent gets the same noCrop setting as the camera route, so
                        // cropping behaves the same whichever source is chosen.
                        Intent intent = SystemCameraActivity.createAlbumIntent(ctx, purpose, noCrop);
                        ctx.startActivityForResult(intent, requestCode);
                    }
                },
                di -> {
                    // The second lambda is the dialog's dismiss handler and is where
                    // cancelCallback is called.
                    if (cancelCallback != null) {
                        cancelCallback.onAction();
                    }
                });
    }

    /**
     * 带有取消回调的相册选择对话框
     */
    public void showPickerWithCancel(final Activity ctx, final PhotoId purpose, final int requestCode, final ActionCallback cancelCallback){
        // The item ids 0 and 1 match the click positions tested below.
        List<SubjectMenuItem> values = new ArrayList<>();
        values.add(new SubjectMenuItem(0,"相机拍摄"));
        values.add(new SubjectMenuItem(1,"照片选择"));
        final DialogBuilder dialog = new DialogBuilder();
        dialog.listDialog(ctx).cancelText("取消").itemClickListener(new ListItemClickListener() {
            @Override
            public void onItemClick(View item, int position) {
                Intent intent;
                // Position 0 opens the custom camera with cropping on and no tip. Position 1 opens
                // the album, also with cropping on. Any other position starts nothing but still
                // closes the dialog.
                if (position == 0){
                    intent = new CameraIntentBuilder(ctx).photoId(purpose).showGallery(false).bottomTip("")
                            .needTip(false)
                            .noCrop(false)
                            .build();
                    ctx.startActivityForResult(intent, requestCode);
                } else if (position == 1){
                    intent = SystemCameraActivity.createAlbumIntent(ctx, purpose, false);
                    ctx.startActivityForResult(intent, requestCode);
                }
                dialog.dismissDialog();
            }

            @Override
            public void dismiss() {
                // Only this close path calls cancelCallback; a click on an item closes the dialog
                // without calling it.
                dialog.dismissDialog();
                if(cancelCallback != null){
                    cancelCallback.onAction();
                }
            }
        }).items(values).show();
    }

    /**
     * 进入图片选择/拍摄
     * @param bottomTip 当拍摄或进入相册时的底部bar的提示语
     */
    public void showCapture(Activity ctx, String permissionUrl, PhotoId purpose, int mode, boolean noCrop, boolean enableGallery, int requestCode, ActionCallback callback, String bottomTip){
        // The same as showCaptureWithOptions with the system-camera override turned off.
        showCaptureWithOptions(ctx, permissionUrl, purpose, mode, noCrop, enableGallery, requestCode, callback, bottomTip, false);
    }

    public void showCaptureWithOptions(
            Activity ctx,
            String permissionUrl,
            PhotoId purpose,
            int mode,
            boolean noCrop,
            boolean enableGallery,
            int requestCode,
            ActionCallback callback,
            String bottomTip,
            boolean originSystemCameraForXiaoDing) {
        // A mode outside 0..2 falls back to 0. For example, mode 5 or -1 opens the camera/album
        // chooser.
        if (mode < 0 || mode > 2) {
            mode = 0;
        }
        if (mode == 0) {
            // 第一次询问，选择相机还是相册
            showPictureChooser(ctx, purpose, requestCode, callback, null, bottomTip, noCrop);
        } else if (mode == 1) {
            // 相机模式
            Intent intent;
            // Each purpose gets its own builder settings. Only HOMEWORK passes permissionUrl.
            // PAPER_UPLOAD uses a default tip when bottomTip is empty. LIVE_NO_NEED_CUT sets
            // cropRatio to -1. The default case hides the gallery entry and passes noCrop.
            switch (purpose) {
                case BOOK_ANSWER_SHEET:
                    intent = new CameraIntentBuilder(ctx)
                            .photoId(purpose)
                            .bottomTip(bottomTip)
                            .build();
                    break;
                case HOMEWORK:
                    intent = new CameraIntentBuilder(ctx)
                            .photoId(purpose)
                            .bottomTip(bottomTip)
                            .permissionUrl(permissionUrl)
                            .build();
                    break;
                case PAPER_UPLOAD:
                    intent = new CameraIntentBuilder(ctx).photoId(purpose)
                            .bottomTip(TextUtils.isEmpty(bottomTip) ? "放平手机，拍摄试卷" : bottomTip).build();
                    break;
                case LIVE_NO_NEED_CUT:
                    intent = new CameraIntentBuilder(ctx)
                            .photoId(purpose)
                            .showGallery(false)
                            .bottomTip(bottomTip)
                            .noCrop(noCrop)
                            .cropRatio(-1)
                            .build();
                    break;
                default:
                    intent = new CameraIntentBuilder(ctx)
                            .photoId(purpose)
                            .showGallery(false)
                            .bottomTip(bottomTip)
                            .noCrop(noCrop)
                            .build();
                    break;
            }
            // When the flag is true, the system camera intent from SystemCameraActivity is
            // started, and the builder intent made above is not used.
            ctx.startActivityForResult(
                    originSystemCameraForXiaoDing ? SystemCameraActivity.createCameraIntent(ctx, purpose) : intent,
                    requestCode);


        } else if (mode == 2) {
            // 相册模式
            Intent intent = SystemCameraActivity.createAlbumIntent(ctx, purpose, noCrop);
            // Album mode uses the album intent with noCrop. Note that showPickerForResult's mode 2
            // uses the gallery intent instead.
            ctx.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 拍照，只会去走活动回调，不会直接进入预览
     */
    public void showPickerForResult(Activity ctx, PhotoId purpose,
                                    int mode, int requestCode,
                                    ActionCallback callback){
        // The same clamp as in showCaptureWithOptions: an out-of-range mode opens the chooser.
        if(mode < 0 || mode > 2){
            mode = 0;
        }

        if ( mode == 0){
            // The chooser gets an empty tip and cropping on, and has no selection listener.
            showPictureChooser(ctx, purpose, requestCode, callback, null, "", false);
        }else if(mode == 1){
            Intent intent = new CameraIntentBuilder(ctx)
                    .photoId(purpose)
                    .showGallery(false)
                    .bottomTip("")
                    .needTip(false)
                    .build();
            ctx.startActivityForResult(intent, requestCode);
        }else if(mode == 2){
            // Mode 2 uses SystemCameraActivity's gallery intent, which does not take a noCrop
            // setting.
            Intent intent = SystemCameraActivity.createGalleryIntent(ctx, purpose);
            ctx.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Opens the given path straight away, without the cache lookup or the network check that
     * PathLoadTask does. It also turns off the transition animation.
     */
    public static void bindPreviewClick(final ImageView imageView,final String path,final String title ){
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = PhotoShowActivity.createShowIntent(imageView.getContext(), path, false);
                imageView.getContext().startActivity(intent);
                ((Activity)imageView.getContext()).overridePendingTransition(0, 0);
            }
        });
    }

    // 处理图片点击事件
    public class PhotoClickListener implements View.OnClickListener{
        public static ChangeQuickRedirect changeQuickRedirect;

        PhotoClickListener() {
        }

        @Override
        public void onClick(View v) {
            // The stats event is logged only for clicks whose source tag equals "list", using the
            // view's randid tag as its parameter.
            String fromSource = (String)v.getTag(R.id.photo_from_source);
            String randId = (String)v.getTag(R.id.photo_question_randid);
            if (TextUtils.equals(fromSource, "list")) {
                StatsManager.logParamsEvent("ANSWER_HOME_ITEM_PICTURE_CLICK", new String[]{"randid", randId});
            }

            // The small and big URLs come from view tags, so a view must have both tags set before
            // it uses this listener.
            String smallPath = (String)v.getTag(R.id.photo_show_small_url);
            String picPath = (String)v.getTag(R.id.photo_show_big_url);

            if(pathTask != null){
                // Cancelling the older lookup makes its loadPaths return null, so only the latest
                // click can open a preview.
                pathTask.cancel(true);
            }
            pathTask = new PathLoadTask(v);
            // The order of the arguments matters: loadPaths reads the small path first and the big
            // path second.
            pathTask.execute(smallPath, picPath);

        }
    }

    public Request uploadBytes(Activity activity, byte[] buffer, ResultCallback<Picture> callback) {
        // A direct hand-off to PictureUploader; the returned Request lets the caller cancel the
        // upload.
        return PictureUploader.uploadBytes(activity, buffer, callback);
    }

    public Request uploadPhoto(Activity activity, PhotoId photoId, final ResultCallback<Picture>callback) {
        // The raw callback casts the result to Picture and skips the call when the caller's
        // callback is null.
        return PictureUploader.uploadPhoto(activity, photoId, new ResultCallback() {
            @Override
            public void callback(Object t) {
                onPictureLoaded((Picture) t);
            }

            public void onPictureLoaded(Picture picture) {
                if (callback != null) {
                    callback.callback(picture);
                }
            }
        });
    }


    public interface ActionCallback{
        public void onAction();
    }

    public interface SelectCallback {
        public void onSelected(int choosePosition);
    }

    /**
     * Returning true for a big path stops showPreview from opening the preview for it.
     */
    public interface PathFilter{
        boolean accept(String path);
    }

    /**
     * showPreview reads this field; while it is null, no path is filtered out.
     */
    private PathFilter pathFilter;

    /**
     * checkCameraPermission reports through this interface; onDenied is called only when the
     * activity is invalid.
     */
    public interface PermissionCallback {
        void onGranted();

        void onDenied();

    }
}
