/*
 * Wraps a com.homework.alrato.splash.SplashAdController behind SplashAdHandle. loadAd builds a new
 * SplashAd2 from the holder's current Activity and the stored listener, keeps it as activeAd and
 * starts its load; show and destroy then act on that ad. Each method returns early when
 * PatchProxy.proxy reports the call as supported. Calling show before loadAd or after destroy does
 * nothing, because activeAd is null then.
 */
package app.splash;

import android.app.Activity;

import com.homework.alrato.splash.SplashAd2;
import com.homework.alrato.splash.SplashAdCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.SoftReference;

import ad.alrato.BaseAd;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SplashAdController implements SplashAdHandle {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    public SplashAd2 activeAd;
    @Nullable
    public final SplashAdCallback adListener;
    @NotNull
    public final com.homework.alrato.splash.SplashAdController adRequestLoader;

    public SplashAdController(@Nullable SplashAdCallback adListener, @NotNull com.homework.alrato.splash.SplashAdController reference) {
        this.adListener = adListener;
        this.adRequestLoader = reference;
    }

    @Override
    public void loadAd(@NotNull String data) {
        ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 28559, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        com.homework.alrato.splash.SplashAdController holder = this.adRequestLoader;
        // Gets the holder's Activity through the holder's own PatchProxy entry, and reads its
        // activityRef field only when the proxy supplies no result.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], holder, com.homework.alrato.splash.SplashAdController.changeQuickRedirect, false, 29885, new Class[0], Activity.class);
        Activity activity;
        if (result.isSupported) {
            activity = (Activity) result.result;
        } else {
            // A missing reference, a cleared reference or any Throwable leaves activity null, and
            // SplashAd2 is still built with that null.
            try {
                SoftReference<Activity> activityRef = holder.activityRef;
                if (activityRef != null) {
                    activity = activityRef.get();
                } else {
                    activity = null;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                activity = null;
            }
        }
        SplashAd2 it = new SplashAd2(activity, this.adListener);
        // A later loadAd replaces this reference with a new ad.
        this.activeAd = it;
        it.loadAd(data);
    }

    @Override
    public void show(@Nullable Activity mActivity) {
        ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{mActivity}, this, changeQuickRedirect, false, 28560, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        BaseAd it = this.activeAd;
        if (it == null) {
            return;
        }
        it.show(mActivity);
    }

    @Override
    public void destroy() {
        ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28561, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SplashAd2 splashAd2 = this.activeAd;
        if (splashAd2 != null) {
            splashAd2.destroy();
        }
        // The field is cleared even when it was already null, so a second destroy or a later show
        // does nothing.
        this.activeAd = null;
    }
}
