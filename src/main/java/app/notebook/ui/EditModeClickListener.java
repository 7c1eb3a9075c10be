/*
 * Click handler that asks the activity to load the detail for its collectionId again, passing true
 * as the second argument.
 */
package app.notebook.ui;

import android.view.View;

import com.baidu.homework.activity.notebook.CollectionDetailActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EditModeClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CollectionDetailActivity activity;

    public EditModeClickListener(CollectionDetailActivity collectionDetailActivity) {
        this.activity = collectionDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5046, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // collectionId is read at click time, so a later change to the field still takes effect.
        this.activity.loadDetail(this.activity.collectionId, true);
    }
}
