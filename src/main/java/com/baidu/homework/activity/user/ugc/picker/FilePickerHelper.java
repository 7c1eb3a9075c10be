/*
 * Lets a web activity pick images and upload them, returning the uploaded URLs through a callback.
 * open launches the picker with request code 1008, and attachTo registers this helper with a
 * ZybWebActivity so that results reach onActivityResult, which hands the chosen URIs to
 * uploadImages. A background Task compresses each URI to a temporary JPEG and starts its upload;
 * each response (unless the activity is finishing), each upload error and each failed compression
 * goes through checkUploadDone. That method counts pendingCount down from the batch size and, at
 * zero, passes selectedPaths to the callback and dismisses the spinner. setActivity must come
 * before open or any result, since both read activity.
 */
package com.baidu.homework.activity.user.ugc.picker;

import app.display2.DisplayUtils;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.baidu.homework.activity.user.ugc.BitmapUtils2;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.task.AsyncRunner;
import com.baidu.homework.common.task.Task;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Picture;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.common.utils.LogUtils2;
import com.baidu.homework.mall.util.MatisseHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.spin.LoadingSpinView;
import com.syronix.design.toast.ToastUtils;
import com.syronix.knowledge.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FilePickerHelper implements ActivityResultListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Activity activity;
    protected boolean compress;
    protected ResultCallback<List<String>> callback;
    protected int maxCount;
    /**
     * Size cap in KB, default 500. MultiFilePickerHelper reads it and falls back to 300 when it is
     * zero or less.
     */
    protected int byteKSizeLimit;
    /**
     * Target edge in pixels, defaulting to the screen height. MultiFilePickerHelper passes it as
     * both the requested width and the requested height.
     */
    protected int picWidthLimit;
    protected final int screenWidth = DisplayUtils.getScreenMetrics().widthPixels;
    protected final int screenHeight = DisplayUtils.getScreenMetrics().heightPixels;
    /**
     * Upload URLs of the current batch, in the order the responses arrive, which can differ from
     * pick order. uploadImages clears it, and checkUploadDone hands this same list to the
     * callback.
     */
    protected List<String> selectedPaths = new ArrayList();
    /**
     * -1 when no batch is running; otherwise the number of images in the batch still waiting for
     * an answer.
     */
    protected int pendingCount = -1;

    /**
     * Defaults: up to 6 images, a 500 KB cap, a width limit equal to the screen height, and
     * compress set to true.
     */
    public FilePickerHelper() {
        this.maxCount = 6;
        this.compress = true;
        this.byteKSizeLimit = 500;
        this.picWidthLimit = this.screenHeight;
    }

    public FilePickerHelper setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * When maxCount is below 1, a toast is shown instead of the picker. 1008 is the request code
     * that onActivityResult checks for.
     */
    public FilePickerHelper open() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10397, new Class[0], FilePickerHelper.class);
        if (patchProxyResult.isSupported) {
            return (FilePickerHelper) patchProxyResult.result;
        }
        if (this.maxCount < 1) {
            ToastUtils.showToast("至少选择一项");
        } else {
            MatisseHelper.openMatisse(this.activity, this.maxCount, 1008, false, false, R.color.common_button_blue_normal);
        }
        return this;
    }

    public FilePickerHelper setByteKSizeLimit(int byteKSizeLimit2) {
        this.byteKSizeLimit = byteKSizeLimit2;
        return this;
    }

    public FilePickerHelper setPicWidthLimit(int picWidthLimit2) {
        this.picWidthLimit = picWidthLimit2;
        return this;
    }

    public FilePickerHelper setMaxCount(int count) {
        this.maxCount = count;
        return this;
    }

    public FilePickerHelper setCompress(boolean compress2) {
        this.compress = compress2;
        return this;
    }

    public FilePickerHelper setCallback(ResultCallback<List<String>> callback2) {
        this.callback = callback2;
        return this;
    }

    /**
     * Registers this helper as the activity's UGC result listener; detachFrom clears the
     * registration by passing null.
     */
    public FilePickerHelper attachTo(ZybWebActivity activity2) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{activity2}, this, changeQuickRedirect, false, 10398, new Class[]{ZybWebActivity.class}, FilePickerHelper.class);
        if (patchProxyResult.isSupported) {
            return (FilePickerHelper) patchProxyResult.result;
        }
        if (activity2 != null) {
            activity2.setUgcResultListener(this);
        }
        return this;
    }

    public FilePickerHelper detachFrom(ZybWebActivity activity2) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{activity2}, this, changeQuickRedirect, false, 10399, new Class[]{ZybWebActivity.class}, FilePickerHelper.class);
        if (patchProxyResult.isSupported) {
            return (FilePickerHelper) patchProxyResult.result;
        }
        if (activity2 != null) {
            activity2.setUgcResultListener((ActivityResultListener) null);
        }
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        int resultCode2 = resultCode;
        Intent intent = data;
        // Only request 1008 with resultCode -1 (Activity.RESULT_OK) starts an upload; cancelled or
        // other results are ignored.
        if (!PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 10400, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported && requestCode == 1008 && resultCode2 == -1) {
            uploadImages(MatisseHelper.getSelectedUris(intent));
        }
    }

    /**
     * Does nothing when there is no activity or the spinner cannot be shown.
     */
    private void uploadImages(final List<Uri> uris) {
        if (!PatchProxy.proxy(new Object[]{uris}, this, changeQuickRedirect, false, 10401, new Class[]{List.class}, Void.TYPE).isSupported && this.activity != null) {
            final LoadingSpinView spinner = LoadingSpinView.showLoadingRectangle(this.activity);
            if (spinner != null) {
                spinner.showLoading();
                this.selectedPaths.clear();
                // For the count to reach zero, each URI must be answered once, by a response, an
                // upload error or a failed compression.
                this.pendingCount = uris.size();
                final Activity host = this.activity;
                AsyncRunner.execute(new Task() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void work() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10404, new Class[0], Void.TYPE).isSupported) {
                            // Counts one answered image on the UI thread, for a failed compression
                            // or a failed upload alike.
                            final Runnable countAnswered = new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10408, new Class[0], Void.TYPE).isSupported) {
                                        FilePickerHelper.this.checkUploadDone(spinner, uris);
                                    }
                                }
                            };
                            for (int i = 0; i < uris.size(); i++) {
                                Uri uri = (Uri) uris.get(i);
                                File file = null;
                                try {
                                    // Requests twice the screen size in each dimension, a first
                                    // quality of 100 and a 500 KB cap, with the EXIF orientation
                                    // fixed. On a 1080x2340 screen that asks for 2160x4680.
                                    file = BitmapUtils2.compressImageFromUri(host, uri, FilePickerHelper.this.screenWidth * 2, FilePickerHelper.this.screenHeight * 2, 100, 500, true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // A null file counts as answered on the UI thread, and the loop
                                // goes on with the next image.
                                if (file == null) {
                                    spinner.post(countAnswered);
                                    continue;
                                }
                                LogUtils2.logDebug("FilePickerHelper", "file.length():" + file.length());
                                Picture.Input intput = Picture.Input.buildInput();
                                final int displayIndex = i + 1;
                                NetRequest.ResponseListener responseListener = new NetRequest.ResponseListener() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    public void handlePicture(Picture picture) {
                                        if (!PatchProxy.proxy(new Object[]{picture}, this, changeQuickRedirect, false, 10405, new Class[]{Picture.class}, Void.TYPE).isSupported) {
                                            // A finishing activity sets pendingCount to -1 and
                                            // skips checkUploadDone. Later answers then count down
                                            // from -1 and never reach zero, so no callback fires
                                            // for that batch.
                                            if (FilePickerHelper.this.activity.isFinishing()) {
                                                FilePickerHelper.this.pendingCount = -1;
                                                return;
                                            }
                                            // A null picture still counts as answered but adds no
                                            // URL, which also prevents the success toast.
                                            if (picture != null) {
                                                FilePickerHelper.this.selectedPaths.add(picture.url);
                                            }
                                            FilePickerHelper.this.checkUploadDone(spinner, uris);
                                        }
                                    }

                                    @Override
                                    public void onResponse(Object obj) {
                                        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 10406, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                            handlePicture((Picture) obj);
                                        }
                                    }
                                };
                                NetRequest.ErrorListener errorListener = new NetRequest.ErrorListener() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onErrorResponse(NetException error) {
                                        if (!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 10407, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                                            // displayIndex is the position in uris, counting from
                                            // 1.
                                            DialogUtils.showToast("第" + displayIndex + "张图片上传失败,请重新选择图片");
                                            spinner.post(countAnswered);
                                        }
                                    }
                                };
                                NetRequest.upload(host, intput, "image", file, responseListener, errorListener);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Runs once per answer. For example, with three images and one upload error, pendingCount goes
     * 3, 2, 1, 0; the callback receives two URLs, and since 2 differs from 3 no success toast
     * appears.
     */
    private void checkUploadDone(LoadingSpinView spinner, List<Uri> uris) {
        if (!PatchProxy.proxy(new Object[]{spinner, uris}, this, changeQuickRedirect, false, 10402, new Class[]{LoadingSpinView.class, List.class}, Void.TYPE).isSupported && spinner != null && uris != null) {
            int i = this.pendingCount - 1;
            this.pendingCount = i;
            if (i == 0) {
                if (this.callback != null) {
                    this.callback.callback(this.selectedPaths);
                }
                if (this.selectedPaths.size() == uris.size()) {
                    DialogUtils.showToast("图片上传成功");
                }
                spinner.dismissLoading();
                // Back at -1, any late answer only decrements further below zero and cannot
                // trigger a second callback.
                this.pendingCount = -1;
            }
        }
    }
}
