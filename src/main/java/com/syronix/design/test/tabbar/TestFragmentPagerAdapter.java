/*
 * Drives a ViewPager of placeholder tab pages: the page count and titles come from the inherited
 * items list, each page is a new TestTabFragment, and each fragment handed out is remembered by
 * position in a SparseArray. The items list must be assigned before the pager first queries the
 * adapter. Each method first lets the patch hook answer in its place.
 */
package com.syronix.design.test.tabbar;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import pager.ImageTextItemImpl;

public class TestFragmentPagerAdapter extends TestTabFragmentPagerAdapter<ImageTextItemImpl> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Position-to-fragment map filled by both getItem and instantiateItem; a later put at the same
     * position replaces the earlier entry.
     */
    public SparseArray<Fragment> fragments = new SparseArray<>();

    public TestFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35721, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return this.items.size();
    }

    @Override
    public final Fragment getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect,
                false, 35719, new Class[]{int.class}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        // FragmentPagerAdapter calls getItem only when the FragmentManager has no fragment for
        // this position yet.
        TestTabFragment tabFragment = new TestTabFragment();
        this.fragments.put(position, tabFragment);
        return tabFragment;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect,
                false, 35722, new Class[]{int.class}, CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        return this.items.get(position).text;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this,
                changeQuickRedirect, false, 35720, new Class[]{ViewGroup.class, int.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // The superclass may reattach a fragment already held by the FragmentManager without
        // calling getItem, so recording it here keeps the map current after a restore.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        this.fragments.put(position, fragment);
        return fragment;
    }
}
