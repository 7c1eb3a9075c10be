/*
 * Dialog view modifier that removes the left and right margins of the content view and clears all
 * padding on its content panel. AlertDialogBuilder adds it only when zero margin was requested and
 * the dialog has no message or footer.
 */
package ui;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.R;
import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ZeroMarginCustomizer implements BaseDialogCustomizer.OnDialogViewModifyListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ZeroMarginCustomizer() {
    }

    @Override
    public final void modify(AlertController controller, View contentView) {
        if (!PatchProxy.proxy(new Object[]{controller, contentView}, this, changeQuickRedirect, false, 19628, new Class[]{AlertController.class, View.class}, Void.TYPE).isSupported) {
            // Same margin handling as PaddedCustomizer; only the padding differs.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)contentView.getLayoutParams();
            lp.rightMargin = 0;
            lp.leftMargin = 0;
            contentView.findViewById(R.id.content_panel).setPadding(0, 0, 0, 0);
        }
    }
}
