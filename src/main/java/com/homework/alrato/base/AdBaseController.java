/*
 * Runs one ad request for a host activity as a waterfall of parallel layers. start hands the
 * request tag to a DispatcherStrategy. loadPositions takes one layer of code positions and has
 * each dispatched adapter load without showing. Adapter success and failure callbacks move two
 * counters until the best loaded position has no unsettled position ahead of it. finishLoading
 * then either shows that position and tells the listener it succeeded, or asks the dispatcher for
 * the next layer. Exposure, click and close callbacks drive reporting and the listener, and
 * activity lifecycle events re-expose, close or tear down the ad.
 */
package com.homework.alrato.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.homework.alrato.AdFormat;
import com.homework.alrato.dispatch.DispatcherStrategy;
import com.homework.alrato.dispatch.FrequencyController;
import com.homework.alrato.exposure.ClosableAdLoader;
import com.homework.alrato.exposure.ExposureListener;
import com.homework.alrato.model.AdPosConfig;
import com.homework.alrato.model.CodePos;
import com.homework.alrato.util.AdError;
import com.homework.alrato.util.AdLogger;
import com.homework.alrato.util.AdReporter;
import com.homework.alrato.util.MainThreadUtil;

import java.lang.ref.SoftReference;
import java.util.List;

public abstract class AdBaseController implements AdapterEventListener {

    /**
     * The current layer in priority order, lowest index first; it is the same list object given to
     * loadPositions, so reset empties that list too.
     */
    protected List<CodePos> codePositions;
    /**
     * Holds the adapter for each position, the position config and both timeouts, and moves the
     * request on to the next layer.
     */
    protected final DispatcherStrategy positionManager;
    /**
     * A soft reference lets the activity be collected; getActivity then returns null, and no
     * lifecycle check matches any more.
     */
    protected SoftReference<Activity> activityRef;
    protected AdFormat format;
    //当前选择到的广告位
    protected CodePos selectedPos;
    //由子类设置
    protected ExposureListener renderer;

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    private final AdListener listener;
    /**
     * Built from the runtime class, so subclass logs carry the subclass name.
     */
    private final String logTag = "[" + getClass().getSimpleName() + "] ";
    /**
     * Index of the best position loaded so far in this layer; Integer.MAX_VALUE means none has
     * loaded yet.
     */
    private int selectedIndex;
    /**
     * Number of leading positions in the layer already settled; a loaded position is chosen once
     * every position ahead of it is settled.
     */
    private int finishedCount;
    private boolean shown = false; //当前广告是否上报过展示
    private boolean destroyed = false; //是否已被销毁

    /**
     * Passed to each adapter's loadOnly and used to record shows in FrequencyController.
     */
    protected String requestTag = "";

    public AdBaseController(Activity host, AdListener listener, AdFormat format) {
        activityRef = new SoftReference<>(host);
        this.listener = listener;
        this.format = format;

        if (lifecycleCallbacks != null) {
            host.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        // The callbacks are registered on the whole application, so each handler first checks that
        // the event is for this controller's host activity.
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // 当页面切换回来时， 去触发该广告（如果有）的再次曝光事件
                if (renderer != null && activity == getActivity()) {
                    // Coming back to the host page counts as a new exposure of the ad held by
                    // renderer.
                    renderer.onExposed();
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // 当页面切换出去时， 触发广告回调的closed
                if (renderer != null && activity == getActivity()) {
                    renderer.onClosed();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                //如果页面被销毁，销毁广告并移除生命周期监听
                if (getActivity() == activity) {
                    // The flag is set before destroy so that destroy also unregisters these
                    // callbacks.
                    destroyed = true;
                    destroy();
                }
            }
        };
        host.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);

        // Receives this controller as its event target and shares the same activity reference.
        positionManager = new DispatcherStrategy(format, this, activityRef);
    }

    /**
     * 开始加载  入口
     */
    public void start(String tag) {
        this.requestTag = tag;
        // Clears per-request state so that a winner or show flag from an earlier request does not
        // carry over.
        shown = false;
        selectedPos = null;
        positionManager.dispatch(requestTag);
    }

