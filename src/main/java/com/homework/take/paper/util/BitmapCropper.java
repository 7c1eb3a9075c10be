/*
 * Cuts a region out of a bitmap along a closed path and returns it on an opaque white ARGB_8888
 * bitmap sized to the path's bounds. cropBitmap builds a four-point closed path and passes it to
 * cropByPath. cropByPath picks a source rectangle, lays the path down as a mask with drawPathMask,
 * draws the source through that mask, optionally rotates the result with createBitmapWithMatrix,
 * and then flattens it onto white. The mask has to be drawn before the bitmap, because
 * drawPathMask switches the shared paint to SRC_IN, which keeps only source pixels where the mask
 * was painted.
 */
package com.homework.take.paper.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

/**
 * Description: 图片裁剪类
 *
 **/
public class BitmapCropper {
    /**
     * Hook read by PatchProxy.proxy at the start of each method; when the proxy reports the call
     * as supported, its result is returned and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Bitmap cropBitmap(Bitmap srcBmp, ArrayList<Point> cropPoints) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{srcBmp, cropPoints}, null, changeQuickRedirect, true, 22426, new Class[]{Bitmap.class, ArrayList.class}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        // Null input throws, and any list size other than four throws too, so three or five points
        // are rejected rather than cropped.
        if (srcBmp == null || cropPoints == null) {
            throw new IllegalArgumentException("srcBmp and cropPoints cannot be null");
        } else if (cropPoints.size() == 4) {
            Point point = cropPoints.get(0);
            Point point2 = cropPoints.get(1);
            Point point3 = cropPoints.get(2);
            Point point4 = cropPoints.get(3);
            // Points are joined in list order and closed, so the order leftTop, rightTop,
            // rightBottom, leftBottom gives a simple quadrilateral, while a crossed order gives a
            // bow-tie shape.
            Path path = new Path();
            path.moveTo((float) point.x, (float) point.y);
            path.lineTo((float) point2.x, (float) point2.y);
            path.lineTo((float) point3.x, (float) point3.y);
            path.lineTo((float) point4.x, (float) point4.y);
            path.close();
            // No rotation, the source rectangle is taken from the path's own bounds, the path is
            // moved to the origin for masking, and the inside of the quadrilateral is kept.
            return cropByPath(srcBmp, path, 0, false, true, false);
        } else {
            throw new IllegalArgumentException("The length of cropPoints must be 4 , and sort by leftTop, rightTop, rightBottom, leftBottom");
        }
    }

    public static Bitmap cropByPath(Bitmap bitmap, Path path, int rotationAngle, boolean keepSize, boolean translateCropPath, boolean reverseCropPath) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bitmap, path, Integer.valueOf(rotationAngle), Byte.valueOf(keepSize ? (byte) 1 : 0), Byte.valueOf(translateCropPath ? (byte) 1 : 0), Byte.valueOf(reverseCropPath ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 22429, new Class[]{Bitmap.class, Path.class, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        // Returns null for a null or recycled bitmap, and also further down when the truncated
        // crop width or height is not positive.
        if (bitmap != null && !bitmap.isRecycled()) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            RectF rectF = new RectF();
            int cropWidth;
            int cropHeight;
            if (path != null) {
                // Bounds are truncated to whole pixels: bounds from 50.7,20.2 to 450.9,320.5 give
                // a 400 x 300 crop whose source rectangle starts at 50,20.
                path.computeBounds(rectF, true);
                cropWidth = (int) rectF.width();
                cropHeight = (int) rectF.height();
                if (translateCropPath) {
                    // Moves the caller's path so its bounds start at 0,0 to match the output
                    // canvas; the shift is reversed before the final bitmap is built.
                    path.offset(-rectF.left, -rectF.top);
                }
            } else {
                cropWidth = width;
                cropHeight = cropWidth;
            }
            if (cropWidth > 0) {
                if (cropHeight <= 0) {
                    return null;
                }
                Bitmap croppedBitmap = Bitmap.createBitmap(cropWidth, cropHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(croppedBitmap);
                Rect rect = new Rect();
                if (keepSize) {
                    // Centres the crop in the source instead of using the path's position: a 1000
                    // x 800 source with a 400 x 300 crop reads from 300,250 to 700,550.
                    int left = (width - cropWidth) / 2;
                    int top = (height - cropHeight) / 2;
                    rect.set(left, top, left + cropWidth, top + cropHeight);
                } else {
                    rect.set((int) rectF.left, (int) rectF.top, ((int) rectF.left) + cropWidth, ((int) rectF.top) + cropHeight);
                }
                Rect rect2 = new Rect();
                rect2.set(0, 0, cropWidth, cropHeight);
                Paint paint = new Paint(1);
                if (path != null) {
                    // Without a path no mask is drawn and the paint keeps its default mode, so the
                    // whole source rectangle is copied.
                    drawPathMask(canvas, path, paint, reverseCropPath);
                }
                if (!bitmap.isRecycled()) {
                    canvas.drawBitmap(bitmap, rect, rect2, paint);
                }
                if (rotationAngle != 0) {
                    Matrix matrix = new Matrix();
                    matrix.setRotate((float) rotationAngle);
                    try {
                        // Up to eight attempts, halving the scale after each OutOfMemoryError; if
                        // all of them fail, the unrotated crop is returned as it is.
                        croppedBitmap = createBitmapWithMatrix(croppedBitmap, matrix, 8);
                    } catch (Exception e) {
                        return croppedBitmap;
                    }
                }
                if (path != null && translateCropPath) {
                    // Shifts the caller's path back to where it was on entry, undoing the earlier
                    // offset.
                    path.offset(rectF.left, rectF.top);
                }
                Bitmap resultBitmap = Bitmap.createBitmap(cropWidth, cropHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas2 = new Canvas(resultBitmap);
                // Fills with opaque white (-1), so pixels the mask left transparent come out white
                // after the SRC_OVER draw below.
                canvas2.drawColor(-1);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                canvas2.drawBitmap(croppedBitmap, rect2, rect2, paint);
                return resultBitmap;
            }
        }
        return null;
    }

    /**
     * Paints the path as a mask, then switches the paint to SRC_IN so the next draw with the same
     * paint keeps only pixels over the mask. With reverseCropPath, the inverse fill makes the mask
     * cover everything outside the path. In both cases the path is left with EVEN_ODD fill,
     * whatever fill type it had before.
     */
    public static void drawPathMask(Canvas canvas, Path path, Paint paint, boolean reverseCropPath) {
        if (!PatchProxy.proxy(new Object[]{canvas, path, paint, Byte.valueOf(reverseCropPath ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 22430, new Class[]{Canvas.class, Path.class, Paint.class, Boolean.TYPE}, Void.TYPE).isSupported && canvas != null && path != null) {
            if (reverseCropPath) {
                path.setFillType(Path.FillType.INVERSE_EVEN_ODD);
            }
            paint.setAntiAlias(true);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
            canvas.drawPath(path, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            path.setFillType(Path.FillType.EVEN_ODD);
        }
    }

    /**
     * Each OutOfMemoryError halves the scale in the caller's matrix and retries with one level
     * fewer; the while body always returns, so it acts only as a level check. Starting at level 8,
     * this tries scales 1, 1/2 and so on down to 1/128, then throws once level reaches 0. The
     * matrix keeps the accumulated halving after the call.
     */
    public static Bitmap createBitmapWithMatrix(Bitmap srcBitmap, Matrix matrix, int level) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{srcBitmap, matrix, Integer.valueOf(level)}, null, changeQuickRedirect, true, 22431, new Class[]{Bitmap.class, Matrix.class, Integer.TYPE}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        int height = srcBitmap.getHeight();
        int width = srcBitmap.getWidth();
        while (level > 0) {
            try {
                return Bitmap.createBitmap(srcBitmap, 0, 0, width, height, matrix, false);
            } catch (OutOfMemoryError e) {
                matrix.postScale(0.5f, 0.5f);
                level--;
                return createBitmapWithMatrix(srcBitmap, matrix, level);
            }
        }
        throw new Exception();
    }

}
