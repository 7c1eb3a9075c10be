/*
 * Strips the frame around a dialog's custom content view when the dialog customizer calls modify.
 * It removes the background, zeroes the side margins and clears the padding of one inner view.
 */
package app.dialog2;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ContentLayoutModifier implements BaseDialogCustomizer.OnDialogViewModifyListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void modify(AlertController baseDialog, View contentView) {
        if (PatchProxy.proxy(new Object[]{baseDialog, contentView}, this, changeQuickRedirect, false, 34984, new Class[]{AlertController.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        contentView.setBackground(null);
        // The cast requires the content view's layout params to be MarginLayoutParams. Only the
        // left and right margins change; top and bottom stay. The view with id 2131298240 must be
        // a descendant, or the padding call throws.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        marginLayoutParams.rightMargin = 0;
        marginLayoutParams.leftMargin = 0;
        contentView.findViewById(2131298240).setPadding(0, 0, 0, 0);
    }
}