    /**
     * 加载当前并行层的广告位
     */
    public void loadPositions(List<CodePos> passedArray) {
        codePositions = passedArray;
        //每次进来前重置
        selectedIndex = Integer.MAX_VALUE;
        finishedCount = 0;

        // An empty layer only logs a warning; no failure is sent and the dispatcher is not moved
        // on from here.
        if (codePositions == null || codePositions.size() < 1) {
            AdLogger.warn(logTag + "当前并行层的列表为空");
            return;
        }
        //若是当前activity已经被销毁，避免一些异常，不再请求广告。
        if (MainThreadUtil.isActivityDestroyed(getActivity())) {
            // The failure goes straight to the listener; anything the listener throws is caught
            // and printed, and loading stops.
            try {
                AdLogger.warn(logTag + "当前activity已被销毁，不再请求广告");
                notifyFailed(AdError.fromCode("9913"));
            } catch (Throwable t) {
                t.printStackTrace();
            }
            return;
        }
        for (CodePos codePos : codePositions) {
            AdLogger.info(logTag + ":" + codePos);
            // A position with no dispatched adapter is skipped and never calls back.
            AdAdapter adapter = positionManager.getDispatchedAds().get(codePos);
            if (adapter != null) {
                adapter.setSDKSupplier(codePos);
                // 记录广告开始加载的时间
                codePos.adStartLoadTime = System.currentTimeMillis();
                // Load start is reported only when a config exists; onAdapterSucceed later
                // subtracts adStartLoadTime to report load duration.
                AdPosConfig config = positionManager.getConfig();
                if (config != null) {
                    AdReporter.reportLoadStart(format, codePos, config);
                }
                adapter.loadOnly(requestTag); // 创建的load仅仅是加载广告，不去做展示，所有的展示都是由本controller去调用展示
            }
        }
    }

    //region ========= AdapterEventListener =========

    @Override
    public void onAdapterFailed(AdError error, CodePos codePos) {
        logEvent("adapterDidFailed", codePos);
        // A failure of the already chosen position goes straight to the listener. After reset the
        // list is empty, so this is the only failure path still live once a layer has finished.
        if (codePos != null && codePos.equals(selectedPos)) {
            notifyFailed(error);
        } else if (codePositions != null && codePositions.size() > 0) {
            int codePosIndex;
            // Callbacks for positions not in the current list, such as late ones after reset, are
            // ignored.
            if (!codePositions.contains(codePos)) {
                return;
            } else {
                codePosIndex = codePositions.indexOf(codePos);
            }
            // 失败的是最前面未完成的广告位时，向后跳过adStatus为2的广告位
            if (codePosIndex == finishedCount) {
                // Example: layer [A,B,C], finishedCount 0, and A fails. If A and B have adStatus 2
                // and C does not, finishedCount becomes 2. The count moves only when the first
                // unsettled position fails.
                for (int i = codePosIndex; i < codePositions.size(); i++) {
                    if (codePositions.get(i).adStatus == 2) {
                        finishedCount++;
                    } else {
                        break;
                    }
                }
            }
            // 选中广告之前的广告位都已完成
            if (finishedCount == selectedIndex) {
                finishLoading(false);
                return;
            }
            //同一并行层，列表全部都已完成
            if (finishedCount >= codePositions.size()) {
                finishLoading(false);
            }
        }
    }

    @Override
    public void onAdapterSucceed(CodePos codePos) {
        logEvent("adapterDidSucceed", codePos);

        // 加载成功上报
        AdPosConfig config = positionManager.getConfig();
        if (config != null && codePos != null) {
            AdReporter.reportLoadSucceed(format, codePos, System.currentTimeMillis() - codePos.adStartLoadTime, config);
        }
        if (codePositions != null && codePositions.size() > 0) {
            int codePosIndex;
            if (!codePositions.contains(codePos)) {
                return;
            } else {
                codePosIndex = codePositions.indexOf(codePos);
            }
            AdLogger.info(logTag + "adapterDidSucceed:codePosIndex:" + codePosIndex + ":selectIndex:" + selectedIndex);
            //记录下当前获取到的优先级最高的广告
            if ((codePosIndex) < selectedIndex) {
                selectedIndex = codePosIndex;
                selectedPos = codePos; //设置最优广告
            }
            //选中广告之前的广告位都已完成时，结束加载
            if (selectedIndex == finishedCount) {
                finishLoading(false);
            }
        }
    }

    //endregion

