/*
 * Pager adapter with exactly two pages, titled by position from pageTitles. Each page is a
 * PelriRiaSelectFragment built with the same PelriRiaImageInfo and its own position in the
 * arguments. The adapter records the fragment built for each position in firstFragment or
 * secondFragment, and tracks the page currently shown in currentFragment.
 */
package com.homework.record.errors;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 原图/去手写Adapter
 */
public class PelriRiaSelectAdapter extends FragmentPagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Index 0 is the handwriting-removed page and index 1 the original image; getCount must stay
     * in step with this array, because getPageTitle indexes it directly.
     */
    public static final String[] pageTitles = new String[]{"去手写", "原图"};
    public final PelriRiaImageInfo imageData;
    public PelriRiaSelectFragment firstFragment;
    public PelriRiaSelectFragment secondFragment;
    public PelriRiaSelectFragment currentFragment;

    public PelriRiaSelectAdapter(@NonNull FragmentManager fm, PelriRiaImageInfo imageData) {
        super(fm);
        this.imageData = imageData;
    }

    @Override
    public final int getCount() {
        return 2;
    }

    @NonNull
    @Override
    public final Fragment getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 31364, new Class[]{Integer.TYPE}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        PelriRiaSelectFragment fragment;
        // A second, static patch hook stands in for the fragment factory; if it is unpatched, the
        // fragment is built inline with IMAGE_DATA and POSITION arguments.
        PatchProxyResult fragmentResult = PatchProxy.proxy(new Object[]{new Integer(position), imageData}, null,
                PelriRiaSelectFragment.changeQuickRedirect, true, 31366,
                new Class[]{Integer.TYPE, PelriRiaImageInfo.class}, PelriRiaSelectFragment.class);
        if (fragmentResult.isSupported) {
            fragment = (PelriRiaSelectFragment) fragmentResult.result;
        } else {
            fragment = new PelriRiaSelectFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("IMAGE_DATA", imageData);
            bundle.putInt("POSITION", position);
            fragment.setArguments(bundle);
        }
        // Any position other than 0 is recorded as the second page; FragmentPagerAdapter calls
        // getItem only when the FragmentManager has no fragment for that position yet.
        if (position == 0) {
            firstFragment = fragment;
        } else {
            secondFragment = fragment;
        }
        return fragment;
    }

    @Nullable
    @Override
    public final CharSequence getPageTitle(int position) {
        return pageTitles[position];
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 31365, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // currentFragment is updated on each call, which the pager makes whenever the primary page
        // may have changed.
        super.setPrimaryItem(container, position, object);
        if (object instanceof PelriRiaSelectFragment) {
            currentFragment = (PelriRiaSelectFragment) object;
        }
    }
}
