package com.syronix.export;

import android.app.Activity;
import android.content.Context;

/**
 * Downloads files and saves pictures for pages.
 */
public interface DownloadProvider {
    void downloadFile(Activity activity, String downloadUrl, JsResult callback);

    void saveImage(Context context, int type, String url, String description, String fileName, JsResult callback);
}
