/*
 * Uploads images to the server through NetRequest.upload under the form field "image", from a byte
 * array, a caller-supplied file, or the capture file that PhotoCaptureUtils maps a PhotoId to.
 * Each public method checks its input first. Missing or empty input makes it call the caller's
 * ResultCallback with null at once and return null without sending anything. Valid input goes to
 * one of three private senders, which copy the server response into a new Picture and report
 * through UploadCallback, and the public method then adapts that result for its caller. The WithId
 * variants use the PhotoUploadCommon request when given a non-empty type, and otherwise fall back
 * to the plain variant.
 */
package com.baidu.homework.common.photo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.model.v1.Ajaxuploadpic;
import com.baidu.homework.common.net.model.v1.PhotoUploadCommon;
import com.baidu.homework.common.net.model.v1.Picture;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.photo.core.PhotoCaptureUtils;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.dradenor.camera.entity.PhotoId;

import java.io.File;

/**
 * Stateless holder of static upload helpers; no data is kept between calls.
 */
public class PictureUploader {
    /**
     * Receives the outcome of a private sender; each public method implements it to turn success
     * into the caller's result type and to decide how errors reach the user.
     */
    public interface UploadCallback {
        void onUploadSuccess(Picture pic);

        void onUploadError(NetException error);
    }

    /**
     * 上传图片（byte数组）
     */
    public static Request uploadBytes(Activity activity, byte[] input, final ResultCallback<Picture> resultCallback) {
        // A null or zero-length array is rejected before any request is made. On this path errors
        // appear only as a null result, with no toast and no stats event.
        if (input != null && input.length > 0) {
            return sendBytesRequest(activity, Picture.Input.buildInput(), input, new UploadCallback() {
                @Override
                public void onUploadSuccess(Picture pic) {
                    resultCallback.callback(pic);
                }

                @Override
                public void onUploadError(NetException error) {
                    resultCallback.callback(null);
                }
            });
        } else {
            // Runs synchronously, before this method returns null. resultCallback is dereferenced
            // on every path, so it must be non-null.
            resultCallback.callback(null);
            return null;
        }
    }

    /**
     * 上传拍照保存的本地照片
     */
    public static Request uploadPhoto(final Activity activity, final PhotoId id, final ResultCallback<Picture> resultCallback) {
        // The file location comes only from the PhotoId; a missing or zero-byte file is treated as
        // having no photo.
        File file = PhotoCaptureUtils.getCaptureFile(id);
        if (file != null && file.exists() && file.length() > 0) {
            return sendFileRequest(activity, Picture.Input.buildInput(), file, new UploadCallback() {
                @Override
                public void onUploadSuccess(Picture pic) {
                    resultCallback.callback(pic);
                }

                @Override
                public void onUploadError(NetException error) {
                    // The toast shows the error code's message before the caller learns of the
                    // failure, so the user sees it even if the callback ignores null.
                    DialogUtils.showToast((Context) activity, (CharSequence) error.getErrorCode().message, false);
                    resultCallback.callback(null);

                    // Only chat photos are tracked. The error code becomes the stats value through
                    // string concatenation with "".
                    if (id == PhotoId.CHAT) {
                        StatsManager.logTagEventDirect("PICTURE_CHAT_PICTURE_ERROR", error.getErrorCode() + "");
                    }
                }
            });
        } else {
            resultCallback.callback(null);
            return null;
        }
    }

    /**
     * An empty or null type behaves exactly like uploadPhoto. Otherwise the file is sent with
     * PhotoUploadCommon input built from type. Error handling is the same as in uploadPhoto: a
     * toast, a null result and chat stats.
     */
    public static Request uploadPhotoWithId(final Activity activity, String type, final PhotoId id, final ResultCallback<Picture> resultCallback) {
        if (TextUtils.isEmpty(type)) {
            return uploadPhoto(activity, id, resultCallback);
        }
        File file = PhotoCaptureUtils.getCaptureFile(id);
        if (file != null && file.exists() && file.length() > 0) {
            return sendFileRequestCommon(activity, PhotoUploadCommon.Input.buildInput(type), file, new UploadCallback() {
                @Override
                public void onUploadSuccess(Picture pic) {
                    resultCallback.callback(pic);
                }

                @Override
                public void onUploadError(NetException error) {
                    DialogUtils.showToast((Context) activity, (CharSequence) error.getErrorCode().message, false);
                    resultCallback.callback(null);
                    if (id == PhotoId.CHAT) {
                        StatsManager.logTagEventDirect("PICTURE_CHAT_PICTURE_ERROR", error.getErrorCode() + "");
                    }
                }
            });
        } else {
            resultCallback.callback(null);
            return null;
        }
    }

