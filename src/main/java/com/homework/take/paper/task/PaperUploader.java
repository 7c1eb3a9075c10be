/*
 * Uploads exam paper photos to a server and runs a follow-up check on uploaded picture ids,
 * reporting each result through a callback. A photo can arrive as a file path, a byte array or an
 * existing pid. Path uploads may first be rescaled and recompressed, or re-encoded with EXIF data
 * added, on a background task before they reach the shared multipart upload helper. Success
 * delivers the parsed response to the callback, while failures and empty responses deliver null.
 * Image size limits are read once from TakePaperService at class load, and the latest checkLegal
 * outcome is kept in the static legalState.
 */
package com.homework.take.paper.task;

import app.display2.DisplayUtils;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.volley.Request;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.task.AsyncRunner;
import com.baidu.homework.common.task.Task;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.baidu.homework.common.utils.FileUtils;
import com.homework.take.paper.TakePaperService;
import com.homework.take.paper.codec.ImageSaver;
import com.homework.take.paper.codec.PaperTool;
import com.homework.take.paper.codec.PhotoTool;
import com.homework.take.paper.model.ExampicuploadLegalcheck;
import com.homework.take.paper.model.ExampicuploadUpload;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Holds no instance state. All entry points are static, and the only mutable shared value is
 * legalState, which the checkLegal listeners write.
 */
public class PaperUploader {

    /**
     * Screen size is captured once when the class initialises. screenHeight is the fallback decode
     * bound in compressAndUpload when configWidth is not positive.
     */
    private static final int screenWidth = DisplayUtils.getScreenMetrics().widthPixels;
    private static final int screenHeight = DisplayUtils.getScreenMetrics().heightPixels;

    /**
     * Fetched once through ARouter at class load, so a later change in the service value is not
     * seen. compressAndUpload treats zero or a negative value as unset and falls back to the
     * screen height.
     */
    private static final int configWidth = ((TakePaperService) ARouter.getInstance().navigation(
            TakePaperService.class)).getPaperType();

    /**
     * Also read once at class load. A value of zero or less makes compressAndUpload use a size
     * limit of 300 instead.
     */
    private static final int configByteSize = ((TakePaperService) ARouter.getInstance().navigation(
            TakePaperService.class)).getPaperSource();

    /**
     * Result of the latest checkLegal: the server state when a response and callback are present,
     * -2 otherwise, or -1 on a network error. It is public and unsynchronised, so it reflects
     * whichever response was handled last.
     */
    public static long legalState;

    /**
     * 通过path上传
     */
    public static void uploadFromPath(final Activity activity,
                                      final boolean compress,
                                      final String path,
                                      String ocrType,
                                      int useOcr,
                                      final ResultCallback<ExampicuploadUpload> callback) {

        // Chooses one of three paths. With compress set, the image is rescaled and re-encoded on a
        // background task. With PhotoTool.enabled set but not compress, the decoded image is
        // re-saved with EXIF data on a background task. Otherwise the file at path is uploaded
        // directly from the calling thread. In every case the callback gets the response or null.
        if (PaperTool.debug) {
            Log.d("NetPaperPhotos", "upload____1st  " + System.currentTimeMillis());
            Log.d("NetPaperPhotos", "path " + path);
            Log.d("NetPaperPhotos", "ocrType " + ocrType);
            Log.d("NetPaperPhotos", "compress " + compress);
            Log.d("NetPaperPhotos", "useOcr " + useOcr);
        }

        // File and byte uploads share this input shape: empty pid and loc, type "1", the caller's
        // useOcr, and the extra parameter supplied by TakePaperService.
        final ExampicuploadUpload.Input input = ExampicuploadUpload.Input.buildInput(
                "",
                ocrType,
                "",
                "1",
                useOcr,
                ((TakePaperService) ARouter.getInstance().navigation(TakePaperService.class)).getUploadParam());

        if (compress) {
            compressAndUpload(activity, input, new File(path), callback);
        } else {
            if (PhotoTool.enabled) {
                AsyncRunner.execute(new Task() {
                    public void work() {
                        if (PaperTool.debug) {
                            Log.d("NetPaperPhotos", "setExifInfo  " + System.currentTimeMillis());
                        }
                        // Decodes at full size, unlike the compress branch, and saves at quality
                        // 100. The new file keeps full resolution but is a re-encoded JPEG rather
                        // than the original bytes.
                        Bitmap bitmap = BitmapFactory.decodeFile(path);
                        // A timestamped name keeps repeated uploads from writing over each other's
                        // temporary files.
                        final File file = ImageSaver.getImageFile("paper_img_" + System
                                .currentTimeMillis() + ".jpg");
                        BitmapUtils2.saveBitmap(bitmap, file, 100);
                        // EXIF data is written only after the JPEG exists on disk, because the
                        // write targets the saved file.
                        PhotoTool.writeExifInfo(activity, file);
                        uploadFile(activity, input, file, callback);
                        if (PaperTool.debug) {
                            Log.d("NetPaperPhotos", "setExifInfo  " + System.currentTimeMillis());
                        }
                    }
                });
            } else {
                // No re-encoding happens on this path; the original file is sent unchanged.
                uploadFile(activity, input, new File(path), callback);
            }
        }
    }

