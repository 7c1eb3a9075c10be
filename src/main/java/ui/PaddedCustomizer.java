/*
 * Dialog view modifier that removes the horizontal margins of the dialog's content view. It gives
 * the content panel 20dp left and right padding and 28dp bottom padding, with no top padding.
 * AlertDialogBuilder adds it whenever zero margin is not in effect.
 */
package ui;

import android.view.View;
import android.view.ViewGroup;

import app.display2.DisplayUtils;

import com.baidu.homework.R;
import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PaddedCustomizer implements BaseDialogCustomizer.OnDialogViewModifyListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PaddedCustomizer() {
    }

    @Override
    public final void modify(AlertController controller, View contentView) {
        if (!PatchProxy.proxy(new Object[]{controller, contentView}, this, changeQuickRedirect, false, 19629, new Class[]{AlertController.class, View.class}, Void.TYPE).isSupported) {
            // The cast requires the content view's layout params to be margin params; any other
            // type throws ClassCastException.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)contentView.getLayoutParams();
            lp.rightMargin = 0;
            lp.leftMargin = 0;
            contentView.findViewById(R.id.content_panel).setPadding(DisplayUtils.dpToPx(20.0F), 0, DisplayUtils.dpToPx(20.0F), DisplayUtils.dpToPx(28.0F));
        }
    }
}
