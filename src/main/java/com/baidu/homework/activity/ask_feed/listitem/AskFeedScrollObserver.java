/*
 * Registers as one RecyclerView scroll and child-attach listener and relays each event to the
 * listeners held here. Scroll listeners, such as the VScrollSelfListener that CheckTask creates,
 * come and go through addScrollListener and removeScrollListener. Attach events go to
 * attachListeners in insertion order. Each method first returns early if PatchProxy reports that
 * the call was handled elsewhere.
 */
package com.baidu.homework.activity.ask_feed.listitem;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class AskFeedScrollObserver extends AskFeedItemContract.ListScrollPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ArrayList attachListeners = new ArrayList();
    /**
     * Copy-on-write because a listener may unregister itself from inside onScrolled, as the
     * threshold listener in CheckTask does; the running iteration keeps its snapshot and throws no
     * ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList scrollListeners = new CopyOnWriteArrayList();

    @Override
    public final void addScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        // The contains() check keeps a listener from being stored twice, so each event reaches it
        // at most once and a single remove takes it out fully.
        if (PatchProxy.proxy(new Object[]{onScrollListener}, this, changeQuickRedirect, false, 178, new Class[]{RecyclerView.OnScrollListener.class}, Void.TYPE).isSupported || this.scrollListeners.contains(onScrollListener)) {
            return;
        }
        this.scrollListeners.add(onScrollListener);
    }

    @Override
    public final void removeScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        if (PatchProxy.proxy(new Object[]{onScrollListener}, this, changeQuickRedirect, false, 179, new Class[]{RecyclerView.OnScrollListener.class}, Void.TYPE).isSupported) {
            return;
        }
        this.scrollListeners.remove(onScrollListener);
    }

    @Override
    public final void onChildViewAttachedToWindow(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 180, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The size is read once, so listeners appended during dispatch are not called for this
        // view.
        int size = this.attachListeners.size();
        for (int index = 0; index < size; index++) {
            ((RecyclerView.OnChildAttachStateChangeListener) this.attachListeners.get(index)).onChildViewAttachedToWindow(view);
        }
    }

    @Override
    public final void onChildViewDetachedFromWindow(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 181, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int size = this.attachListeners.size();
        for (int index = 0; index < size; index++) {
            ((RecyclerView.OnChildAttachStateChangeListener) this.attachListeners.get(index)).onChildViewDetachedFromWindow(view);
        }
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 182, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Every registered listener receives the same recyclerView and newState unchanged, in
        // registration order.
        Iterator it = this.scrollListeners.iterator();
        while (it.hasNext()) {
            ((RecyclerView.OnScrollListener) it.next()).onScrollStateChanged(recyclerView, newState);
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 183, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // dx and dy are passed through as given; VScrollSelfListener ignores them and measures its
        // own view again instead.
        Iterator it = this.scrollListeners.iterator();
        while (it.hasNext()) {
            ((RecyclerView.OnScrollListener) it.next()).onScrolled(recyclerView, dx, dy);
        }
    }
}
