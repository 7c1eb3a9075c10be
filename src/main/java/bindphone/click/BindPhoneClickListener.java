/*
 * Click handler that dismisses the bind-phone dialog through BindPhoneDialog.dismissSafely, unless
 * a hot patch takes the call first.
 */
package bindphone.click;

import android.view.View;

import com.baidu.homework.common.fucblocklib.util.BindPhoneDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BindPhoneClickListener implements View.OnClickListener {
    /**
     * This is this class's own redirect: the proxy call passes this as the receiver with the
     * static flag false, unlike the NPS listeners, which use a shared static lookup.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BindPhoneDialog dialog;

    public BindPhoneClickListener(BindPhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        // Let an installed Robust hot patch take over
        if (!PatchProxy.proxy(new Object[]{it}, this, changeQuickRedirect, false, 16821, new Class[]{View.class}, Void.TYPE).isSupported) {
            BindPhoneDialog.dismissSafely(this.dialog);
        }
    }
}
