package com.syronix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Stand-in for the sport SDK's counter image helper (part of its GL renderer, not rebuilt here):
 * it draws a counter value or a number as plain bold text on the value's background colour, and
 * a plain frame for the number's border, into bitmaps that the GL layers upload as they are. The
 * counter's frame animation is not drawn.
 */
public final class ImageUtil2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageUtil2() {
    }

    /** One value of a counter: its text and the text's and background's colours. */
    public static class JumpCountValue {
        public String text;
        public int textColor = Color.WHITE;
        public int bgColor = Color.TRANSPARENT;

        public JumpCountValue() {
            this("");
        }

        public JumpCountValue(String text) {
            this.text = text;
        }
    }

    /** The GL view's size; this stand-in sizes its bitmaps from the arguments of each call. */
    public static void setSize(int width, int height) {
    }

    /** The counter's frame animation (frames in buffers): this stand-in draws none. */
    public static void updateFrame(boolean enabled, int sourceType, int[] buffers, int currentFrame) {
    }

    /**
     * The counter's width: the image's width, but no more than a third of the view's. The caller
     * gives only the view's and image's sizes; the third is a plain choice of this stand-in.
     */
    public static int computeScaledWidth(int viewWidth, int imageWidth) {
        return Math.min(imageWidth, viewWidth / 3);
    }

    /**
     * The counter's height: the image's height, but no more than 64 dp. The caller gives only the
     * image's size; the 64 dp cap is a plain choice of this stand-in.
     */
    public static int computeScaledHeight(Context context, int imageHeight) {
        return Math.min(imageHeight, Math.round(64 * context.getResources().getDisplayMetrics().density));
    }

    /** The counter's value drawn into a width × height bitmap, mirrored when flip is set. */
    public static Bitmap renderBitmap(Context context, JumpCountValue value, Bitmap frame, int frameIndex,
                                      int width, int height, int imageWidth, int imageHeight, boolean flip) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (flip) {
            canvas.scale(-1f, 1f, width / 2f, height / 2f);
        }
        if (value != null) {
            canvas.drawColor(value.bgColor);
            drawText(canvas, value.text, value.textColor, width, height);
        }
        return bitmap;
    }

    /** A number, or its text when one is given, drawn in a bitmap sized to it. */
    public static Bitmap renderNumber(Context context, JumpCountValue text, int number) {
        String content = text != null && text.text != null && !text.text.isEmpty() ? text.text : String.valueOf(number);
        float density = context.getResources().getDisplayMetrics().density;
        Paint paint = textPaint(Color.WHITE, 48 * density);
        int width = (int) Math.ceil(paint.measureText(content)) + 2;
        int height = (int) Math.ceil(paint.getFontSpacing()) + 2;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (text != null) {
            canvas.drawColor(text.bgColor);
            paint.setColor(text.textColor);
        }
        canvas.drawText(content, width / 2f, (height - paint.ascent() - paint.descent()) / 2f, paint);
        return bitmap;
    }

    /** The border around the number: a white rounded frame. */
    public static Bitmap getBorderBitmap(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int size = Math.round(96 * density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4 * density);
        float inset = 2 * density;
        new Canvas(bitmap).drawRoundRect(inset, inset, size - inset, size - inset, 12 * density, 12 * density, paint);
        return bitmap;
    }

    /**
     * The border's scale and translation in the view (x scale, y scale, x and y offset): the
     * border's own size over the view's, in the middle.
     */
    public static float[] getBorderTransform(Context context, int viewWidth, int viewHeight) {
        float size = 96 * context.getResources().getDisplayMetrics().density;
        float scaleX = viewWidth > 0 ? size / viewWidth : 1f;
        float scaleY = viewHeight > 0 ? size / viewHeight : 1f;
        return new float[]{scaleX, scaleY, 0f, 0f};
    }

    /** The number's offset from the middle of the view: none, the number is drawn centred. */
    public static float centerOffsetX(int viewX, int bitmapWidth) {
        return 0f;
    }

    public static float centerOffsetY(int viewY, int bitmapHeight) {
        return 0f;
    }

    /** The scale change per frame that zooms the number by a fifth over the given frames. */
    public static float zoomStep(int steps) {
        return steps > 0 ? 0.2f / steps : 0f;
    }

    private static Paint textPaint(int color, float size) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(size);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    private static void drawText(Canvas canvas, String text, int color, int width, int height) {
        if (text == null || text.isEmpty()) {
            return;
        }
        Paint paint = textPaint(color, height * 0.6f);
        canvas.drawText(text, width / 2f, (height - paint.ascent() - paint.descent()) / 2f, paint);
    }
}
