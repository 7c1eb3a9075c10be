/*
 * Geometry and bitmap helpers for marking regions on a page image. layoutBubbles places each
 * bubble at its box centre, or at a third of the box width when its matrix-mapped icon area would
 * overlap the next bubble's; centeredRect builds those test rectangles. parsePolygonPath and
 * rectToPath build closed four-corner Paths, which cropBitmapByPath can use to copy a masked
 * region into a new bitmap. The mask comes from clipCanvasToPath, and an optional rotation goes
 * through scaleBitmapWithRetry. Every method first asks PatchProxy, and when the call is supported
 * it returns that result instead of running its body.
 */
package com.homework.record.errors.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.baidu.homework.common.utils.NumberParser;
import com.homework.record.errors.view.WrongBubble;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class BubblePathUtils {
    /**
     * Shared by every PatchProxy.proxy call below; each method passes its own integer id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 根据仿射变换矩阵布局气泡
     * 1.气泡默认放在框的中心
     * 2.若映射后气泡所在区域与下一个气泡重叠，则在框宽度的1/3与2/3处交替放置
     */
    public static void layoutBubbles(Matrix matrix, List<WrongBubble> bubbles) {
        if (PatchProxy.proxy(new Object[]{matrix, bubbles}, null, changeQuickRedirect, true, 21576, new Class[]{Matrix.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The overlap test area is iconSize wide and spaceSize tall, so the margin pads only
        // vertically; e.g. a 40 icon with a 5 margin gives a 40 by 50 area.
        int spaceSize = WrongBubble.ICON_SIZE + 2 * WrongBubble.BUBBLE_MARGIN;
        int iconSize = WrongBubble.ICON_SIZE;
        // 1 selects the first third of the box width and 0 the second; it alternates along a run
        // of overlapping bubbles and resets to 1 when a run ends.
        int currentPathPosition = 1;
        RectF tempRect = new RectF();
        RectF nextBubbleRect = new RectF();

        int i = 0;
        while (i < bubbles.size()) {
            WrongBubble bubble = bubbles.get(i);
            RectF pathRectF = bubble.pathRectF;
            // 原始框中心点
            bubble.x = pathRectF.centerX();
            // bubble.x and bubble.y stay in unmapped box coordinates; the matrix is used only to
            // test overlap in mapped space.
            bubble.y = pathRectF.centerY();
            // 映射框区域
            matrix.mapRect(tempRect, pathRectF);
            float iconCenterX = tempRect.centerX();
            float iconCenterY = tempRect.centerY();
            RectF currentBubbleRect = centeredRect(iconCenterX, iconCenterY, iconSize, spaceSize);
            // Advancing i here lets the look-ahead read the next bubble; the last bubble has no
            // next and keeps its centre position.
            i++;

            if (i < bubbles.size()) {
                WrongBubble nextBubble = bubbles.get(i);
                matrix.mapRect(nextBubbleRect, nextBubble.pathRectF);
                float nextIconCenterX = nextBubbleRect.centerX();
                float nextIconCenterY = nextBubbleRect.centerY();
                RectF nextCenteredRect = centeredRect(nextIconCenterX, nextIconCenterY, iconSize, spaceSize);
                // The test uses the current bubble's centred area, not its adjusted position, so
                // each pair is judged from box centres alone.
                if (RectF.intersects(currentBubbleRect, nextCenteredRect)) {
                    // 当前区域和下一个气泡所在区域重叠
                    bubble.x = (currentPathPosition != 0 ? 1 : 2) * pathRectF.width() / 3.0f + pathRectF.left;
                    bubble.y = pathRectF.centerY();

                    // 切换到另一个三等分点
                    currentPathPosition = 1 - currentPathPosition;
                } else {
                    currentPathPosition = 1;
                }
            }
        }
    }


    public static RectF centeredRect(float centerX, float centerY, float width, float height) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(centerX), new Float(centerY), new Float(width), new Float(height)}, null, changeQuickRedirect, true, 21577, new Class[]{Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE}, RectF.class);
        if (result.isSupported) {
            return (RectF) result.result;
        }
        // E.g. centre (100, 50), width 40 and height 60 give the rectangle (80, 20, 120, 80).
        return new RectF(
                centerX - width / 2,
                centerY - height / 2,
                centerX + width / 2,
                centerY + height / 2
        );
    }


    public static Path parsePolygonPath(String polygonPos, float unitSize) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{polygonPos, new Float(unitSize)}, null, changeQuickRedirect, true, 21578, new Class[]{String.class, Float.TYPE}, Path.class);
        if (result.isSupported) {
            return (Path) result.result;
        }
        // polygonPos holds eight "@"-separated numbers, x and y for four corners in turn; each is
        // multiplied by unitSize and truncated, so 0.5 with unitSize 200 becomes 100.
        float[] points = new float[8];
        try {
            String[] pointStr = polygonPos.split("@");
            for (int i = 0; i < 8; i++) {
                points[i] = (int) (NumberParser.parseDouble(pointStr[i]) * unitSize);
            }
        } catch (Exception e) {
            // A null string, fewer than eight tokens or a bad number stops parsing here; later
            // entries stay 0 and a path is still built from them.
            e.printStackTrace();
        }
        Path rgnPath = new Path();
        // Corners are joined in the listed order and then closed, so they must be given in order
        // around the quadrilateral.
        rgnPath.moveTo(points[0], points[1]);
        rgnPath.lineTo(points[2], points[3]);
        rgnPath.lineTo(points[4], points[5]);
        rgnPath.lineTo(points[6], points[7]);
        rgnPath.close();
        return rgnPath;
    }

    public static Path rectToPath(RectF rect) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rect}, null, changeQuickRedirect, true, 21579, new Class[]{RectF.class}, Path.class);
        if (result.isSupported) {
            return (Path) result.result;
        }
        if (rect == null) {
            return null;
        }
        Path rectPath = new Path();
        // Traces left-top, left-bottom, right-bottom, right-top; a null rect gives a null path.
        rectPath.moveTo(rect.left, rect.top);
        rectPath.lineTo(rect.left, rect.bottom);
        rectPath.lineTo(rect.right, rect.bottom);
        rectPath.lineTo(rect.right, rect.top);
        rectPath.close();
        return rectPath;
    }

    /**
     * rotate is in degrees; center takes the source area from the bitmap's middle instead of the
     * path's position; pathTransform shifts the path to the origin while masking and back
     * afterwards; reverseRegion keeps what lies outside the path.
     */
    public static Bitmap cropBitmapByPath(Bitmap bitmap, Path path, int rotate, boolean center, boolean pathTransform, boolean reverseRegion) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap, path, new Integer(rotate), new Byte(center ? (byte) 1 : (byte) 0), new Byte(pathTransform ? (byte) 1 : (byte) 0), new Byte(reverseRegion ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 21580, new Class[]{Bitmap.class, Path.class, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        Bitmap resultBitmap = null;
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // without a path the crop region is bitmapWidth x bitmapWidth
        int pathWidth = bitmapWidth;
        int pathHeight = bitmapWidth;
        float pathLeft = 0.0f;
        float pathTop = 0.0f;
        RectF bounds = new RectF();

        if (path != null) {
            // get the bounding rectangle of the clipping path
            path.computeBounds(bounds, true);
            // Bounds are truncated to int, so a path less than one pixel wide or tall yields 0 and
            // the method returns null.
            pathWidth = (int) bounds.width();
            pathHeight = (int) bounds.height();
            pathLeft = bounds.left;
            pathTop = bounds.top;
            if (pathTransform) {
                // dstFrame and the result bitmap start at (0, 0), so the mask must too; this
                // mutates the caller's path until it is shifted back near the end.
                path.offset(-pathLeft, -pathTop);
            }
        }

        if (pathWidth <= 0 || pathHeight <= 0) {
            return null;
        }

        resultBitmap = Bitmap.createBitmap(pathWidth, pathHeight, Bitmap.Config.ARGB_8888);
        Canvas resultCanvas = new Canvas(resultBitmap);

        // cropping offset
        Rect srcFrame = new Rect();
        if (center) {
            // E.g. a 400 by 300 bitmap and a 100 by 80 path give the source (150, 110, 250, 190);
            // a path larger than the bitmap makes these offsets negative.
            int pixelsX = (bitmapWidth - pathWidth) / 2;
            int pixelsY = (bitmapHeight - pathHeight) / 2;
            srcFrame.set(pixelsX, pixelsY, pixelsX + pathWidth, pixelsY + pathHeight);
        } else {
            srcFrame.set((int) pathLeft, (int) pathTop, ((int) pathLeft) + pathWidth, ((int) pathTop) + pathHeight);
        }

        Rect dstFrame = new Rect();
        dstFrame.set(0, 0, pathWidth, pathHeight);

        // Flag 1 is Paint.ANTI_ALIAS_FLAG; the same paint first draws the mask and then, with
        // SRC_IN set, the bitmap, so only pixels under the mask are kept.
        Paint maskPaint = new Paint(1);

        // The mask must be on the canvas before the bitmap is drawn, since SRC_IN keeps source
        // pixels only where destination pixels already exist.
        if (path != null) {
            clipCanvasToPath(resultCanvas, path, maskPaint, reverseRegion);
        }

        if (!bitmap.isRecycled()) {
            resultCanvas.drawBitmap(bitmap, srcFrame, dstFrame, maskPaint);
        }

        // rotate
        if (rotate != 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate(rotate);
            try {
                // Up to eight attempts; if they all fail, the exception is swallowed below and the
                // crop is returned unrotated.
                resultBitmap = scaleBitmapWithRetry(resultBitmap, matrix, 8);
            } catch (Exception e) {
                // resultBitmap keeps the unrotated crop; the path is restored below.
            }
        }

        // Runs after the rotation attempt whatever its outcome, so the caller's path returns to
        // its original position.
        if (path != null && pathTransform) {
            path.offset(pathLeft, pathTop);
        }

        return resultBitmap;
    }

    /**
     * Draws the path as a mask with the given paint and then switches that paint to SRC_IN, so the
     * caller's next draw with the same paint is limited to the mask.
     */
    public static void clipCanvasToPath(Canvas canvas, Path clipPath, Paint paint, boolean reverseRegion) {
        if (PatchProxy.proxy(new Object[]{canvas, clipPath, paint, new Byte(reverseRegion ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 21581, new Class[]{Canvas.class, Path.class, Paint.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (canvas == null || clipPath == null) {
            return;
        }
        if (reverseRegion) {
            clipPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        }
        paint.setAntiAlias(true);
        // 3 is ANTI_ALIAS_FLAG plus FILTER_BITMAP_FLAG, so all later draws on this canvas,
        // including the bitmap, are smoothed and filtered.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
        canvas.drawPath(clipPath, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The path leaves with EVEN_ODD whatever fill type it came in with.
        clipPath.setFillType(Path.FillType.EVEN_ODD);
    }

    private static Bitmap scaleBitmapWithRetry(Bitmap srcImg, Matrix matrix, int retryTimes) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{srcImg, matrix, new Integer(retryTimes)}, null, changeQuickRedirect, true, 21582, new Class[]{Bitmap.class, Matrix.class, Integer.TYPE}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        int originHeight = srcImg.getHeight();
        int originWidth = srcImg.getWidth();

        while (true) {
            // i keeps the count before the decrement, and an attempt is made only while it was
            // still positive.
            int i = retryTimes;
            Bitmap dstImg = null;
            retryTimes--;
            if (i > 0) {
                try {
                    // Applies the matrix to the whole source; after an OutOfMemoryError the matrix
                    // is halved in scale, so a later success can return a smaller image.
                    dstImg = Bitmap.createBitmap(srcImg, 0, 0, originWidth, originHeight, matrix, false);
                    return dstImg;
                } catch (OutOfMemoryError e) {
                    matrix.postScale(0.5f, 0.5f);
                    scaleBitmapWithRetry(srcImg, matrix, retryTimes);
                }
            } else {
                // Thrown once the tries run out; cropBitmapByPath catches it.
                throw new Exception();
            }
        }
    }
}
