package com.baidu.homework.activity.img.preview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The zoomable page of the image preview: the framework's TouchImageView (pinch, drag, double
 * tap), with the zoom the preview sets and the horizontal-scroll check its pager asks.
 */
public class TouchImageView extends com.brivolix.framework.view.touch.TouchImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final float MAX_ZOOM = 5f;

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Zoom 1 fits the image to the view's width; other values scale that about the view's center.
     * Before the view is laid out the zoom is applied once it is.
     */
    public void setZoom(final float zoom) {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return;
        }
        if (getWidth() == 0) {
            post(() -> setZoom(zoom));
            return;
        }
        showBitmapCenterCropForMany(((BitmapDrawable) drawable).getBitmap(), 0, MAX_ZOOM);
        if (zoom != 1f) {
            getCurMatrix().postScale(zoom, zoom, getWidth() / 2f, getHeight() / 2f);
            setImageMatrix(getCurMatrix());
        }
    }

    /**
     * Whether the image is wider than the view and not yet at its edge in that direction
     * (negative: its left edge), so the pager leaves the drag to the image.
     */
    public boolean canScrollHorizontallyFroyo(int direction) {
        RectF rect = getCurrentRect();
        if (rect.width() <= getWidth()) {
            return false;
        }
        return direction < 0 ? rect.left < 0 : rect.right > getWidth();
    }
}
