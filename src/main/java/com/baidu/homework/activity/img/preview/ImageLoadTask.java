/*
 * Loads a large picture into a TouchImageView, preferring a cached file over a download. The task
 * is executed with five parameters: url, position, activity, image view and loading view.
 * doInBackground stores them in fields and looks for a cache file named after the position.
 * onPostExecute then either passes the cached path to a BitmapDecodeTask, or shows the loading
 * view and downloads the url. A successful download is decoded the same way; an error hides the
 * loading view and shows a failure toast. The later UI-thread callbacks read the fields set in the
 * background step.
 */
package com.baidu.homework.activity.img.preview;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

import java.io.File;

/**
 * ClassName : ImageLoadTask Description : 加载网络大图，优先使用缓存
 */
public class ImageLoadTask extends AsyncTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    String url;
    Activity activity;
    TouchImageView imageView;
    View loadingView;

    public String findCachedPath(Object... params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 3632, new Class[]{Object[].class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        url = (String) params[0];
        // params[1] is unboxed from Integer, so a null there throws NullPointerException.
        int postion = (Integer) params[1];
        activity = (Activity) params[2];
        imageView = (TouchImageView) params[3];
        loadingView = (View) params[4];

        //定义大图缓存文件
        File bigPictureCache = NetRequest.getCacheFile(url, "cache_more_big_picture_path_" + String.valueOf(postion) + ".jpg");
        //如果大图已经缓存
        if (bigPictureCache != null && bigPictureCache.exists()) {
            return bigPictureCache.getAbsolutePath();
        }
        // A null or missing cache file returns null, which loadImage treats as the signal to
        // download.
        return null;
    }

    @Override
    public Object doInBackground(Object... params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 3636, new Class[]{Object[].class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return findCachedPath(params);
    }

    @Override
    public void onPostExecute(Object cachedPath) {
        if (PatchProxy.proxy(new Object[]{cachedPath}, this, changeQuickRedirect, false, 3635, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        loadImage((String) cachedPath);
    }

    public void loadImage(String cachedPath) {
        if (PatchProxy.proxy(new Object[]{cachedPath}, this, changeQuickRedirect, false, 3633, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        //如果大图已经缓存
        if (cachedPath != null) {
            //使用缓存图初始化imageView
            BitmapDecodeTask task = new BitmapDecodeTask();
            // The cached path goes straight to decoding, so the loading view is never shown.
            task.execute(cachedPath, imageView);
        } else {
            setLoadingVisible(true);
            // Both listeners run later and read imageView, activity and loadingView from this
            // task's fields, which findCachedPath filled in.
            NetRequest.downloadFile(activity, url, new NetRequest.ResponseListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(Object sth) {
                    if (PatchProxy.proxy(new Object[]{sth}, this, changeQuickRedirect, false, 3638, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    handleFile((File) sth);
                }

                public void handleFile(File image) {
                    if (PatchProxy.proxy(new Object[]{image}, this, changeQuickRedirect, false, 3637, new Class[]{File.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    setLoadingVisible(false);
                    // url is overwritten with the local file path, so after a download the field
                    // no longer holds the remote address.
                    url = image.getAbsolutePath();
                    //使用下载的图片初始化imageView
                    BitmapDecodeTask task = new BitmapDecodeTask();
                    task.execute(url, imageView);
                }
            }, new NetRequest.ErrorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onErrorResponse(NetException error) {
                    if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 3639, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    setLoadingVisible(false);
                    // The toast is skipped when the task has no activity.
                    if (activity != null) {
                        DialogUtils.showToast((Context) activity, R.string.laoshishuo_image_load_fail, false);
                    }
                }
            });
        }
    }

    void setLoadingVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3634, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null loading view is allowed, and visibility changes are then skipped. GONE also frees
        // the view's layout space, unlike INVISIBLE.
        if (loadingView != null) {
            if (visible) {
                loadingView.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
            }
        }
    }
}
