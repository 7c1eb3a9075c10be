/*
 * Handles the close icon of the publish-result sheet, set as builder.callback in submitQuestion,
 * by dismissing the sheet and then finishing the activity.
 */
package vip.ask.ui;

import ui.dialog.CloseListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CloseClickListener implements CloseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final VipQuestionPublisher publisher;

    public CloseClickListener(VipQuestionPublisher publisher) {
        this.publisher = publisher;
    }

    @Override // ui.dialog.CloseListener
    public final void onCloseClick() {
        VipQuestionPublisher vipQuestionPublisher = this.publisher;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12845, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Same effect as ViewClickDismissFinisher and BackKeyFinishListener: dismiss, then finish.
        vipQuestionPublisher.presenter.dismissDialog();
        vipQuestionPublisher.activity.finish();
    }
}
