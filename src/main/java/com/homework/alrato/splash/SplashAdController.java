/*
 * Puts a splash ad handle behind the AdController interface. The handle is created lazily on the
 * first loadAd and show and destroy are forwarded to it. loadAd first lets a patch on
 * AdRefreshStrategy supply the handle and otherwise builds app.splash.SplashAdController from the
 * callback and this wrapper. Once a handle exists, later loadAd calls do nothing until destroy
 * clears it, and show before loadAd or after destroy does nothing.
 */
package com.homework.alrato.splash;

import android.app.Activity;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import com.baidu.homework.base.Pair2;
import kotlin.Unit;

import java.lang.ref.SoftReference;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ad.alrato.AdController;
import app.ad.refresh.AdRefreshStrategy;
import app.splash.SplashAdHandle;

public final class SplashAdController implements AdController {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NotNull
    public static final Companion Companion = new Companion();

    @NotNull
    public static final Pair2<Integer, ? extends Function1<? super ImageView, Unit>> emptyPair =
            new Pair2<>(0, null);

    @Nullable
    public final SoftReference<Activity> activityRef;

    @Nullable
    public final SplashAdCallback config;

    @Nullable
    public SplashAdHandle adLoader;

    public SplashAdController(@Nullable Activity activity, @Nullable SplashAdCallback config) {
        this.config = config;
        this.activityRef = new SoftReference<Activity>(activity);
    }

    @Override
    public final void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29889, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SplashAdHandle splashAdHandle = this.adLoader;
        if (splashAdHandle != null) {
            splashAdHandle.destroy();
        }
        // Clearing the field lets the next loadAd build a new handle.
        this.adLoader = null;
    }

    @Override
    public final void loadAd(@NotNull String posId) {
        if (PatchProxy.proxy(new Object[]{posId}, this, changeQuickRedirect, false, 29887, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // While a handle exists, any further loadAd is ignored, even one with a different posId.
        if (this.adLoader == null) {
            SplashAdCallback callback = this.config;
            // The proxy runs against AdRefreshStrategy.INSTANCE, so a patch there can supply the
            // handle. A supported null result leaves adLoader null and nothing loads.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{posId, callback, this}, AdRefreshStrategy.INSTANCE,
                    AdRefreshStrategy.changeQuickRedirect, false, 28530,
                    new Class[]{String.class, SplashAdCallback.class, SplashAdController.class}, SplashAdHandle.class);
            if (result.isSupported) {
                this.adLoader = (SplashAdHandle) result.result;
            } else {
                // The name is fully qualified because that class shares this one's simple name,
                // and the wrapper passes itself as the second argument.
                this.adLoader = new app.splash.SplashAdController(callback, this);
            }
            SplashAdHandle splashAdHandle = this.adLoader;
            if (splashAdHandle != null) {
                splashAdHandle.loadAd(posId);
            }
        }
    }

    @Override
    public final void show(@Nullable Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 29888, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        SplashAdHandle splashAdHandle = this.adLoader;
        if (splashAdHandle != null) {
            splashAdHandle.show(activity);
        }
    }

    public static final class Companion {
        public static ChangeQuickRedirect changeQuickRedirect;
    }

}
