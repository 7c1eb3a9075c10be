/*
 * Nested-scroll web view whose measured size ignores its content and the parent's height: it keeps
 * the width the parent offers and fixes the height at nine tenths of the screen height minus 55dp,
 * recomputed on every measure pass.
 */
package com.baidu.homework.activity.videos.video.widget.ad;

import app.display2.DisplayUtils;
import android.content.Context;
import android.util.AttributeSet;

import com.baidu.homework.activity.newhomepage.view.NestedScrollWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DynamicHeightHybridWebView extends NestedScrollWebView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DynamicHeightHybridWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DynamicHeightHybridWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 11116, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Superclass measuring still runs first, and its result is then overwritten by
        // setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 90% of the screen height minus 55dp
        int webViewHeight = (DisplayUtils.getScreenMetrics().heightPixels * 9) / 10 - DisplayUtils.dpToPx(55.0f);
        // Width is the spec's size whatever its mode. For a 2000px screen at density 3, the height
        // is 1800 - 165 = 1635px.
        int webViewWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(webViewWidthSize, webViewHeight);
    }
}