    public void finishLoading(boolean timeout) {
        AdLogger.info(logTag + "handleCurrentOccurs:" + timeout);
        // Reset runs first, so the rest of this layer's callbacks find an empty list and are
        // ignored; selectedPos is not touched by reset.
        reset();
        // The per-layer timeout is cancelled only when the layer ended without timing out.
        if (!timeout) {
            //没有超时 取消当期并行层的限时
            positionManager.cancelSingleTimeout();
        }
        // A winner ends the whole request, so the total timeout is cancelled. The adapter, which
        // only loaded in loadPositions, is now told to show.
        if (selectedPos != null) {
            positionManager.cancelTotalTimeout();
            if (!shown) {
                AdAdapter adAdapter = positionManager.getDispatchedAds().get(selectedPos);
                if (adAdapter != null) {
                    adAdapter.show();
                }
            }

            if (listener != null) {
                listener.onAdSucceed();
            }
            positionManager.showAdAt(selectedPos);
        } else {
            //发起新并行层的请求
            positionManager.dispatchNext();
        }
    }

    public void reset() {
        if (codePositions != null) {
            codePositions.clear();
        }
        // Same starting values as in loadPositions: no winner, nothing settled.
        selectedIndex = Integer.MAX_VALUE;
        finishedCount = 0;
    }

    //region ========= AdapterEventListener =========

    @Override
    public void onAdapterExposure(CodePos codePos) {
        logEvent("adapterDidExposure", codePos);

        // 曝光上报
        AdPosConfig config = positionManager.getConfig();
        if (config != null && codePos != null) {
            // The exposure time is set only when a config exists; click and close durations are
            // measured from it.
            codePos.adExposureTime = System.currentTimeMillis();
            AdReporter.reportExposure(format, codePos, config);
        }
        // The show is recorded against the request tag even when no config exists.
        FrequencyController.recordShow(requestTag);
        if (listener != null) {
            listener.onAdExposure();
        }
    }

    @Override
    public void onAdapterClicked(CodePos codePos) {
        logEvent("adapterDidClicked", codePos);

        // 点击上报
        AdPosConfig config = positionManager.getConfig();
        if (config != null && codePos != null) {
            AdReporter.reportClick(format, codePos, System.currentTimeMillis() - codePos.adExposureTime, config);
        }
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onAdapterClose(CodePos codePos) {
        logEvent("adapterDidClose", codePos);

        // 关闭上报
        AdPosConfig config = positionManager.getConfig();
        if (config != null && codePos != null) {
            // A subclass that implements ClosableAdLoader sends a completed-close report when
            // isCompleted returns true; every other close sends the plain close report.
            if (this instanceof ClosableAdLoader) {
                if (((ClosableAdLoader) this).isCompleted()) {
                    AdReporter.reportCompletedClose(format, codePos, System.currentTimeMillis() - codePos.adExposureTime, config);
                } else {
                    AdReporter.reportClose(format, codePos, System.currentTimeMillis() - codePos.adExposureTime, config);
                }
            } else {
                AdReporter.reportClose(format, codePos, System.currentTimeMillis() - codePos.adExposureTime, config);
            }
        }
        if (listener != null) {
            listener.onAdClose();
        }
    }

    //endregion

    public void logEvent(String event, CodePos attachCodePos) {
        // Builds lines such as "[Name] _adapterDidClose_, codePos = …"; without a position the
        // line ends in a bare underscore.
        String eventLog = "";
        if (attachCodePos != null) {
            eventLog = ", codePos = " + attachCodePos;
        }
        AdLogger.info(logTag + "_" + event + "_" + eventLog);
    }

    public Activity getActivity() {
        // Returns null when activityRef is null or the soft reference has been cleared.
        try {
            if (activityRef != null) {
                return activityRef.get();
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        return null;
    }

    public void notifyFailed(AdError error) {
        if (listener != null) {
            listener.onAdFailed(error);
        }
    }

    public void destroy() {
        try {
            // Adapters are destroyed on every call. The lifecycle callbacks are unregistered only
            // when the host's destroy event has set destroyed and the activity can still be
            // reached.
            positionManager.destroyAds();
            if (getActivity() != null && destroyed) {
                getActivity().getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            }
        } catch (Throwable tr) {
            AdLogger.warn(logTag + " do destroy catch Throwable");
            tr.printStackTrace();
        }
    }
}
