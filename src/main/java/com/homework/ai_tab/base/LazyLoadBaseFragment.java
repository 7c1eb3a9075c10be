/*
 * Tracks whether a fragment is really in front of the user by folding the lifecycle, hide/show
 * changes and the user visible hint into one visibleToUser flag, changed only through
 * setVisibleToUser. viewCreated stops hint changes from acting before onActivityCreated.
 * needsFirstLoad is cleared the first time the fragment becomes visible and set again when its
 * view is destroyed. Each override first offers the call to the hot-fix redirect and skips its
 * whole body, super call included, when a patch handles it.
 */
package com.homework.ai_tab.base;

import android.os.Bundle;

import com.baidu.homework.activity.live.base.BaseFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class LazyLoadBaseFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True until the first visible state after a view is created; onDestroyView sets it back, so a
     * recreated view counts as new.
     */
    public boolean needsFirstLoad = true;
    public boolean viewCreated = false;
    public boolean visibleToUser = false;

    public final void setVisibleToUser(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26406,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        visibleToUser = visible;
        if (visible && needsFirstLoad) {
            needsFirstLoad = false;
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 26405,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        // A fragment that is shown and hinted visible when its activity is created becomes visible
        // at once, which also clears needsFirstLoad.
        if (!isHidden() && getUserVisibleHint()) {
            setVisibleToUser(true);
        }
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        if (PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26407,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        super.onHiddenChanged(hidden);
        if (hidden) {
            setVisibleToUser(false);
        } else {
            setVisibleToUser(true);
        }
    }

    @Override
    public final void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26408, new Class[0], void.class).isSupported) {
            return;
        }
        super.onResume();
        // Resume only restores visibility after the first visible state, leaving that first one to
        // onActivityCreated or the hint.
        if (!needsFirstLoad && !isHidden() && !visibleToUser && getUserVisibleHint()) {
            setVisibleToUser(true);
        }
    }

    @Override
    public final void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26409, new Class[0], void.class).isSupported) {
            return;
        }
        super.onPause();
        if (visibleToUser && getUserVisibleHint()) {
            setVisibleToUser(false);
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26404,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before onActivityCreated only reach the superclass; after that the
        // flag changes only when it differs from the hint.
        if (viewCreated) {
            if (isVisibleToUser && !visibleToUser) {
                setVisibleToUser(true);
            } else if (!isVisibleToUser && visibleToUser) {
                setVisibleToUser(false);
            }
        }
    }

    @Override
    public final void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26410, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroyView();
        viewCreated = false;
        needsFirstLoad = true;
    }
}
