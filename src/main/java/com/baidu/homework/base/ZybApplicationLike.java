/*
 * Application entry point that hands startup and memory callbacks to the BaseApplication
 * singleton. attachBaseContext runs first: it installs MultiDex, then obtains and initialises
 * BaseApplication. The later callbacks forward to BaseApplication only if that reference was set.
 * Each method first offers the call to the patch proxy and returns early when a patch handles it.
 * The class also guards receiver registration and lazily creates a MotivateSession.
 */
package com.baidu.homework.base;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import app.home.MotivateBannerManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ZybApplicationLike extends Application {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MotivateBannerManager.MotivateSession delegate;
    public BaseApplication baseApplication;
    public boolean initialized;
    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE
            , Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    ;

    @Override
    public final void attachBaseContext(Context base) {
        if (PatchProxy.proxy(new Object[]{base}, this, changeQuickRedirect, false, 15963, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }
        super.attachBaseContext(base);

        // MultiDex.install needs the attached base context, so it comes after
        // super.attachBaseContext and before BaseApplication is touched.
        MultiDex.install(this);

        baseApplication = BaseApplication.getInstance();
        baseApplication.initApplication(this);
    }

    @Override
    public final void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15964, new Class[0],
                void.class).isSupported) {
            return;
        }
        super.onCreate();
        // baseApplication stays null when a patch took over attachBaseContext, so each lifecycle
        // forward checks it first.
        if (baseApplication != null) {
            baseApplication.onCreate();
        }
    }

    @Override
    public final void onLowMemory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15965, new Class[0],
                void.class).isSupported) {
            return;
        }
        super.onLowMemory();
        if (baseApplication != null) {
            baseApplication.onLowMemory();
        }
    }

    @Override
    public final void onTrimMemory(int level) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(level)}, this, changeQuickRedirect, false, 15966,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        super.onTrimMemory(level);
        if (baseApplication != null) {
            baseApplication.onTrimMemory(level);
        }
    }

    @Override
    public Intent registerReceiver(@Nullable BroadcastReceiver receiver, IntentFilter filter) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{receiver, filter}, this, changeQuickRedirect, false,
                15967, new Class[]{BroadcastReceiver.class, IntentFilter.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // Any exception from registration is printed and turned into null. That is the same value
        // super returns when no sticky broadcast matches, so callers cannot tell the two apart.
        try {
            return super.registerReceiver(receiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final MotivateBannerManager.MotivateSession getDelegate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15961,
                new Class[0], MotivateBannerManager.MotivateSession.class);
        if (result.isSupported) {
            return (MotivateBannerManager.MotivateSession) result.result;
        }
        // Created on the first call and returned on every later call, unless a patch supplies a
        // session instead.
        if (delegate == null) {
            delegate = new MotivateBannerManager.MotivateSession();
        }
        return delegate;
    }
}
