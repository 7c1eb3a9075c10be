/*
 * Base for the items a marquee view shows. Subclasses create an item view and bind data into it by
 * position. The adapter holds the item list, the marquee view it belongs to and a listener that is
 * told of changes.
 */
package com.homework.ai_tab.widget.marquee;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public abstract class MarqueeAdapter<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<T> items;
    public AiMarqueeView marqueeView;
    /** Told when items change; the marquee view it is shown in listens. */
    public OnDataChangedListener dataObserver;

    public interface OnDataChangedListener {
        void onChanged();
    }

    public MarqueeAdapter() {
        throw null;
    }

    public MarqueeAdapter(int i) {
    }

    public abstract void bindView(View view, View view2, int i);

    public abstract View createView(AiMarqueeView aiMarqueeView);

    /**
     * A patch can supply the count. Otherwise the list's size is returned, and a list that was
     * never set counts as empty.
     */
    public final int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27690, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        List<T> list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }
}
