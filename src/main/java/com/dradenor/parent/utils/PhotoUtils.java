/*
 * Holds the request codes, result codes and result-extra keys shared by the photo flows, the
 * PhotoId enum that PhotoFileUtils turns into file names, and static bitmap helpers that scale or
 * release bitmaps. Most helpers first offer the call to PatchProxy and return its result when
 * supported. PHOTO_EXP_RADIUS and PHOTO_ICON_MAX_SIZE are converted from dp by SafeScreenUtil when
 * the class loads.
 */
package com.dradenor.parent.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

import ui.ToastUtil;

public class PhotoUtils {
    public static final int FUSE_PHOTO_EXP_PADDING = 0;
    public static final int PHOTO_EXP_PADDING = 6;
    public static final int PHOTO_FROM_CAMERA = 1;
    public static final int PHOTO_FROM_GALLERY = 2;
    public static final int PHOTO_FROM_SYSTEM_CAMERA = 3;
    public static final int REQUEST_CROP_PHOTO = 1002;
    public static final int REQUEST_GET_PHOTO = 1000;
    public static final int REQUEST_GET_USERPORTRAIT = 1003;
    public static final int REQUEST_SHOW_PHOTO = 1001;
    /**
     * RESULT_CODE_OK and RESULT_CODE_CANCLE carry the same values as Activity.RESULT_OK (-1) and
     * Activity.RESULT_CANCELED (0).
     */
    public static final int RESULT_CODE_CANCLE = 0;
    public static final int RESULT_CODE_ERROR = 100;
    public static final int RESULT_CODE_OK = -1;
    public static final String RESULT_DATA_BLUR_VALUE = "RESULT_DATA_BLUR_VALUE";
    public static final String RESULT_DATA_FILE_PATH = "RESULT_DATA_FILE_PATH";
    public static final String RESULT_DATA_IMAGE_BLUR = "RESULT_DATA_IMAGE_BLUR";
    public static final String RESULT_DATA_IMAGE_DATA = "RESULT_DATA_IMAGE_DATA";
    public static final String RESULT_DATA_IMAGE_NOT_IMAGE = "RESULT_DATA_IMAGE_NOT_IMAGE";
    public static final String RESULT_DATA_IMAGE_RECT = "RESULT_DATA_IMAGE_RECT";
    public static final String RESULT_DATA_IS_CAMERA = "RESULT_DATA_IS_CAMERA";
    public static final String RESULT_DATA_IS_DELETED = "RESULT_DATA_IS_DELETED";
    public static final String RESULT_DATA_IS_SHOW_SAVE = "RESULT_DATA_IS_SHOW_SAVE";
    public static final int SHOW_SEARCH_RESULT_FROM_WHOLE_PAGE = 40;
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int PHOTO_EXP_RADIUS = SafeScreenUtil.dp2px(3.0f);
    public static final int PHOTO_ICON_MAX_SIZE = SafeScreenUtil.dp2px(17.0f);

    /**
     * PhotoFileUtils builds file names from name(), so renaming a constant moves that flow to
     * different files.
     */
    public enum PhotoId implements Serializable {
        REPLY_ARTICLE,
        CAMERA,
        SCREENSHOT,
        HEADER,
        WEBVIEW,
        SUBMIT_QUESTION,
        CHAT,
        ASK,
        SHARE,
        COMMENT;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    ToastUtil mDialogUtil = new ToastUtil();

    /**
     * Returns bitmap transformed by matrix. Each OutOfMemoryError halves the matrix scale and
     * tries again with one less attempt, and Exception is thrown once i reaches zero. For example,
     * i = 2 with two failures tries full size, then half, then throws; i of zero or less throws at
     * once.
     */
    public static Bitmap getBitmapByMatrix(Bitmap bitmap, Matrix matrix, int i) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap, matrix, new Integer(i)}, null, changeQuickRedirect, true, 50895, new Class[]{Bitmap.class, Matrix.class, Integer.TYPE}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        while (i > 0) {
            try {
                return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
            } catch (OutOfMemoryError unused) {
                // postScale changes the caller's Matrix, so it keeps the reduced scale after the
                // call returns.
                matrix.postScale(0.5f, 0.5f);
                i--;
                return getBitmapByMatrix(bitmap, matrix, i);
            }
        }
        throw new Exception();
    }

    /**
     * Stretches to exactly i by i2 pixels with independent x and y factors and filtering. Null
     * gives null, and an already matching size or any exception returns the input bitmap itself.
     */
    public static Bitmap getExtractThumbnail(Bitmap bitmap, int i, int i2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap, new Integer(i), new Integer(i2)}, null, changeQuickRedirect, true, 50894, new Class[]{Bitmap.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        if (bitmap == null) {
            return null;
        }
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (!(width == i && height == i2)) {
                float f = (i * 1.0f) / width;
                float f2 = i2;
                Matrix matrix = new Matrix();
                // For example, scaling 400x200 to 100x100 scales x by 0.25 and y by 0.5.
                matrix.postScale(f, f2 / height);
                return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            }
        } catch (Exception unused) {
        }
        return bitmap;
    }

    public static int getFuseScalePhotoExpPadding(int i) {
        return 0 / i;
    }

    public static void recycleBitmap(Bitmap bitmap) {
        // Null or already recycled bitmaps are left alone, so calling twice on the same bitmap
        // recycles it once.
        if (!PatchProxy.proxy(new Object[]{bitmap}, null, changeQuickRedirect, true, 50893, new Class[]{Bitmap.class}, Void.TYPE).isSupported && bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
