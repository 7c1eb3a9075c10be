/*
 * Dialog customizer that makes the dialog's container view transparent. customModify first asks
 * PatchProxy whether a patch handles the call and returns at once if so; only otherwise does it
 * touch the view.
 */
package ad;

import android.view.View;

import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ViewBackgroundModifier extends BaseDialogCustomizer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void customModify(AlertController alertController, View container) {
        if (PatchProxy.proxy(new Object[]{alertController, container}, this, changeQuickRedirect, false, 29868, new Class[]{AlertController.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null container is skipped, so the customizer tolerates dialogs without one.
        if (container != null) {
            // Color int 0 has alpha 0, which makes the background fully transparent.
            container.setBackgroundColor(0);
        }
    }
}
