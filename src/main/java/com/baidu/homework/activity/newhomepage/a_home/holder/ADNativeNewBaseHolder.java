/*
 * Adds a span mode on top of the ad holder base so a native ad card can stretch across every
 * column of a staggered grid. bindData runs the base binding first and then, when the mode or the
 * item asks for it, marks the item's layout params full span; bindAdItem records the ad and wires
 * the attach and click listeners.
 */
package com.baidu.homework.activity.newhomepage.a_home.holder;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.baidu.homework.activity.ask_feed.listitem.AskFeedItemContract;
import com.baidu.homework.activity.newhomepage.a_home.bean.HPListItem;
import com.syronix.imp.splash.nativ.AdItem;
import com.syronix.router.SwitchRunnable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class ADNativeNewBaseHolder extends ADNewBaseHolder {
    /**
     * Source-retained constants for fullSpanMode; only FULL_SPAN_BOUND changes binding in the code
     * here.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface HolderBoundType {
        int HOME_HIVEVIEW_BOUND = 0;
        int FULL_SPAN_BOUND = 1;
        int NORMAL_BOUND = 2;
    }

    public int fullSpanMode;

    public ADNativeNewBaseHolder(int resId, Activity context, ViewGroup parent) {
        super(context, resId, parent);
        // This path skips the contract constructor, so fullSpanMode keeps its default of 0
        // (HOME_HIVEVIEW_BOUND) and the runnable posted on attach is a SwitchRunnable.
        this.needExpose = false;
        this.exposeRunnable = new SwitchRunnable(this, 2);
        this.context = context;
    }

    public ADNativeNewBaseHolder(int resId, Activity context, ViewGroup parent, AskFeedItemContract itemContract) {
        super(resId, context, parent, itemContract);
        fullSpanMode = HolderBoundType.NORMAL_BOUND;
        if (itemContract != null && itemContract.getLifecycleDispatcher() != null) {
            itemContract.getLifecycleDispatcher().addLifecycle(this);
        }
    }

    @Override
    public void bindData(int position, HPListItem itemData) {
        super.bindData(position, itemData);
        // Items with adType 1301 go full span even in NORMAL_BOUND mode; the instanceof check is
        // needed because other layout managers supply other params types.
        if (fullSpanMode == HolderBoundType.FULL_SPAN_BOUND || itemData.adType == 1301) {
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        }
    }

    @Override
    public void bindAdItem(int position, AdItem adItem) {
        this.position = position;
        this.adItem = adItem;
        if (!isAdShowed()) {
            itemView.removeOnAttachStateChangeListener(this);
            itemView.addOnAttachStateChangeListener(this);
        }
        itemView.setOnClickListener(this);
    }

}
