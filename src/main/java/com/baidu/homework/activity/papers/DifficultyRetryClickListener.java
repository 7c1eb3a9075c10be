package com.baidu.homework.activity.papers;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Sends the difficulty request again after a failed load.
 */
public final class DifficultyRetryClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PaperDifficultyChooseActivity activity;

    public DifficultyRetryClickListener(PaperDifficultyChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5558, new Class[]{View.class}, Void.TYPE).isSupported) {
            this.activity.fetchEntries();
        }
    }
}
