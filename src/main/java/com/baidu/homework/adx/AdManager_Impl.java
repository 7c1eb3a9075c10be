/*
 * Loads feed ads through an AdxSplashLoader and hands them back on the main thread. load builds
 * the loader from the request's article id and wraps the caller's callback in an anonymous
 * AutoReleaseObserver, which it also registers on the activity's lifecycle before starting the
 * load. When results arrive, the observer drops them if the activity is gone or finishing, stamps
 * each item with the position id and response time, and marks IMP ADX items. It then forwards the
 * list, or null, through MainThreadCallback, which posts a CallbackTask when called off the main
 * thread. The observer unregisters itself after delivering a non-null list, or when the activity
 * is destroyed.
 */
package com.baidu.homework.adx;

import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.imp.splash.DspType;
import com.syronix.imp.splash.nativ.ADXAdItem;
import com.syronix.imp.splash.nativ.AdItem;
import com.syronix.imp.splash.util.FlowPondDataUtil;

import ad.splash2.AdExtras;
import ad.splash2.AdRequest;
import ad.splash2.AdxSplashLoader;
import ad.splash2.SplashAdLoader;

import app.stat.NlogStat;

import com.baidu.homework.common.task.TaskExecutor;

import java.lang.ref.WeakReference;
import java.util.List;

