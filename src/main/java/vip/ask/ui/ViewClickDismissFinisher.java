/*
 * Click handler for the right button of the publish-result sheet: dismisses the sheet through the
 * publisher's DialogFactory, then finishes the activity.
 */
package vip.ask.ui;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ViewClickDismissFinisher implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final VipQuestionPublisher publisher;

    public ViewClickDismissFinisher(VipQuestionPublisher publisher) {
        this.publisher = publisher;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VipQuestionPublisher vipQuestionPublisher = this.publisher;
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12843, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // submitQuestion sets the right button GONE when notifications are enabled, so in that
        // layout this handler cannot be reached.
        vipQuestionPublisher.presenter.dismissDialog();
        vipQuestionPublisher.activity.finish();
    }
}
