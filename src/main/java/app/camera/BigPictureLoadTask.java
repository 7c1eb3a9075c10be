/*
 * Loads a large picture into a TouchImageView. The background step looks up a cached file for the
 * URL and index; the UI-thread step then either hands the cached path to BitmapDecodeTask or, on a
 * cache miss, shows the loading view and starts a network download. That download reports to
 * PictureDownloadSuccessListener or PictureDownloadErrorListener, and both read this task's public
 * fields. Those fields are filled only in doInBackground, so the listeners depend on it having run
 * first.
 */
package app.camera;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.photo.core.TouchImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public final class BigPictureLoadTask extends AsyncTask {
    /**
     * Redirect hook passed to every PatchProxy.proxy call in this class; when a call reports
     * isSupported, its result replaces the method body that follows.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String imageUrl;
    public Activity activity;
    public TouchImageView touchImage;
    public View loadingView;

    public final void setLoadingVisible(boolean z) {
        // A null loadingView is ignored, so the task works without a progress view; false uses
        // GONE rather than INVISIBLE, so the view gives up its layout space.
        if (!PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 18814, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported && this.loadingView != null) {
            if (z) {
                this.loadingView.setVisibility(View.VISIBLE);
            } else {
                this.loadingView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{objArr}, this, changeQuickRedirect, false, 18816, new Class[]{Object[].class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // The second check returns the typed String result; either check that reports isSupported
        // skips the cache lookup entirely.
        PatchProxyResult typedResult = PatchProxy.proxy(new Object[]{objArr}, this, changeQuickRedirect, false, 18812, new Class[]{Object[].class}, String.class);
        if (typedResult.isSupported) {
            return (String) typedResult.result;
        }
        // The execute arguments must come in this order: URL string, Integer index, Activity,
        // TouchImageView, View. Fewer than five elements or a wrong type throws here on the worker
        // thread.
        this.imageUrl = (String) objArr[0];
        int intValue = ((Integer) objArr[1]).intValue();
        this.activity = (Activity) objArr[2];
        this.touchImage = (TouchImageView) objArr[3];
        this.loadingView = (View) objArr[4];
        // The index makes the cache name unique per picture; for example, index 3 gives
        // "cache_more_big_picture_path_3.jpg".
        File cachedFile = NetRequest.getCacheFile(this.imageUrl, "cache_more_big_picture_path_" + intValue + ".jpg");
        if (cachedFile != null && cachedFile.exists()) {
            return cachedFile.getAbsolutePath();
        }
        // Null means nothing usable is cached, and onPostExecute reads it as the cue to download.
        return null;
    }

    @Override
    public final void onPostExecute(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 18815, new Class[]{Object.class}, Void.TYPE).isSupported) {
            String str = (String) obj;
            if (!PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 18813, new Class[]{String.class}, Void.TYPE).isSupported) {
                // A cached path is decoded straight away, without showing the loading view.
                if (str != null) {
                    new BitmapDecodeTask().execute(new Object[]{str, this.touchImage});
                    return;
                }
                // The loading view is shown before the download starts, and either listener hides
                // it again.
                setLoadingVisible(true);
                NetRequest.downloadFile(this.activity, this.imageUrl, new PictureDownloadSuccessListener(this), new PictureDownloadErrorListener(this));
            }
        }
    }
}
