/*
 * Decides whether the home guide may be shown. One test checks the current grade, once per
 * instance; the other checks that a looked-up fragment is a visible Knowledge2Fragment whose
 * lastState has reached 2. The lookup function is invoked on each check, so it can return a
 * different fragment each time.
 */
package com.baidu.homework.feature.home.pages.knowledge.guide;

import androidx.fragment.app.Fragment;

import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.feature.home.pages.knowledge.Knowledge2Fragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class GuideDisplayChecker {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public static final GuideTypeChecker typeChecker = new GuideTypeChecker();
    /**
     * Computed when the instance is created; a later change of the current grade does not update
     * it.
     */
    public final boolean shouldShow = GuideDisplayChecker.typeChecker.isEligibleType(GradeHelper.getCurrentGrade());

    public static final boolean isFragmentQualified(Function0<? extends Fragment> fragmentLookup) {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{fragmentLookup}, null, changeQuickRedirect, true, 23768,
                new Class[]{Function0.class}, boolean.class);
        if (patchProxy.isSupported) {
            return (Boolean) patchProxy.result;
        }
        Knowledge2Fragment fragment = findVisibleFragment(fragmentLookup);
        // A null lookup result, another fragment class or a hidden fragment all count as state 0
        // and fail. For example, lastState 2 or 3 passes and 1 fails.
        return (fragment != null ? fragment.lastState : 0) >= 2;
    }

    public static final Knowledge2Fragment findVisibleFragment(Function0<? extends Fragment> fragmentLookup) {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{fragmentLookup}, null, changeQuickRedirect, true, 23767,
                new Class[]{Function0.class}, Knowledge2Fragment.class);
        if (patchProxy.isSupported) {
            return (Knowledge2Fragment) patchProxy.result;
        }
        Object candidate = fragmentLookup.invoke();
        Knowledge2Fragment fragment;
        // The instanceof test also rejects a null from the lookup.
        if (candidate instanceof Knowledge2Fragment) {
            fragment = (Knowledge2Fragment) candidate;
        } else {
            fragment = null;
        }
        if (fragment != null && fragment.isVisible()) {
            return fragment;
        }
        return null;
    }

    public static final class GuideTypeChecker {
        public static ChangeQuickRedirect changeQuickRedirect;

        public final boolean isEligibleType(int grade) {
            PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{new Integer(grade)}, this, changeQuickRedirect, false,
                    23771, new Class[]{int.class}, boolean.class);
            if (patchProxy.isSupported) {
                return (Boolean) patchProxy.result;
            }
            // Grades 2, 3 and 4 pass outright; any other grade passes only if
            // GradeHelper.isHighSchool accepts it.
            return grade >= 2 && grade <= 4 || GradeHelper.isHighSchool(grade);
        }
    }
}
