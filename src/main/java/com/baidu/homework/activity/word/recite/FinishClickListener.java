/*
 * Click handler that closes the word test screen by finishing its activity, unless the PatchProxy
 * guard reports the call as supported.
 */
package com.baidu.homework.activity.word.recite;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FinishClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WordTestActivity activity;

    public FinishClickListener(WordTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is only passed to the guard, so every view using this listener finishes
        // the same activity.
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15067, new Class[]{View.class}, Void.TYPE).isSupported) {
            activity.finish();
        }
    }
}
