/*
 * Supplies a ViewPager with one KnowledgeNewFragment per entry in items, each page titled with its
 * entry's name. getItem builds a fragment from the entry's course id. instantiateItem and
 * destroyItem keep fragmentRefs, a map of weak references keyed by position, in step with the
 * fragments the FragmentManager really attaches and removes. That lets getItem return a live
 * fragment instead of building a second one for the same page.
 */
package com.baidu.homework.activity.exercises.newpager.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.baidu.homework.activity.exercises.newpager.fragment.KnowledgeNewFragment;
import com.baidu.homework.common.net.model.v1.TextbookCoursev1;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class KnowledgeFragmentPagerAdapter extends FragmentPagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Course entries, cast to TextbookCoursev1.CoursesItem when read by position; a null entry
     * gets a fallback fragment and a blank title, and the list size is the page count.
     */
    public final ArrayList items;
    /**
     * Weak references let detached fragments be collected; getItem treats a cleared reference the
     * same as a missing key.
     */
    public final SparseArray<WeakReference<Fragment>> fragmentRefs;

    public KnowledgeFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        this.items = new ArrayList();
        this.fragmentRefs = new SparseArray<>();
    }

    @Override
    public final int getCount() {
        // In each overridden method here, a supported PatchProxy result is returned in place of
        // the method's own body.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2516, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (this.items == null) {
            return 0;
        } else {

            return this.items.size();

        }
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object object) {
        if (PatchProxy.proxy(new Object[]{viewGroup, Integer.valueOf(i), object}, this, changeQuickRedirect, false, 2515, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        super.destroyItem(viewGroup, i, object);
        // Dropping the position after the super call means a later getItem for it builds a fresh
        // fragment instead of handing back the removed one.
        this.fragmentRefs.remove(i);
    }

    @Override
    public final Fragment getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 2520, new Class[]{Integer.TYPE}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }

        // Reuse a fragment that is still alive
        if (this.fragmentRefs != null && this.fragmentRefs.get(position) != null) {
            Fragment cached = this.fragmentRefs.get(position).get();
            if (cached != null) {
                return cached;
            }
        }

        Fragment newFragment;
        // A null entry falls back to subject id 2; otherwise the course id becomes the fragment's
        // subject id, which the fragment later sends in its book tree request.
        TextbookCoursev1.CoursesItem courseItem = (TextbookCoursev1.CoursesItem) this.items.get(position);
        if (courseItem == null) {
            newFragment = KnowledgeNewFragment.newInstance(2);
        } else {
            newFragment = KnowledgeNewFragment.newInstance(courseItem.id);
        }
        this.fragmentRefs.put(position, new WeakReference<>(newFragment));
        return newFragment;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 2517, new Class[]{Integer.TYPE}, CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        } else if (this.items == null) {
            return " ";
        } else {

            TextbookCoursev1.CoursesItem item = (TextbookCoursev1.CoursesItem) this.items.get(position);
            // A single space rather than null for a missing entry, matching the null-list case.
            return item == null ? " " : item.name;

        }
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, Integer.valueOf(position)}, this, changeQuickRedirect, false, 2519, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }

        // The super call can return a fragment the FragmentManager already holds for this
        // position, such as one restored from saved state, without going through getItem; storing
        // it here keeps fragmentRefs pointing at the attached instance.
        Fragment newFragment = (Fragment) super.instantiateItem(viewGroup, position);
        WeakReference<Fragment> fragmentRef = new WeakReference<>(newFragment);
        this.fragmentRefs.put(position, fragmentRef);
        return newFragment;
    }
}
