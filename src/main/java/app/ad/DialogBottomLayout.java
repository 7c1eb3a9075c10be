package app.ad;

import android.view.View;
import android.widget.FrameLayout;

import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Pins the dialog content to the bottom of its frame and makes its background transparent.
 */
public final class DialogBottomLayout extends BaseDialogCustomizer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer
    public final void customModify(AlertController innerBuilder, View contentView) {
        if (!PatchProxy.proxy(new Object[]{innerBuilder, contentView}, this, changeQuickRedirect, false, 29474, new Class[]{AlertController.class, View.class}, Void.TYPE).isSupported) {
            // -1 is MATCH_PARENT for both width and height, and gravity 80 is Gravity.BOTTOM.
            FrameLayout.LayoutParams contentLayoutParam = new FrameLayout.LayoutParams(-1, -1);
            contentLayoutParam.gravity = 80;
            // A null content view is skipped rather than dereferenced.
            if (contentView != null) {
                contentView.setLayoutParams(contentLayoutParam);
            }
            if (contentView != null) {
                contentView.setBackgroundColor(0);
            }
        }
    }
}
