/*
 * Runnable that holds one target object and an int type, and on run casts the target according to
 * the type and performs a deferred action on it. Type 0 restarts the user tab fragment held by an
 * IndexActivity.TabBarController, and type 2 passes a PermissionHelper to runCallbackNotInvoked.
 * The target must be of the class that its type expects, or the cast in run throws
 * ClassCastException.
 */
package com.baidu.homework.activity.index;

import androidx.fragment.app.Fragment;

import com.baidu.homework.activity.user.user_tab.TabUserNewFragment;
import com.baidu.homework.activity.user.user_tab.UserTabHelper;
import com.meituan.robust.PatchProxy;
import com.dradenor.oaid.impl.PermissionHelper;

public final class IndexDeferredRunnable implements Runnable {
    /**
     * Picks the branch in run. The constructor takes the target first and the type second.
     */
    public final int type;
    public final Object target;

    public IndexDeferredRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                IndexActivity.TabBarController holder = (IndexActivity.TabBarController) obj;
                if (!PatchProxy.proxy(new Object[0], holder, IndexActivity.TabBarController.changeQuickRedirect, false, 3370, new Class[0], Void.TYPE).isSupported) {
                    // Tab index 2 is fetched, and onStart runs only if that fragment is a
                    // TabUserNewFragment, so a null fragment or one of another class is skipped.
                    Fragment fragment = holder.getTabFragment(2);
                    // re-run onStart of the user tab fragment
                    if (!PatchProxy.proxy(new Object[]{fragment}, null, UserTabHelper.changeQuickRedirect, true, 12870, new Class[]{Fragment.class}, Void.TYPE).isSupported && fragment instanceof TabUserNewFragment) {
                        fragment.onStart();
                    }
                }
                return;
            case 1:
                throw new UnsupportedOperationException("type 1 names the Kotlin-generated lambda AiCameraChatBottomView.initInputListener$lambda16");
            case 2:
                PermissionHelper.runCallbackNotInvoked((PermissionHelper) obj);
                return;
            default:
                throw new UnsupportedOperationException("the default type names the Kotlin-generated lambda AISearchBottomInputView.initHotWordsView$lambda1");
        }
    }
}
