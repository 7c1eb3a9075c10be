/*
 * Base for home-feed ad holders: binding picks the ad, attaching the view to a window posts
 * exposeRunnable on the view's handler, detaching cancels it, and clicks are logged and forwarded
 * to the ad. Exposure state lives on the AdItem itself, so isAdShowed gates both listener wiring
 * and exposeIfVisible. With an AskFeedItemContract the holder also joins the contract's lifecycle
 * dispatcher, which is what calls onResume and onDestroy.
 */
package com.baidu.homework.activity.newhomepage.a_home.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.activity.ask_feed.listitem.AskFeedItemContract;
import com.baidu.homework.activity.ask_feed.listitem.ScreenVisibleHelper;
import com.baidu.homework.activity.index.IndexStartupRunnable;
import com.baidu.homework.activity.newhomepage.a_home.bean.HPListItem;
import com.baidu.homework.common.utils.MidaRioFeedConfig;
import com.syronix.imp.splash.DspType;
import com.syronix.imp.splash.nativ.ADXAdItem;
import com.syronix.imp.splash.nativ.AdItem;

import app.stat2.StatisticsLogger;

public abstract class ADNewBaseHolder extends AHPBaseHolder implements View.OnAttachStateChangeListener,
        View.OnClickListener, AskFeedItemContract.ItemBinder, ScreenVisibleHelper.ScreenVisibleCallback {
    public AdItem adItem;

    /**
     * Lets exposeIfVisible expose even while the feed ad switch is off; it starts false.
     */
    public boolean needExpose;

    public AskFeedItemContract contract;

    public ADNewBaseHolder(Context context, int resId, ViewGroup parent) {
        super(context, resId, parent);
    }

    public ADNewBaseHolder(int resId, Context context, ViewGroup parent, AskFeedItemContract itemContract) {
        super(context, resId, parent);
        needExpose = false;
        exposeRunnable = new IndexStartupRunnable(this, 5);
        this.contract = itemContract;
        if (itemContract != null && itemContract.getLifecycleDispatcher() != null) {
            itemContract.getLifecycleDispatcher().addLifecycle(this);
        }
        visibleHelper = new ScreenVisibleHelper();
        visibleHelper.contract = itemContract;
    }

    public ScreenVisibleHelper visibleHelper;

    @Override
    public void bindData(int position, HPListItem itemData) {
        if(MidaRioFeedConfig.isFeedAdEnabled()) {
            StatisticsLogger.logEvent("DVC_057", 100);
        }
        // Uses the first item of the first wrapper; if that item is absent, adItem keeps the ad
        // from the previous bind.
        if (itemData != null && itemData.adItemWrappers != null && itemData.adItemWrappers.get(0) != null &&
                !itemData.adItemWrappers.get(0).items.isEmpty()) {
            adItem = (AdItem) itemData.adItemWrappers.get(0).items.get(0);
        }
        // Removing before adding keeps one listener per view across rebinds; once the ad is shown
        // no attach listener is added, so no further exposure is scheduled.
        if (!isAdShowed()) {
            itemView.removeOnAttachStateChangeListener(this);
            itemView.addOnAttachStateChangeListener(this);
        }
        itemView.setOnClickListener(this);
    }

    public void bindAdItem(int position, AdItem adItem) {
        this.position = position;
        this.adItem = adItem;
        if (!isAdShowed()) {
            itemView.removeOnAttachStateChangeListener(this);
            itemView.addOnAttachStateChangeListener(this);
        }
        itemView.setOnClickListener(this);
    }

    /**
     * False when no ad is bound, so an empty holder counts as not yet shown.
     */
    public final boolean isAdShowed() {
        if (adItem != null && adItem.isShowed()) {
            return true;
        }
        return false;
    }

    public final void exposeAd() {
        if (adItem != null) {
            adItem.onExposured(this.itemView);
        }
    }

    @Override
    public void onClick(View view) {
        if(MidaRioFeedConfig.isFeedAdEnabled()) {
            StatisticsLogger.logEvent("DVC_058", 100);
        }
        if (adItem != null) {
            adItem.onClick(view);
        }
    }

    @Override
    public void onDestroy() {
        if (itemView != null) {
            itemView.removeOnAttachStateChangeListener(this);
        }
    }

    @Override
    public final void onResume() {
        if (this instanceof HPHiveViewHolder) {
            //目前hiveview适用adxholder，不能统一调用
            return;
        }
        if (adItem != null && (adItem instanceof ADXAdItem)) {
            ADXAdItem adItemTmp = (ADXAdItem) adItem;
            // For IMP ads, resume clears the shown flag so the same ad can be exposed again, then
            // posts exposeRunnable; getHandler is null while the view is not attached, in which
            // case nothing is posted.
            if (DspType.IMP.matchesDspName(adItemTmp.getDspname())) {
                // 设置imp还需要曝光标志位
                adItem.setShowed(false);
                adItem.setPreClickRepeat(true);
                adItemTmp.setIMPResume(true);
                if (this.itemView.getHandler() != null) {
                    this.itemView.getHandler().post(exposeRunnable);
                }
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if (this.itemView.getHandler() != null && !(this instanceof HPHiveViewHolder)) {
            //目前hiveview适用adxholder，不能统一调用
            this.itemView.getHandler().post(exposeRunnable);
        }

    }


    @Override
    public void onViewDetachedFromWindow(View v) {
        // Cancels a pending exposure so it cannot fire for a view that has already left the
        // window, for example after a fast scroll.
        if (this.itemView.getHandler() != null) {
            this.itemView.getHandler().removeCallbacks(exposeRunnable);
        }
    }

    /**
     * Exposes only when the view still has a parent, the ad has not been shown, and either the
     * feed ad switch or needExpose allows it.
     */
    public static void exposeIfVisible(ADNewBaseHolder holder) {
        View view = holder.itemView;
        if (view != null && view.getParent() != null && !holder.isAdShowed() && (MidaRioFeedConfig.isFeedAdEnabled() || holder.needExpose)) {
            holder.exposeAd();
        }
    }

    public Runnable exposeRunnable;
}
