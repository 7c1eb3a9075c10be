/*
 * Glide connectivity monitor whose start, stop and destroy callbacks do nothing and which holds no
 * listener, so it never reports network changes.
 */
package imageloader;

import com.bumptech.glide.manager.ConnectivityMonitor;
import com.meituan.robust.ChangeQuickRedirect;

public final class NoOpConnectivityMonitor implements ConnectivityMonitor {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onDestroy() {
    }
}
