/*
 * Supplies one page fragment for each entry in courses for the practice ViewPager.
 * PracticeFragment.refreshTabs fills courses, gradeId, tabCallback and subjectSelectListener,
 * clears fragmentRefs and calls notifyDataSetChanged. Because getItemPosition reports every page
 * as gone, all current pages are then rebuilt. fragmentRefs holds weak references to page
 * fragments by position; getItem and instantiateItem fill it and destroyItem drops entries, so a
 * fragment that is still alive is reused. Most methods first call PatchProxy.proxy and return its
 * result when it reports isSupported.
 */
package com.baidu.homework.activity.discover.newdiscover.prac;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.baidu.homework.activity.discover.newdiscover.PracticeTabFragment;
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.StudyRecommend2Fragment;
import com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.StudyRecommendFragment;
import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.StudySubFragment;
import com.baidu.homework.common.net.model.v1.Practice_found_tabv2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.tips.IndexListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class StudySubjectPagerAdapter extends FragmentPagerAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Raw list of Practice_found_tabv2.CoursesItem, cast back on each read; position i is both
     * page i and tab i.
     */
    public final ArrayList courses = new ArrayList();
    /**
     * Weak references, so a cached page fragment can be collected once nothing else holds it;
     * get() may then return null.
     */
    public final SparseArray<WeakReference<Fragment>> fragmentRefs = new SparseArray<>();

    public int gradeId;
    public PracticeTabFragment.GradeRequestCallback tabCallback;
    public IndexListener subjectSelectListener;

    public StudySubjectPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Builds the fragment from the course. A null item gets StudySubFragment with 2, gradeId and
     * 0. Id 999 gets StudyRecommendFragment with subject and grade arguments plus tabCallback. Id
     * 1000 gets StudyRecommend2Fragment with only the subject argument plus subjectSelectListener.
     * Any other id gets StudySubFragment with its id, the grade and its showType.
     */
    @Override
    public Fragment getItem(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 1732, new Class[]{Integer.TYPE}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        Fragment return_fragment;
        // A live cached fragment for this position is returned as is, so fields set at creation,
        // such as callback, are not applied again.
        if (this.fragmentRefs != null && this.fragmentRefs.get(index) != null && (return_fragment = this.fragmentRefs.get(index).get()) != null) {
            return return_fragment;
        }
        Practice_found_tabv2.CoursesItem item = (Practice_found_tabv2.CoursesItem) this.courses.get(index);
        if (item == null) {
            return_fragment = StudySubFragment.newInstance(2, this.gradeId, 0);
        } else if (item.id == 999) {
            int subjectId = (int) item.id;
            int grade = this.gradeId;
            PatchProxyResult recommendResult = PatchProxy.proxy(new Object[]{new Integer(subjectId), new Integer(grade)}, null,
                    StudyRecommendFragment.changeQuickRedirect, true, 1859, new Class[]{Integer.TYPE, Integer.TYPE},
                    StudyRecommendFragment.class);
            StudyRecommendFragment recommendFragment;
            if (recommendResult.isSupported) {
                recommendFragment = (StudyRecommendFragment) recommendResult.result;
            } else {
                recommendFragment = new StudyRecommendFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("SUB_SUBJECT_ID", subjectId);
                bundle.putInt("SUB_GRADE_ID", grade);
                recommendFragment.setArguments(bundle);
            }
            return_fragment = recommendFragment;
            recommendFragment.callback = this.tabCallback;
        } else if (item.id == 1000) {
            int subjectId = (int) item.id;
            PatchProxyResult recommendResult = PatchProxy.proxy(new Object[]{new Integer(subjectId)}, StudyRecommend2Fragment.Companion,
                    StudyRecommend2Fragment.changeQuickRedirect, false, 1780, new Class[]{Integer.TYPE},
                    StudyRecommend2Fragment.class);
            StudyRecommend2Fragment recommendFragment;
            if (recommendResult.isSupported) {
                recommendFragment = (StudyRecommend2Fragment) recommendResult.result;
            } else {
                recommendFragment = new StudyRecommend2Fragment();
                Bundle bundle = new Bundle();
                bundle.putInt("SUB_SUBJECT_ID", subjectId);
                recommendFragment.setArguments(bundle);
            }
            return_fragment = recommendFragment;
            recommendFragment.callback = this.subjectSelectListener;
        } else {
            return_fragment = StudySubFragment.newInstance((int) item.id, this.gradeId, (int) item.showType);
        }
        WeakReference<Fragment> fragmentWeakReference = new WeakReference<Fragment>(return_fragment);
        this.fragmentRefs.put(index, fragmentWeakReference);
        return return_fragment;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1727, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return this.courses == null ? 0 : this.courses.size();
    }

    /**
     * FragmentPagerAdapter tags stored fragments by this id and reattaches an existing fragment
     * with a matching tag instead of calling getItem, so the id follows the course item's hashCode
     * rather than its position.
     */
    @Override
    public long getItemId(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1730, new Class[]{Integer.TYPE}, Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        return (long) ((Practice_found_tabv2.CoursesItem) this.courses.get(position)).hashCode();
    }

    /**
     * -2 is PagerAdapter.POSITION_NONE: after notifyDataSetChanged, every page is removed and
     * instantiated again for the new courses list.
     */
    @Override
    public int getItemPosition(Object object) {
        return -2;
    }

    /**
     * Drops the cached reference so this position is not served from the cache after its page is
     * destroyed.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (!PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 1726, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            super.destroyItem(container, position, object);
            this.fragmentRefs.remove(position);
        }
    }

    /**
     * The base class may return a fragment reattached from the fragment manager instead of one
     * built by getItem, so it is cached here as well.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 1729, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        WeakReference<Fragment> fr = new WeakReference<>(fragment);
        this.fragmentRefs.put(position, fr);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1728, new Class[]{Integer.TYPE}, CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        return this.courses == null ? " " : ((Practice_found_tabv2.CoursesItem) this.courses.get(position)).name;
    }
}
