/*
 * A click hides the activity's gestureGuide view with GONE, so it no longer takes layout space,
 * and then asks the activity to show its download tip. The work is skipped when the PatchProxy
 * result reports isSupported.
 */
package com.baidu.homework.activity.papers;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ViewHideClickListener implements View.OnClickListener {

    public final PaperDetailActivity activity;
    public static ChangeQuickRedirect changeQuickRedirect;

    public ViewHideClickListener(PaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        if (PatchProxy.proxy(new Object[]{it}, this, changeQuickRedirect, false, 5393, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.activity.gestureGuide.setVisibility(View.GONE);
        this.activity.showDownloadTip();
    }
}