public class AdManager_Impl extends AdManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The result depends only on extras: from and fpid do not affect it. The loader gets the
     * BUNDLE_ARTICLE_ID string, or an empty string when extras is null or the value is empty.
     */
    private SplashAdLoader from(int from, List<String> fpid, Bundle extras) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(from), fpid, extras}, this, changeQuickRedirect, false, 15487, new Class[]{Integer.TYPE, List.class, Bundle.class}, SplashAdLoader.class);
        if (result.isSupported) {
            return (SplashAdLoader) result.result;
        }
        String articleId = "";
        if (extras != null && !TextUtils.isEmpty(extras.getString("BUNDLE_ARTICLE_ID"))) {
            articleId = extras.getString("BUNDLE_ARTICLE_ID");
        }
        return new AdxSplashLoader(articleId);
    }

    @Override
    public void load(FragmentActivity activity, AdRequest request, ResultCallback<List<? extends AdItem>> resultback) {
        // A null activity or request returns at once, and resultback is never called.
        if (PatchProxy.proxy(new Object[]{activity, request, resultback}, this, changeQuickRedirect, false, 15486, new Class[]{FragmentActivity.class, AdRequest.class, ResultCallback.class}, Void.TYPE).isSupported || activity == null || request == null) {
            return;
        }
        String posId = request.posId;
        String placement = request.placement;
        String appId = request.appId;
        String appSign = request.appSign;
        String tag = request.tag;
        String pkg = request.pkg;
        int from = request.from;
        Bundle extras = request.extras;
        List<String> fpid = request.fpid;
        NlogStat.logStatEvent("FEED_AD_START_LOAD", "posId", posId, "from", String.valueOf(from));
        SplashAdLoader splashAdLoader = from(from, fpid, extras);
        // The observer holds the activity only through a WeakReference, so a pending load does not
        // keep it reachable; the caller's callback is reached only through MainThreadCallback.
        AutoReleaseObserver<List<? extends AdItem >> observer = new AutoReleaseObserver<List<? extends AdItem>>() {
            {
                MainThreadCallback<List<? extends AdItem>> mainThreadCallback = new MainThreadCallback<>();
                mainThreadCallback.callback = resultback;
                this.mainCallback = mainThreadCallback;
                this.activityRef = new WeakReference<>(activity);
            }

            @Override // com.baidu.homework.base.ResultCallback
            public void callback(List<? extends AdItem> list) {
                FragmentActivity fragmentActivity;
                // Results are dropped without any callback when the activity has been collected or
                // is finishing.
                if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 15488, new Class[]{List.class}, Void.TYPE).isSupported || (fragmentActivity = this.activityRef.get()) == null || fragmentActivity.isFinishing() || this.mainCallback == null) {
                    return;
                }
                if (list == null) {
                    this.mainCallback.callback(null);
                    return;
                }
                boolean isEmpty = true;
                for (int i = 0; i < list.size(); i++) {
                    AdItem adItem = list.get(i);
                    if (adItem != null) {
                        // Each non-null item gets posId as both its id and its position id, plus
                        // the time the result arrived.
                        String id = posId;
                        adItem.setId(id);
                        adItem.setPosId(id);
                        adItem.setResponsedTime(System.currentTimeMillis());
                    }
                    // isEmpty turns false at the first non-null item, so a list such as [null,
                    // null] is reported as null.
                    if (adItem != null) {
                        isEmpty = false;
                    } else {
                        list.set(i, null);
                    }
                    if (adItem instanceof ADXAdItem) {
                        ADXAdItem adxAdItem = (ADXAdItem) adItem;
                        // For IMP items, flush is 1 when the bid lies in 204–218 or 290–294, else
                        // 0; for example, bid 210 gives 1 and bid 250 gives 0.
                        if (DspType.IMP.matchesDspName(adxAdItem.getDspname())) {
                            int bidId = adxAdItem.getBid();
                            adxAdItem.setFlush((bidId >= 204 && bidId <= 218) || (bidId >= 290 && bidId <= 294) ? 1 : 0);
                            adxAdItem.setRealPosition(1);
                            FlowPondDataUtil.onFlowPondNlogStateEvent(adxAdItem, 1);
                        }
                    }
                }
                if (isEmpty) {
                    this.mainCallback.callback(null);
                } else {
                    this.mainCallback.callback(list);
                    // The loaded event is logged only for a non-empty result, after the callback
                    // has been handed off.
                    NlogStat.logStatEvent("FEED_AD_LOADED", "from", String.valueOf(from), "posId", posId, "havevideo", "0");
                }
                try {
                    // Unregisters once delivered; any exception from removeObserver is swallowed.
                    fragmentActivity.getLifecycle().removeObserver(this);
                } catch (Exception e) {
                }
            }
        };
        try {
            // Registration lets destroy() remove the observer at ON_DESTROY; if registering
            // throws, the exception is swallowed and the load still starts.
            activity.getLifecycle().addObserver(observer);
        } catch (Exception e) {
        }
        // Copies the request's creative URLs into AdExtras for the loader.
        AdExtras adExtras = new AdExtras();
        adExtras.imageUrl = request.imageUrl;
        adExtras.clickUrl = request.clickUrl;
        adExtras.landingUrl = request.landingUrl;
        adExtras.videoUrl = request.videoUrl;
        adExtras.iconUrl = request.iconUrl;
        adExtras.downloadUrl = request.downloadUrl;
        // The observer is the loader's result callback, so every result passes through its checks
        // above.
        splashAdLoader.loadAds(activity, posId, placement, appId, appSign, tag, pkg, adExtras, request.options, observer);
    }

    // Delivers the result on the main thread
    public static final class MainThreadCallback<T> implements ResultCallback<T> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ResultCallback<T> callback;

        @Override // com.baidu.homework.base.ResultCallback
        public final void callback(T result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 15491, new Class[]{Object.class}, Void.TYPE).isSupported) {
                return;
            }
            // The field is read once, so the null check and the call use the same target.
            ResultCallback<T> callback = this.callback;
            Object[] objArr = {callback, result};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            Class[] clsArr = new Class[2];
            clsArr[0] = ResultCallback.class;
            clsArr[1] = Object.class;
            if (PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 15492, clsArr, Void.TYPE).isSupported || callback == null) {
                return;
            }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                callback.callback(result);
            } else {
                TaskExecutor.runOnMainThread(new CallbackTask(callback, result));
            }
        }
    }

    /**
     * Acts both as a lifecycle observer and as the callback handed to the loader; subclasses must
     * set activityRef and mainCallback. The private constructor allows subclasses only inside
     * AdManager_Impl.
     */
    public static abstract class AutoReleaseObserver<T> implements LifecycleObserver, ResultCallback<T> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public WeakReference<FragmentActivity> activityRef;
        public MainThreadCallback<T> mainCallback;

        private AutoReleaseObserver() {
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void destroy(LifecycleOwner owner) {
            if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, 15490, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
                return;
            }
            // Removing itself at ON_DESTROY keeps an activity that never got results from holding
            // the observer registered.
            owner.getLifecycle().removeObserver(this);
        }
    }
}
