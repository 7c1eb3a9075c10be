/*
 * Makes a dialog's content view fill its parent, anchors it to the bottom and clears its
 * background.
 */
package app.ad;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogBottomLayout extends BaseDialogCustomizer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer
    public final void customModify(AlertController innerBuilder, View contentView) {
        // A null contentView leaves the dialog as it was, and a call that PatchProxy reports as
        // handled skips both changes.
        if (!PatchProxy.proxy(new Object[]{innerBuilder, contentView}, this, changeQuickRedirect, false, 29474, new Class[]{AlertController.class, View.class}, Void.TYPE).isSupported) {
            FrameLayout.LayoutParams contentLayoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            contentLayoutParam.gravity = Gravity.BOTTOM;
            if (contentView != null) {
                contentView.setLayoutParams(contentLayoutParam);
            }
            if (contentView != null) {
                // Color 0 is fully transparent, so whatever lies behind the content view shows
                // through.
                contentView.setBackgroundColor(0);
            }
        }
    }
}
