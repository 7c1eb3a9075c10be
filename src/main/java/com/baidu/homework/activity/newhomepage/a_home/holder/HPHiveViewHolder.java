/*
 * Hosts a template-rendered ad card inside container and always spans the whole staggered grid
 * row. Binding resets hiveController and asks SymeDorManager to render the ADX item's template;
 * the callback swaps the rendered view into container, clears it on dismissal, and registers an
 * interval event receiver after a click. Attach and detach add and remove scrollListener on the
 * contract's scroll presenter instead of scheduling exposure, and the base click handling is
 * turned off.
 */
package com.baidu.homework.activity.newhomepage.a_home.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.baidu.homework.activity.ask_feed.listitem.AskFeedItemContract;
import com.baidu.homework.activity.newhomepage.a_home.bean.HPListItem;
import com.syronix.bridano.shell.HiveView;
import com.syronix.imp.bridano.HiveAdView;
import com.syronix.imp.splash.nativ.ADXAdItem;

import adview.AdCard;
import com.meituan.robust.ChangeQuickRedirect;

import app.hive.HiveIntervalUpdater;
import app.hive.HiveScrollBinder;
import app.countdown.CountdownManager;
import app.symedor.SymeDorManager;

import org.jetbrains.annotations.NotNull;

public class HPHiveViewHolder extends ADNativeNewBaseHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CountdownManager hiveController;
    public LinearLayout container;
    public RecyclerView.OnScrollListener scrollListener;
    public boolean listenerRegistered;

    public HPHiveViewHolder(int resId, Activity context, ViewGroup parent, AskFeedItemContract itemContract) {
        super(resId, context, parent, itemContract);
    }



    @Override
    public final void bindData(final int position, final HPListItem itemData) {
        super.bindData(position, itemData);
        // 全局铺满
        if (itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
            // Full span is forced here regardless of fullSpanMode, which this constructor leaves
            // at NORMAL_BOUND.
            if (!params.isFullSpan()) {
                params.setFullSpan(true);
            }
        }
        // The reset runs on every bind, before the new template is requested.
        if (hiveController != null) {
            hiveController.reset();
        }
        // 广告加载
        if (adItem instanceof ADXAdItem) {
            ADXAdItem adItemTmp = (ADXAdItem) adItem;
            SymeDorManager.getInstance().renderTemplate(context, adItemTmp.getListItem(), new AdCard.AdCardCallback() {
                @Override
                public void onAdAttached(@NotNull AdCard card) {
                    ViewGroup customView = container;
                    View view = card.createView();
                    // Clearing first keeps only one card in container when a reused holder renders
                    // again.
                    customView.removeAllViews();
                    customView.addView(view);
                    // Inside this anonymous class, this is the callback, so the holder is named.
                    card.attachTo(customView, new HiveScrollBinder(HPHiveViewHolder.this));
                }

                @Override
                public void onAdClicked(@NotNull HiveAdView card) {
                    // Only cards whose view is a HiveView get the interval receiver, registered
                    // again on each such click.
                    if (card.getView() != null && card.getView() instanceof HiveView) {
                        registHiveIntervalEventReceiver((HiveView) card.getView());
                    }
                }

                @Override
                public void onAdDismissed() {
                    container.removeAllViews();
                }
            });
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (hiveController != null) {
            hiveController.reset();
        }
    }

    @Override
    public final void release() {
        // Release reuses the destroy path, which drops the attach listener and resets
        // hiveController.
        onDestroy();
    }

    @Override
    public final void onClick(View v) {
        // do nothing
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        // listenerRegistered keeps repeated attach events from adding scrollListener twice, and
        // lets detach remove it only if it was added.
        if (scrollListener != null && !listenerRegistered) {
            contract.getScrollPresenter().addScrollListener(scrollListener);
            listenerRegistered = true;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        if (scrollListener != null && listenerRegistered) {
            contract.getScrollPresenter().removeScrollListener(scrollListener);
            listenerRegistered = false;
        }
    }

    private void registHiveIntervalEventReceiver(HiveView hiveView) {
        hiveView.registerEventReceiver("10001", new HiveIntervalUpdater(this));
    }

}
