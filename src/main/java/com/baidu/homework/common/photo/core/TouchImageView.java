package com.baidu.homework.common.photo.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.brivolix.framework.view.SimplePhotoCropView;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The zoomable photo of the photo screens: the framework's TouchImageView (pinch, drag, double
 * tap), with the single-tap and image-change callbacks, fit-center display and rotation that the
 * photo, crop and preview screens call.
 */
public class TouchImageView extends com.brivolix.framework.view.touch.TouchImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface OnSingleTabListener {
        void onSingleTab(MotionEvent motionEvent);
    }

    public interface OnImageChangeListener {
        void onImageMove(RectF rectF);

        void onScaleChanged(boolean zoomIn, RectF rectF);
    }

    private final GestureDetector tapDetector;
    private OnSingleTabListener onSingleTabListener;
    private OnImageChangeListener onImageChangeListener;
    private RectF centerRegion;
    private Bitmap bitmap;
    private boolean zoomDisabled;
    private SimplePhotoCropView cropView;
    private boolean cropDown;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onSingleTabListener != null) {
                    onSingleTabListener.onSingleTab(e);
                }
                return true;
            }
        });
    }

    /** With zoom off, two-finger gestures do nothing; a drag and a double tap still work. */
    public void setIsZoomDisabled(boolean zoomDisabled) {
        this.zoomDisabled = zoomDisabled;
    }

    /** A touch that starts on the crop view's frame moves the frame, not the image. */
    public void bindCropView(SimplePhotoCropView cropView) {
        this.cropView = cropView;
    }

    public void setOnSingleTabListener(OnSingleTabListener listener) {
        this.onSingleTabListener = listener;
    }

    public void setOnBitmapScalChangedListener(OnImageChangeListener listener) {
        this.onImageChangeListener = listener;
    }

    @Override
    public void setCenterRegion(RectF region) {
        super.setCenterRegion(region);
        this.centerRegion = region;
    }

    public RectF getCenterRegion() {
        return centerRegion;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cropView != null) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                cropDown = cropView.handleTouchEvent(event);
            } else if (cropDown) {
                cropView.handleTouchEvent(event);
            }
            if (cropDown) {
                int action = event.getActionMasked();
                cropDown = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
                return true;
            }
        }
        if (zoomDisabled && event.getPointerCount() > 1) {
            return true;
        }
        float scale = getCurrentScale();
        RectF before = getCurrentRect();
        tapDetector.onTouchEvent(event);
        boolean handled = super.onTouchEvent(event);
        notifyChange(scale, before);
        return handled;
    }

    /**
     * Shows the whole bitmap in the center region (or the view), centered; that scale is the
     * smallest.
     */
    public void showBitmapFitCenter(Bitmap bitmap) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return;
        }
        if (getWidth() == 0 && centerRegion == null) {
            post(() -> showBitmapFitCenter(bitmap));
            return;
        }
        RectF region = centerRegion != null ? centerRegion : new RectF(0, 0, getWidth(), getHeight());
        float scale = Math.min(region.width() / bitmap.getWidth(), region.height() / bitmap.getHeight());
        setCenterRegion(new RectF(region.left, region.top + (region.height() - bitmap.getHeight() * scale) / 2f,
                region.right, region.bottom));
        showBitmapCenterCropForMany(bitmap, Math.round((region.width() - bitmap.getWidth() * scale) / 2f), 5f);
        setCenterRegion(region);
    }

    /**
     * Back to the fit-center display of the current bitmap.
     */
    public void resetView() {
        if (bitmap != null) {
            showBitmapFitCenter(bitmap);
        }
    }

    /**
     * Toggles the zoom as a double tap on the view's center does.
     */
    public boolean onDoubleTap(MotionEvent e) {
        float scale = getCurrentScale();
        RectF before = getCurrentRect();
        float target = scale > getMinScale() * 1.01f ? getMinScale() : getMinScale() * 2f;
        Matrix matrix = getCurMatrix();
        matrix.postScale(target / scale, target / scale,
                e != null ? e.getX() : getWidth() / 2f, e != null ? e.getY() : getHeight() / 2f);
        setImageMatrix(matrix);
        notifyChange(scale, before);
        return true;
    }

    /**
     * Turns the bitmap by the angle (degrees) and shows the result fit-center.
     */
    public void rotate(int angle) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        showBitmapFitCenter(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    private void notifyChange(float scaleBefore, RectF before) {
        if (onImageChangeListener == null) {
            return;
        }
        float scale = getCurrentScale();
        RectF now = getCurrentRect();
        if (scale != scaleBefore) {
            onImageChangeListener.onScaleChanged(scale > scaleBefore, now);
        } else if (!now.equals(before)) {
            onImageChangeListener.onImageMove(now);
        }
    }
}
