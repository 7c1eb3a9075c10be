package com.baidu.homework.activity.search.newsearchv3.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.brivolix.framework.view.touch.TouchImageView;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The zoomable photo of the search result pages: the shared TouchImageView (pan, pinch and
 * double-tap zoom, a bubble layer that follows its matrix) under the name these pages use.
 */
public class SearchResultV2TouchImageView extends TouchImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Called after each draw with this view, so a layer over the photo can follow its matrix. */
    public interface OnDrawListener {
        void onDraw2(SearchResultV2TouchImageView view);
    }

    public SearchResultV2TouchImageView(Context context) {
        super(context);
    }

    public SearchResultV2TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchResultV2TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The bitmap shown, or null while none is. */
    public Bitmap getBitmap() {
        Drawable drawable = getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    public void setOnDrawListener(final OnDrawListener listener) {
        super.setOnDrawListener(listener == null ? null : new TouchImageView.OnDrawListener() {
            @Override
            public void onDraw(ImageView view) {
                listener.onDraw2(SearchResultV2TouchImageView.this);
            }
        });
    }
}
