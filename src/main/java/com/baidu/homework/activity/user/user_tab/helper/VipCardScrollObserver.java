/*
 * Relays RecyclerView scroll callbacks and child attach/detach callbacks to two listener lists, so
 * several parties can watch one list's scrolling through a single object. Scroll listeners join
 * through addScrollListener and leave through removeScrollListener, and onScrolled and
 * onScrollStateChanged call them in registration order. The attach and detach callbacks walk
 * childAttachListeners by index. Each method body runs only when PatchProxy.proxy reports that it
 * did not handle the call.
 */
package com.baidu.homework.activity.user.user_tab.helper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.activity.ask_feed.listitem.AskFeedItemContract;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class VipCardScrollObserver extends AskFeedItemContract.ListScrollPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ArrayList childAttachListeners = new ArrayList();
    /**
     * Copy-on-write, so each dispatch iterates a snapshot: a listener may remove itself from
     * inside onScrolled, as the visibility helper's threshold listener does, without breaking the
     * loop.
     */
    public final CopyOnWriteArrayList scrollListeners = new CopyOnWriteArrayList();

    @Override
    public final void addScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        // The contains check keeps one entry per listener, so registering the same listener twice
        // still gives it a single onScrolled call per event.
        if (!PatchProxy.proxy(new Object[]{onScrollListener}, this, changeQuickRedirect, false, 13083, new Class[]{RecyclerView.OnScrollListener.class}, Void.TYPE).isSupported && !this.scrollListeners.contains(onScrollListener)) {
            this.scrollListeners.add(onScrollListener);
        }
    }

    @Override
    public final void removeScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        if (!PatchProxy.proxy(new Object[]{onScrollListener}, this, changeQuickRedirect, false, 13084, new Class[]{RecyclerView.OnScrollListener.class}, Void.TYPE).isSupported) {
            // Removing a listener that was never added leaves the list unchanged.
            this.scrollListeners.remove(onScrollListener);
        }
    }

    @Override
    public final void onChildViewAttachedToWindow(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13085, new Class[]{View.class}, Void.TYPE).isSupported) {
            ArrayList listeners = this.childAttachListeners;
            // The size is read once, so a listener added during this loop is first called on the
            // next attach event.
            int size = listeners.size();
            for (int i = 0; i < size; i++) {
                ((RecyclerView.OnChildAttachStateChangeListener) listeners.get(i)).onChildViewAttachedToWindow(view);
            }
        }
    }

    @Override
    public final void onChildViewDetachedFromWindow(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13086, new Class[]{View.class}, Void.TYPE).isSupported) {
            ArrayList listeners = this.childAttachListeners;
            int size = listeners.size();
            for (int i = 0; i < size; i++) {
                ((RecyclerView.OnChildAttachStateChangeListener) listeners.get(i)).onChildViewDetachedFromWindow(view);
            }
        }
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        Object[] args = {recyclerView, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = VipCardScrollObserver.changeQuickRedirect;
        Class[] clsArr = {RecyclerView.class, Integer.TYPE};
        if (!PatchProxy.proxy(args, this, changeQuickRedirect, false, 13087, clsArr, Void.TYPE).isSupported) {
            // The snapshot iterator still delivers this event to a listener that is removed during
            // the loop if it sits later in the list.
            Iterator it2 = this.scrollListeners.iterator();
            while (it2.hasNext()) {
                ((RecyclerView.OnScrollListener) it2.next()).onScrollStateChanged(recyclerView, i);
            }
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        Object[] args = {recyclerView, new Integer(i), new Integer(i2)};
        ChangeQuickRedirect changeQuickRedirect = VipCardScrollObserver.changeQuickRedirect;
        Class[] clsArr = {RecyclerView.class, Integer.TYPE, Integer.TYPE};
        if (!PatchProxy.proxy(args, this, changeQuickRedirect, false, 13088, clsArr, Void.TYPE).isSupported) {
            Iterator it2 = this.scrollListeners.iterator();
            while (it2.hasNext()) {
                ((RecyclerView.OnScrollListener) it2.next()).onScrolled(recyclerView, i, i2);
            }
        }
    }
}
