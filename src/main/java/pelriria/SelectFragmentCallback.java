/*
 * Result callback bound to a select fragment and an item state. When it fires, it selects the
 * bubble at that state's index and redraws the fragment's decoration container.
 */
package pelriria;

import com.baidu.homework.base.ResultCallback;
import com.homework.record.errors.PelriRiaSelectFragment;
import com.meituan.robust.PatchProxy;

public final class SelectFragmentCallback implements ResultCallback {
    public final PelriRiaSelectFragment fragment;
    public final ItemState selection;

    public SelectFragmentCallback(PelriRiaSelectFragment fragment, ItemState selection) {
        this.fragment = fragment;
        this.selection = selection;
    }

    @Override // com.baidu.homework.base.ResultCallback
    public final void callback(Object obj) {
        // The Integer result is only passed to the patch check; the normal path ignores it.
        Integer num = (Integer) obj;
        PelriRiaSelectFragment fragment = this.fragment;
        ItemState changeState = this.selection;
        if (PatchProxy.proxy(new Object[]{changeState, num}, fragment, PelriRiaSelectFragment.changeQuickRedirect, false, 31392, new Class[]{ItemState.class, Integer.class}, Void.TYPE).isSupported) {
            return;
        }
        fragment.selectBubble(changeState.index);
        // Invalidating makes the container redraw so the new selection shows.
        fragment.decorContainer.invalidate();
    }
}
