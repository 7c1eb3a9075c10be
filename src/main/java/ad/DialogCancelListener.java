/*
 * Cancel listener whose onCancel only copies AdFreeHelper's static redirect field into a local and
 * takes no further action.
 */
package ad;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialog) {
        ChangeQuickRedirect changeQuickRedirect = AdFreeHelper.changeQuickRedirect;
    }
}
