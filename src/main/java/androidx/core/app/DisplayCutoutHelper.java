package androidx.core.app;

import android.view.WindowManager;

/**
 * API 28 window setting shared by the full-screen pages: content may extend into the display
 * cutout on the short edges.
 */
public final class DisplayCutoutHelper {
    public static void d(WindowManager.LayoutParams attributes) {
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
