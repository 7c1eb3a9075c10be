/*
 * Tracks when a feed item first becomes visible and sets its isExposed flag. Binding data
 * registers the holder as an attach-state listener on its item view. Attaching posts
 * exposeRunnable, which marks the item exposed once more than 10 pixels of the view show. If too
 * little shows, it instead registers a VScrollSelfListener with the contract's scroll presenter so
 * that a later scroll can mark the item. Detaching or destroying the holder removes the queued
 * runnable and unregisters that scroll listener, and the constructor and onDestroy add the holder
 * to and remove it from the contract's lifecycle dispatcher.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.activity.ask_feed.listitem.AskFeedItemContract;
import com.baidu.homework.activity.ask_feed.listitem.VScrollSelfListener;
import com.baidu.homework.activity.newhomepage.a_home.bean.HPListItem;
import com.baidu.homework.activity.newhomepage.a_home.holder.AHPBaseHolder;
import com.baidu.homework.feature.home.tracking.FeedRVScrollHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AHPBaseNlogHolder extends AHPBaseHolder implements View.OnAttachStateChangeListener, AskFeedItemContract.ItemBinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Source of both the lifecycle dispatcher and the scroll presenter; when it is null, the
     * holder is never registered for lifecycle calls and no scroll listener can be added.
     */
    public AskFeedItemContract contract;
    // Marks the item exposed once enough of it is visible, otherwise waits for scrolling to reveal it.
    public final Runnable exposeRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void run() {
            // When PatchProxy reports the call as supported, the whole check is skipped.
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23406, new Class[0], Void.TYPE).isSupported) {
                View itemView = AHPBaseNlogHolder.this.itemView;
                // A view with no parent is not in the list, so no visibility check is made for it.
                if (itemView != null && itemView.getParent() != null) {
                    HPListItem item = AHPBaseNlogHolder.this.listItem;
                    // An item that is already exposed is never checked again; a null item is still
                    // measured, but markExposed then has nothing to flag.
                    if (item == null || !item.isExposed) {
                        int visibleHeight = VScrollSelfListener.getVisibleHeight(AHPBaseNlogHolder.this.itemView);
                        HPListItem boundItem = AHPBaseNlogHolder.this.listItem;
                        if (boundItem != null) {
                            boundItem.listItem.getClass();
                        }
                        AHPBaseNlogHolder.this.itemView.getHeight();
                        // Sets a static flag that every holder shares, not just this one.
                        if (!FeedRVScrollHelper.hasScrolled) {
                            FeedRVScrollHelper.hasScrolled = true;
                        }
                        // The cutoff is strict: 11 visible pixels mark the item at once, while
                        // exactly 10 fall through to the scroll-listener path.
                        if (visibleHeight > 10) {
                            AHPBaseNlogHolder.this.markExposed();
                        } else if (AHPBaseNlogHolder.this.scrollListener == null) {
                            AskFeedItemContract askFeedItemContract = AHPBaseNlogHolder.this.contract;
                            if (askFeedItemContract != null && askFeedItemContract.getScrollPresenter() != null) {
                                AHPBaseNlogHolder holder = AHPBaseNlogHolder.this;
                                holder.scrollListener = new VScrollSelfListener((ViewGroup) holder.itemView) {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public final void onThresholdReached(int i) {
                                        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 23407, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                            AHPBaseNlogHolder.this.markExposed();
                                            HPListItem item = AHPBaseNlogHolder.this.listItem;
                                            // The listener is removed only if the item really
                                            // became exposed; with a null item it stays registered
                                            // and fires again on later scrolls.
                                            if (item != null && item.isExposed) {
                                                AHPBaseNlogHolder.this.cancelPendingExpose();
                                            }
                                        }
                                    }
                                };
                                // Uses the same 10-pixel cutoff as the immediate check above.
                                AHPBaseNlogHolder.this.scrollListener.threshold = 10;
                                AHPBaseNlogHolder.this.contract.getScrollPresenter().addScrollListener(AHPBaseNlogHolder.this.scrollListener);
                            }
                        }
                    }
                }
            }
        }
    };
    /**
     * Non-null only while a listener is registered with the presenter; cancelPendingExpose clears
     * it.
     */
    public VScrollSelfListener scrollListener;

    /**
     * This method is final and empty, so subclasses cannot react to resume through this holder.
     */
    @Override
    public final void onResume() {
    }

    public AHPBaseNlogHolder(int layoutResID, Context context, ViewGroup parent, AskFeedItemContract contract) {
        super(context, layoutResID, parent);
        this.contract = contract;
        if (contract != null && contract.getLifecycleDispatcher() != null) {
            // Registration lets the dispatcher deliver lifecycle calls such as onDestroy to this
            // holder.
            contract.getLifecycleDispatcher().addLifecycle((AskFeedItemContract.ItemBinder) this);
        }
    }

    @Override
    public void bindData(int pos, HPListItem data) {
        // When PatchProxy reports the call as supported, the item and position are not stored.
        if (!PatchProxy.proxy(new Object[]{new Integer(pos), data}, this, changeQuickRedirect, false, 23401, new Class[]{Integer.TYPE, HPListItem.class}, Void.TYPE).isSupported) {
            this.listItem = data;
            this.position = pos;
            HPListItem item = this.listItem;
            if (item == null || !item.isExposed) {
                // Removing before adding keeps a rebound holder from being registered twice on the
                // same view.
                this.itemView.removeOnAttachStateChangeListener(this);
                this.itemView.addOnAttachStateChangeListener(this);
            }
        }
    }

    /**
     * This method is public and not final, so subclasses can add their own exposure work; with a
     * null item it sets nothing.
     */
    public void markExposed() {
        if (this.listItem != null) {
            this.listItem.isExposed = true;
        }
    }

    public final void cancelPendingExpose() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23405, new Class[0], Void.TYPE).isSupported) {
            // A view with no handler has nothing queued to remove.
            if (this.itemView.getHandler() != null) {
                this.itemView.getHandler().removeCallbacks(this.exposeRunnable);
            }
            if (this.scrollListener != null) {
                AskFeedItemContract askFeedItemContract = this.contract;
                // Without a reachable presenter the listener is neither removed nor cleared, so
                // scrollListener stays set.
                if (askFeedItemContract != null && askFeedItemContract.getScrollPresenter() != null) {
                    this.contract.getScrollPresenter().removeScrollListener(this.scrollListener);
                    this.scrollListener = null;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23404, new Class[0], Void.TYPE).isSupported) {
            AskFeedItemContract askFeedItemContract = this.contract;
            if (askFeedItemContract != null) {
                AskFeedItemContract.LifecycleDispatcher registry = askFeedItemContract.getLifecycleDispatcher();
                CopyOnWriteArrayList<AskFeedItemContract.ItemBinder> binders = registry.children;
                // The removal is skipped when the dispatcher's own PatchProxy check reports
                // supported. Because children is a CopyOnWriteArrayList, the removal does not
                // disturb a loop that is already going over it.
                if (!PatchProxy.proxy(new Object[]{this}, registry, AskFeedItemContract.LifecycleDispatcher.changeQuickRedirect, false, 173, new Class[]{AskFeedItemContract.ItemBinder.class}, Void.TYPE).isSupported && binders.contains(this)) {
                    binders.remove(this);
                }
            }
            View view = this.itemView;
            if (view != null) {
                view.removeOnAttachStateChangeListener(this);
                cancelPendingExpose();
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 23402, new Class[]{View.class}, Void.TYPE).isSupported && this.itemView.getHandler() != null) {
            // Posting runs the check on a later turn of the main thread's message queue, not
            // inside the attach call; without a handler nothing is posted and no exposure is
            // checked.
            this.itemView.getHandler().post(this.exposeRunnable);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 23403, new Class[]{View.class}, Void.TYPE).isSupported) {
            // Drops both the queued check and any scroll listener, so a view that has left the
            // window cannot mark its item.
            cancelPendingExpose();
        }
    }
}
