/*
 * Starts image uploads through NetRequest.upload, always under the form name "image", and reports
 * the outcome through callbacks. The photoId methods first resolve a file with
 * ImageProcessor.getPhotoFile and treat a null, absent or zero-length file as failure: the
 * callback gets null at once and the method returns null instead of an AppRequest. An empty
 * commonParam selects Picture or Ajaxuploadpic request input, and a non-empty one selects
 * PhotoUploadCommon input sent through uploadFile. uploadFile and uploadPictureFile are the two
 * low-level senders, differing in input type and in the response and error listeners they attach.
 */
package app.camera;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.AppRequest;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Ajaxuploadpic;
import com.baidu.homework.common.net.model.v1.PhotoUploadCommon;
import com.baidu.homework.common.net.model.v1.Picture;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.photo.core.ImageProcessor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.camera.entity.PhotoId;

import app.stat2.StatisticsLogger;
import ui.ToastUtil;

import java.io.File;

public final class PhotoUploader {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static AppRequest uploadFile(Activity activity, PhotoUploadCommon.Input input, File file, UploadListener listener) {
        // The patch check comes first in every method here; when a patch handles the call, its
        // result is returned as the AppRequest and nothing below runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, input, file, listener}, null, changeQuickRedirect, true, 18957, new Class[]{Activity.class, InputBase.class, File.class, UploadListener.class}, AppRequest.class);
        if(result.isSupported) {
            return (AppRequest)result.result;
        }
        // Responses go to UploadResponseConverter and failures to UploadFailureListener, both
        // built around the same listener.
        return NetRequest.upload(activity, input, "image", file, new UploadResponseConverter(listener), new UploadFailureListener(listener));
    }

