/*
 * Renders a view into a bitmap of a requested size, scaling it uniformly to fit and filling the
 * side margins. One static bitmap is reused and recreated only when missing, recycled or of
 * another size. Each call therefore draws over and returns the same object as the previous call of
 * equal size.
 */
package com.lanlavo.libprint.ui.module.preview.capture;

import app.util.MathUtils2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.lanlavo.libprint.ui.utils.PrintLogUtil;

public class ScaleCaptureUtil {

    private static Bitmap SCALE_BITMAP;

    public static Bitmap getBitmapByView(View v, int vw, int vh) {
        int w = v.getWidth();
        int h = v.getHeight();

        // Returns null for an unmeasured view or a zero target size.
        if (w <= 0 || h <= 0 || vw == 0 || vh == 0) {
            return null;
        }

        if (SCALE_BITMAP == null||SCALE_BITMAP.isRecycled() || SCALE_BITMAP.getWidth()!=vw ||SCALE_BITMAP.getHeight()!=vh) {
            SCALE_BITMAP = Bitmap.createBitmap(vw, vh, Bitmap.Config.ARGB_8888);
            PrintLogUtil.i("getBitmapByView--->doRecreate");
        }

        int w1=w;
        int h1=h;

        float s1=vw*1.0f/w1;
        float s2=vh*1.0f/h1;

        // The smaller ratio keeps the whole view visible: a 1000x2000 view into 500x500 gives s1
        // 0.5 and s2 0.25, so s is 0.25 and the view is drawn at 250x500.
        float s=Math.min(s1,s2);

        Paint paint=new Paint();

        Canvas canvas=new Canvas(SCALE_BITMAP);

        // horizontal offset that centers the scaled view
        float x1= MathUtils2.solveLinear(w1,s,vw,2.0F);

        paint.setColor(Color.WHITE);
        canvas.drawRect(0,0,x1,h1,paint);
        canvas.drawRect(vw-x1,0,vw,h1,paint);

        // A very low alpha black layer over the white margins tints them slightly darker than the
        // page.
        paint.setColor(0x08000000);
        canvas.drawRect(0,0,x1,h1,paint);
        canvas.drawRect(vw-x1,0,vw,h1,paint);

        // Translate comes before scale so the offset is in target pixels, while the white page and
        // the view are drawn in the view's own unscaled coordinates.
        canvas.translate(x1,0);
        canvas.scale(s,s);
        paint.setColor(Color.WHITE);
        canvas.drawRect(0,0,w1,h1,paint);

        v.draw(canvas);
        return SCALE_BITMAP;
    }

}
