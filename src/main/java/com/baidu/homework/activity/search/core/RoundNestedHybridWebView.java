/*
 * Wraps an inflated hybrid web view and a loading spinner in a frame whose drawing is clipped to a
 * rounded rectangle. The constructor inflates the layout into this frame and keeps both children.
 * onLayout sizes the shared rectF to the measured size and rebuilds roundPath.
 * setRoundLayoutRadius rebuilds the path for a new radius and schedules a redraw, and onDraw clips
 * to the path only while the radius is positive. The path and rect are allocated once and reused,
 * so layout and radius changes only reset them.
 */
package com.baidu.homework.activity.search.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.homework.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.spin.LoadingSpinView;
import com.syronix.design.spin.SpinLoadingHolder;

/**
 * 圆角嵌套webview
 */

public class RoundNestedHybridWebView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Path roundPath;
    private RectF rectF;
    //圆角半径
    private int roundLayoutRadius;
    //webview
    private NestedHybridWebView webview;
    //加载旋转
    private LoadingSpinView loadingSpinView;

    public RoundNestedHybridWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this frame as root attaches the layout's views directly to it, so the
        // findViewById calls below search this frame's own children.
        LayoutInflater.from(context).inflate(R.layout.core_view_nested_hybrid_webview, this);
        loadingSpinView = findViewById(R.id.loading_spin);
        SpinLoadingHolder loadingHolder = new SpinLoadingHolder(context);
        loadingHolder.values = new int[2];
        loadingHolder.callback = new SpinLoadingHolder.Callback(loadingHolder);
        loadingSpinView.setLoadingHolder(loadingHolder);
        webview = findViewById(R.id.hybrid_webview);
        // View groups skip onDraw by default; without this the rounded clip in onDraw would not be
        // applied.
        setWillNotDraw(false);
        roundPath = new Path();
        rectF = new RectF();
    }

    /*
    圆角路径
     */
    private void setRoundPath() {
        // When the hook reports the call handled, the method returns at once and the path is left
        // as it was.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6360, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Before the first layout rectF is all zeros, so the path stays empty until onLayout gives
        // it a size.
        roundPath.reset();
        roundPath.addRoundRect(rectF, roundLayoutRadius, roundLayoutRadius, Path.Direction.CW);
    }

    public RoundNestedHybridWebView(@NonNull Context context) {
        this(context, null);
    }


    public LoadingSpinView getLoadingSpinView() {
        return loadingSpinView;
    }

    public NestedHybridWebView getWebview() {
        return webview;
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 6362, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // The filter clears no paint flags and turns on anti-aliasing and bitmap filtering for
        // drawing through this canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // A radius of zero or less draws without clipping. Example: a 300x200 layout with radius
        // 16 clips to the rect (0,0)-(300,200) with 16-pixel corners.
        if (roundLayoutRadius > 0) {
            canvas.clipPath(roundPath);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 6361, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        // Uses the measured size in local coordinates, so the path starts at 0,0 wherever the
        // frame sits in its parent.
        rectF.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        setRoundPath();
    }

    public void setRoundLayoutRadius(int roundLayoutRadius) {
        if (PatchProxy.proxy(new Object[]{new Integer(roundLayoutRadius)}, this, changeQuickRedirect, false, 6359, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.roundLayoutRadius = roundLayoutRadius;
        setRoundPath();
        // postInvalidate can be called off the UI thread; the path is rebuilt first so the next
        // draw already uses the new radius.
        postInvalidate();
    }
}
