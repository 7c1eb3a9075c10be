/*
 * Drives the in-app splash ad. init creates one AdxSplashView, passing this object (a
 * SplashCloseListener), and stores the callback; setADACacheData supplies the cached ad;
 * loadAdxCacheItem then picks a renderer for that ad's module and starts it. Without init,
 * loadAdxCacheItem returns false; without cached data, it reports close to the view's close
 * listener and returns false. onSplashClose runs the stored callback so the caller can continue.
 * showSplashView, setTargetViewRect and closeSplash forward to the view and do nothing before
 * init.
 */
package com.syronix.imp.splash;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Parcelable;
import android.view.ViewGroup;

import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class InnerSplashProcessor_Impl implements InnerSplashProcessor, SplashCloseListener {

    private final String TAG = getClass().getSimpleName();
    /**
     * Cached ad from setADACacheData; a null argument there keeps the previous item.
     */
    private ADXCacheItem adxCacheItem;
    /**
     * Created once by the first init and reused; a later init keeps the first view, with its
     * activity and parent.
     */
    private AdxSplashView adxInnerSplash;
    /**
     * Run by onSplashClose without a null check, so init must come before any close; each init
     * replaces it.
     */
    private Runnable adSplashCallback;

    @Override
    public void init(Activity activity, ViewGroup parent, final Runnable adSplashCallback) {
        if (PatchProxy.proxy(new Object[]{activity, parent, adSplashCallback}, this, changeQuickRedirect, false, 39070, new Class[]{Activity.class, ViewGroup.class, Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        if (adxInnerSplash == null) {
            adxInnerSplash = new AdxSplashView(activity,this, parent, false);
        }
        this.adSplashCallback = adSplashCallback;
    }

    /**
     * Runs two patchable steps on the splash view, each of which can return a patch result early.
     * A null cache item or an unknown module id reports close with false and returns false,
     * whereas a null data field returns false without reporting close.
     */
    @Override
    public boolean loadAdxCacheItem() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39071, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (adxInnerSplash != null) {
            AdxSplashView splashView = adxInnerSplash;
            ADXCacheItem cacheItem = adxCacheItem;
            Object closeListener = splashView.closeListener;
            PatchProxyResult showResult = PatchProxy.proxy(new Object[]{cacheItem}, splashView, AdxSplashView.changeQuickRedirect, false, 38938, new Class[]{ADXCacheItem.class}, Boolean.TYPE);
            if (showResult.isSupported) {
                return (Boolean) showResult.result;
            }
            if (cacheItem == null) {
                ((SplashCloseListener) closeListener).onSplashClose(false);
                return false;
            }
            Activity activity = splashView.activity;
            PatchProxyResult renderResult = PatchProxy.proxy(new Object[]{cacheItem}, splashView, AdxSplashView.changeQuickRedirect, false, 38939, new Class[]{ADXCacheItem.class}, Boolean.TYPE);
            if (renderResult.isSupported) {
                return (Boolean) renderResult.result;
            }
            AdxAdExchange.ListItem data = cacheItem.data;
            if (data == null) {
                return false;
            }
            // Pick the renderer for the cached ad's module, then start it.
            switch (data.ahjsonmoduleid) {
                // Video modules need their cached video file to exist, or the splash closes.
                // Module 10207 then renders with no callback and returns true at once; the other
                // three fall through to the shared RenderCallback below.
                case "10180":
                case "10185":
                case "10207":
                case "10401":
                    if (!ADXCacheItem.getCacheFile(0, true, cacheItem.data.video).exists()) {
                        ((SplashCloseListener) closeListener).onSplashClose(false);
                        return false;
                    }
                    VideoSplashRenderer videoRenderer = new VideoSplashRenderer();
                    videoRenderer.startPosition = 0L;
                    videoRenderer.activity = activity;
                    videoRenderer.closeListener = closeListener;
                    videoRenderer.splashView = splashView;
                    splashView.renderer = videoRenderer;
                    if ("10207".equals(cacheItem.data.ahjsonmoduleid)) {
                        splashView.renderer.render(cacheItem, null);
                        return true;
                    }
                    break;
                // Module 10400 uses ModuleSplashRenderer and always goes through the
                // RenderCallback path below.
                case "10400":
                    splashView.renderer = new ModuleSplashRenderer(activity, (SplashCloseListener) closeListener, splashView);
                    break;
                default:
                    ((SplashCloseListener) closeListener).onSplashClose(false);
                    return false;
            }
            // RenderCallback is an inner instance of the view tied to the ad's ListItem; true is
            // returned as soon as render is started, whatever rendering later does.
            AdxSplashView.RenderCallback callback = splashView.new RenderCallback(cacheItem.data);
            splashView.renderer.render(cacheItem, callback);
            return true;
        }
        return false;
    }

    /**
     * Calls the view's onClose(false); does nothing before init.
     */
    @Override
    public void showSplashView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39072, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (adxInnerSplash != null) {
            adxInnerSplash.onClose(false);
        }
    }

    /**
     * Stores the rect on the view as progressViewRect; ignored before init.
     */
    @Override
    public void setTargetViewRect(Rect rect) {
        if (PatchProxy.proxy(new Object[]{rect}, this, changeQuickRedirect, false, 39073, new Class[]{Rect.class}, Void.TYPE).isSupported) {
            return;
        }
        if (adxInnerSplash != null) {
            adxInnerSplash.progressViewRect = rect;
        }
    }

    /**
     * Dismisses the view; does nothing before init.
     */
    @Override
    public void closeSplash() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39074, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (adxInnerSplash != null) {
            adxInnerSplash.dismiss();
        }
    }

    /**
     * isShake reaches only the patch hook; the callback runs whatever its value.
     */
    @Override
    public void onSplashClose(boolean isShake) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShake ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 39075, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        adSplashCallback.run();
    }

    /**
     * Casts without a type check, so the Parcelable must be an ADXCacheItem; a null argument keeps
     * the current item.
     */
    @Override
    public void setADACacheData(Parcelable data) {
        if (data != null) {
            adxCacheItem = (ADXCacheItem) data;
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
