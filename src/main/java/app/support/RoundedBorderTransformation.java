/*
 * Implements a Glide bitmap transformation that fits the source to the target size according to
 * scaleType. It then redraws the result with the selected corners rounded and a stroked border on
 * top. transform(pool, bitmap, w, h) does the fitting and hands its result to transform(bitmap),
 * which builds the rounded path and paints the fill and then the border. equals, hashCode and
 * updateDiskCacheKey draw on the same five settings, so Glide keeps separate cache entries for
 * each combination. Each method first offers its call to the patch redirect and returns that
 * result when the redirect handles it.
 */
package app.support;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class RoundedBorderTransformation extends BitmapTransformation {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed prefix written at the start of every disk-cache key, encoded with Glide's key charset.
     */
    public static final byte[] CACHE_KEY_BYTES = "com.brivolix.imageloader.glide.GlideBorderRoundTransformation".getBytes(Key.CHARSET);

    /**
     * transform(Bitmap) draws into this pool, not into the pool Glide passes in, so it has to be
     * set before any transform call.
     */
    public BitmapPool bitmapPool;
    public int borderColor;
    /**
     * Stroke width in pixels; half of it insets the rounded rectangle so the whole stroke stays
     * inside the bitmap.
     */
    public float borderWidth;
    // Bit mask of rounded corners: bit 3 top-left, bit 2 top-right, bit 1 bottom-right, bit 0 bottom-left
    public int cornerFlags;
    /**
     * Corner radius in pixels, used as both the x and the y radius of every corner whose flag bit
     * is set.
     */
    public int radius;

    /**
     * Picks the fitting step in transform; any value other than CENTER_CROP, CENTER_INSIDE and
     * FIT_START falls through to fitCenter.
     */
    public ImageView.ScaleType scaleType;

    @Override // com.bumptech.glide.load.Key
    public final boolean equals(Object obj) {
        // Instances compare equal only when radius, corners, border colour, width and scale type
        // all match.
        if (!(obj instanceof RoundedBorderTransformation)) {
            return false;
        }
        RoundedBorderTransformation other = (RoundedBorderTransformation) obj;
        return this.radius == other.radius && this.cornerFlags == other.cornerFlags && this.borderColor == other.borderColor
                && Float.compare(this.borderWidth, other.borderWidth) == 0 && this.scaleType == other.scaleType;
    }

    /**
     * Each Util.hashCode call folds one field into the running hash, starting from 17 with
     * scaleType and ending with a fixed class constant.
     */
    @Override // com.bumptech.glide.load.Key
    public final int hashCode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RoundedBorderTransformation.changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 26825, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Combines the fields compared in equals, so it stays consistent with equals.
        return Util.hashCode(1815486567, Util.hashCode(this.radius, Util.hashCode(this.cornerFlags,
                Util.hashCode(this.borderColor, Util.hashCode(this.borderWidth, Util.hashCode(this.scaleType, 17))))));
    }

    /**
     * Always passes the fitted bitmap on to transform(Bitmap), so every scale type ends with the
     * same rounding and border.
     */
    @Override // com.bumptech.glide.load.resource.bitmap.BitmapTransformation
    public final Bitmap transform(@NonNull BitmapPool bitmapPool, @NonNull Bitmap bitmap, int outWidth, int outHeight) {
        Object[] objArr = {bitmapPool, bitmap, new Integer(outWidth), new Integer(outHeight)};
        ChangeQuickRedirect changeQuickRedirect = RoundedBorderTransformation.changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 26823, new Class[]{BitmapPool.class, Bitmap.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        switch (this.scaleType) {
            case CENTER_CROP:
                return transform(TransformationUtils.centerCrop(bitmapPool, bitmap, outWidth, outHeight));
            case CENTER_INSIDE:
                return transform(TransformationUtils.centerInside(bitmapPool, bitmap, outWidth, outHeight));
            case FIT_START: {
                // FIT_START has its own redirect check, so a patch can replace just this fitting
                // step while the rounding after it still runs.
                PatchProxyResult fitResult = PatchProxy.proxy(new Object[]{bitmapPool, bitmap, new Integer(outWidth), new Integer(outHeight)}, this, RoundedBorderTransformation.changeQuickRedirect, false, 26828, new Class[]{BitmapPool.class, Bitmap.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
                Bitmap fitted;
                if (fitResult.isSupported) {
                    fitted = (Bitmap) fitResult.result;
                } else {
                    // A zero target size keeps the source size on that axis; for example, outWidth
                    // 0 with a 300-wide source gives a 300-wide output.
                    if (outWidth == 0) {
                        outWidth = bitmap.getWidth();
                    }
                    if (outHeight == 0) {
                        outHeight = bitmap.getHeight();
                    }
                    fitted = bitmapPool.get(outWidth, outHeight, bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888);
                    fitted.setHasAlpha(true);
                    float targetWidth = outWidth;
                    // Scale so the bitmap covers the target, anchored to the top and centered horizontally
                    float scale = Math.max(targetWidth / bitmap.getWidth(), (float) outHeight / bitmap.getHeight());
                    float scaledWidth = bitmap.getWidth() * scale;
                    float scaledHeight = scale * bitmap.getHeight();
                    float left = (targetWidth - scaledWidth) / 2.0F;
                    RectF destRect = new RectF(left, 0.0F, scaledWidth + left, scaledHeight + 0.0F);
                    fitted.setDensity(bitmap.getDensity());
                    new Canvas(fitted).drawBitmap(bitmap, null, destRect, null);
                }
                return transform(fitted);
            }
            default:
                return transform(TransformationUtils.fitCenter(bitmapPool, bitmap, outWidth, outHeight));
        }
    }

    @Override // com.bumptech.glide.load.Key
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        Object[] objArr = {messageDigest};
        ChangeQuickRedirect changeQuickRedirect = RoundedBorderTransformation.changeQuickRedirect;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 26824, new Class[]{MessageDigest.class}, Void.TYPE).isSupported) {
            return;
        }
        // The fixed bytes and every setting feed the disk-cache key, so it varies with radius,
        // corners, colour, width and scale type.
        messageDigest.update(CACHE_KEY_BYTES);
        // 16 bytes hold exactly three ints and one float in a fixed order; changing that order or
        // size changes every disk-cache key.
        messageDigest.update(ByteBuffer.allocate(16).putInt(this.radius).putInt(this.cornerFlags).putInt(this.borderColor).putFloat(this.borderWidth).array());
        // String.valueOf turns a null scaleType into the text "null", so that case still yields a
        // key.
        messageDigest.update(String.valueOf(this.scaleType).getBytes(Key.CHARSET));
    }

    /**
     * Redraws the bitmap at its own size into an ARGB_8888 bitmap taken from the pool field, or
     * newly created when the pool returns null, and returns that bitmap.
     */
    public final Bitmap transform(Bitmap bitmap) {
        Object[] objArr = {bitmap};
        ChangeQuickRedirect changeQuickRedirect = RoundedBorderTransformation.changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 26826, new Class[]{Bitmap.class}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap output = this.bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (output == null) {
            output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        // Filling the rounded path with this shader paints the source pixels only inside the path,
        // which clips the image to the rounded shape.
        paint.setShader(new BitmapShader(bitmap, tileMode, tileMode));
        Paint borderPaint = new Paint(1);
        borderPaint.setColor(this.borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(this.borderWidth);
        float widthF = width;
        float heightF = height;
        Object[] drawArgs = {canvas, paint, new Float(widthF), new Float(heightF), borderPaint};
        // When the redirect handles the drawing step, output is returned without the path drawing
        // below.
        if (PatchProxy.proxy(drawArgs, this, RoundedBorderTransformation.changeQuickRedirect, false, 26827, new Class[]{Canvas.class, Paint.class, Float.TYPE, Float.TYPE, Paint.class}, Void.TYPE).isSupported) {
            return output;
        }
        float inset = 0;
        float right = widthF - inset;
        float bottom = heightF - inset;
        // The stroke is centred on the path, so insetting by half its width keeps it inside. For
        // example, width 100 and borderWidth 4 give a rect from 2 to 98, and the stroke covers 0
        // to 4 and 96 to 100.
        float halfStroke = this.borderWidth / 2.0F;
        Path path = new Path();
        float[] radii = new float[8];
        int flags = this.cornerFlags;
        // The lowest bit of the flags belongs to the last corner of the radii array
        for (int corner = 3; corner >= 0; corner--) {
            // Example: cornerFlags 12 (binary 1100) leaves bottom-left (indices 6, 7) and
            // bottom-right (4, 5) at 0. It sets top-right (2, 3) and top-left (0, 1) to radius, so
            // only the top corners are rounded.
            int index = corner * 2;
            boolean rounded = (flags & 1) > 0;
            radii[index + 1] = rounded ? this.radius : 0.0F;
            radii[index] = rounded ? this.radius : 0.0F;
            flags >>= 1;
        }
        float edge = inset + halfStroke;
        path.addRoundRect(new RectF(edge, edge, right - halfStroke, bottom - halfStroke), radii, Path.Direction.CW);
        // The fill is drawn first and the border second, so the stroke lies over the image edge
        // rather than under it.
        canvas.drawPath(path, paint);
        canvas.drawPath(path, borderPaint);
        return output;
    }
}
