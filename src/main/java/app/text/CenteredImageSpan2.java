/*
 * Draws an ImageSpan's drawable centered on the middle of the text's ascent-to-descent box instead
 * of resting it on the baseline.
 */
package app.text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CenteredImageSpan2 extends ImageSpan {

   public static ChangeQuickRedirect changeQuickRedirect;

    public CenteredImageSpan2(Bitmap b) {
        super(b);
    }

    @Override
    public final void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // A patch can take over drawing; a null paint also ends the call, since its font metrics
        // set the position.
        if (PatchProxy.proxy(new Object[]{canvas, text, new Integer(start), new Integer(end), new Float(x), new Integer(top), new Integer(y), new Integer(bottom), paint}, this, changeQuickRedirect, false, 34936, new Class[]{Canvas.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Float.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Paint.class}, Void.TYPE).isSupported || paint == null) {
            return;
        }
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        Paint.FontMetricsInt fontmNullable = paint.getFontMetricsInt();
        if (fontmNullable == null) {
            return;
        }
        // y is the baseline, so this is y plus the average of ascent and descent: y = 100, ascent
        // = -40 and descent = 10 give 85.
        int transY = ((fontmNullable.descent + y) + y + fontmNullable.ascent) / 2;
        int drawableHalf = drawable.getBounds().bottom / 2;
        // Half the height comes from bounds.bottom, so a drawable 30 tall with its top at 0 gives
        // realY 70 and spans 70 to 100.
        int realY = transY - drawableHalf;
        if (canvas != null) {
            // Restoring undoes the translate so later draws on this canvas are not shifted.
            canvas.save();
            canvas.translate(x, realY);
            drawable.draw(canvas);
            canvas.restore();
        }
    }
}
