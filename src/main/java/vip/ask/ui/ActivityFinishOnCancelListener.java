/*
 * Finishes the held activity when the dialog this listener is registered on is cancelled, so
 * cancelling that dialog also leaves the screen.
 */
package vip.ask.ui;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ActivityFinishOnCancelListener implements DialogInterface.OnCancelListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;

    public ActivityFinishOnCancelListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        // PatchProxy may supply a replacement body; when it reports the call as supported, finish
        // is skipped.
        if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 12814, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        }
        this.activity.finish();
    }
}
