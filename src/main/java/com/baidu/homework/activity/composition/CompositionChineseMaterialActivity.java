/*
 * Hosts a two-page pager of favourite lists, with a TabBarView kept in step by registering it as
 * the pager's page-change listener. The adapter keeps a SparseArray of weak fragment references
 * keyed by position, fills it whenever a page is created or instantiated, and drops an entry when
 * a page is destroyed. The right title button opens a confirm dialog; confirming looks up the
 * current page's fragment in that cache and, if the fragment's list has items, sends a
 * Followemptylist request whose success and error listeners are bound to that fragment.
 */
package com.baidu.homework.activity.composition;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.favorite.ClearFavoriteErrorListener;
import com.baidu.homework.activity.favorite.ClearFavoriteSuccessListener;
import com.baidu.homework.activity.favorite.ClearFollowErrorListener;
import com.baidu.homework.activity.favorite.ClearFollowSuccessListener;
import com.baidu.homework.activity.favorite.FavoriteCompWriteListFragment;
import com.baidu.homework.activity.favorite.FavoriteCompositionListFragment;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Followemptylist;
import com.baidu.homework.common.ui.widget.SecureViewPager;
import com.google.android.exoplayer2.w0_2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.tabbar.TabBarView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import pager.ImageTextItemImpl;
import ui.ToastUtil;

public class CompositionChineseMaterialActivity extends CompatTitleActivity {

    /**
     * The order sets page positions: index 0 is the compositions list and index 1 is the writing
     * guidance list; getCount, getPageTitle and the tab bar all read this array.
     */
    public static final String[] TAB_TITLES = new String[]{"作文", "写作指导"};
    /**
     * Updated only when the clear dialog is confirmed.
     */
    public int currentPage = 0;
    public SecureViewPager viewPager;
    public CollectionChinesePagerAdapter pagerAdapter;
    public TabBarView tabBar;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns whatever w0_2.b gives for this context and activity class, with type passed under
     * the key "INPUT_COMPOSITION_TYPE".
     */
    public static Intent createIntent(Context context, int type) {
        // Static methods pass null as the target and true as the static flag to the patch proxy.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(type)}, null, changeQuickRedirect, true, 647,
                new Class[]{Context.class, Integer.TYPE}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }

        return w0_2.b(context, CompositionChineseMaterialActivity.class, "INPUT_COMPOSITION_TYPE", type);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 648,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        // The content view must be set before the title calls and initView, which look up views
        // inside it.
        setContentView(R.layout.layout_composition_chinese_material_activity);
        setTitleText(getString(R.string.activity_collection_composition_title));
        setTitleLineVisible(false);

        initView();

    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 649, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        viewPager = findViewById(R.id.vp_collection_chinese_material);
        tabBar = findViewById(R.id.tab_collection_chinese_material);

        pagerAdapter = new CollectionChinesePagerAdapter(this.getSupportFragmentManager());
        // The cache must be assigned before setAdapter, because instantiateItem writes into it
        // with no null check.
        pagerAdapter.fragmentCache = new SparseArray<>();
        viewPager.setAdapter(pagerAdapter);
        // The limit of 3 is above the page count of 2, so both pages stay attached once they are
        // created.
        viewPager.setOffscreenPageLimit(3);

        viewPager.addOnPageChangeListener(tabBar);
        tabBar.setOnTabReselectedListener(new TabReselectListener(this));

        // One ImageTextItemImpl per title in TAB_TITLES order, so tab i matches page i.
        ArrayList tabItems = new ArrayList();
        ImageTextItemImpl item = new ImageTextItemImpl();
        item.text = TAB_TITLES[0];
        tabItems.add(item);

        item = new ImageTextItemImpl();
        item.text = TAB_TITLES[1];
        tabItems.add(item);

