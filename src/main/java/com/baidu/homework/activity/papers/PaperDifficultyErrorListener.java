/*
 * Handles a failed request on the difficulty-choice screen by switching that screen's loading
 * controller to its error view. The listener keeps the activity passed at construction and does
 * nothing else.
 */
package com.baidu.homework.activity.papers;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PaperDifficultyErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PaperDifficultyChooseActivity activity;

    public PaperDifficultyErrorListener(PaperDifficultyChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(NetException e) {
        if (!PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 5544, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            this.activity.loadingController.showView(ListStateSwitcher.StateViewType.ERROR_VIEW);
        }
    }
}
