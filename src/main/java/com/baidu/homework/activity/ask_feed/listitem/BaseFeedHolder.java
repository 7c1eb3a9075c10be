/*
 * Base type for feed view holders that can be registered with a LifecycleDispatcher, because it is
 * an ItemBinder, and with a view as an attach-state listener. Subclasses supply the item view
 * through the protected constructor.
 */
package com.baidu.homework.activity.ask_feed.listitem;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.base.BaseApplication;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class BaseFeedHolder<T> extends RecyclerView.ViewHolder implements View.OnAttachStateChangeListener, AskFeedItemContract.ItemBinder, ScreenVisibleHelper.ScreenVisibleCallback {
    public static ChangeQuickRedirect changeQuickRedirect = null;

    static {
        BaseApplication.getApplication().getResources();
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 192, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        throw null;
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 193, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        throw null;
    }

    /**
     * Empty body, so a dispatcher's onResume passes through these holders with no effect.
     */
    @Override
    public final void onResume() {
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 194, new Class[0], Void.TYPE).isSupported) {
            return;
        }
    }

    /**
     * itemView becomes the holder's itemView through RecyclerView.ViewHolder, which rejects a null
     * view.
     */
    protected BaseFeedHolder(View itemView) {
        super(itemView);
    }
}
