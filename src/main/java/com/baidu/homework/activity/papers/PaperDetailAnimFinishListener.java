/*
 * Reacts to the end of a PaperDetailHelper animation by hiding the activity's difficulty view with
 * View.GONE, so the view no longer takes any layout space.
 */
package com.baidu.homework.activity.papers;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PaperDetailAnimFinishListener implements PaperDetailHelper.AnimFinishListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PaperDetailActivity activity;

    public PaperDetailAnimFinishListener(PaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void animFinish() {
        // When the patch check reports the call as supported, the patch has run instead and the
        // view keeps its visibility.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5411, new Class[0], Void.TYPE).isSupported) {
            activity.difficultyView.setVisibility(View.GONE);
        }
    }
}
