/*
 * Base for a camera preview: subclasses supply the view, the output class and the Surface, while
 * this class stores the display orientation and preview bounds. It forwards surface and display
 * size changes to the callback, recording the display size in CameraStatistics on the way.
 */
package com.syronix.camel.cameraview;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class CameraPreview2 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These fields are volatile so a value written on one thread is seen by other threads that
     * read it afterwards.
     */
    public volatile int displayOrientation;
    /**
     * Must hold a PreviewCallback whenever either notify method runs, since both cast it: another
     * object throws ClassCastException and null throws NullPointerException.
     */
    public Analytics callback;
    public volatile int left, top, right, bottom;

    public abstract Class getOutputClass();

    public abstract View getView();

    public abstract Surface getSurface();

    /**
     * Returns null unless a subclass backed by a SurfaceHolder overrides it; getSurfaceTexture
     * below works the same way.
     */
    public SurfaceHolder getSurfaceHolder() {
        return null;
    }

    public SurfaceTexture getSurfaceTexture() {
        return null;
    }

    public void setDisplayOrientation(int displayOrientation) {
        this.displayOrientation = displayOrientation;
    }

    public void setBounds(int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{left, top, right, bottom}, this, changeQuickRedirect, false, 33878, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Passes the new surface size straight to the callback without storing it.
     */
    public final void notifyLayoutChanged(int width, int height) {
        if (PatchProxy.proxy(new Object[]{width, height}, this, changeQuickRedirect, false, 33876, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ((PreviewCallback) callback).onSurfaceSizeChanged(width, height);
    }

    public final void notifyDisplaySizeChanged(int displayWidth, int displayHeight) {
        if (PatchProxy.proxy(new Object[]{displayWidth, displayHeight}, this, changeQuickRedirect, false, 33875, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stored as width, "X", height, e.g. "1080X1920", before the callback is told.
        CameraStatistics.INSTANCE.record("displaySize", displayWidth + "X" + displayHeight);
        ((PreviewCallback) callback).onDisplaySizeChanged(displayWidth, displayHeight);
    }

    /**
     * The notify methods above call only the two size methods.
     */
    public interface PreviewCallback {

        void onSurfaceSizeChanged(int width, int height);

        void onDisplaySizeChanged(int displayWidth, int displayHeight);

        void onSurfaceReset();

    }

}
