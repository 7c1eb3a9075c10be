/*
 * Wraps another PagerAdapter so a ViewPager seems to scroll without end. When the wrapped adapter
 * has more than one page, the pager sees 2000 virtual positions, and each create or destroy
 * request is mapped back to a real page with a modulo. View matching and update completion go to
 * the wrapped adapter unchanged.
 */
package com.homework.take.paper.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AutoScrollPagerAdapter extends PagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplies the real pages and is assigned from outside. getCount and finishUpdate allow null,
     * but the page methods use it directly, so it must be set first.
     */
    public PagerAdapter wrappedAdapter;

    // Maps a virtual (looping) position onto a position of the wrapped adapter.
    public final int toRealPosition(int i) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, patchRedirect, false, 32125, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        } else if (this.wrappedAdapter.getCount() == 0) {
            return 0;
        } else {
            // For example, with 3 real pages, virtual position 1000 gives 1000 % 3 = 1, the second
            // real page.
            return i % this.wrappedAdapter.getCount();
        }
    }

    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{viewGroup, new Integer(i), obj}, this, patchRedirect, false, 32127, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            // The position is converted first because the wrapped adapter only knows positions
            // below its own count.
            this.wrappedAdapter.destroyItem(viewGroup, toRealPosition(i), obj);
        }
    }

    public final void finishUpdate(ViewGroup viewGroup) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{viewGroup}, this, patchRedirect, false, 32124, new Class[]{ViewGroup.class}, Void.TYPE).isSupported) {
            // Runs the base bookkeeping, then passes the same call to the wrapped adapter,
            // skipping it when none is set.
            super.finishUpdate(viewGroup);
            PagerAdapter pagerAdapter = this.wrappedAdapter;
            if (pagerAdapter != null) {
                pagerAdapter.finishUpdate(viewGroup);
            }
        }
    }

    public final int getCount() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 32123, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (this.wrappedAdapter == null) {
            return 0;
        }
        // More than one page: report a large count so the pager appears to loop.
        if (this.wrappedAdapter.getCount() > 1) {
            return 2000;
        }
        // With zero or one page the real count is returned, so a single page does not loop.
        return this.wrappedAdapter.getCount();
    }

    public final int getItemPosition(Object obj) {
        // -2 is PagerAdapter.POSITION_NONE, so on notifyDataSetChanged every page is treated as
        // gone and rebuilt.
        return -2;
    }

    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, patchRedirect, false, 32126, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        return proxy.isSupported ? proxy.result : this.wrappedAdapter.instantiateItem(viewGroup, toRealPosition(i));
    }

    public final boolean isViewFromObject(View view, Object obj) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, obj}, this, patchRedirect, false, 32128, new Class[]{View.class, Object.class}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : this.wrappedAdapter.isViewFromObject(view, obj);
    }
}
