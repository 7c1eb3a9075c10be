/*
 * Presents a wrapped PagerAdapter to a ViewPager as a long virtual strip, so a few real pages can
 * be swiped through repeatedly. A real count above one becomes 2000 virtual positions. Every
 * position passed to item creation or removal is reduced by modulo to a real index before it
 * reaches the wrapped adapter. The wrapped adapter must be assigned before the pager queries this
 * one.
 */
package com.baidu.homework.activity.exercises.ui.autoscrollviewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AutoScrollPagerAdapter extends PagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Adapter that owns the real pages; AutoScrollViewPager.setAdapter assigns it right after
     * constructing this wrapper.
     */
    public PagerAdapter wrappedAdapter;

    /**
     * Maps a virtual position to a real index: with 3 real pages, position 1002 gives 1002 % 3 =
     * 0. An empty wrapped adapter yields 0, so the modulo never divides by zero.
     */
    public final int getRealPosition(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2728, new Class[]{Integer.TYPE}, Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : wrappedAdapter.getCount() == 0 ? 0 : position % wrappedAdapter.getCount();
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        if (PatchProxy.proxy(new Object[]{viewGroup, new Integer(i), obj}, this, changeQuickRedirect, false, 2730, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        wrappedAdapter.destroyItem(viewGroup, getRealPosition(i), obj);
    }

    @Override
    public final void finishUpdate(ViewGroup viewGroup) {
        if (PatchProxy.proxy(new Object[]{viewGroup}, this, changeQuickRedirect, false, 2727, new Class[]{ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        super.finishUpdate(viewGroup);
        if (wrappedAdapter != null) {
            wrappedAdapter.finishUpdate(viewGroup);
        }
    }

    @Override
    public final int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2726, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (wrappedAdapter == null) {
            return 0;
        }
        // Zero or one real page is passed through unchanged, so a single page is never repeated
        // across virtual positions.
        return wrappedAdapter.getCount() > 1 ? 2000 : wrappedAdapter.getCount();
    }

    @Override
    public final int getItemPosition(Object obj) {
        // POSITION_NONE, so after notifyDataSetChanged every existing page is destroyed and
        // instantiated again at its newly mapped real index.
        return -2;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 2729, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        return proxy.isSupported ? proxy.result : wrappedAdapter.instantiateItem(viewGroup, getRealPosition(i));
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, obj}, this, changeQuickRedirect, false, 2731, new Class[]{View.class, Object.class}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : wrappedAdapter.isViewFromObject(view, obj);
    }
}
