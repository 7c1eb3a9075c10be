/*
 * Click listener that passes a click to an ItemClickCallback, together with the position and item
 * held in its public fields. The caller must set these fields before clicks arrive.
 */
package app.factory;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.jetbrains.annotations.Nullable;

public final class ItemClickHandler<T> implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    public T data;
    @Nullable
    public ItemClickCallback<? super T> listener;
    /**
     * Stays -1 until the caller assigns a position, so a click before that reports -1 to the
     * callback.
     */
    public int position = -1;

    @Override
    public final void onClick(@Nullable View view) {
        ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
        // When PatchProxy reports the call as supported, the body below is skipped.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 26403, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        View view2 = view;
        // A null view or an unset listener drops the click without calling anything.
        if (view2 == null) {
            return;
        }
        ItemClickCallback<? super T> itemClickCallback = this.listener;
        if (itemClickCallback == null) {
            return;
        }
        itemClickCallback.onItemClick(view2, this.position, this.data);
    }
}
