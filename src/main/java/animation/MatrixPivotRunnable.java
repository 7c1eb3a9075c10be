/*
 * One frame of a zoom about a fixed pivot, which reposts itself on the image view until
 * zoomScroller finishes. zoomScroller's x position, in ten-thousandths, is the target scale. Each
 * frame rebuilds m1 from m2 and stores the result back into m2, and when the animation ends the
 * controller is notified.
 */
package animation;

import android.graphics.Matrix;
import android.widget.Scroller;

import com.homework.take.paper.view.ImageGestureListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.paper.ui.ExifHelper;

public final class MatrixPivotRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ImageGestureController controller;
    public final ImageGestureListener imageView;

    public final Matrix m1;

    public final Matrix m2;

    /** Pivot x of the zoom. */
    public final float x;

    /** Pivot y of the zoom. */
    public final float y;

    public MatrixPivotRunnable(ImageGestureController imageGestureController, Matrix matrix, Matrix matrix2, float f, float f2, ImageGestureListener imageGestureListener) {
        this.controller = imageGestureController;
        this.m1 = matrix;
        this.m2 = matrix2;
        this.x = f;
        this.y = f2;
        this.imageView = imageGestureListener;
    }

    @Override
    public final void run() {
        ImageGestureController controller = this.controller;
        Scroller scroller = controller.zoomScroller;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32107, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            // The factor is the target divided by ExifHelper.getMatrixScale of m1: currX 15000
            // gives a target of 1.5, and a current value of 1.2 gives a factor of 1.25.
            float scale = scroller.getCurrX() / 10000.0F / ExifHelper.getMatrixScale(this.m1);
            this.m1.set(this.m2);
            this.m1.postScale(scale, scale, this.x, this.y);
            this.m2.set(this.m1);
            // stateListener is dereferenced here without a null check, so it must be set before
            // the animation starts.
            controller.stateListener.onStateChanged(0);
            this.imageView.imageView.post(this);
            return;
        }
        ImageGestureController.notifyListener(controller, this.imageView);
        this.m2.set(this.m1);
    }
}