        tabBar.refreshNormalBar(tabItems);

    }

    public void onRightButtonClicked(View btn) {
        if (PatchProxy.proxy(new Object[]{btn}, this, changeQuickRedirect, false, 650, new Class[]{View.class},
                Void.TYPE).isSupported) {
            return;
        }

        final ToastUtil toastUtil = new ToastUtil();
        // The left button only closes the dialog; the right button closes it and clears the
        // current page; the last argument is the dialog message.
        toastUtil.showDialog(this, null, "取消", "清空", new ToastUtil.DialogButtonListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void OnLeftButtonClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 652, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                toastUtil.dismissDialog();
            }

            @Override
            public void OnRightButtonClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 653, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                toastUtil.dismissDialog();
                CollectionChinesePagerAdapter adapter = pagerAdapter;
                // The page is read when the user confirms, not when the dialog opened.
                currentPage = viewPager.getCurrentItem();
                int index = currentPage;
                SparseArray<WeakReference<Fragment>> fragmentCache = adapter.fragmentCache;
                Fragment currentFragment = null;
                // Looks up the adapter's fragment through its own patch number 656, falling back
                // to the cache when that lookup is not patched.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, adapter, CollectionChinesePagerAdapter.changeQuickRedirect, false, 656,
                        new Class[]{Integer.TYPE}, Fragment.class);
                if (result.isSupported) {
                    currentFragment = (Fragment) result.result;
                } else {
                    // Example: on page 1 with both pages cached, the size is 2 and 1<2 passes; on
                    // page 1 with only entry 1 cached, the size is 1, so nothing is looked up; a
                    // cleared weak reference also gives null.
                    if (fragmentCache.get(index) != null && currentPage < fragmentCache.size()) {
                        WeakReference<Fragment> fragmentWeakReference = fragmentCache.get(index);
                        Fragment fragment = fragmentWeakReference.get();
                        currentFragment = fragment;
                    }
                }

                // A missing fragment means the confirm does nothing beyond closing the dialog.
                if (currentFragment != null) {
                    // clear the favorites shown by the current fragment
                    if (currentFragment instanceof FavoriteCompositionListFragment) {
                        FavoriteCompositionListFragment fragment = (FavoriteCompositionListFragment) currentFragment;
                        // A handled per-fragment patch returns from the whole click handler.
                        if (PatchProxy.proxy(new Object[0], fragment,
                                FavoriteCompositionListFragment.changeQuickRedirect, false, 2855, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        ArrayList dataList = fragment.dataList;
                        // A request is sent only when the fragment's list holds items; the result
                        // is handled by the listener objects that hold this fragment.
                        if (dataList != null && dataList.size() > 0) {
                            Followemptylist.Input input = Followemptylist.Input.buildInput(1);
                            NetRequest.request(fragment.getActivity(), input,
                                    new ClearFavoriteSuccessListener(fragment), new ClearFavoriteErrorListener(fragment));
                        }
                    } else if (currentFragment instanceof FavoriteCompWriteListFragment) {
                        // Same flow as the compositions branch, but with the follow-clearing
                        // listeners.
                        FavoriteCompWriteListFragment fragment = (FavoriteCompWriteListFragment) currentFragment;
                        if (PatchProxy.proxy(new Object[0], fragment,
                                FavoriteCompWriteListFragment.changeQuickRedirect, false, 2829, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }

                        ArrayList dataList = fragment.dataList;
                        if (dataList != null && dataList.size() > 0) {
                            Followemptylist.Input input = Followemptylist.Input.buildInput(1);
                            NetRequest.request(fragment.getActivity(), input,
                                    new ClearFollowSuccessListener(fragment), new ClearFollowErrorListener(fragment));
                        }
                    }
                }
            }
        }, "确认清空收藏夹？");

    }

    public class CollectionChinesePagerAdapter extends FragmentPagerAdapter {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Removing the entry means a later getItem for this position makes a fresh fragment
         * instead of returning a stale reference.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false,
                    655, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                return;
            }

            super.destroyItem(container, position, object);
            fragmentCache.remove(position);
        }

        public SparseArray<WeakReference<Fragment>> fragmentCache;

        public CollectionChinesePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Caches any fragment the FragmentManager returns, including ones restored without getItem
         * being called.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (item instanceof Fragment) {
                fragmentCache.put(position, new WeakReference<>((Fragment) item));
            }
            return item;
        }

        @Override
        public Fragment getItem(int position) {
            SparseArray<WeakReference<Fragment>> fragmentWeakRef = fragmentCache;
            Fragment fragment = null;

            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 654,
                    new Class[]{Integer.TYPE}, Fragment.class);
            if (result.isSupported) {
                return (Fragment) result.result;
            }

            // A cached entry is returned as it is, before any new fragment is created.
            if (fragmentWeakRef != null && fragmentWeakRef.get(position) != null) {
                WeakReference<Fragment> fragmentWeakReference = fragmentWeakRef.get(position);
                fragment = fragmentWeakReference.get();
                return fragment;
            }

            // Position 0 gives the compositions list, 1 gives the writing list, and any other
            // position falls back to the compositions list; getCount limits positions to 0 and 1.
            if (position == 0) {
                fragment = new FavoriteCompositionListFragment();
            } else if (position == 1) {
                fragment = new FavoriteCompWriteListFragment();
            } else {
                fragment = new FavoriteCompositionListFragment();
            }

            Bundle b = new Bundle();
            fragment.setArguments(b);
            // Unlike the cached branch, this put runs without a null check on the cache.
            fragmentWeakRef.put(position, new WeakReference<>(fragment));

            return fragment;
        }

        @Override
        public int getCount() {
            return TAB_TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Throws for any position outside 0 to 1.
            return TAB_TITLES[position];
        }
    }
}
