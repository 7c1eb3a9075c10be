/*
 * A variant of FilePickerHelper that compresses the picked images and returns local file paths
 * instead of uploading them. onActivityResult is overridden so that results go to this class's own
 * uploadImages. That method runs a background Task over the URIs, adds each compressed file's
 * absolute path to compressedPaths, and then, on the main thread, dismisses the spinner and calls
 * the callback once with that list. It reads activity, callback, picWidthLimit and byteKSizeLimit
 * from its parent, so the parent's setters configure it.
 */
package com.baidu.homework.activity.user.ugc.picker;

import app.display2.DisplayUtils;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.baidu.homework.activity.callback.helper.DebugConfig;
import com.baidu.homework.activity.user.ugc.BitmapUtils2;
import com.baidu.homework.common.task.AsyncRunner;
import com.baidu.homework.common.task.Task;
import com.baidu.homework.mall.util.MatisseHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.spin.LoadingSpinView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MultiFilePickerHelper extends FilePickerHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Absolute paths of the compressed temporary JPEGs, in pick order; this list itself is handed
     * to the callback.
     */
    protected List<String> compressedPaths = new ArrayList();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        int resultCode2 = resultCode;
        Intent intent = data;
        // The parent's uploadImages is private, so this override is what sends results to the
        // compress-only path below.
        if (!PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 10409, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported && requestCode == 1008 && resultCode2 == -1) {
            uploadImages(MatisseHelper.getSelectedUris(intent));
        }
    }

    private void uploadImages(final List<Uri> uris) {
        if (!PatchProxy.proxy(new Object[]{uris}, this, changeQuickRedirect, false, 10410, new Class[]{List.class}, Void.TYPE).isSupported && this.activity != null) {
            final LoadingSpinView spinner = LoadingSpinView.showLoadingRectangle(this.activity);
            if (spinner != null) {
                spinner.showLoading();
                final Activity host = this.activity;
                AsyncRunner.execute(new Task() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void work() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10411, new Class[0], Void.TYPE).isSupported) {
                            int i = 0;
                            while (true) {
                                int i2 = i;
                                if (i2 < uris.size()) {
                                    Uri uri = (Uri) uris.get(i2);
                                    File file = null;
                                    try {
                                        // A width limit of zero or less falls back to the screen
                                        // height, and a KB limit of zero or less falls back to
                                        // 300.
                                        int widthPic = MultiFilePickerHelper.this.picWidthLimit;
                                        if (widthPic <= 0) {
                                            widthPic = DisplayUtils.getScreenMetrics().heightPixels;
                                        }
                                        int byteKSize = MultiFilePickerHelper.this.byteKSizeLimit;
                                        if (byteKSize <= 0) {
                                            byteKSize = 300;
                                        }
                                        if (DebugConfig.debugEnabled) {
                                            Log.d("FilePickerHelper", "picWidthLimit:" + MultiFilePickerHelper.this.picWidthLimit);
                                            Log.d("FilePickerHelper", "byteKSizeLimit:" + MultiFilePickerHelper.this.byteKSizeLimit);
                                            Log.d("FilePickerHelper", "widthPic:" + widthPic);
                                            Log.d("FilePickerHelper", "byteKSize:" + byteKSize);
                                        }
                                        // The same limit is passed as both reqWidth and reqHeight,
                                        // with a first quality of 100 and the EXIF orientation
                                        // fixed. A null file or a thrown exception just leaves
                                        // that image out.
                                        file = BitmapUtils2.compressImageFromUri(host, uri, widthPic, widthPic, 100, byteKSize, true);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // A null file is skipped. The rest of the batch still runs and
                                    // the callback receives the paths that were compressed.
                                    if (file != null) {
                                        MultiFilePickerHelper.this.compressedPaths.add(file.getAbsolutePath());
                                    }
                                    i = i2 + 1;
                                } else {
                                    // Reached only after every URI has been tried, so the callback
                                    // runs once per batch, even with an empty list when every
                                    // compression failed or nothing was picked.
                                    AsyncRunner.runOnMainThread(new Task() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void work() {
                                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10412, new Class[0], Void.TYPE).isSupported) {
                                                if (spinner != null) {
                                                    spinner.dismissLoading();
                                                }
                                                if (MultiFilePickerHelper.this.callback != null) {
                                                    MultiFilePickerHelper.this.callback.callback(MultiFilePickerHelper.this.compressedPaths);
                                                }
                                            }
                                        }
                                    });
                                    return;
                                }
                            }
                        }
                    }
                });
            }
        }
    }
}
