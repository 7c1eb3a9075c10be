/*
 * Shared state for the matrix animations: the runnables advance zoomScroller or translateScroller
 * on each frame and report progress through stateListener. notifyListener is their completion hook
 * and reports state 2.
 */
package animation;

import android.content.Context;
import android.widget.Scroller;

import com.homework.take.paper.view.ImageGestureListener;
import com.homework.take.paper.view.PreviewRecyclingImageView.PreviewStateListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ImageGestureController {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives state 0 on every animation frame and state 2 when an animation ends.
     */
    public PreviewStateListener stateListener;
    public final Scroller translateScroller;
    public final Scroller zoomScroller;

    /**
     * The listener argument reaches only the patch checks; a null stateListener makes this call a
     * no-op.
     */
    public static void notifyListener(ImageGestureController imageGestureController, ImageGestureListener imageGestureListener) {
        if (!PatchProxy.proxy(new Object[]{imageGestureController, imageGestureListener}, null, changeQuickRedirect, true, 32105, new Class[]{ImageGestureController.class, ImageGestureListener.class}, Void.TYPE).isSupported && !PatchProxy.proxy(new Object[]{imageGestureListener}, imageGestureController, changeQuickRedirect, false, 32101, new Class[]{ImageGestureListener.class}, Void.TYPE).isSupported && imageGestureController.stateListener != null) {
            imageGestureController.stateListener.onStateChanged(2);
        }
    }

    public ImageGestureController(Context context) {
        this.zoomScroller = new Scroller(context);
        this.translateScroller = new Scroller(context);
    }
}
