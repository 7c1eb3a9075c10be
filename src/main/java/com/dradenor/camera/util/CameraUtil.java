/*
 * Static camera helpers: a click throttle based on wall-clock time, JPEG compression of a bitmap
 * into the image directory kept near 200 KB, copying a content URI into a file followed by a
 * rotation step, and switching an activity to full screen with cutout-edge layout before setting
 * its content. Each public method first asks the Robust PatchProxy whether a patch handles the
 * call. If one does, it returns that result instead of running its own body. The only shared state
 * is the time of the last accepted click.
 */
package com.dradenor.camera.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.WindowManager;

import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.FileUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CameraUtil {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Epoch milliseconds of the last accepted click, shared by every caller in the process; it
     * starts at 0, so the first call is accepted.
     */
    private static long lastTime;
    // 下面这个值是判断是否是快速点击的一个判断值，距离上次时间的间隔小于此值，则认为是快速点击，这个值是可配置的，可根据自己的需求调整
    private static final long PER_TIME = 1000;

    /**
     * 单击事件过滤
     *
     * @return true:非快速点击，false:快速点击
     */
    public static boolean avoidFastClick() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 43550, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Example: calls at 5000, 5800 and 6001 ms return true, false, true. The rejected call
        // leaves lastTime at 5000, and a gap of exactly 1000 ms is still rejected because the test
        // is strictly greater.
        long nowTime = System.currentTimeMillis();
        // 小于PER_TIME毫秒的操作会被认为是快速点击
        if (nowTime - lastTime > PER_TIME) {
            lastTime = nowTime;
            return true;
        }
        return false;
    }

    /**
     * 压缩图片
     *
     * @param bitmap 传入Bitmap对象
     * @return 返回压缩后保存的图片文件
     */
    public static File compressImage(Bitmap bitmap, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap, url}, null, changeQuickRedirect, true, 43552, new Class[]{Bitmap.class, String.class}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        // The name is resolved under the image directory. If a file with that name already exists
        // it is returned as is, without compressing the given bitmap, so the name acts as a cache
        // key.
        String url1 = DirectoryManager.getDirectory(DirectoryManager.DirectoryType.IMAGE).getAbsolutePath() + File.separator + url;
        File mPhotoFile = new File(url1);
        if (mPhotoFile.exists()) {
            return mPhotoFile;
        }
        // 逐步降低质量，直到图片不超过200KB
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        try {
            // Only this first encode is guarded; a failure here returns null, while the encodes
            // inside the loop are not wrapped.
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        } catch (Throwable e) {
            return null;
        }
        // Size is compared in whole kilobytes by integer division, so up to 205823 bytes passes.
        // Quality steps 100, 90, 80 and so on, and the loop stops at quality 0 at the latest, so
        // the result can still exceed 200 KB.
        while (options > 0 && baos.toByteArray().length / 1024 > 200) {

            baos.reset();
            options -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        // A write failure is logged, the partial file is removed and null is returned.
        try (FileOutputStream fos = new FileOutputStream(mPhotoFile)) {
            fos.write(baos.toByteArray());
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            mPhotoFile.delete();
            return null;
        }

        return mPhotoFile;
    }

    /**
     * 相册选择的图片由uri复制到file
     */
    public static void copyGalleryImage(Context context, Uri uri, File file) {

        if (PatchProxy.proxy(new Object[]{context, uri, file}, null, changeQuickRedirect, true, 43549, new Class[]{Context.class, Uri.class, File.class}, Void.TYPE).isSupported) {
            return;
        }
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // The FileOutputStream below truncates any existing content, so the file ends up
            // holding only the copied bytes.
            if (!file.exists()) {
                file.createNewFile();
            }
            inputStream = context.getContentResolver().openInputStream(uri);
            outputStream = new FileOutputStream(file);
            FileUtils.copyStream(inputStream, outputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed here whether or not the copy succeeded.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        //旋转90度
        try {
            // The rotation runs even after a failed copy, on whatever the file then holds, and its
            // exceptions are also only logged.
            ExifUtils.rotateImage90DegreeAndReplace(context, file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void fullScreenAndSetContent(Activity activity, int layoutId) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(layoutId)}, null, changeQuickRedirect, true, 43551, new Class[]{Activity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;

        }
        // A single catch covers every step, so any Throwable, including one from the reflective
        // field write, is logged and the remaining steps, setContentView among them, are skipped.
        try {
            // 隐藏状态栏
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            //设置标签填充刘海
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) { // 28
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                // 1 = LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                lp.getClass().getField("layoutInDisplayCutoutMode").set(lp, 1);
                activity.getWindow().setAttributes(lp);
            }
            activity.setContentView(layoutId);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }
}
