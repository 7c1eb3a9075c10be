package com.baidu.homework.activity.ask_feed.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NoBottomPaddingTextView extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Paint.FontMetricsInt fontMetricsInt;

    public NoBottomPaddingTextView(Context context) {
        this(context, null);
    }

    public NoBottomPaddingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoBottomPaddingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 234, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // Metrics are read from the paint once, on the first draw, and kept. A later change of
        // text size or typeface does not refresh them.
        if (fontMetricsInt == null) {
            fontMetricsInt = new Paint.FontMetricsInt();
            getPaint().getFontMetricsInt(fontMetricsInt);
        }
        // Shift the text up by the gap between the top and the ascent of the font
        canvas.translate(0, fontMetricsInt.top - fontMetricsInt.ascent);
        // The text draws after the offset top - ascent. Top never sits below the ascent here, so
        // the offset is zero or less: top -40 and ascent -35 give -5 px on y.
        super.onDraw(canvas);
    }
}
