/*
 * Deferred step of showing a result: it is posted after ShowResultRunnable runs and, if the result
 * still counts as empty, stops the activity's bottom sheet from being dragged down from its
 * anchor. It reaches the activity and result through the ShowResultRunnable it was built with.
 */
package com.baidu.homework.activity.search.whole;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DisableAnchorRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ShowResultRunnable showResultRunnable;

    DisableAnchorRunnable(ShowResultRunnable showResultRunnable) {
        this.showResultRunnable = showResultRunnable;
    }

    @Override
    public void run() {
        // bottomSheetBehavior is not null-checked here. It relies on ShowResultRunnable posting
        // this only inside its bottomSheetBehavior != null block.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12531, new Class[0], void.class).isSupported && PicManySearchActivity.isEmptyResult(this.showResultRunnable.searchActivity, this.showResultRunnable.result)) {
            this.showResultRunnable.searchActivity.bottomSheetBehavior.setDisableAnchoreDown(true);
        }
    }
}
