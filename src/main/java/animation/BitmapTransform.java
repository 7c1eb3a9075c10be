/*
 * Bitmap helpers for cutting a four-point polygon out of an image and for building a transformed
 * copy that shrinks when memory runs out. cropBitmap builds a closed path from the points and
 * draws it as a mask into a bitmap sized to the path's bounds. It then composites the source
 * through that mask with SRC_IN and flattens the result onto opaque white. createBitmapScaled
 * retries Bitmap.createBitmap with a halved matrix after each OutOfMemoryError until its retry
 * budget runs out.
 */
package animation;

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

public final class BitmapTransform {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 多边形裁剪
     *
     * @param srcBmp     要裁剪的bitmap
     * @param cropPoints 裁剪的点
     */
    public static Bitmap cropBitmap(final Bitmap srcBmp, final ArrayList<Point> cropPoints) {
        PatchProxyResult cropResult = PatchProxy.proxy(new Object[]{srcBmp, cropPoints}, null, changeQuickRedirect, true, 32093, new Class[]{Bitmap.class, ArrayList.class}, Bitmap.class);
        if (cropResult.isSupported) {
            return (Bitmap) cropResult.result;
        }
        if (srcBmp == null) {
            throw new IllegalArgumentException("srcBmp and cropPoints cannot be null");
        } else if (cropPoints.size() == 4) {
            Point leftTop = cropPoints.get(0);
            Point rightTop = cropPoints.get(1);
            Point rightBottom = cropPoints.get(2);
            Point leftBottom = cropPoints.get(3);
            Path mPath = new Path();
            mPath.moveTo(leftTop.x, leftTop.y);
            mPath.lineTo(rightTop.x, rightTop.y);
            mPath.lineTo(rightBottom.x, rightBottom.y);
            mPath.lineTo(leftBottom.x, leftBottom.y);
            mPath.close();
            // Clip the source bitmap to the path.
            Bitmap originBmp = srcBmp;
            Path clippingPath = mPath;
            Object[] clipArgs = {originBmp, clippingPath, Integer.valueOf(0), Byte.valueOf((byte) 0), Byte.valueOf((byte) 1), Byte.valueOf((byte) 0)};
            Class[] clipParamTypes = new Class[6];
            clipParamTypes[0] = Bitmap.class;
            clipParamTypes[1] = Path.class;
            Class<?> intType = Integer.TYPE;
            clipParamTypes[2] = intType;
            Class<?> boolType = Boolean.TYPE;
            clipParamTypes[3] = boolType;
            clipParamTypes[4] = boolType;
            clipParamTypes[5] = boolType;
            PatchProxyResult clipResult = PatchProxy.proxy(clipArgs, null, changeQuickRedirect, true, 32096, clipParamTypes, Bitmap.class);
            if (clipResult.isSupported) {
                return (Bitmap) clipResult.result;
            }
            // A recycled source cannot be read, so the method returns null.
            if (!originBmp.isRecycled()) {
                int originWidth = originBmp.getWidth();
                int originHeight = originBmp.getHeight();
                RectF pathBounds = new RectF();
                clippingPath.computeBounds(pathBounds, true);
                // Bounds are truncated to int: a path spanning x 10.7 to 110.2 gives clipWidth 99,
                // and below, a source rect starting at column 10.
                int clipWidth = (int) pathBounds.width();
                int clipHeight = (int) pathBounds.height();
                // Shifting the path so its bounds start at (0,0) puts it in the coordinate space
                // of the new bitmap; the shift is reversed after the bitmap is drawn.
                clippingPath.offset(-pathBounds.left, -pathBounds.top);
                // A degenerate quadrilateral, such as four collinear points, has zero width or
                // height and yields null.
                if (clipWidth > 0 && clipHeight > 0) {
                    Bitmap clipBitmap = Bitmap.createBitmap(clipWidth, clipHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(clipBitmap);
                    Rect src = new Rect();
                    int left = (int) pathBounds.left;
                    int top = (int) pathBounds.top;
                    // src and dst have the same size, so the source region is copied one to one
                    // with no scaling.
                    src.set(left, top, left + clipWidth, top + clipHeight);
                    Rect dst = new Rect();
                    dst.set(0, 0, clipWidth, clipHeight);
                    Paint rectPaint = new Paint(1);
                    Object[] clipObjectArgs = {canvas, clippingPath, rectPaint, (byte) 0};
                    Class[] clipClassArgs = {Canvas.class, Path.class, Paint.class, Boolean.TYPE};
                    // If a patch handles the mask stage, no mask is drawn and the paint keeps its
                    // default mode, so the source region is copied unmasked.
                    if (!PatchProxy.proxy(clipObjectArgs, null, changeQuickRedirect, true, 32097, clipClassArgs, Void.TYPE).isSupported) {
                        rectPaint.setAntiAlias(true);
                        // The set-bits value 3 adds ANTI_ALIAS_FLAG and FILTER_BITMAP_FLAG to
                        // every draw on this canvas.
                        PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, 3);
                        canvas.setDrawFilter(drawFilter);
                        // The path is drawn first as an opaque mask; switching the paint to SRC_IN
                        // afterwards makes the next bitmap draw keep only pixels inside it.
                        canvas.drawPath(clippingPath, rectPaint);
                        rectPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                        clippingPath.setFillType(Path.FillType.EVEN_ODD);
                    }
                    if (!originBmp.isRecycled()) {
                        canvas.drawBitmap(originBmp, src, dst, rectPaint);
                    }
                    clippingPath.offset(pathBounds.left, pathBounds.top);
                    Bitmap mBitmap = Bitmap.createBitmap(clipWidth, clipHeight, Bitmap.Config.ARGB_8888);
                    Canvas mCanvas = new Canvas(mBitmap);
                    // -1 is opaque white (0xFFFFFFFF); compositing the masked bitmap over it with
                    // SRC_OVER turns pixels outside the polygon white instead of transparent.
                    mCanvas.drawColor(-1);
                    rectPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                    mCanvas.drawBitmap(clipBitmap, dst, dst, rectPaint);
                    return mBitmap;
                }
            }
            return null;
        } else {
            throw new IllegalArgumentException("The length of cropPoints must be 4 , and sort by leftTop, rightTop, rightBottom, leftBottom");
        }
    }

    public BitmapTransform() {
    }

    /**
     * Creates a transformed copy of the bitmap; after each OutOfMemoryError the matrix is scaled by half
     * and creation is retried while retryCount stays positive.
     */
    public static Bitmap createBitmapScaled(Bitmap bitmap, Matrix matrix, int retryCount) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap, matrix, Integer.valueOf(retryCount)}, null, changeQuickRedirect, true, 32098, new Class[]{Bitmap.class, Matrix.class, Integer.TYPE}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        // Both branches return, so the loop body runs at most once per call and retries happen by
        // recursion. With retryCount 3, attempts run at relative scales 1, 0.5 and 0.25, and then
        // the call with a count of zero throws.
        while (retryCount > 0) {
            try {
                return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
            } catch (OutOfMemoryError e) {
                // postScale mutates the caller's matrix, which stays halved after the method
                // returns.
                matrix.postScale(0.5F, 0.5F);
                retryCount--;
                return createBitmapScaled(bitmap, matrix, retryCount);
            }
        }
        // Reached when retryCount is zero or negative, either on entry or after the last failed
        // retry.
        throw new Exception();
    }
}
