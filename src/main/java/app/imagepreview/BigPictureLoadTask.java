/*
 * Loads a large preview image into a TouchImageView, downloading it first when no cached copy
 * exists. doInBackground takes five positional params, stores them in fields and looks for the
 * cache file. onPostExecute then either starts BitmapDecodeTask on the cached path, or shows the
 * loading view and starts a download. That download's ImageDownloadCallback reads this task's
 * fields to hide the view and decode the file, so doInBackground must fill those fields before the
 * callback can use them.
 */
package app.imagepreview;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;

import com.baidu.homework.activity.img.preview.TouchImageView;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

/**
 * Raw AsyncTask: params and result are untyped Objects, so the order of the params array is the
 * only contract callers have.
 */
public final class BigPictureLoadTask extends AsyncTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String cachePath;
    public Activity activity;
    public TouchImageView imageView;
    public View loadingView;

    public final void setLoading(boolean z) {
        // As in every method here, PatchProxy is asked first and a true isSupported skips the
        // body. A null loadingView makes this a no-op.
        if (!PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3206, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported && this.loadingView != null) {
            if (z) {
                this.loadingView.setVisibility(View.VISIBLE);
            } else {
                this.loadingView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        Object[] objArr = params;
        // Two proxy checks with different ids guard the same body, and either one can
        // short-circuit the work with its own result.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{objArr}, this, changeQuickRedirect, false, 3208, new Class[]{Object[].class}, Object.class);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        patchProxyResult = PatchProxy.proxy(new Object[]{objArr}, this, changeQuickRedirect, false, 3204, new Class[]{Object[].class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Params order is cache path, Integer index, Activity, TouchImageView, loading View. A
        // wrong type throws ClassCastException on the worker thread.
        this.cachePath = (String) objArr[0];
        int index = ((Integer) objArr[1]).intValue();
        this.activity = (Activity) objArr[2];
        this.imageView = (TouchImageView) objArr[3];
        this.loadingView = (View) objArr[4];
        // The file name comes from the index, so index 3 gives cache_more_big_picture_path_3.jpg.
        // A null or missing file returns null, which onPostExecute treats as not cached.
        File f = NetRequest.getCacheFile(this.cachePath, "cache_more_big_picture_path_" + index + ".jpg");
        if (f == null || !f.exists()) {
            return null;
        }
        return f.getAbsolutePath();
    }

    @Override
    public final void onPostExecute(Object result) {
        Object[] objArr = new Object[]{result};
        ChangeQuickRedirect changeQuickRedirect = BigPictureLoadTask.changeQuickRedirect;
        Class[] clsArr = new Class[]{Object.class};
        Class cls = Void.TYPE;
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 3207, clsArr, cls).isSupported) {
            String path = (String) result;
            // A non-null path means the file was found in the cache, so it goes straight to
            // decoding without showing the loading view.
            if (!PatchProxy.proxy(new Object[]{path}, this, BigPictureLoadTask.changeQuickRedirect, false, 3205, new Class[]{String.class}, cls).isSupported) {
                if (path != null) {
                    new BitmapDecodeTask().execute(new Object[]{path, this.imageView});
                    return;
                }
                // Not cached yet: download it, then decode
                setLoading(true);
                // The callback keeps this task so it can hide the loading view and decode into
                // imageView once the file arrives.
                NetRequest.getInstance().download("", this.cachePath, new ImageDownloadCallback(this));
            }
        }
    }
}
