/*
 * Static helper that pushes a new refresh state into the state holder of a PtrStateViewModel, and
 * does nothing when the view model is null.
 */
package refresh.util;

import com.baidu.homework.components.refresh.PtrStateViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.jetbrains.annotations.Nullable;

public final class RefreshStateHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final void setRefreshState(@Nullable PtrStateViewModel stateViewModel, int newState) {
        // The null check sits between the two patch hooks, so a null view model never reaches the
        // instance-level hook. The value is set only if neither hook takes over.
        if (!PatchProxy.proxy(new Object[]{stateViewModel, new Integer(newState)}, null, changeQuickRedirect, true, 22071, new Class[]{PtrStateViewModel.class, Integer.TYPE}, Void.TYPE).isSupported && stateViewModel != null
                && !PatchProxy.proxy(new Object[]{new Integer(newState)}, stateViewModel, PtrStateViewModel.changeQuickRedirect, false, 22070, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            stateViewModel.state.setValue(newState);
        }
    }
}
