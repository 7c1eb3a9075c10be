/*
 * Resolves a photo URL to a local file for the photo screen. doInBackground runs off the main
 * thread, looks up the cache file for the first URL and returns its absolute path or null.
 * onPostExecute then runs on the main thread: with a path it hands the path to the activity's
 * SaveBigPictureTask, and with null it shows loading and downloads the activity's photoUrl using
 * callbacks bound to this task. Each method first offers the call to PatchProxy and returns the
 * patched result when one is supported.
 */
package com.baidu.homework.common.photo;

import android.os.AsyncTask;

import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

import app.camera.PhotoShowErrorListener;

public final class BigPictureLoadTask extends AsyncTask<Object, Object, Object> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Owning screen, which supplies photoUrl, the loading indicator and the save task used after
     * the lookup.
     */
    public final PhotoShowActivity activity;

    public BigPictureLoadTask(PhotoShowActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final Object doInBackground(Object... params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 18932,
                new Class[]{Object[].class}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // Callers must pass a String array with at least one element, and only the first URL is
        // used.
        String[] urls = (String[]) params;
        PatchProxyResult pathResult = PatchProxy.proxy(new Object[]{urls}, this, changeQuickRedirect, false, 18929,
                new Class[]{String[].class}, String.class);
        if (pathResult.isSupported) {
            return (String) pathResult.result;
        }
        String url = urls[0];
        File file = NetRequest.getCacheFile(url, "cache_big_picture_path.jpg");
        // A null cache file and a missing one both yield null, which sends onPostExecute down the
        // fresh-download path.
        if (file != null) {
            if (file.exists()) {
                return file.getAbsolutePath();
            } else {
                return null;
            }
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 18931, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        String path = (String) result;
        if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 18930, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        final PhotoShowActivity mActivity = this.activity;
        if (path != null) {
            mActivity.new SaveBigPictureTask().execute(path);
        } else {
            mActivity.showLoading(true);
            SavedPhotoCallback savedPhotoCallback = new SavedPhotoCallback(this);
            PhotoShowErrorListener mErrorListener = new PhotoShowErrorListener(this);
            NetRequest.downloadFile(mActivity, mActivity.photoUrl, savedPhotoCallback,
                    mErrorListener);
        }
    }

}