    /**
     * Uploads an image that is already encoded in memory. It uses the same input fields as
     * uploadFromPath, with no temporary file and no background task.
     */
    public static void uploadBytesWithOcr(final Activity activity,
                                          final byte[] bytes,
                                          String ocrType,
                                          int useOcr,
                                          ResultCallback<ExampicuploadUpload> callback) {
        if (PaperTool.debug) {
            Log.d("NetPaperPhotos", "ocrType " + ocrType);
            Log.d("NetPaperPhotos", "useOcr " + useOcr);
        }
        final ExampicuploadUpload.Input input = ExampicuploadUpload.Input.buildInput(
                "",
                ocrType,
                "",
                "1",
                useOcr,
                ((TakePaperService) ARouter.getInstance().navigation(TakePaperService.class)).getUploadParam());
        uploadBytes(activity, bytes, input, callback);
    }

    /**
     * 压缩图片，并上传
     */
    private static Request compressAndUpload(final Activity activity,
                                       final InputBase input,
                                       final File file,
                                       final ResultCallback<ExampicuploadUpload> callback) {
        // Decoding, compressing and writing run off the calling thread. Because the work is
        // asynchronous, the method has no request to return and the callback is the only result
        // channel.
        AsyncRunner.execute(new Task() {
            public void work() {

                try {
                    // For example, configWidth 0 on a 1080×1920 screen gives widthPic 1920, so
                    // decodeScaledBitmap is bounded to 1920 by 1920. A configWidth of 1600 would
                    // bound it to 1600 by 1600 whatever the screen size.
                    int widthPic = configWidth > 0 ? configWidth : screenHeight;
                    // For example, a configByteSize of -1 or 0 gives 300, and any positive
                    // configured value is used as it is.
                    int byteKSize = configByteSize > 0 ? configByteSize : 300;

                    if (PaperTool.debug) {
                        Log.d("NetPaperPhotos", "byteKSize:" + byteKSize);
                        Log.d("NetPaperPhotos", "widthPic:" + widthPic);
                    }

                    //压缩图片，并保存在本地
                    Bitmap bitmap = BitmapUtils2.decodeScaledBitmap(file, widthPic, widthPic);
                    // A null bitmap means the source could not be decoded as an image, and the
                    // callback then receives null through deliverError.
                    if (bitmap != null) {
                        // compressToSize receives 100 and the byteKSize limit, and its returned
                        // stream holds the bytes that become the upload.
                        ByteArrayOutputStream byteArrayOutputStream = ImageSaver.compressToSize(
                                100,
                                byteKSize,
                                bitmap);
                        byte[] bytes = byteArrayOutputStream.toByteArray();
                        // The compressed bytes are written as they are, so the uploaded file
                        // is exactly the output of compressToSize.
                        // This new file shadows the source file parameter; the source file is
                        // never modified or uploaded here.
                        final File file = ImageSaver.getImageFile("paper_img_" + System
                                .currentTimeMillis() + ".jpg");
                        // If writing fails there is no file to send, so the error path runs and
                        // nothing is uploaded.
                        if (!FileUtils.writeBytes(file.getPath(), bytes)) {
                            deliverError(null, callback);
                            return;
                        }
                        // EXIF data is added to the written file before upload so that it travels
                        // with the image.
                        PhotoTool.writeExifInfo(activity, file);
                        if (file != null) {
                            uploadFile(activity, input, file, callback);
                        } else {
                            deliverError(null, callback);
                        }
                    } else {
                        // Failures in this task pass a null NetException. logError ignores null,
                        // so only the callback fires.
                        deliverError(null, callback);
                    }

                } catch (Throwable e) {
                    // Catching Throwable also covers errors such as running out of memory while
                    // decoding a large bitmap. The callback is therefore still answered with null
                    // instead of being left waiting.
                    e.printStackTrace();
                    deliverError(null, callback);
                }
            }
        });
        return null;
    }


