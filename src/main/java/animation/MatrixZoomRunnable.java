/*
 * One frame of an animated zoom with translation, driven by translateScroller and reposting itself
 * on the image view while the scroller runs. The scroller's x position divided by 10000 is the
 * progress that is passed to LinearInterpolation.b for both scale and offset. m2 holds the scaled
 * matrix without the per-frame translation, and m1 receives that matrix plus the translation.
 */
package animation;

import android.graphics.Matrix;
import android.widget.Scroller;

import com.homework.take.paper.view.ImageGestureListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.paper.ui.ExifHelper;

public final class MatrixZoomRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ImageGestureController controller;
    public final float endScale;
    public final Matrix m1;

    public final Matrix m2;
    public final ImageGestureListener mImageView;
    /**
     * Read at indexes 0 and 1 as the x and y offsets, so it needs at least two elements.
     */
    public final float[] mTrans;
    public final float startScale;

    public MatrixZoomRunnable(ImageGestureController imageGestureController, float f, float f2, Matrix matrix, Matrix matrix2, float[] fArr, ImageGestureListener imageGestureListener) {
        this.controller = imageGestureController;
        this.startScale = f;
        this.endScale = f2;
        this.m1 = matrix;
        this.m2 = matrix2;
        this.mTrans = fArr;
        this.mImageView = imageGestureListener;
    }

    @Override
    public final void run() {
        Scroller scroller = this.controller.translateScroller;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32108, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean computeScrollOffset = scroller.computeScrollOffset();
        if (computeScrollOffset) {
            // Scroller positions are ten-thousandths of progress: currX 5000 gives 0.5.
            float currX = ((float) scroller.getCurrX()) / 10000.0f;
            Float progress = Float.valueOf(currX);
            Class floatType = Float.TYPE;
            // If either patch hook handles the frame, the matrix update and state report are
            // skipped, but the runnable still reposts until the scroller finishes.
            if (!PatchProxy.proxy(new Object[]{this.controller, progress, Float.valueOf(this.startScale), Float.valueOf(this.endScale), this.m1, this.m2, this.mTrans}, null, ImageGestureController.changeQuickRedirect, true, 32106, new Class[]{ImageGestureController.class, Float.class, floatType, floatType, Matrix.class, Matrix.class, float[].class}, Void.TYPE).isSupported
                    && !PatchProxy.proxy(new Object[]{progress, Float.valueOf(this.startScale), Float.valueOf(this.endScale), this.m1, this.m2, this.mTrans}, this.controller, ImageGestureController.changeQuickRedirect, false, 32103, new Class[]{Float.class, floatType, floatType, Matrix.class, Matrix.class, float[].class}, Void.TYPE).isSupported) {
                float scale = androidx.appcompat.graphics.drawable.LinearInterpolation.b(this.endScale, this.startScale, currX, this.startScale) / ExifHelper.getMatrixScale(this.m1);
                this.m1.set(this.m2);
                // postScale has no pivot here, so the scaling is about the matrix origin.
                this.m1.postScale(scale, scale);
                // m2 is saved before translating, so each frame's offset is applied to a clean
                // scaled matrix rather than added to the previous frame's offset.
                this.m2.set(this.m1);
                this.m1.postTranslate(androidx.appcompat.graphics.drawable.LinearInterpolation.b(this.mTrans[0], 0.0f, currX, 0.0f), androidx.appcompat.graphics.drawable.LinearInterpolation.b(this.mTrans[1], 0.0f, currX, 0.0f));
                this.controller.stateListener.onStateChanged(0);
            }
            this.mImageView.imageView.post(this);
            return;
        }
        ImageGestureController.notifyListener(this.controller, this.mImageView);
        // After the last frame, m2 takes m1 and so keeps the final translation as well.
        this.m2.set(this.m1);
    }
}
