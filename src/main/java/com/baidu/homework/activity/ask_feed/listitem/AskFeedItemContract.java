/*
 * Declares what a feed list host exposes to its items: a scroll presenter that items register
 * scroll listeners with, a position callback, a lifecycle dispatcher and the shared item state.
 * LifecycleDispatcher passes resume and destroy calls on to every registered ItemBinder. Destroy
 * also empties its list, so binders added before destroy receive it once and must register again
 * to hear later events.
 */
package com.baidu.homework.activity.ask_feed.listitem;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public interface AskFeedItemContract {
    ListScrollPresenter getScrollPresenter();

    ResultCallback getPositionCallback();

    LifecycleDispatcher getLifecycleDispatcher();

    AskFeedState getState();

    /** The feed entries the list holds. */
    final class AskFeedState {
        public CopyOnWriteArrayList<Object> items;
    }

    interface ResultCallback {
        void onPositionChanged(int position);
    }

    interface ItemBinder {
        void onDestroy();
        void onResume();
    }
    abstract class ListScrollPresenter extends RecyclerView.OnScrollListener implements RecyclerView.OnChildAttachStateChangeListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public abstract void addScrollListener(RecyclerView.OnScrollListener onScrollListener);

        public abstract void removeScrollListener(RecyclerView.OnScrollListener onScrollListener);
    }

    abstract class VideoPresenter extends RecyclerView.OnScrollListener implements RecyclerView.OnChildAttachStateChangeListener {
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Itself an ItemBinder, so one dispatcher can be registered as a child of another.
     */
    final class LifecycleDispatcher implements ItemBinder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Copy-on-write, so a child may add or remove binders while onResume or onDestroy is
         * iterating, and the running loop keeps the snapshot it started with. Duplicates are
         * allowed, and a binder added twice is called twice.
         */
        public CopyOnWriteArrayList<ItemBinder> children;

        public final void addLifecycle(ItemBinder itemBinder) {
            if (PatchProxy.proxy(new Object[]{itemBinder}, this, changeQuickRedirect, false, 172, new Class[]{ItemBinder.class}, Void.TYPE).isSupported) {
                return;
            }
            this.children.add(itemBinder);
        }

        @Override
        public final void onResume() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 174, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            Iterator<ItemBinder> it = this.children.iterator();
            while (it.hasNext()) {
                it.next().onResume();
            }
        }

        @Override
        public final void onDestroy() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 175, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            Iterator<ItemBinder> it = this.children.iterator();
            while (it.hasNext()) {
                it.next().onDestroy();
            }
            // Cleared only after the loop so every child is notified first; a second onDestroy
            // then reaches nobody.
            this.children.clear();
        }
    }
}