    /**
     * Sends a multipart upload of a file under the form field "image". It runs on whichever thread
     * calls it, either the caller's or the background task, and returns what NetRequest.upload
     * gives back.
     */
    private static Request uploadFile(final Activity activity,
                                InputBase input,
                                File file,
                                final ResultCallback<ExampicuploadUpload> callback) {
        return NetRequest.upload(activity,
                input,
                "image",
                file,
                new NetRequest.ResponseListener<ExampicuploadUpload>() {
                    // Responses and errors each end in one callback call, carrying either the
                    // parsed response or null.
                    public void onResponse(ExampicuploadUpload response) {
                        handleUpload(response);
                    }

                    public void handleUpload(ExampicuploadUpload response) {
                        deliverUpload(response, callback);
                    }
                },
                new NetRequest.ErrorListener() {
                    public void onErrorResponse(NetException e) {
                        deliverError(e, callback);
                    }
                });
    }

    /**
     * Byte-array counterpart of uploadFile, sending the same "image" field. The request object
     * returned by NetRequest.upload is not kept.
     */
    private static void uploadBytes(final Activity activity,
                                    byte[] bytes,
                                    InputBase input,
                                    final ResultCallback<ExampicuploadUpload> callback) {
        if (PaperTool.debug) {
            Log.d("NetPaperPhotos", "bytes " + bytes.length);
        }
        NetRequest.upload(activity,
                input,
                "image",
                bytes,
                new NetRequest.ResponseListener<ExampicuploadUpload>() {
                    public void onResponse(ExampicuploadUpload response) {
                        handleUpload(response);
                    }

                    public void handleUpload(ExampicuploadUpload response) {
                        deliverUpload(response, callback);
                    }
                },
                new NetRequest.ErrorListener() {
                    public void onErrorResponse(NetException e) {
                        deliverError(e, callback);
                    }
                });
    }

    /**
     * Called directly from the network response listener, so the callback runs on the thread that
     * delivers responses, without the main-thread post that deliverError makes. A null response is
     * reported as null, the same signal the error path uses.
     */
    private static void deliverUpload(ExampicuploadUpload response,
                                      ResultCallback<ExampicuploadUpload> callback) {

        if (callback != null && response != null) {
            callback.callback(response);
            if (PaperTool.debug) {
                Log.d("NetPaperPhotos", "upload____2st  " + System.currentTimeMillis());
                Log.d("NetPaperPhotos", "response response.originPid " + response.originPid);
                Log.d("NetPaperPhotos", "response response.originPicUrl " + response.originPicUrl);
                Log.d("NetPaperPhotos", "response response.ocrPid " + response.ocrPid);
                Log.d("NetPaperPhotos", "response response.ocrPicUrl " + response.ocrPicUrl);
            }
        } else if (callback != null) {
            callback.callback(null);
        }
    }

    /**
     * Every failure reaches the callback as null. The call is posted to the main thread, so
     * failures raised on the background compress task still arrive there; e is null for those
     * local failures.
     */
    private static void deliverError(final NetException e,
                                     final ResultCallback<ExampicuploadUpload> callback) {
        logError(e);
        if (PaperTool.debug) {
            Log.d("NetPaperPhotos", "upload____2st  " + System.currentTimeMillis());
        }
        AsyncRunner.runOnMainThread(new Task() {
            public void work() {
                if (callback != null) {
                    callback.callback(null);
                }
            }
        });
    }

