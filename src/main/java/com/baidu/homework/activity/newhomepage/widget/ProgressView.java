/*
 * Horizontal bar that fills a rounded background rectangle from the left edge in proportion to a
 * progress value out of 100. setProgress clamps the value and requests a redraw. onDraw recomputes
 * both rectangles from the current size on every draw, so the bar follows layout changes. The
 * gradient style swaps the fill paint's shader for a two-colour LinearGradient that is built on
 * first use.
 */
package com.baidu.homework.activity.newhomepage.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ProgressView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Paint progressPaint = new Paint();
    private Paint progressBgPaint = new Paint();

    private final RectF progressRectF = new RectF();
    private final RectF bgRectF = new RectF();

    /**
     * Always holds a value already clamped to the 0 to 100 range by setProgress.
     */
    private float progress;

    private int arcRadius;
    private int progressColor;
    private int progressEndColor;
    private int progressBgColor;

    /**
     * Added to the fill's right edge and also used as its minimum. setProgress overwrites it on
     * every call.
     */
    private float padding;

    /**
     * Progress scale, where 100 means the fill covers the full width.
     */
    private static final float MAX = 100f;

    /**
     * Values for progressStyleType. Only STYLE_LINEAR_GRADIENT changes drawing; any other value
     * keeps the solid fill colour.
     */
    public static final int STYLE_NORMAL = -1;
    public static final int STYLE_LINEAR_GRADIENT = 1;

    private LinearGradient linearGradient;
    private Shader shader;

    private int progressStyleType = STYLE_NORMAL;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,4997,new Class[0],Void.TYPE).isSupported){
            return;
        }
        // Both paints fill instead of stroking, so each rounded rectangle is drawn solid.
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.FILL);

        progressBgPaint.setAntiAlias(true);
        progressBgPaint.setStyle(Paint.Style.FILL);
    }

    public float getProgress() {
        return progress;
    }

    /**
     * 右边自适应左边固定
     * @param progress
     */
    public void setProgress(float progress,float padding) {
        if(PatchProxy.proxy(new Object[]{new Float(progress),new Float(padding)},this,changeQuickRedirect,false,4999,new Class[]{Float.TYPE,Float.TYPE},Void.TYPE).isSupported){
            return;
        }
        this.padding = padding;
        // Out-of-range values are clamped, so -5 becomes 0 and 130 becomes 100. invalidate then
        // schedules onDraw.
        if(progress <0){
            progress = 0;
        }else if(progress > MAX){
            progress = MAX;
        }
        this.progress = progress;
        invalidate();
    }

    /**
     * Stored only. It takes effect at the next draw, since this setter does not invalidate.
     */
    public void setArcRadius(int arcRadius) {
        this.arcRadius = arcRadius;
    }

    public void setProgressColor(int progressColor) {
        if(PatchProxy.proxy(new Object[]{new Integer(progressColor)},this,changeQuickRedirect,false,5001,new Class[]{Integer.TYPE},Void.TYPE).isSupported){
            return;
        }
        this.progressColor = progressColor;
        progressPaint.setColor(progressColor);
    }

    /**
     * Used only as the gradient's end colour, and only if set before the gradient is first built.
     */
    public void setProgressEndColor(int progressEndColor) {
        this.progressEndColor = progressEndColor;
    }

    public void setProgressBgColor(int progressBgColor) {
        if(PatchProxy.proxy(new Object[]{new Integer(progressBgColor)},this,changeQuickRedirect,false,5000,new Class[]{Integer.TYPE},Void.TYPE).isSupported){
            return;
        }
        this.progressBgColor = progressBgColor;
        progressBgPaint.setColor(progressBgColor);
    }

    public void setProgressStyleType(int progressStyleType){
        this.progressStyleType = progressStyleType;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Canvas canvas2 = canvas;
        if(PatchProxy.proxy(new Object[]{canvas2},this,changeQuickRedirect,false,4998,new Class[]{Canvas.class},Void.TYPE).isSupported){
            return;
        }
        super.onDraw(canvas2);
        // A zero width, as before layout, skips drawing entirely.
        if (getWidth() > 0) {
            // Both rects follow the view's size, and the fill's right edge follows progress, on
            // each draw.
            bgRectF.set(0, 0, getWidth(), getHeight());
            canvas2.drawRoundRect(bgRectF, (float) arcRadius, (float) arcRadius, progressBgPaint);
            // For example, a width of 200, progress 45 and padding 0 put the fill edge at 90. With
            // progress 0 the edge sits at the padding.
            float progressX = ((((float) getWidth()) * this.progress) / MAX) + this.padding;
            if (progressX < this.padding) {
                progressX = this.padding;
            }
            progressRectF.set(0, 0, progressX, getHeight());
            if(progressStyleType == STYLE_LINEAR_GRADIENT){
                progressPaint.setShader(getLinearGradient());
            }
            canvas2.drawRoundRect(progressRectF, (float) arcRadius, (float) arcRadius, progressPaint);
        }
    }

    private LinearGradient getLinearGradient(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,5002,new Class[0],LinearGradient.class);
        if(result.isSupported){
            return (LinearGradient) result.result;
        }
        // The gradient is built once, from the size and the two colours at first use. Later size
        // or colour changes do not rebuild it.
        if(linearGradient == null) {
            linearGradient = new LinearGradient(0, 0, getWidth(), getHeight(), new int[]{progressColor, progressEndColor}, null, Shader.TileMode.CLAMP);
        }
        return linearGradient;
    }
}
