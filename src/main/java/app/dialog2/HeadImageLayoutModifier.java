/*
 * Strips the frame around the head image content when HeadImageDialogBuilder's controller calls
 * modify. It removes the background, zeroes the side margins and clears one inner view's padding.
 */
package app.dialog2;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HeadImageLayoutModifier implements BaseDialogCustomizer.OnDialogViewModifyListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void modify(AlertController baseDialog, View contentView) {
        if (PatchProxy.proxy(new Object[]{baseDialog, contentView}, this, changeQuickRedirect, false, 34982, new Class[]{AlertController.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        contentView.setBackground(null);
        // The cast requires MarginLayoutParams; top and bottom margins stay as they were. The view
        // with id 2131298240 must exist under contentView, or setPadding throws.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        marginLayoutParams.rightMargin = 0;
        marginLayoutParams.leftMargin = 0;
        contentView.findViewById(2131298240).setPadding(0, 0, 0, 0);
    }
}