    /**
     * 法律检测
     */
    public static void checkLegal(Context context,
                                  final String pids,
                                  final com.homework.take.paper.util.ResultCallback<Integer> callback) {

        if (PaperTool.debug) {
            Log.d("NetPaperPhotos", "legalCheck pids " + pids + " Sys sta " + System
                    .currentTimeMillis());
        }

        // Results of the check: response state 1 gives callback 1 and legalState 1, and state 3
        // gives callback 0 and legalState 3. A null response gives callback 1 and legalState -2,
        // and a network error gives callback 1 and legalState -1. Only a response whose state is
        // not 1 yields 0.
        NetRequest.request(context,
                ExampicuploadLegalcheck.Input.buildInput(pids),
                new NetRequest.ResponseListener<ExampicuploadLegalcheck>() {
                    @Override
                    public void onResponse(ExampicuploadLegalcheck response) {
                        handleLegalCheck(response);
                    }

                    public void handleLegalCheck(ExampicuploadLegalcheck response) {
                        if (callback != null && response != null) {
                            // The state is recorded before the callback runs, so a callback that
                            // reads legalState sees this response's value.
                            legalState = response.state;
                            if (response.state == 1) {
                                callback.callback(1);
                            } else {
                                callback.callback(0);
                            }

                            if (PaperTool.debug) {
                                Log.d("NetPaperPhotos", "legalCheck pid " + pids + " Sys end " + System
                                        .currentTimeMillis());
                                Log.d("NetPaperPhotos", "response " + response.state);
                            }
                        } else {
                            // This branch is also taken when a response arrived but the callback
                            // is null, so legalState becomes -2 even though the server answered.
                            legalState = -2;
                            if (callback != null) {
                                callback.callback(1);
                            }
                        }
                    }
                }, new NetRequest.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetException e) {
                        logError(e);
                        legalState = -1;
                        if (callback != null) {
                            callback.callback(1);
                        }
                    }
                });
    }

    /**
     * Asks the server to process an image it already holds, by pid, instead of sending bytes. The
     * input uses type "2", useOcr fixed at 1 and the caller's loc.
     */
    public static void uploadByPid(Activity activity,
                                   String pid,
                                   String ocrType,
                                   String loc,
                                   final ResultCallback<ExampicuploadUpload> callback) {

        if (PaperTool.debug) {
            Log.d("NetPaperPhotos", "pid " + pid);
            Log.d("NetPaperPhotos", "ocrType " + ocrType);
            Log.d("NetPaperPhotos", "loc " + loc);
        }

        NetRequest.request(activity,
                ExampicuploadUpload.Input.buildInput(
                        pid,
                        ocrType,
                        loc,
                        "2",
                        1,
                        ((TakePaperService) ARouter.getInstance().navigation(TakePaperService.class)).getUploadParam()),
                new NetRequest.ResponseListener<ExampicuploadUpload>() {
                    @Override
                    public void onResponse(ExampicuploadUpload response) {
                        handleUpload(response);
                    }

                    public void handleUpload(ExampicuploadUpload response) {
                        // Unlike the file and byte paths, the response is handled inline here:
                        // success gives the response and a null response gives null. Network
                        // errors still go through deliverError.
                        if (callback != null && response != null) {
                            callback.callback(response);
                        } else if (callback != null) {
                            callback.callback(null);
                        }

                        if (PaperTool.debug && response != null) {
                            Log.d("NetPaperPhotos", "response " + response.originPid);
                            Log.d("NetPaperPhotos", "response " + response.ocrPid);
                            Log.d("NetPaperPhotos", "response " + response.originPicUrl);
                            Log.d("NetPaperPhotos", "response " + response.ocrPicUrl);
                        }
                    }
                },
                new NetRequest.ErrorListener() {
                    public void onErrorResponse(NetException e) {
                        deliverError(e, callback);
                    }
                });
    }

    /**
     * Logs only in debug mode and only for a non-null exception, writing its message and error
     * code under the same label.
     */
    private static void logError(NetException e) {
        if (PaperTool.debug) {
            if (e == null) {
                return;
            }
            Log.d("NetPaperPhotos", "e.getMessage " + e.getMessage());
            Log.d("NetPaperPhotos", "e.getMessage " + e.getErrorCode());
        }
    }
}