    /**
     * Uploads the stored photo for photoId as Picture input; on error the user sees a toast, the
     * callback gets null, and chat photos also log a statistics event.
     */
    public static AppRequest uploadPhotoById(final Activity activity, final ResultCallback callback, final PhotoId photoId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, photoId, callback}, null, changeQuickRedirect, true, 18950, new Class[]{Activity.class, PhotoId.class, ResultCallback.class}, AppRequest.class);
        if(result.isSupported) {
            return (AppRequest)result.result;
        }
        // Example: a file that exists but holds 0 bytes fails length() > 0L and falls through to
        // the null callback below.
        File file = ImageProcessor.getPhotoFile(photoId);
        if(file != null && file.exists() && file.length() > 0L) {
            return uploadPictureFile(activity, Picture.Input.buildInput(), file, new UploadListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onSuccess(Picture picture) {
                    if(!PatchProxy.proxy(new Object[]{picture}, this, changeQuickRedirect, false, 18975, new Class[]{Picture.class}, Void.TYPE).isSupported) {
                        callback.callback(picture);
                    }

                }

                @Override
                public final void onError(NetException error) {
                    if(!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 18976, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                        String message = error.getErrorCode().message;
                        ToastUtil.showToast(activity, 0, message);
                        callback.callback(null);
                        if(photoId == PhotoId.CHAT) {
                            StatisticsLogger.logEvent("PICTURE_CHAT_PICTURE_ERROR", "" + error.getErrorCode());
                        }
                    }

                }
            });
        }
        // The callback fires synchronously, before the method returns null, so callers must accept
        // both a null return and a callback during the call.
        callback.callback(null);
        return null;
    }

    /**
     * Example: a commonParam that is null or of length zero makes TextUtils.isEmpty true and the
     * call becomes uploadPhotoById; otherwise the photo goes up with PhotoUploadCommon input built
     * from commonParam.
     */
    public static AppRequest uploadPhotoWithInput(final Activity activity, String commonParam, final PhotoId photoId, final ResultCallback<Picture> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, commonParam, photoId, callback}, null, changeQuickRedirect, true, 18951, new Class[]{Activity.class, String.class, PhotoId.class, ResultCallback.class}, AppRequest.class);
        if(result.isSupported) {
            return (AppRequest)result.result;
        }
        if(TextUtils.isEmpty(commonParam)) {
            return uploadPhotoById(activity, callback, photoId);
        }
        File file = ImageProcessor.getPhotoFile(photoId);
        if(file != null && file.exists() && file.length() > 0L) {
            // Both listener methods match uploadPhotoById's, so callers see the same toast, null
            // result and chat statistic on failure.
            return uploadFile(activity, PhotoUploadCommon.Input.buildInput(commonParam), file, new UploadListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onSuccess(Picture picture) {
                    if(!PatchProxy.proxy(new Object[]{picture}, this, changeQuickRedirect, false, 18977, new Class[]{Picture.class}, Void.TYPE).isSupported) {
                        callback.callback(picture);
                    }

                }

                @Override
                public final void onError(NetException error) {
                    if(!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 18978, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                        String message = error.getErrorCode().message;
                        ToastUtil.showToast(activity, 0, message);
                        callback.callback(null);
                        if(photoId == PhotoId.CHAT) {
                            StatisticsLogger.logEvent("PICTURE_CHAT_PICTURE_ERROR", "" + error.getErrorCode());
                        }
                    }

                }
            });
        }
        callback.callback(null);
        return null;
    }

    /**
     * Same branching as uploadPhotoWithInput, but results are Ajaxuploadpic on both paths: taken
     * from the Ajaxuploadpic request when commonParam is empty, or converted from a Picture
     * otherwise.
     */
    public static AppRequest uploadAjaxPhoto(final Activity activity, String commonParam, final PhotoId photoId, String ajaxParam, final ResultCallback<Ajaxuploadpic> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, commonParam, photoId, ajaxParam, callback}, null, changeQuickRedirect, true, 18953, new Class[]{Activity.class, String.class, PhotoId.class, String.class, ResultCallback.class}, AppRequest.class);
        if(result.isSupported) {
            return (AppRequest)result.result;
        }
        if(TextUtils.isEmpty(commonParam)) {
            // A second patch check, whose parameter list leaves out commonParam, can take over the
            // empty-commonParam branch alone.
            PatchProxyResult ajaxResult = PatchProxy.proxy(new Object[]{activity, photoId, ajaxParam, callback}, null, changeQuickRedirect, true, 18952, new Class[]{Activity.class, PhotoId.class, String.class, ResultCallback.class}, AppRequest.class);
            if(ajaxResult.isSupported) {
                return (AppRequest)ajaxResult.result;
            }
            File file = ImageProcessor.getPhotoFile(photoId);
            if(file != null && file.exists() && file.length() > 0L) {
                // This branch bypasses uploadFile and uploadPictureFile and attaches
                // AjaxResponseCopier and AjaxUploadErrorHandler, which repeat the success copy and
                // the toast, null result and chat statistic of the anonymous listener below.
                return NetRequest.upload(activity, Ajaxuploadpic.Input.buildInput(ajaxParam), "image", file, new AjaxResponseCopier(callback), new AjaxUploadErrorHandler(activity, callback, photoId));
            }
            callback.callback(null);
            return null;
        }
        File file = ImageProcessor.getPhotoFile(photoId);
        if(file != null && file.exists() && file.length() > 0L) {
            return uploadFile(activity, PhotoUploadCommon.Input.buildInput(commonParam), file, new UploadListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onSuccess(Picture picture) {
                    if(!PatchProxy.proxy(new Object[]{picture}, this, changeQuickRedirect, false, 18982, new Class[]{Picture.class}, Void.TYPE).isSupported) {
                        // The Picture result is repacked field by field into an Ajaxuploadpic, so
                        // this branch hands the callback the same type as the other.
                        Ajaxuploadpic uploaded = new Ajaxuploadpic();
                        uploaded.pid = picture.pid;
                        uploaded.width = picture.width;
                        uploaded.height = picture.height;
                        uploaded.url = picture.url;
                        callback.callback(uploaded);
                    }

                }

                @Override
                public final void onError(NetException error) {
                    if(!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 18983, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                        String message = error.getErrorCode().message;
                        ToastUtil.showToast(activity, 0, message);
                        callback.callback(null);
                        if(photoId == PhotoId.CHAT) {
                            StatisticsLogger.logEvent("PICTURE_CHAT_PICTURE_ERROR", "" + error.getErrorCode());
                        }
                    }

                }
            });
        }
        callback.callback(null);
        return null;
    }

    /**
     * Uploads a file the caller already has instead of looking one up by photoId; file must not be
     * null, since exists() is called on it directly. Failures on either path only report null,
     * with no toast or statistics.
     */
    public static AppRequest uploadFileWithInput(Activity activity, String commonParam, File file, final ResultCallback<Picture> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, commonParam, file, callback}, null, changeQuickRedirect, true, 18955, new Class[]{Activity.class, String.class, File.class, ResultCallback.class}, AppRequest.class);
        if(result.isSupported) {
            return (AppRequest)result.result;
        }
        if(TextUtils.isEmpty(commonParam)) {
            // Second patch check for the empty-commonParam branch, as in uploadAjaxPhoto.
            PatchProxyResult pictureResult = PatchProxy.proxy(new Object[]{activity, file, callback}, null, changeQuickRedirect, true, 18954, new Class[]{Activity.class, File.class, ResultCallback.class}, AppRequest.class);
            if(pictureResult.isSupported) {
                return (AppRequest)pictureResult.result;
            }
            if(file.exists() && file.length() > 0L) {
                // PictureCallbackAdapter gives the same forward-or-null behaviour as the anonymous
                // listener on the other branch.
                return uploadPictureFile(activity, Picture.Input.buildInput(), file, new PictureCallbackAdapter(callback));
            }
            callback.callback(null);
            return null;
        }
        if(file.exists() && file.length() > 0L) {
            return uploadFile(activity, PhotoUploadCommon.Input.buildInput(commonParam), file, new UploadListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onSuccess(Picture picture) {
                    if(!PatchProxy.proxy(new Object[]{picture}, this, changeQuickRedirect, false, 18986, new Class[]{Picture.class}, Void.TYPE).isSupported) {
                        callback.callback(picture);
                    }

                }

                @Override
                public final void onError(NetException error) {
                    if(!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 18987, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                        // The NetException is dropped; the caller only learns that the upload
                        // failed.
                        callback.callback(null);
                    }

                }
            });
        }
        // Reached when the file is absent or empty; the callback fires before the null return.
        callback.callback(null);
        return null;
    }

    /**
     * Sends Picture input; PictureResponseCopier copies the response into a new Picture for
     * listener.onSuccess, and UploadErrorListener is given the same listener for failures.
     */
    public static AppRequest uploadPictureFile(Activity activity, Picture.Input input, File file, UploadListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, input, file, listener}, null, changeQuickRedirect, true, 18956, new Class[]{Activity.class, InputBase.class, File.class, UploadListener.class}, AppRequest.class);
        if(result.isSupported) {
            return (AppRequest)result.result;
        }
        return NetRequest.upload(activity, input, "image", file, new PictureResponseCopier(listener), new UploadErrorListener(listener));
    }

    /**
     * Callback for an upload's result: onSuccess gets the Picture, onError the NetException.
     */
    public interface UploadListener {
        void onError(NetException error);

        void onSuccess(Picture picture);
    }

    /**
     * Declares no methods; CallbackHolder implements it.
     */
    public interface UploadMarker {
    }
}