    /**
     * Unlike the other methods, this one calls NetRequest directly with an Ajaxuploadpic response
     * type instead of going through a private sender, so its caller receives an Ajaxuploadpic.
     */
    public static Request uploadPhotoAjax(final Activity activity, final PhotoId id, String type, final ResultCallback<Ajaxuploadpic> resultCallback) {
        File file = PhotoCaptureUtils.getCaptureFile(id);
        if (file != null && file.exists() && file.length() > 0) {
            return NetRequest.upload(activity, Ajaxuploadpic.Input.buildInput(type), "image", file, new NetRequest.ResponseListener<Ajaxuploadpic>() {
                @Override
                public void onResponse(Ajaxuploadpic response) {
                    copyAjaxPic(response);
                }

                // Copies four fields into a new object, so the caller gets only pid, width, height
                // and url rather than the parsed response itself.
                public void copyAjaxPic(Ajaxuploadpic response) {
                    Ajaxuploadpic pic = new Ajaxuploadpic();
                    pic.pid = response.pid;
                    // Cast to int; if the response field is floating point, the fraction is
                    // dropped toward zero, so 480.9 becomes 480.
                    pic.width = (int) response.width;
                    pic.height = (int) response.height;
                    pic.url = response.url;
                    resultCallback.callback(pic);
                }
            }, new NetRequest.ErrorListener() {
                @Override
                public void onErrorResponse(NetException error) {
                    DialogUtils.showToast((Context) activity, (CharSequence) error.getErrorCode().message, false);
                    resultCallback.callback(null);
                    if (id == PhotoId.CHAT) {
                        StatsManager.logTagEventDirect("PICTURE_CHAT_PICTURE_ERROR", error.getErrorCode() + "");
                    }
                }
            });
        } else {
            resultCallback.callback(null);
            return null;
        }
    }

    /**
     * Takes two string selectors. A non-empty type sends the file to the common request through
     * sendFileRequestCommon. An empty type falls back to uploadPhotoAjax with cmd passed as its
     * type argument, so cmd matters only in that case.
     */
    public static Request uploadPhotoAjaxWithId(final Activity activity, String type, final PhotoId id, String cmd, final ResultCallback<Ajaxuploadpic> resultCallback) {
        if (TextUtils.isEmpty(type)) {
            return uploadPhotoAjax(activity, id, cmd, resultCallback);
        }
        File file = PhotoCaptureUtils.getCaptureFile(id);
        if (file != null && file.exists() && file.length() > 0) {
            return sendFileRequestCommon(activity, PhotoUploadCommon.Input.buildInput(type), file, new UploadCallback() {
                @Override
                public void onUploadSuccess(Picture pic) {
                    // The common sender reports a Picture, so it is repacked into an Ajaxuploadpic
                    // to keep the same result type as the uploadPhotoAjax fallback.
                    Ajaxuploadpic ajaxuploadpic = new Ajaxuploadpic();
                    ajaxuploadpic.pid = pic.pid;
                    ajaxuploadpic.width = pic.width;
                    ajaxuploadpic.height = pic.height;
                    ajaxuploadpic.url = pic.url;
                    resultCallback.callback(ajaxuploadpic);
                }

                @Override
                public void onUploadError(NetException error) {
                    DialogUtils.showToast((Context) activity, (CharSequence) error.getErrorCode().message, false);
                    resultCallback.callback(null);
                    if (id == PhotoId.CHAT) {
                        StatsManager.logTagEventDirect("PICTURE_CHAT_PICTURE_ERROR", error.getErrorCode() + "");
                    }
                }
            });
        } else {
            resultCallback.callback(null);
            return null;
        }
    }

