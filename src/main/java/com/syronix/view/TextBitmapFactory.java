package com.syronix.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Measures the game's texts in its font (an asset path), so that text sprites get their size.
 */
public class TextBitmapFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextBitmapFactory(Context context, String fontAssetPath) {
        try {
            paint.setTypeface(Typeface.createFromAsset(context.getAssets(), fontAssetPath));
        } catch (RuntimeException e) {
            paint.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    /** The bounds of the text at the font size in pixels. */
    public Rect measureTextBounds(String text, int fontSize) {
        Rect rect = new Rect();
        paint.setTextSize(fontSize);
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }
}
