/*
 * Click listener that finishes the TextbookNewChoiceActivity it was built with, so any view it is
 * attached to acts as a close button.
 */
package com.baidu.homework.activity.exercises;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FinishClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TextbookNewChoiceActivity activity;
    public FinishClickListener(TextbookNewChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // When the Robust redirect reports the call as handled, the activity is left open.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2471, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.activity.finish();
    }
}
