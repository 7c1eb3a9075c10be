/*
 * Supplies a ViewPager with a list of GridView pages, one grid per page, and uses each grid itself
 * as the page's key object. The constructor keeps the caller's list by reference, so getCount,
 * instantiateItem and destroyItem all read the same list; after changing it the caller must notify
 * the pager. getCount, getItemPosition, instantiateItem and destroyItem first call the PatchProxy
 * hook, and when it reports isSupported its result is used instead of the code below.
 */
package com.baidu.homework.activity.circle.gridviewpager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class GridViewPagerAdapter extends PagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * When true, getItemPosition reports every page as changed, so notifyDataSetChanged makes the
     * pager rebuild all pages.
     */
    public boolean forceRefresh;
    public final List<GridView> gridViews;

    public GridViewPagerAdapter(List list, boolean forceType) {
        this.gridViews = list;
        this.forceRefresh = forceType;
    }

    /**
     * The page count follows the list size, so an empty list gives zero pages.
     */
    public final int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 469, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.gridViews.size();
    }

    /**
     * A plain identity check works because instantiateItem returns the grid view itself as the
     * key.
     */
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    public final int getItemPosition(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 470, new Class[]{Object.class}, Integer.TYPE);
        // -2 is PagerAdapter.POSITION_NONE, which makes the pager drop and re-instantiate the
        // page; otherwise the base answer keeps existing pages in place.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.forceRefresh ? -2 : super.getItemPosition(obj);
    }

    /**
     * The container is cast to ViewPager, so this adapter only works when it is attached to a
     * ViewPager.
     */
    public final Object instantiateItem(View container, int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{container, Integer.valueOf(position)}, this, changeQuickRedirect, false, 471, new Class[]{View.class, Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // A grid view may still be attached to a previous parent; detach it before adding.
        if (this.gridViews.get(position).getParent() != null) {
            ((ViewGroup) this.gridViews.get(position).getParent()).removeView(this.gridViews.get(position));
        }
        ((ViewPager) container).addView(this.gridViews.get(position));
        // The grid is both the added child and the key that later reaches isViewFromObject and
        // destroyItem.
        return this.gridViews.get(position);
    }

    /**
     * The object removed here is the grid that instantiateItem returned for this position.
     */
    public final void destroyItem(View container, int position, Object object) {
        if (!PatchProxy.proxy(new Object[]{container, Integer.valueOf(position), object}, this, changeQuickRedirect, false, 472, new Class[]{View.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            ((ViewPager) container).removeView((View) object);
        }
    }
}
