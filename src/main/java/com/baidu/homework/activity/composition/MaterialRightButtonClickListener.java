/*
 * Forwards clicks on the material screen's right button to the activity's onRightButtonClicked,
 * passing along the clicked view.
 */
package com.baidu.homework.activity.composition;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MaterialRightButtonClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompositionMaterialActivity activity;

    public MaterialRightButtonClickListener(CompositionMaterialActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        // The click is forwarded only when PatchProxy reports that no patch handled it.
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 850, new Class[]{View.class}, Void.TYPE).isSupported) {
            this.activity.onRightButtonClicked(view);
        }
    }
}
