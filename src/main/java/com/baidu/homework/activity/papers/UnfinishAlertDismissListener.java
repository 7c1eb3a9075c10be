package com.baidu.homework.activity.papers;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Dismiss listener of the unfinished-answers prompt. The prompt's buttons do the work (see
 * CoverEditLauncher); closing it by other means leaves the page as it was.
 */
public final class UnfinishAlertDismissListener implements DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onDismiss(DialogInterface dialog) {
    }
}
