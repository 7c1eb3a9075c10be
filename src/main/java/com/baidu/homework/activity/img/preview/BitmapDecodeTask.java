/*
 * Decodes a local image file on a background thread and shows it in a TouchImageView on the UI
 * thread. The task is executed with the file path and the view; doInBackground stores the decoded
 * bitmap in the bitmap field and returns null. onPostExecute then calls showBitmap, which reads
 * that field. The decode gets a size limit derived from the screen, and a failed decode leaves the
 * field null, so nothing is shown.
 */
package com.baidu.homework.activity.img.preview;

import app.display2.DisplayUtils;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

/**
 * ClassName : BitmapDecodeTask Description : 从本地文件解码图片并显示
 */
public class BitmapDecodeTask extends AsyncTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    TouchImageView imageView;
    Bitmap bitmap;

    /**
     * 根据文件在本地设置初始化Bitmap
     */
    public Void decodeBitmap(Object... params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 3640, new Class[]{Object[].class}, Void.class);
        if (result.isSupported) {
            return (Void) result.result;
        }
        // params must hold a String path at index 0 and a TouchImageView at index 1. A wrong type
        // throws ClassCastException here, before the try block.
        String filePath = (String) params[0];
        imageView = (TouchImageView) params[1];
        try {
            // The limit passed to decodeFile is the screen area, e.g. 1080 × 1920 = 2,073,600.
            // Above ICE_CREAM_SANDWICH it is raised by half, to 3,110,400.
            int max_size = DisplayUtils.getScreenMetrics().widthPixels * DisplayUtils.getScreenMetrics().heightPixels;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                bitmap = BitmapUtils2.decodeFile(new File(filePath), (long) (max_size * 1.5));
            } else {
                bitmap = BitmapUtils2.decodeFile(new File(filePath), max_size);
            }
        } catch (Exception e) {
            // A decode error is only logged. bitmap keeps its earlier value, null for a new task,
            // so showBitmap shows nothing.
            e.printStackTrace();
            return null;
        }
        return null;
    }

    @Override
    public Object doInBackground(Object... params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 3643, new Class[]{Object[].class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return decodeBitmap(params);
    }

    @Override
    public void onPostExecute(Object aVoid) {
        if (PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 3642, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        showBitmap((Void) aVoid);
    }

    /**
     * 显示解码后的Bitmap
     */
    public void showBitmap(Void v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3641, new Class[]{Void.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or recycled bitmap, as after a failed decode, leaves the view unchanged.
        if (bitmap != null && !bitmap.isRecycled()) {
            try {
                imageView.setImageBitmap(bitmap);
                //Preview无需zoom效果，所以将最小图像缩放到原始大小
                imageView.setZoom(1.0f);
            } catch (OutOfMemoryError e) {
                // An out-of-memory error while setting the image is caught, so the preview stays
                // open without the picture.
                e.printStackTrace();
            }
        }
    }
}