    /**
     * Same file checks as uploadPhoto but for a caller-supplied file. Failures are silent and show
     * up only as a null result.
     */
    public static Request uploadFile(final Activity activity, File file, final ResultCallback<Picture> resultCallback) {
        if (file != null && file.exists() && file.length() > 0) {
            return sendFileRequest(activity, Picture.Input.buildInput(), file, new UploadCallback() {
                @Override
                public void onUploadSuccess(Picture response) {
                    resultCallback.callback(response);
                }

                @Override
                public void onUploadError(NetException error) {
                    resultCallback.callback(null);
                }
            });
        } else {
            resultCallback.callback(null);
            return null;
        }
    }

    /**
     * An empty type delegates to uploadFile; otherwise the file goes through the PhotoUploadCommon
     * request. As in uploadFile, errors show no toast.
     */
    public static Request uploadFileWithId(final Activity activity, String type, File file, final ResultCallback<Picture> resultCallback) {
        if (TextUtils.isEmpty(type)) {
            return uploadFile(activity, file, resultCallback);
        }
        if (file != null && file.exists() && file.length() > 0) {
            return sendFileRequestCommon(activity, PhotoUploadCommon.Input.buildInput(type), file, new UploadCallback() {
                @Override
                public void onUploadSuccess(Picture response) {
                    resultCallback.callback(response);
                }

                @Override
                public void onUploadError(NetException error) {
                    resultCallback.callback(null);
                }
            });
        } else {
            resultCallback.callback(null);
            return null;
        }
    }

    /**
     * Sends the file expecting a Picture response and merges NetRequest's separate response and
     * error listeners into one UploadCallback.
     */
    private static Request sendFileRequest(Activity activity, InputBase input, File file, final UploadCallback uploadCallback) {
        return NetRequest.upload(activity, input, "image", file, new NetRequest.ResponseListener<Picture>() {
            @Override
            public void onResponse(Picture response) {
                copyPicture(response);
            }

            // The callback receives a fresh Picture holding only pid, width, height and url, not
            // the object that NetRequest parsed.
            public void copyPicture(Picture response) {
                Picture pic = new Picture();
                pic.pid = response.pid;
                pic.width = response.width;
                pic.height = response.height;
                pic.url = response.url;
                uploadCallback.onUploadSuccess(pic);
            }
        }, new NetRequest.ErrorListener() {
            @Override
            public void onErrorResponse(NetException error) {
                uploadCallback.onUploadError(error);
            }
        });
    }

    // 通用上传接口，结果转换为 Picture
    private static Request sendFileRequestCommon(Activity activity, InputBase input, File file, final UploadCallback uploadCallback) {
        // Expects a PhotoUploadCommon response but reports a Picture, which lets the WithId
        // methods share the same UploadCallback adapters as the plain methods.
        return NetRequest.upload(activity, input, "image", file, new NetRequest.ResponseListener<PhotoUploadCommon>() {
            @Override
            public void onResponse(PhotoUploadCommon response) {
                copyCommon(response);
            }

            public void copyCommon(PhotoUploadCommon response) {
                Picture pic = new Picture();
                pic.pid = response.pid;
                // Cast to int as in the Ajax copy; a fractional value such as 1080.5 would become
                // 1080.
                pic.width = (int) response.width;
                pic.height = (int) response.height;
                pic.url = response.url;
                uploadCallback.onUploadSuccess(pic);
            }
        }, new NetRequest.ErrorListener() {
            @Override
            public void onErrorResponse(NetException error) {
                uploadCallback.onUploadError(error);
            }
        });
    }

    /**
     * Byte-array counterpart of sendFileRequest. The buffer is passed to NetRequest.upload under
     * the same "image" field, and the response is copied the same way.
     */
    private static Request sendBytesRequest(Activity activity, InputBase input, byte[] buffer, final UploadCallback uploadCallback) {
        return NetRequest.upload(activity, input, "image", buffer, new NetRequest.ResponseListener<Picture>() {
            @Override
            public void onResponse(Picture response) {
                copyPicture(response);
            }

            public void copyPicture(Picture response) {
                Picture pic = new Picture();
                pic.pid = response.pid;
                pic.width = response.width;
                pic.height = response.height;
                pic.url = response.url;
                uploadCallback.onUploadSuccess(pic);
            }
        }, new NetRequest.ErrorListener() {
            @Override
            public void onErrorResponse(NetException error) {
                uploadCallback.onUploadError(error);
            }
        });
    }
}
