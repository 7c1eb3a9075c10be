/*
 * Splash loader that owns the active splash controller and its listener. load releases both: it
 * destroys any controller and nulls the two references. reset closes the ad once per loading cycle
 * by clearing the loading flag before it calls the listener's onAdClose.
 */
package app.splashad;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.homework.alrato.splash.SplashAdController;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.jetbrains.annotations.Nullable;

public final class SplashAdHolder extends AdJumpController {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    public SplashAdController splashAd;
    @Nullable
    public SplashAdListener splashListener;

    @Override // app.splashad.AdJumpController
    public void load() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15427, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SplashAdController splashAdController = this.splashAd;
        if (splashAdController != null) {
            splashAdController.destroy();
        }
        this.splashAd = null;
        // Both references are cleared even when no controller existed, so a later reset finds no
        // listener to notify.
        this.splashListener = null;
    }

    @Override // ad.splash.BaseAdLoader
    public void reset() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Does nothing unless loading is true. Because the flag is cleared before the callback, a
        // second reset call cannot report the close again.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 15426, new Class[0], Void.TYPE).isSupported || !this.loading) {
            return;
        }
        this.loading = false;
        SplashAdListener splashAdListener = this.splashListener;
        if (splashAdListener != null) {
            splashAdListener.onAdClose();
        }
    }

    public SplashAdHolder(FragmentActivity fragmentActivity, Lifecycle lifecycle) {
        super(fragmentActivity, lifecycle);
    }
}
