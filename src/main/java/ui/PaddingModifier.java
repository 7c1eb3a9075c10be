/*
 * A dialog view modifier that stretches the dialog root to the full available width and gives the
 * title even vertical padding.
 */
package ui;

import com.baidu.homework.R;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.display2.DisplayUtils;

public final class PaddingModifier implements BaseDialogCustomizer.OnDialogViewModifyListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PaddingModifier() {
    }

    @Override
    public final void modify(AlertController controller, View dialogView) {
        // A supported PatchProxy result leaves the view as it is.
        if (PatchProxy.proxy(new Object[]{controller, dialogView}, this, changeQuickRedirect, false, 19584, new Class[]{AlertController.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast needs the root view's layout params to be MarginLayoutParams, or it throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) dialogView.getLayoutParams();
        params.rightMargin = 0;
        params.leftMargin = 0;
        // Top and bottom padding are each 28 dp converted to pixels, while left and right padding
        // are cleared to 0.
        dialogView.findViewById(R.id.alertTitle).setPadding(0, DisplayUtils.dpToPx(28.0F), 0, DisplayUtils.dpToPx(28.0F));
    }
}
