package panel;

import android.app.Dialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * The sheet that the multi-group correct result page keeps open over its groups (its polish-level
 * sheet); its close button refreshes the page through it, which takes the sheet down.
 */
public class MultiGroupPanel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Dialog dialog;

    public MultiGroupPanel(Dialog dialog) {
        this.dialog = dialog;
    }

    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39723, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
