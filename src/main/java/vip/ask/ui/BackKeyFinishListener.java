/*
 * Key listener for the publish-result sheet built in submitQuestion. A back key press dismisses
 * the sheet through the publisher's DialogFactory and finishes the activity.
 */
package vip.ask.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class BackKeyFinishListener implements DialogInterface.OnKeyListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final VipQuestionPublisher publisher;

    public BackKeyFinishListener(VipQuestionPublisher publisher) {
        this.publisher = publisher;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        VipQuestionPublisher vipQuestionPublisher = this.publisher;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dialogInterface, new Integer(keyCode), keyEvent}, this, changeQuickRedirect, false, 12846, new Class[]{DialogInterface.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        // When PatchProxy handles the call, its Boolean result is returned as the consumed flag.
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // 4 is KeyEvent.KEYCODE_BACK; any other key passes through unconsumed.
        if (keyCode != 4) {
            return false;
        }
        vipQuestionPublisher.presenter.dismissDialog();
        vipQuestionPublisher.activity.finish();
        // Returns false even after closing, so the event is reported as not consumed.
        return false;
    }
}
