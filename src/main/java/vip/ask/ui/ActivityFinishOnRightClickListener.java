/*
 * Finishes the held activity when the right button of a ToastUtil dialog is pressed; the left
 * button does nothing.
 */
package vip.ask.ui;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class ActivityFinishOnRightClickListener implements ToastUtil.DialogButtonListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;

    public ActivityFinishOnRightClickListener(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Left click does nothing here; only the right button has an effect.
     */
    @Override // ui.ToastUtil.DialogButtonListener
    public final void OnLeftButtonClick() {
    }

    @Override // ui.ToastUtil.DialogButtonListener
    public final void OnRightButtonClick() {
        // Skips finish when PatchProxy reports a replacement body for this call.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12815, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.activity.finish();
    }
}
