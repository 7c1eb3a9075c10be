package com.fenlatra.widget.viewpager2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.component.layout.model.ViewElement;

/**
 * The page indicator a template declares. In progress mode it is drawn as one bar across the
 * view; the style number is the template's indicator style.
 */
public class PagerIndicatorView extends View {
    private final ViewElement element;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int indicatorStyle;
    private boolean progressMode;

    public PagerIndicatorView(Context context, ViewElement element) {
        super(context);
        this.element = element;
        paint.setColor(Color.LTGRAY);
    }

    public void setIndicatorStyle(int style) {
        indicatorStyle = style;
        invalidate();
    }

    public void setProgressMode(boolean progressMode) {
        this.progressMode = progressMode;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progressMode) {
            float radius = getHeight() / 2f;
            canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
        }
    }
}
