/*
 * Sizes a source bitmap by a crop mode and redraws it into a same-size bitmap filled only inside a
 * rounded rectangle, which is inset by a margin and outlined with a stroked border.
 * transform(pool, ...) runs the sizing step and passes the result to transform(Bitmap), which
 * paints it through drawRoundedPath. The constructors and setters store the settings in fields,
 * and getId writes all of them into the text used as the cache key. Each method first offers the
 * call to PatchProxy, which can return its own result in place of the body.
 */
package com.baidu.homework.activity.newhomepage.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.android.volley.toolbox.KeyedBitmapTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.security.MessageDigest;

/**
 * @Description 圆角边框
 */

public class RoundedTransformation extends KeyedBitmapTransformation {
    /**
     * Read by every PatchProxy.proxy call below; when the proxy reports the call as supported, the
     * method returns the proxy's result and skips its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private int radius;
    private int margin;
    private int borderWidth;
    private int borderColor;
    /**
     * Picks the sizing step in transform: 2, 3 and 4 use Glide's centerCrop, fitCenter and
     * centerInside, and any other value, including the default 0, uses resizeBitmap.
     */
    private int cropType;
    /**
     * Bit mask of rounded corners read by drawRoundedPath: bit 3 is top-left, bit 2 top-right, bit
     * 1 bottom-right, bit 0 bottom-left.
     */
    private int cornerPos;
    private BitmapPool bitmapPool;

    public RoundedTransformation(Context context) {
        // transform(Bitmap) takes its output bitmaps from this pool, fetched once here, not from
        // the pool passed to transform.
        bitmapPool = Glide.get(context).getBitmapPool();
    }

    /**
     * cropType stays 0, so images go through resizeBitmap unless setCropType is called.
     */
    public RoundedTransformation(Context context, int radius, int margin, int borderWidth, int borderColor, int cornerPos) {
        this(context);
        this.radius = radius;
        this.margin = margin;
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
        this.cornerPos = cornerPos;
    }

    private void drawRoundedPath(Canvas canvas, Paint paint, float width, float height, Paint borderPaint) {
        if (PatchProxy.proxy(new Object[]{canvas, paint, new Float(width), new Float(height), borderPaint}, this, changeQuickRedirect, false, 4903, new Class[]{Canvas.class, Paint.class, Float.TYPE, Float.TYPE, Paint.class}, Void.TYPE).isSupported) {
            return;
        }
        float right = width - margin;
        float bottom = height - margin;
        // A stroke is centred on its path, so the rectangle is inset by half the width (integer
        // division first) to keep the whole border inside the bitmap; borderWidth 3 gives an inset
        // of 1.
        float borderOffset = borderWidth / 2;
        Path path = new Path();
        int cornerPos = this.cornerPos;
        float[] radii = new float[8];

        // each bit of cornerPos (lowest bit = last corner) enables the radius of one corner
        for (int i = 3; i >= 0; i--) {
            // The x and y radius of a corner get the same value. For example, cornerPos 12 (binary
            // 1100) leaves i=3 and i=2 at 0 and rounds i=1 and i=0, which are the two top corners
            // in addRoundRect's order.
            float p1 = (cornerPos & 0x01) <= 0 ? 0 : radius;
            radii[2 * i + 1] = p1;
            float p2 = (cornerPos & 0x01) <= 0 ? 0 : radius;
            radii[2 * i] = p2;
            cornerPos >>= 1;
        }

        path.addRoundRect(new RectF(margin + borderOffset, margin + borderOffset, right - borderOffset, bottom - borderOffset), radii, Path.Direction.CW);

        // The fill is drawn before the border, so the stroke lies over the edge of the image.
        canvas.drawPath(path, paint);
        canvas.drawPath(path, borderPaint);
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pool, toTransform, new Integer(outWidth), new Integer(outHeight)}, this, changeQuickRedirect, false, 4904, new Class[]{BitmapPool.class, Bitmap.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }

