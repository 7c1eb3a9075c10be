/*
 * Loads an ADX ad item through AdManager, puts the created ad view into a caller's container, and
 * runs a timer that the ad view asks for through an event. Flow: loadAd registers a listener;
 * onAttached keeps the HiveView and subscribes to its event; that event reaches startInterval,
 * which builds and starts an IntervalTimer; onDetached shows the view, reports success, binds a
 * scroll listener to the outer list and sets the attached flags. start and stop then resume and
 * pause that timer, guarded by the started flag. The attached state is kept both in this instance
 * and in a static flag on Knowledge2Fragment.
 */
package com.baidu.homework.activity.newhomepage.a_home.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.activity.homepage2.Knowledge2Fragment;
import com.baidu.homework.activity.newhomepage.a_home.widget2.IntervalTimer;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.utils.NumberParser;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.bridano.core.event.EventListener;
import com.syronix.bridano.shell.HiveView;
import com.syronix.imp.AdManager;
import com.syronix.imp.splash.nativ.ADXAdItem;
import com.syronix.imp.splash.nativ.AdItem;
import com.syronix.imp.view.BaseAdView;

import kotlin.Unit;

public class AdHiveController {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HiveView hiveView;
    private IntervalTimer timer;
    private IntervalTimer previousTimer;
    private EventListener.ResultCallback callback;

    private boolean attached = false;
    private boolean started = false;
    private RecyclerView scrollView;
    private RecyclerView.OnScrollListener scrollListener;

    public void loadAd(AdItem adItem, Context context, ViewGroup container, RecyclerView outerScrollView, ResultCallback<Boolean> adLoadSuccess) {
        // When an installed Robust patch supports this method, the patched body has already run,
        // so the original body returns at once; the same check opens each method below.
        if (PatchProxy.proxy(new Object[]{adItem, context, container, outerScrollView, adLoadSuccess}, this, changeQuickRedirect, false, 4459, new Class[]{AdItem.class, Context.class, ViewGroup.class, RecyclerView.class, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        // 广告已经加载并展示过时，只恢复计时
        if (Knowledge2Fragment.Companion.isHiveAdAttached() && attached) {
            // Both flags must be set, and onDetached sets both, so only a second loadAd on the
            // same instance takes this path; a new instance still has attached false and loads
            // again.
            start();
            return;
        }
        // Any other AdItem type is ignored, and adLoadSuccess is never called.
        if (adItem instanceof ADXAdItem) {
            ADXAdItem item = (ADXAdItem) adItem;
            AdManager.getInstance().loadItem(context, item.getListItem(), new BaseAdView.OnDSLViewCreateListener() {
                @Override
                public void onAttached(BaseAdView view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4465, new Class[]{BaseAdView.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Only a HiveView is kept and subscribed; otherwise hiveView stays null and
                    // start() will not restart the timer.
                    if (view != null && view.createView() != null && view.createView() instanceof HiveView) {
                        hiveView = (HiveView) view.createView();
                        registerReceiver(hiveView);
                    }
                }

                @Override
                public void onDetached(BaseAdView view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4466, new Class[]{BaseAdView.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    View adChild = view.createView();
                    container.setVisibility(View.VISIBLE);
                    // Clearing first keeps the container to a single ad child when this runs
                    // again.
                    container.removeAllViews();
                    container.addView(adChild);
                    container.setPadding(0, 0, 0, 0);

                    // Success is reported before the scroll listener is bound and before the
                    // attached flags are set.
                    adLoadSuccess.callback(true);

                    // 滚动监听加在外层列表上
                    view.bindTo(container, listener -> {
                        // Drops the previously bound listener so that repeated binds do not stack
                        // listeners on the list.
                        if (scrollView != null && scrollListener != null) {
                            scrollView.removeOnScrollListener(scrollListener);
                        }
                        scrollView = outerScrollView;
                        scrollListener = listener;
                        // The helper returns a Kotlin Unit (here null) because the bind callback's
                        // type requires a value.
                        return addScrollListener(outerScrollView, listener);
                    });
                    attached = true;
                    Knowledge2Fragment.Companion.setHiveAdAttached(true);
                }

                @Override
                public void onReady() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4467, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // The container is emptied and hidden, yet the caller is still told true.
                    container.removeAllViews();
                    container.setVisibility(View.GONE);
                    adLoadSuccess.callback(true);
                }
            });
        }
    }

    /**
     * Static so the bind lambda can use it; it does nothing when either argument is null.
     */
    private static Unit addScrollListener(RecyclerView recyclerView, RecyclerView.OnScrollListener listener) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{recyclerView, listener}, null, changeQuickRedirect, true, 4468, new Class[]{RecyclerView.class, RecyclerView.OnScrollListener.class}, Unit.class);
        if (patchProxyResult.isSupported) {
            return (Unit) patchProxyResult.result;
        }
        if (listener != null && recyclerView != null) {
            recyclerView.addOnScrollListener(listener);
        }
        return null;
    }

    private void registerReceiver(HiveView hiveView) {
        if (PatchProxy.proxy(new Object[]{hiveView}, this, changeQuickRedirect, false, 4460, new Class[]{HiveView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each event with this id starts a new timer through startInterval.
        hiveView.registerEventReceiver("10001", (jsonObject, callback) -> startInterval(jsonObject, callback));
    }

    private void startInterval(JsonObject jsonObject, EventListener.ResultCallback callback) {
        if (PatchProxy.proxy(new Object[]{jsonObject, callback}, this, changeQuickRedirect, false, 4463, new Class[]{JsonObject.class, EventListener.ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Missing or unparsable fields fall back to defaults: {"interval":"5"} gives interval 5
        // and startTime 0, while {"interval":"x"} gives 1.
        int interval = 1; // 默认间隔 1
        long startTime = 0;

        if (jsonObject.getAsJsonPrimitive("interval") != null) {
            interval = NumberParser.parseIntOrDefault(jsonObject.getAsJsonPrimitive("interval").getAsString(), 1);
        }
        if (jsonObject.getAsJsonPrimitive("finishtime") != null) {
            // This parser takes the default first and the text second.
            startTime = NumberParser.parseLongOrDefault(0L, jsonObject.getAsJsonPrimitive("finishtime").getAsString());
        }

        // 取消之前的计时器
        if (previousTimer != null) {
            previousTimer.cancel();
        }

        // The callback is stored so that start() can attach it again after a pause.
        this.callback = callback;
        timer = new IntervalTimer(interval, startTime);
        timer.setCallback(this.callback);
        timer.start();
        // Recording the new timer lets the next event or start() cancel it, so at most one tracked
        // timer runs.
        previousTimer = timer;
    }

    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4461, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Repeated calls do nothing until stop() clears the flag.
        if (started) {
            return;
        }
        // Until the view is captured and a timer has been requested, this only marks the
        // controller as started.
        if (hiveView != null && timer != null && callback != null) {
            if (previousTimer != null) {
                previousTimer.cancel();
            }
            // Restarts the existing timer object with its stored interval and finish time.
            timer.setCallback(callback);
            timer.start();
            previousTimer = timer;
        }
        started = true;
    }

    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4462, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Calling stop while not started does nothing.
        if (!started) {
            return;
        }
        if (timer != null) {
            // The timer is paused, not cancelled, so start() can run it again.
            timer.pause();
        }
        started = false;
    }


}