        Bitmap transformedBitmap;
        switch (cropType) {
            case 2:
                transformedBitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
                return transform(transformedBitmap);
            case 3:
                transformedBitmap = TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight);
                return transform(transformedBitmap);
            case 4:
                transformedBitmap = TransformationUtils.centerInside(pool, toTransform, outWidth, outHeight);
                return transform(transformedBitmap);
            default:
                transformedBitmap = this.resizeBitmap(pool, toTransform, outWidth, outHeight);
                return this.transform(transformedBitmap);
        }

    }

    public Bitmap transform(Bitmap bitmap) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 4905, new Class[]{Bitmap.class}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // The output has the sized input's dimensions; a pooled ARGB_8888 bitmap is used when the
        // pool returns one, and a new one is created otherwise.
        Bitmap result = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The shader paints source pixels at their own coordinates, so filling the rounded path
        // copies only the part of the image inside it.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the border like the fill.
        Paint paint1 = new Paint(1);
        paint1.setColor(borderColor);
        paint1.setStyle(Paint.Style.STROKE);
        paint1.setStrokeWidth(borderWidth);
        this.drawRoundedPath(canvas, paint, width, height, paint1);
        return result;
    }

    /**
     * cropType appears only when it is nonzero. The setters change these fields, so the id
     * reflects the settings at the moment it is read.
     */
    public String getId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4906, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // key() returns this text, so it is also what updateDiskCacheKey hashes.
        return "RoundedTransformation(radius=" + this.radius + ", margin=" + this.margin + ", mBorderWidth" + this.borderWidth + ", mBorderColor" + this.borderColor + "mCornerPos" + this.cornerPos + (this.cropType != 0 ? ", mCropType" + this.cropType : "") + ")";
    }

    @Override
    protected String key() {
        // equals and hashCode (Glide's memory cache) compare this text, so they tell the same
        // settings apart as the disk key does.
        return getId();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        if (PatchProxy.proxy(new Object[]{messageDigest}, this, changeQuickRedirect, false, 4907, new Class[]{MessageDigest.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base class hashes key(), which is getId(): the text the memory cache compares.
        super.updateDiskCacheKey(messageDigest);
    }

    /**
     * Scales the source by the larger of the two ratios so that it covers the output, centres it
     * horizontally and pins it to the top, so any extra height is cut off at the bottom. For
     * example, 200x100 into 100x100 has ratios 0.5 and 1 and draws 200x100 at left -50.
     */
    private Bitmap resizeBitmap(BitmapPool bitmapPool, Bitmap bitmap, int outWidth, int outHeight) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bitmapPool, bitmap, new Integer(outWidth), new Integer(outHeight)}, this, changeQuickRedirect, false, 4908, new Class[]{BitmapPool.class, Bitmap.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        // A zero target size falls back to the source's own dimension.
        if (outWidth == 0) {
            outWidth = bitmap.getWidth();
        }

        if (outHeight == 0) {
            outHeight = bitmap.getHeight();
        }

        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap toReuse = bitmapPool.get(outWidth, outHeight, config);
        Bitmap result = toReuse;
        result.setHasAlpha(true);
        float maxScaleX = (float) outWidth / (float) bitmap.getWidth();
        float maxScaleY = (float) outHeight / (float) bitmap.getHeight();
        float maxScale = Math.max(maxScaleX, maxScaleY);
        float width = bitmap.getWidth() * maxScale;
        float height = maxScale * (float) bitmap.getHeight();
        float left = ((float) outWidth - width) / 2.0F;
        float top = 0;
        RectF targetRect = new RectF(left, top, left + width, top + height);
        // Copying the source density keeps the output at the same display scale as the input.
        result.setDensity(bitmap.getDensity());
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, null, targetRect, null);
        return result;
    }

    public RoundedTransformation setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        return this;
    }

    public RoundedTransformation setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        return this;
    }

    public RoundedTransformation setCropType(int cropType) {
        this.cropType = cropType;
        return this;
    }
}
